package com.b.c.a;

/**
 * Hilfsfunktionen für den Blockcode: Umkehren der Rundenschlüssel und S-Box-Substitution.
 */
public final class SBoxLookup {
    public static int valueA;
    public static int valueB;
    public static int valueC;

    public static final Object lock = new Object();

    /**
     * Kehrt die Reihenfolge der Werte im Array um.
     */
    public static void reverse(int[] data) {
        for (int i = 0; i < data.length / 2; i++) {
            int temp = data[i];
            data[i] = data[data.length - i - 1];
            data[data.length - i - 1] = temp;
        }
    }

    /**
     * Ersetzt ein 32-Bit-Wort über die vier S-Box-Tabellen.
     */
    public static int substitute(int m) {
        return ((ServerError.NetworkError.JSONException[0][m >>> 24] +
                ServerError.NetworkError.JSONException[1][(m >>> 16) & 0xFF]) ^
                ServerError.NetworkError.JSONException[2][(m >>> 8) & 0xFF]) +
                ServerError.NetworkError.JSONException[3][m & 0xFF];
    }

}
