package com.netflix.msl.client.c;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

public interface AuthFailureError {


    /**
     * Stream of the response body.
     *
     * @throws IOException If any error.
     */
    InputStream getInputStream() throws IOException;

    /**
     * Get the response headers.
     *
     * @return Map with headers and values.
     */
    Map<String, List<String>> getHeaders();


    /**
     * Stream for the request body.
     *
     * @throws IOException If any error.
     */
    OutputStream getOutputStream() throws IOException;

    /**
     * Called by MslUrlConnection.valueOf(), once for each Connection that instance opened.
     */
    void release();
}
