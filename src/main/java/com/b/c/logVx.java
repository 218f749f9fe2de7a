/*
 * Static state only: five int fields and two char fields at their default values, plus one final
 * Object instance.
 */
package com.b.c;

public final class logVx {
    public static int NetworkError;
    public static int Request;

    public static int values;

    public static int AuthFailureError;

    public static int ServerError;

    public static char valueOf;
    public static char JSONException;
    public static final Object ParseError = new Object();
}
