package com.b.c;

public final class LogState {
    public static int stateA;
    public static int stateC;

    public static int stateB;

    public static int stateD;

    public static int stateE;

    public static char stateChar;
    public static char stateCharB;
    public static final Object lock = new Object();
}
