package com.netflix.msl;

/**
 * An internal error that should not happen.
 */
public class MslInternalException extends RuntimeException {
    public MslInternalException(String message) {
        super(message);
    }
}
