/*
 * Loads a native library once, when this class or a subclass is first initialized.
 */
package com.b.c.a.d;

class NativeLoader {
    private static int counter = 1;

    static {
        System.loadLibrary("");
        int parity = ((counter ^ 121) + ((counter & 121) << 1)) % 2;
    }
}
