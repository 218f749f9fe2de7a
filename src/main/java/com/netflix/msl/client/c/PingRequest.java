/*
 * Sends a single GET ping through the base class. It builds a request description for an encoded
 * ping path and serializes it into a query string. Those UTF-8 bytes are posted as the message to
 * the configured endpoint, and the reply is parsed with parseResponse.
 */
package com.netflix.msl.client.c;

import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

public final class PingRequest extends RequestClient {
    public PingRequest(com.netflix.msl.client.valueOf client2) {
        super(client2);
    }

    public final void sendPing(com.netflix.msl.j.valueOf rnd, String msl, com.netflix.msl.i.NetworkError msgType) throws IOException, MslException, MslErrorException, org.json.JSONException {
        com.netflix.mediaclient.util.Request$ResourceLocationType msl2 = new com.netflix.mediaclient.util.Request$ResourceLocationType(this.client.logVx().Request$ResourceLocationType().AuthFailureError(), "GET", null, "path%3D%5B%27ping%27%5D", null);
        String query = com.netflix.msl.client.j.JSONException.AuthFailureError(msl2.valueOf, msl2.JSONException, msl2.values, msl2.NetworkError, msl2.AuthFailureError);
        // Sends the Boolean flag as false, the tag "PING" and no annotations. A reply that is not
        // a JSON array comes back as raw bytes with status 200.
        com.netflix.msl.client.NetworkError response = parseResponse(executeRequest(this.client.logVx().Request$ResourceLocationType().JSONException().toExternalForm(), query.getBytes(StandardCharsets.UTF_8), rnd, msl, msgType, Boolean.FALSE, "PING", Collections.emptyList()).JSONException);
        new String(response.data(), StandardCharsets.UTF_8);
    }
}
