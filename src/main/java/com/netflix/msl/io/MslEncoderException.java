package com.netflix.msl.io;

/**
 * MSL encoding or decoding failed.
 */
public class MslEncoderException extends Exception {
    public MslEncoderException(String message) {
        super(message);
    }
}
