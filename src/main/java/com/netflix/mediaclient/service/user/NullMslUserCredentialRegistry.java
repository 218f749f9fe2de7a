/*
 * Implements MSLUserCredentialRegistry with both overridden methods always returning null, so
 * callers get no values from it.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;

public class NullMslUserCredentialRegistry implements MSLUserCredentialRegistry {
    @Override
    public String AuthFailureError() {
        return null;
    }

    @Override
    public com.netflix.msl.i.NetworkError JSONException() {
        return null;
    }
}
