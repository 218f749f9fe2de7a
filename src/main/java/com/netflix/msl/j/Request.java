package com.netflix.msl.j;

import com.netflix.msl.MslException;
import com.netflix.msl.f.AuthFailureError;
import com.netflix.msl.f.Request$ResourceLocationType;
import com.netflix.msl.f.valueOf;

import java.util.Set;

/**
 * Store of the master token, its crypto context, the user ID tokens and service tokens.
 */
public interface Request {
    Set<valueOf> valueOf(AuthFailureError masterToken, Request$ResourceLocationType userIdToken) throws MslException;

    void NetworkError(String userId, AuthFailureError masterToken, Request$ResourceLocationType userIdToken) throws MslException;

    long JSONException(AuthFailureError masterToken);

    void NetworkError(AuthFailureError masterToken);

    /** The stored master token, or null. */
    AuthFailureError JSONException();

    void valueOf(Request$ResourceLocationType userIdToken);

    void JSONException(Set<valueOf> serviceTokens);

    void valueOf(AuthFailureError masterToken, com.netflix.msl.d.Request cryptoContext);

    Request$ResourceLocationType valueOf(String userId);

    void JSONException(String userId, Request$ResourceLocationType userIdToken);

    /** The crypto context of the master token, or null. */
    com.netflix.msl.d.Request values(AuthFailureError masterToken);
}
