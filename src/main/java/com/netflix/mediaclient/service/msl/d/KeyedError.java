/*
 * Holds a string key together with an error value, both set once by the constructor.
 */
package com.netflix.mediaclient.service.msl.d;

public final class KeyedError {
    String key;
    com.netflix.msl.i.NetworkError error;

    public KeyedError(String key, com.netflix.msl.i.NetworkError error) {
        this.key = key;
        this.error = error;
    }
}
