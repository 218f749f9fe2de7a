/*
 * Sends one MSL message to the endpoint named in the client configuration and returns the response
 * body with its headers. The URL is built in two steps: a base string, then values() applied to
 * it. The message context is assembled with the builder. It then pairs a MslUrlConnection with the
 * dispatcher's future and reads through readResponse. The request is always passed to
 * JSONException.values afterwards.
 */
package com.netflix.msl.client.c;

import com.netflix.mediaclient.util.logEx;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;

public final class RequestExecutor extends ResponseHandler {

    public RequestExecutor(com.netflix.msl.client.valueOf client2) {
        super(client2);
    }

    public final logEx execute(byte[] mslMessage, Map<String, String> headers, String msl, com.netflix.msl.i.NetworkError msgType, List<Object> annotations) throws IOException, MslException, MslErrorException {
        String url = this.client.logVx().Request$ResourceLocationType().valueOf();
        String url2 = this.client.logVx().Request$ResourceLocationType().values(url);
        // A computed string that is not a valid URL throws MalformedURLException, an IOException,
        // before any connection is made.
        URL requestUrl = new URL(url2);
        // The client serves as both the debug context and, through logIx(), the key-request-data
        // provider. nonReplayable is false and both entity-auth-data flags are true.
        com.netflix.msl.client.ClientRequestMessageContext requestData = com.netflix.msl.client.ClientRequestMessageContext.builder().userAuthData(msgType).debugContext(this.client).payload(mslMessage).userId(msl).nonReplayable(Boolean.FALSE).keyRequestDataProvider(this.client.logIx()).sendEntityauthdataWithMasterToken(true).restrictEntityauthdataWithMasterTokenToRenewal(true).build();
        com.netflix.msl.client.valueOf.AuthFailureError content = new com.netflix.msl.client.valueOf.AuthFailureError();
        content.JSONException = new MslUrlConnection(this.client.logVx(), this.client.logI(), requestUrl, headers, annotations);
        content.valueOf = this.client.logDx().valueOf(this.client.VolleyError(), requestData, content.JSONException);
        try {
            return super.readResponse(content);
        } finally {
            com.netflix.msl.client.j.JSONException.values(content);
        }
    }
}
