package com.netflix.msl.a;

import com.netflix.msl.MslException;
import com.netflix.msl.MslKeyExchangeException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

/**
 * Message context: what one MSL message asks for (encryption, integrity, replay protection, user,
 * key request data) and the hooks that write its payload and see its headers.
 */
public interface JSONException {
    /** Re-authentication code passed when user auth data is asked for again. */
    interface values {
    }

    boolean Request$ResourceLocationType();

    boolean Request();

    boolean getLogTag();

    NoConnectionError logVx();

    String logV();

    Map<String, com.netflix.msl.d.Request> NetworkError();

    String values();

    com.netflix.msl.i.NetworkError AuthFailureError(values reauthCode, boolean renewable, boolean required);

    Set<com.netflix.msl.b.values> AuthFailureError() throws MslKeyExchangeException;

    void valueOf(Request output) throws IOException;

    boolean ParseError();

    boolean NoConnectionError();

    boolean JSONException();

    com.netflix.msl.valueOf valueOf();

    void AuthFailureError(TimeoutError builder, boolean handshake) throws MslException;

    void valueOf(com.netflix.msl.io.logWx header, InputStream input);
}
