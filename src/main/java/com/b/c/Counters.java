/*
 * Holds one public static counter and a shared final lock object.
 */
package com.b.c;

public final class Counters {
    public static int counter = 0;

    public static final Object lock = new Object();
}
