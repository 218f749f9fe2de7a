/*
 * Static state only: one final Object instance, an int starting at zero and a char.
 */
package com.b.c;

public final class NoConnectionError {

    public static final Object AuthFailureError = new Object();

    public static int NetworkError = 0;

    public static char valueOf;
}
