package com.netflix.mediaclient.service.msl.d;

import com.netflix.android.volley.VolleyError;
import com.netflix.mediaclient.android.app.Status;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Base of the GraphQL operations sent as MSL messages. */
public abstract class values extends NetworkError {
    /** The GraphQL document. */
    public abstract String eventAdded();

    /** The request's name. */
    public abstract String reinitForVppa();

    @Override
    public abstract Object values(String body) throws VolleyError;

    @Override
    public abstract void valueOf(Object response);

    @Override
    public abstract void valueOf(Status status);

    /** The request body: the document as a GraphQL request object. */
    public String canSendEvent() {
        try {
            return new JSONObject().put("query", eventAdded()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the operation starts a session (sign-in); false unless an operation says so. */
    public boolean start() {
        return false;
    }

    /** Adds the operation's own headers. */
    public void valueOf(Map<String, String> headers) {
    }

    @Override
    public Map<String, String> getHeaders() throws com.netflix.android.volley.AuthFailureError {
        Map<String, String> headers = super.getHeaders();
        valueOf(headers);
        return headers;
    }

    @Override
    final byte[] payload() {
        return canSendEvent().getBytes(StandardCharsets.UTF_8);
    }
}
