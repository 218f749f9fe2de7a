/*
 * Static state only: an int index starting at zero and one final Object instance.
 */
package com.b.c;

public final class StringDecodeState {
    public static int index = 0;
    public static final Object LOCK = new Object();
}
