/*
 * Holds three public static indices and a shared final lock object.
 */
package com.b.c;

public final class Indices {
    public static int indexA = 0;
    public static int indexB = 0;
    public static int indexC = 0;

    public static final Object lock = new Object();
}
