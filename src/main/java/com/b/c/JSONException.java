/*
 * Static state only: an int field starting at zero and one final Object instance.
 */
package com.b.c;

public final class JSONException {
    public static int values = 0;
    public static final Object JSONException = new Object();
}
