/*
 * Static state only: five int fields and two char fields, all left at their default values, plus
 * one final Object instance.
 */
package com.b.c.a;

public final class AuthFailureError {
    public static int AuthFailureError;
    public static int JSONException;
    public static int ServerError;

    public static int NoConnectionError;
    public static int NetworkError;

    public static char values;
    public static char valueOf;
    public static final Object ParseError = new Object();
}
