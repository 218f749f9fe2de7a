package com.netflix.mediaclient.service.webclient.volley;

import com.netflix.android.volley.Request;
import com.netflix.mediaclient.service.configuration.ConfigurationAgent;
import com.netflix.mediaclient.service.webclient.UserCredentialRegistry;

/** A plain (not message-security) request to the SDK's server, as the network agent prepares it. */
public abstract class values<T> extends Request<T> implements com.netflix.mediaclient.c.JSONException {
    /** The user's credentials, when the request carries them. */
    protected UserCredentialRegistry valueOf_5;
    /** The web client the URL is built from. */
    protected com.netflix.mediaclient.service.webclient.valueOf NetworkError_5;
    protected ConfigurationAgent configAgent;

    protected values(int method) {
        super(method, null, null);
    }

    /** The request's tag. */
    public abstract Object Request();

    /** Takes the web client that the request's URL is built from. */
    public abstract void valueOf(com.netflix.mediaclient.service.webclient.valueOf webClient);

    /** True when the request goes out without the user's credentials. */
    public boolean removeExclusiveContext() {
        return false;
    }

    public void AuthFailureError(UserCredentialRegistry credentials) {
        valueOf_5 = credentials;
    }

    public void values(com.netflix.nfgsdk.internal.graphql.data.e.NetworkError retryPolicy) {
        setRetryPolicy(retryPolicy);
    }

    public void valueOf(ConfigurationAgent configAgent) {
        this.configAgent = configAgent;
    }

    @Override
    public Object getTag() {
        return Request();
    }
}
