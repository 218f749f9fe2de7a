/*
 * Initializing this subclass first runs NativeLoader's static initializer, so the native library
 * loads.
 */
package com.b.c.a.d;

public final class NativeCounter extends NativeLoader {
    static int counter;
}
