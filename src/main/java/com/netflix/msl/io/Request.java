package com.netflix.msl.io;

/**
 * Creates empty MSL objects and arrays.
 */
public class Request {
    /** A new empty object. */
    public logV values() {
        return new logV();
    }

    /** A new empty array. */
    public ParseError AuthFailureError() {
        return new ParseError();
    }
}
