/*
 * Gives the MSL client its endpoints and transport. URLs and values come from the object returned
 * by the ConfigurationAgent's NoConnectionError(), and a connectivity check uses the agent's
 * client context. Fixed strings name the API path and the client-log path. NetworkError(...) sends
 * a request through the shared net client and returns that client's response.
 */
package com.netflix.mediaclient.service.msl;

import com.netflix.mediaclient.service.configuration.ConfigurationAgent;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;

public final class MslRequest implements com.netflix.msl.client.d.Request {
    /** The server's client-log path, where the logging agent sends the flushed events. */
    public static final String CLIENT_LOG_PATH = "/ichnaea/cl2";

    private final ConfigurationAgent configAgent;
    private final com.netflix.mediaclient.net.values netClient;

    MslRequest(ConfigurationAgent configAgent, com.netflix.mediaclient.net.values netClient) {
        this.configAgent = configAgent;
        this.netClient = netClient;
    }

    @Override
    public URL JSONException() {
        // The MSL endpoint always uses the fixed path /msl; valueOf(String) resolves any other
        // path through a different configuration method.
        return configAgent.NoConnectionError().JSONException("/msl");
    }

    @Override
    public URL valueOf(String path) {
        return configAgent.NoConnectionError().NetworkError(path);
    }

    @Override
    public String values(String key) {
        return configAgent.NoConnectionError().valueOf(key);
    }

    @Override
    public boolean values() {
        return com.netflix.mediaclient.util.JSONException.NetworkError(configAgent.getClientContext().getContext());
    }

    @Override
    public String AuthFailureError() {
        return "/android/7.64/api";
    }

    @Override
    public String valueOf() {
        return CLIENT_LOG_PATH;
    }

    @Override
    public com.netflix.msl.client.c.AuthFailureError NetworkError(String url, Map<String, String> requestHeaders,
            Object object, List<Object> params) throws IOException {
        com.netflix.android.volley.Request.Priority priority = com.netflix.android.volley.Request.Priority.NORMAL;
        // Only url, headers and object reach the net client; its response is returned as is, and
        // an IOException propagates to the caller.
        return netClient.values(url, requestHeaders, object);
    }
}
