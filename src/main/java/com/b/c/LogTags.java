package com.b.c;

public final class LogTags {
    public static int tagA;
    public static int tagB;

    public static final Object lock = new Object();
}
