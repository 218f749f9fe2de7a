/*
 * Holds one public static int value and a shared final lock object.
 */
package com.b.c.a;

public final class Holder2 {
    public static int value;

    public static final Object lock = new Object();
}
