package com.b.c;

public final class CharHolder {

    public static final Object lock = new Object();

    public static int index = 0;

    public static char separator;
}
