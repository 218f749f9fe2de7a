package com.b.c.a;

public final class SlotHolder {
    public static int slotA;
    public static int slotE;
    public static int slotB;

    public static int slotC;
    public static int slotD;

    public static char charA;
    public static char charB;
    public static final Object lock = new Object();
}
