package com.netflix.msl.io;

/**
 * An MSL encoder format.
 */
public final class TimeoutError {
    /** The format the client uses. */
    public static final TimeoutError NetworkError = new TimeoutError();

    private TimeoutError() {
    }
}
