package com.netflix.msl.j;

import android.util.Base64;

/**
 * Base64 for MSL data.
 */
public final class values {
    private values() {
    }

    /** Decodes Base64 text; throws IllegalArgumentException for bad input. */
    public static byte[] AuthFailureError(String base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }
}
