package com.netflix.msl.b;

/**
 * Key response data (sent back by the server).
 */
public abstract class JSONException {
}
