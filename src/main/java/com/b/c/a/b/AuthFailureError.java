/*
 * Holds an int code and two string lists fixed at construction and returns them through getters.
 * Each getter also steps two static counters shared by all instances. Those counter writes wrap at
 * 128 and never change what a getter returns.
 */
package com.b.c.a.b;

import java.util.List;

public final class AuthFailureError {
    private static int counterA = 0;
    private static int counterB = 1;
    private final int code;
    private final List<String> extras;
    private final List<String> values;

    /**
     * Both lists are kept by reference, so later changes by the caller show through getValues and
     * getExtras.
     */
    public AuthFailureError(int code, List<String> values, List<String> extras) {
        this.code = code;
        this.values = values;
        this.extras = extras;
    }

    public final int getCode() {
        counterB = (counterA + 19) % 128;
        int result = this.code;
        counterA = (counterB + 45) % 128;
        return result;
    }

    public final List<String> getValues() {
        counterB = (counterA + 71) % 128;
        List<String> list = this.values;
        // counterA always stays even, so neither null call is ever reached
        if ((counterA + 71) % 2 == 0) {
            ((AuthFailureError) null).superHashCode();
        }
        int next = counterA + 39;
        counterB = next % 128;
        if (next % 2 == 0) {
            ((AuthFailureError) null).superHashCode();
        }
        return list;
    }

    public final List<String> getExtras() {
        counterA = (counterB + 35) % 128;
        List<String> list = this.extras;
        counterA = (counterB + 117) % 128;
        return list;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
