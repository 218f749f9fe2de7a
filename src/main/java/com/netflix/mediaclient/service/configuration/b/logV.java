package com.netflix.mediaclient.service.configuration.b;

import com.netflix.mediaclient.android.app.Status;

/** Told when a configuration request ends: the parsed result (null on failure) and its status. */
public interface logV {
    void NetworkError(ParseError result, Status status);
}
