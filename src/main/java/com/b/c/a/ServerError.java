package com.b.c.a;

/**
 * S-box tables of the block code in {@link SBoxLookup}. Their data is encoded in the build and not part
 * of these sources: the field stays without data, so a lookup fails at run time.
 */
public final class ServerError {
    public static final class NetworkError {
        public static int[][] JSONException;
    }
}
