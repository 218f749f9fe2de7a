/*
 * Immutable wrapper for a single int fixed at construction.
 */
package com.b.c.a.b;

public final class ValueHolder {
    private final int value;

    public ValueHolder(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
