package com.netflix.msl.i;

/**
 * User authentication data made of a master token and the user ID token bound to it.
 */
public class NoConnectionError extends NetworkError {
    private final com.netflix.msl.f.AuthFailureError masterToken;
    private final com.netflix.msl.f.Request$ResourceLocationType userIdToken;

    public NoConnectionError(com.netflix.msl.f.AuthFailureError masterToken, com.netflix.msl.f.Request$ResourceLocationType userIdToken) {
        this.masterToken = masterToken;
        this.userIdToken = userIdToken;
    }
}
