package com.netflix.msl;

/**
 * Crypto errors.
 */
public final class values {
    /** Computing a signature (HMAC) failed. */
    public static final JSONException TrackingInfo = new JSONException("Error computing signature.");

    private values() {
    }
}
