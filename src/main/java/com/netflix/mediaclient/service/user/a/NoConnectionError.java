/*
 * Factory that builds the logout request for the given callback and attaches the credential
 * registry before returning it, so callers get a request ready to submit.
 */
package com.netflix.mediaclient.service.user.a;

import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;
import com.netflix.mediaclient.service.webclient.model.leafs.game.LogoutResponse;

public final class NoConnectionError {
    public static com.netflix.mediaclient.c.JSONException JSONException(MSLUserCredentialRegistry registry, JSONException.valueOf logoutCallback) {
        com.netflix.mediaclient.service.msl.d.NetworkError<LogoutResponse.NGPLogout> request = new JSONException(logoutCallback);
        request.NetworkError(registry);
        return request;
    }
}
