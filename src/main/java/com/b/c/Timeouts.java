package com.b.c;

public final class Timeouts {
    public static int timeoutCount = 0;

    public static final Object lock = new Object();
}
