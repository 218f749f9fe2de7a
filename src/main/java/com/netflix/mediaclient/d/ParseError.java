package com.netflix.mediaclient.d;

/**
 * Look-up of the class references that the code keeps encoded (cipher, agents, providers). The encoded
 * table is not part of this source and is not decoded here, so every look-up fails.
 */
public final class ParseError {
    private ParseError() {
    }

    public static Object NetworkError(int offset, char key, int length) {
        throw new UnsupportedOperationException("Class reference (" + offset + ", " + (int) key + ", " + length
                + ") is encoded and not decoded");
    }
}
