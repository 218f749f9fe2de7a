package com.netflix.mediaclient.util.a;

/**
 * Where a logged error came from: a failure the client reported, or an exception nothing caught.
 */
public enum valueOf {
    clientFailure,
    unhandledException
}
