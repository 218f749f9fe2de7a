/*
 * Holds three public static int slots and a shared final lock object.
 */
package com.b.c.a;

public final class Slots {
    public static int slotA;
    public static int slotB;
    public static int slotC;

    public static final Object lock = new Object();
}
