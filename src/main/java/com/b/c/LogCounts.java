package com.b.c;

public final class LogCounts {

    public static final Object lock = new Object();

    public static int logCount = 0;

    public static int logLevel;
}
