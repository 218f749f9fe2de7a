package com.netflix.msl.a;

/**
 * Error header of an MSL reply.
 */
public interface NetworkError {
    /** The response code of an error header. */
    interface values {
        int valueOf();
    }

    /** The internal error code (e.g. 204055). */
    int AuthFailureError();

    /** The error message. */
    String ParseError();

    /** The response code. */
    values NetworkError();
}
