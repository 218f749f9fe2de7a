/*
 * Wraps an int code returned by getCode, which also steps two static mod-128 counters without
 * affecting the result.
 */
package com.b.c.a.b;

public final class NetworkError {
    private static int counterA = 0;
    private static int counterB = 1;
    private final int code;

    /**
     * The byte argument is ignored; both constructors keep only the code.
     */
    public NetworkError(int code, byte marker) {
        this.code = code;
    }

    public NetworkError(int code) {
        this.code = code;
    }

    public final int getCode() {
        counterA = (counterB + 123) % 128;
        int result = this.code;
        counterB = (counterA + 100 - 1) % 128;
        return result;
    }
}
