package com.b.c;

public final class ByteHolder {
    public static int total = 0;

    public static int count = 0;

    public static byte mask = 0;

    public static char delimiterA;

    public static char delimiterB;

    public static final Object lock = new Object();
}
