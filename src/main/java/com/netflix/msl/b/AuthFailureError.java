package com.netflix.msl.b;

/**
 * Key exchange schemes.
 */
public final class AuthFailureError {
    /** The scheme of ClientKeyExchangeFactory. */
    public static final AuthFailureError valueOf = new AuthFailureError();

    private AuthFailureError() {
    }
}
