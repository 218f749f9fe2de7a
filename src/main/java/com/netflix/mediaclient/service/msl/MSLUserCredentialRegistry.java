package com.netflix.mediaclient.service.msl;

/**
 * MSL specific user credential registry
 */
public interface MSLUserCredentialRegistry {
    /**
     * Its result is what MslErrorHandler.AuthFailureError() hands to the MSL client.
     */
    public String AuthFailureError();

    com.netflix.msl.i.NetworkError JSONException();
}
