package com.netflix.mediaclient.service.msl.d;

import com.netflix.android.volley.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the API calls sent as MSL messages: a path on the SDK's server, the keys asked for and
 * form parameters.
 */
public abstract class valueOf<T> extends NetworkError<T> {
    /** The path of the call. */
    public abstract String send();

    /** The keys the call asks for. */
    public abstract List<String> reinitForVppa();

    /** Sets the URL before the message is built; by default it keeps the one set. */
    public void ExtLogger() {
    }

    public Request.Priority logDx() {
        return Request.Priority.NORMAL;
    }

    /** The call's headers; none by default. */
    public Map<String, String> logV() throws com.netflix.android.volley.AuthFailureError {
        return null;
    }

    /** The call's form parameters; none by default. */
    public Map<String, String> TimeoutError() throws com.netflix.android.volley.AuthFailureError {
        return null;
    }

    /** Adds the keys asked for to the parameters. */
    protected final void AuthFailureError(Map<String, String> params) {
        params.put("path", String.join(",", reinitForVppa()));
    }

    protected final void Request$ResourceLocationType(String url) {
        setUrl(url);
    }

    @Override
    public Request.Priority getPriority() {
        return logDx();
    }

    @Override
    public Map<String, String> getHeaders() throws com.netflix.android.volley.AuthFailureError {
        Map<String, String> headers = logV();
        return headers == null ? new HashMap<String, String>() : headers;
    }

    @Override
    public Map<String, String> getParams() throws com.netflix.android.volley.AuthFailureError {
        return TimeoutError();
    }

    @Override
    String mslUrl() {
        return getUrl() + send();
    }

    @Override
    final byte[] payload() throws com.netflix.android.volley.AuthFailureError {
        ExtLogger();
        return getBody();
    }
}
