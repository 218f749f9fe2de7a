/*
 * Holds two public static ints and a shared final lock object.
 */
package com.b.c.a;

public final class Ints {
    public static int intA = 0;
    public static int intB;

    public static final Object lock = new Object();
}
