package com.netflix.msl.b;

/**
 * Key response data: the master token it is issued for and the encoded key data.
 */
public class Request$ResourceLocationType extends JSONException {
    private final com.netflix.msl.f.AuthFailureError masterToken;
    private final com.netflix.msl.io.logV keyData;

    public Request$ResourceLocationType(com.netflix.msl.f.AuthFailureError masterToken, com.netflix.msl.io.logV keyData) {
        this.masterToken = masterToken;
        this.keyData = keyData;
    }
}
