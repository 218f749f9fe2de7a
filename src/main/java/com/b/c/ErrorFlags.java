package com.b.c;

public final class ErrorFlags {
    public static int serverCode = 0;

    public static final Object lock = new Object();
}
