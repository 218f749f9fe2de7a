package com.netflix.msl.client;

import com.netflix.msl.client.c.MslUrlConnection;

import java.net.URL;
import java.util.concurrent.Future;

/**
 * The MSL client as its requests see it: callbacks, control, context, stores and the message
 * context for a payload. It is also the debug context of the messages it builds.
 */
public interface valueOf extends com.netflix.msl.a.NoConnectionError {
    /** One request in flight: its connection and the future of its reply channel. */
    final class AuthFailureError {
        public MslUrlConnection JSONException;
        public Future<com.netflix.msl.a.VolleyError.NoConnectionError> valueOf;
    }

    com.netflix.msl.client.d.ParseError logVx();

    com.netflix.msl.client.c.Request$ResourceLocationType logI();

    com.netflix.msl.a.VolleyError logDx();

    com.netflix.msl.j.valueOf VolleyError();

    URL NetworkError(String url, Object tag);

    com.netflix.msl.a.JSONException valueOf(byte[] payload, String userId, com.netflix.msl.i.NetworkError userAuthData, Boolean nonReplayable, boolean unRegisteredUser, boolean unBootstrappedUser);

    com.netflix.msl.j.Request TimeoutError();

    void ParseError();

    ParseError logIx();
}
