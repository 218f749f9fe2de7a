package com.b.c;

/**
 * Zeichenmischung anhand eines Bitmusters.
 */
public final class Request$ResourceLocationType {
    public static int NetworkError = 0;
    public static int values = 0;

    public static final Object AuthFailureError = new Object();

    /**
     * Mischt ein Zeichenarray basierend auf einem Bitmuster: Zeichen, deren Bit dem
     * Vergleichswert entspricht, füllen die ersten vier Plätze, alle übrigen folgen danach.
     */
    public static char[] NetworkError(long data, char[] buffer, int offset) {
        final char[] shuffled = new char[buffer.length];
        int idx1 = 4;
        int idx2 = 0;
        for (int i = 0; i < buffer.length; i++) {
            if ((((data >>> i) & 1) == offset && idx2 < 4) || idx1 >= shuffled.length) {
                shuffled[idx2++] = buffer[i];
            } else {
                shuffled[idx1++] = buffer[i];
            }
        }
        return shuffled;
    }
}
