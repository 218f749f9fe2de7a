package com.netflix.msl.io;

/**
 * An encoded document could not be parsed.
 */
public class MslEncoderParseException extends MslEncoderException {
    public MslEncoderParseException(String message) {
        super(message);
    }
}
