/*
 * Implements Request with one real check, whether a user-side object matches a master token, and
 * otherwise keeps no state. valueOf(masterToken, user) returns an empty set after that check. It
 * throws MslException when a user is given without a master token, or when
 * user.values(masterToken) reports no match. NetworkError(user, masterToken, userAuthData) applies
 * the same match check but skips it when either argument is null. The remaining methods do
 * nothing, return null or return 1.
 */
package com.netflix.msl.client.j;

import com.netflix.msl.MslException;
import com.netflix.msl.f.Request$ResourceLocationType;
import com.netflix.msl.f.valueOf;
import com.netflix.msl.j.Request;

import java.util.Collections;
import java.util.Set;

public final class AuthFailureError implements Request {

    @Override
    public final Set<valueOf> valueOf(com.netflix.msl.f.AuthFailureError masterToken, Request$ResourceLocationType user) throws MslException {
        // A null user returns before the master token is inspected, so a missing master token is
        // only an error when a user is present.
        if (user == null) return Collections.emptySet();
        if (masterToken == null)
            throw new MslException(com.netflix.msl.JSONException.shouldSample);
        if (!user.values(masterToken)) {
            // The message joins user.ServerError() and masterToken.NoConnectionError() with an
            // empty string between them, so the two values run together.
            throw new MslException(com.netflix.msl.JSONException.logEvent, "uit mtserialnumber " + user.ServerError() + "" + masterToken.NoConnectionError());
        }
        return Collections.emptySet();
    }

    @Override
    public final void NetworkError(String user, com.netflix.msl.f.AuthFailureError masterToken, Request$ResourceLocationType userAuthData) throws MslException {
        // Unlike valueOf, a null master token or null userAuthData here is accepted silently
        // instead of raising an error.
        if (userAuthData != null && masterToken != null &&
                !userAuthData.values(masterToken)) {
            throw new MslException(com.netflix.msl.JSONException.logEvent, "uit mtserialnumber " + userAuthData.ServerError() + "" + masterToken.NoConnectionError());
        }
    }

    @Override
    public final long JSONException(com.netflix.msl.f.AuthFailureError masterToken) {
        return 1;
    }

    @Override
    public final void NetworkError(com.netflix.msl.f.AuthFailureError masterToken) {
    }

    @Override
    public final com.netflix.msl.f.AuthFailureError JSONException() {
        return null;
    }

    @Override
    public final void valueOf(Request$ResourceLocationType userAuthData) {
    }

    @Override
    public final void JSONException(Set<valueOf> userIdTokens) {
    }

    @Override
    public final void valueOf(com.netflix.msl.f.AuthFailureError masterToken, com.netflix.msl.d.Request request) {
    }

    @Override
    public final Request$ResourceLocationType valueOf(String userId) {
        return null;
    }

    @Override
    public final void JSONException(String userId, Request$ResourceLocationType userAuthData) {
    }

    @Override
    public final com.netflix.msl.d.Request values(com.netflix.msl.f.AuthFailureError masterToken) {
        return null;
    }
}
