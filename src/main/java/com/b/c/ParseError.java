/*
 * Static state only: two int fields starting at zero, a char and one final Object.
 */
package com.b.c;

public final class ParseError {
    public static int NetworkError = 0;
    public static int valueOf = 0;
    public static char values;
    public static final Object JSONException = new Object();
}
