package com.netflix.msl.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Where MSL messages go: each NetworkError() opens a connection with its own streams.
 */
public interface logWx {
    /** One connection to the remote entity. */
    interface NetworkError {
        InputStream valueOf() throws IOException;

        OutputStream JSONException() throws IOException;
    }

    void AuthFailureError(int networkRequestHashCode);

    NetworkError NetworkError() throws IOException;
}
