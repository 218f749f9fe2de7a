package com.netflix.msl.a;

import java.util.concurrent.Future;

/**
 * Sends MSL messages and yields the channel of the reply.
 */
public interface VolleyError {
    /** The channel of one exchange: the reply's input stream. */
    final class NoConnectionError {
        public final Request$ResourceLocationType NetworkError;

        public NoConnectionError(Request$ResourceLocationType input) {
            this.NetworkError = input;
        }
    }

    Future<NoConnectionError> valueOf(com.netflix.msl.j.valueOf context, JSONException messageContext, com.netflix.msl.io.logWx remote);
}
