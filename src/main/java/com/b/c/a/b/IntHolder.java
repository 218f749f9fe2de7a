package com.b.c.a.b;

public final class IntHolder {
    private static int counterA = 1;
    private static int counterB = 0;
    private final int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public final int getValue() {
        // (x ^ n) + ((x & n) << 1) and (x & n) + (x | n) both equal x + n
        counterB = ((counterA ^ 69) + ((counterA & 69) << 1)) % 128;
        int result = this.value;
        counterA = ((counterB & 21) + (counterB | 21)) % 128;
        return result;
    }
}
