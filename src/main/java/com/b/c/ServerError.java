/*
 * Static state only: an int field starting at zero and one final Object instance.
 */
package com.b.c;

public final class ServerError {
    public static int NetworkError = 0;

    public static final Object AuthFailureError = new Object();
}
