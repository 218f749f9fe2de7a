/*
 * Holds one public static marker int and a shared final lock object.
 */
package com.b.c.a;

public final class Markers {
    public static int marker;

    public static final Object lock = new Object();
}
