package com.netflix.msl.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Hands out connections whose input and output streams are opened separately; setLimit takes an
 * int whose effect depends on the implementation.
 */
public interface StreamTransport {
    /**
     * @return a stream transport connection
     */
    Connection connect() throws IOException;

    public void setLimit(int limit);

    interface Connection {
        InputStream openInputStream() throws IOException;
        OutputStream openOutputStream() throws IOException;
    }
}
