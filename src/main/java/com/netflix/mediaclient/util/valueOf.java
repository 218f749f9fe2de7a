package com.netflix.mediaclient.util;

import android.util.Base64;

/**
 * Base64 text for stored bytes (no line breaks).
 */
public final class valueOf {
    private valueOf() {
    }

    /** Encodes bytes as base64 text. */
    public static String NetworkError(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /** Decodes base64 text; malformed text throws IllegalArgumentException. */
    public static byte[] AuthFailureError(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
