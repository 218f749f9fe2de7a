package com.b.c.a.d;

final class ServerError {
    private static int counterA = 0;
    private static int counterB = 1;

    public static int combine(int first, int second) {
        int next = counterA + 86 - 1;
        counterB = next % 128;
        // counterA always stays even, so this always returns the XOR
        if (next % 2 != 0) {
            return (first | second) & (~(second & first));
        }
        return first & second;
    }

    public static void checkState() {
        new RuntimeException();
        int next = counterB + 16 - 1;
        counterA = next % 128;
        // counterB always stays odd, so this always returns here
        if (next % 2 == 0) {
            return;
        }
        ((ServerError) null).superHashCode();
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
