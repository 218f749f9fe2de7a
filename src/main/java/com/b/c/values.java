package com.b.c;

/**
 * S-box tables of the block code in {@link AuthFailureError}. Their data is encoded in the build and not
 * part of these sources: the field stays without data, so a lookup fails at run time.
 */
public final class values {
    public static final class JSONException {
        public static int[][] valueOf;
    }
}
