/*
 * Holds one public static int value and a shared final lock object.
 */
package com.b.c.a;

public final class Holder3 {
    public static int value;

    public static final Object lock = new Object();
}
