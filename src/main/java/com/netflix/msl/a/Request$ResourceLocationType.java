package com.netflix.msl.a;

import java.io.InputStream;

/**
 * Input stream of an MSL reply.
 */
public abstract class Request$ResourceLocationType extends InputStream {
    /** The reply's error header, or null when the reply is not an error. */
    public abstract NetworkError values();

    /** The hash code of the underlying input stream the reply is read from. */
    public abstract int ParseError();
}
