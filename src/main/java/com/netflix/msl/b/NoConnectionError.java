package com.netflix.msl.b;

/**
 * Key request data made of the encoded key data.
 */
public class NoConnectionError extends values {
    private final com.netflix.msl.io.logV keyData;

    public NoConnectionError(com.netflix.msl.io.logV keyData) {
        this.keyData = keyData;
    }
}
