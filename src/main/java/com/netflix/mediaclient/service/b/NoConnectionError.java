package com.netflix.mediaclient.service.b;

import com.netflix.cl.Logger;
import com.netflix.mediaclient.service.NetworkError;
import com.netflix.nfgsdk.internal.PlatformClientContext;

/** The logging agent: sends the client log events at the points where the user or network change. */
public final class NoConnectionError extends NetworkError implements AuthFailureError {
    private final Request settings;

    public NoConnectionError(PlatformClientContext clientContext, Request settings, String[] dependencies) {
        super(clientContext, dependencies);
        this.settings = settings;
    }

    @Override
    protected void ParseError() {
        NetworkError(com.netflix.mediaclient.android.app.JSONException.valueOf);
    }

    @Override
    public String AuthFailureError() {
        return "logging";
    }

    @Override
    public String getLogTag() {
        Logger.INSTANCE.flush();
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
