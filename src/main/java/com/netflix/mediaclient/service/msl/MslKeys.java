package com.netflix.mediaclient.service.msl;

import com.netflix.msl.client.d.NetworkError;

/**
 * Holds the two fixed ECC keys, created once at class load and shared by every caller.
 */
public final class MslKeys {
    private static final NetworkError SHARKBOOT_KEY = new NetworkError(
            NetworkError.NetworkError_2.ECC,
            "MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAE4mXYZP8delt7ZUr1sL/h8/Uwg+KrKi65YsfLuWpV/Z6hUQ5t45c7BQpNQZ1+JfMh9vUTdZHeiJf2dk/0rR+1Ug==",
            NetworkError.AuthFailureError.SHARKBOOT);

    private static final NetworkError SHARKBOOT_TEST_KEY = new NetworkError(
            NetworkError.NetworkError_2.ECC,
            "MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEKX2J2nMFuFJOGlFEWikMsSMW5Eiy3/JlLIE61a9/qwRPaU44XN8/PykRgneT6h3KNrjSmSstr7bGzYYUSK6WVg==",
            NetworkError.AuthFailureError.SHARKBOOT_TEST);

    /**
     * Returns the test or the production key.
     * 
     * @param test true for test keys, false for production keys.
     * @return the key.
     */
    public static NetworkError getKey(boolean test) {
        // No check is made here: true always yields the test key and false the production key.
        if (test) {
            return SHARKBOOT_TEST_KEY;
        } else {
            return SHARKBOOT_KEY;
        }
    }
}
