/*
 * Static state only: two int fields left at zero and one final Object instance.
 */
package com.b.c;

public final class getLogTag {
    public static int JSONException;
    public static int valueOf;

    public static final Object NetworkError = new Object();
}
