package com.b.c;

/**
 * Hilfsfunktionen für den Blockcode: Umkehren der Rundenschlüssel und S-Box-Substitution.
 */
public final class AuthFailureError {
    public static int valueOf;
    public static int values_3;
    public static int JSONException;

    public static final Object NetworkError = new Object();

    /**
     * Kehrt die Reihenfolge der Wörter im Array um.
     */
    public static void NetworkError(int[] words) {
        for (int i = 0; i < words.length / 2; i++) {
            int temp = words[i];
            words[i] = words[words.length - i - 1];
            words[words.length - i - 1] = temp;
        }
    }

    /**
     * Ersetzt ein 32-Bit-Wort über die vier S-Box-Tabellen.
     */
    public static int valueOf(int nonce1) {
        return (values.JSONException.valueOf[0][nonce1 >>> 24] +
                values.JSONException.valueOf[1][(nonce1 >>> 16) & 0xFF ] ^
                values.JSONException.valueOf[2][(nonce1 >>> 8) & 0xFF ]) +
                values.JSONException.valueOf[3][nonce1 & 0xFF];
    }
}
