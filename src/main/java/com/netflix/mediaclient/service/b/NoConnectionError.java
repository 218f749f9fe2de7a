/*
 * Installs a Logger sink that turns each flushed batch of events into an MSL request for the
 * client-log path. Each of its three hooks flushes the Logger so that queued events go out before
 * the network or user changes. Its settings supply the package name used in the log tag.
 */
package com.netflix.mediaclient.service.b;

import com.netflix.cl.Logger;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.NetworkError;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONArray;

/** The logging agent: sends the client log events at the points where the user or network change. */
public final class NoConnectionError extends NetworkError implements AuthFailureError {
    private final Request settings;

    public NoConnectionError(PlatformClientContext clientContext, Request settings, String[] dependencies) {
        super(clientContext, dependencies);
        this.settings = settings;
    }

    /** From now on the flushed events go as one MSL message to the server's client-log path. */
    @Override
    protected void doInit() {
        // Each flush builds a new request around its own batch and passes it to a_, so every batch
        // goes out as one request.
        Logger.setSink(events -> a_(new com.netflix.mediaclient.service.msl.d.valueOf<Object>() {
            @Override
            public String send() {
                return com.netflix.mediaclient.service.msl.MslRequest.CLIENT_LOG_PATH;
            }

            @Override
            public List<String> reinitForVppa() {
                return null;
            }

            @Override
            public void ExtLogger() {
                Request$ResourceLocationType(AuthFailureError_4.NoConnectionError().AuthFailureError(null));
            }

            @Override
            public byte[] getBody() {
                // Each event becomes one element of a single JSON array, sent as UTF-8 bytes.
                return new JSONArray(events).toString().getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public Object values(String body) {
                // The reply body is returned as it is, and neither completion callback below does
                // anything with a response or a status.
                return body;
            }

            @Override
            public void valueOf(Object response) {
            }

            @Override
            public void valueOf(Status status) {
            }
        }));
        setStatus(com.netflix.mediaclient.android.app.JSONException.valueOf);
    }

    @Override
    public String AuthFailureError() {
        return "logging";
    }

    @Override
    public String getLogTag() {
        Logger.INSTANCE.flush();
        // The flush comes first. A package named com.example.game then gives the tag
        // nf_logging_com.example.game.
        return "nf_logging_" + settings.context.getPackageName();
    }

    @Override
    public void Request$ResourceLocationType() {
        Logger.INSTANCE.flush();
    }

    @Override
    public void NoConnectionError() {
        Logger.INSTANCE.flush();
    }
}
