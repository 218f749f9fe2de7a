/*
 * Static state only: two ints and a byte starting at zero, two char fields and one final Object
 * instance.
 */
package com.b.c;

public final class Request {
    public static int AuthFailureError = 0;

    public static int valueOf = 0;

    public static byte values = 0;

    public static char NetworkError;

    public static char JSONException;

    public static final Object ParseError = new Object();
}
