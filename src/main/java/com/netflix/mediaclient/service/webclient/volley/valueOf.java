package com.netflix.mediaclient.service.webclient.volley;

import android.content.Context;

import com.netflix.android.volley.Response;
import com.netflix.android.volley.VolleyError;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Status;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Base of the plain GET requests to the SDK's server: the URL is the web client's base URL with
 * the request's query, the response body is parsed by {@link #Request(String)}.
 */
public abstract class valueOf<T> extends values<T> {
    public valueOf(Context context) {
        super(0);
    }

    /** Parses the response body. */
    protected abstract Object Request(String body) throws VolleyError;

    /** Told the parsed response. */
    public abstract void values(Object response);

    /** Told the failure. */
    public abstract void values(Status status);

    /** The configuration keys the request asks for. */
    public abstract List<String> eventAdded();

    @Override
    public void valueOf(com.netflix.mediaclient.service.webclient.valueOf webClient) {
        NetworkError_5 = webClient;
        ParseError(webClient.AuthFailureError(null));
    }

    /** Sets the request's URL, built from the given base URL. */
    protected final void ParseError(String baseUrl) {
        setUrl(values(baseUrl));
    }

    /** Builds the URL from the base URL; by default the base URL and the requested keys. */
    protected String values(String baseUrl) {
        StringBuilder url = new StringBuilder(baseUrl).append(reinitForVppa());
        NetworkError(url);
        return url.toString();
    }

    /** The requested keys as query parameters ("&path=" each). */
    protected final String reinitForVppa() {
        StringBuilder query = new StringBuilder();
        for (String key : eventAdded()) {
            try {
                query.append("&path=").append(URLEncoder.encode(key, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return query.toString();
    }

    /** Sees the complete URL before it is set. */
    protected void NetworkError(StringBuilder url) {
    }

    /** The request's parameters; none by default. */
    public Map<String, String> TimeoutError() throws com.netflix.android.volley.AuthFailureError {
        return null;
    }

    @Override
    public Map<String, String> getParams() throws com.netflix.android.volley.AuthFailureError {
        return TimeoutError();
    }

    @Override
    protected Response<T> parseNetworkResponse(com.netflix.nfgsdk.internal.graphql.data.e.JSONException response) {
        try {
            return Response.success((T) Request(new String(response.body, StandardCharsets.UTF_8)), null);
        } catch (VolleyError e) {
            return Response.error(e);
        }
    }

    @Override
    protected void deliverResponse(T response) {
        values((Object) response);
    }

    @Override
    public void deliverError(VolleyError error) {
        values(com.netflix.mediaclient.b.values.toServerError(error, StatusCode.NETWORK_ERROR));
    }
}
