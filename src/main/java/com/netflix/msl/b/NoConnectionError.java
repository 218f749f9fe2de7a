package com.netflix.msl.b;

/**
 * Key request data made of the encoded key data.
 */
public class NoConnectionError extends values {
    private final com.netflix.msl.io.logV keyData;
    private byte[] keyRequest;

    public NoConnectionError(com.netflix.msl.io.logV keyData) {
        this.keyData = keyData;
    }

    /** Key request data made of a DRM key request (see MslLogError). */
    public NoConnectionError(byte[] keyRequest) {
        this.keyData = null;
        this.keyRequest = keyRequest;
    }
}
