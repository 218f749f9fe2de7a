/*
 * Static state only: one final Object instance and two int fields, both zero at start.
 */
package com.b.c;

public final class logV {

    public static final Object valueOf = new Object();

    public static int values = 0;

    public static int NetworkError;
}
