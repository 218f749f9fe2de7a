package com.netflix.msl.io;

/**
 * Something that can be encoded as an MSL object.
 */
public interface NoConnectionError {
    logV AuthFailureError(Request encoder, TimeoutError format) throws MslEncoderException;
}
