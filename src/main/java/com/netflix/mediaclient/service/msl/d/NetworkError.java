package com.netflix.mediaclient.service.msl.d;

import com.netflix.android.volley.Request;
import com.netflix.android.volley.Response;
import com.netflix.android.volley.VolleyError;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.configuration.ConfigurationAgent;
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;
import com.netflix.mediaclient.util.logEx;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the requests sent as message-security (MSL) messages. The MSL agent gives each one its
 * MSL client before it is queued; {@link MslHttpStack} then answers it with the exchange made by
 * {@link #JSONException(Map)} instead of a plain HTTP call.
 */
public abstract class NetworkError<T> extends Request<T> implements com.netflix.mediaclient.c.JSONException {
    /** The user's credentials, when the request is sent on behalf of a user. */
    protected MSLUserCredentialRegistry valueOf_4;
    /** The configuration agent, given with the MSL client. */
    protected ConfigurationAgent AuthFailureError_4;
    private com.netflix.msl.client.NoConnectionError mslClient;

    protected NetworkError() {
        super(1, null, null);
        disableCache();
    }

    /** The message body. */
    abstract byte[] payload() throws com.netflix.android.volley.AuthFailureError;

    /** Parses the response body. */
    public abstract Object values(String body) throws VolleyError;

    /** Told the parsed response. */
    public abstract void valueOf(Object response);

    /** Told the failure. */
    public abstract void valueOf(Status status);

    /** The URL the message goes to, or null for the MSL client's own. */
    String mslUrl() {
        return null;
    }

    /** The request's tag. */
    public Object Request() {
        return null;
    }

    public final void NetworkError(MSLUserCredentialRegistry credentials) {
        valueOf_4 = credentials;
    }

    /** Called by the MSL agent before the request is queued. */
    public final void attach(com.netflix.msl.client.NoConnectionError mslClient, ConfigurationAgent configAgent) {
        this.mslClient = mslClient;
        AuthFailureError_4 = configAgent;
    }

    /** Sends the request through the MSL client and returns the response's body and headers. */
    public final logEx JSONException(Map<String, String> headers) throws IOException, com.netflix.android.volley.AuthFailureError {
        if (mslClient == null) {
            throw new IOException("No MSL client: the request did not pass the MSL agent");
        }
        String userId = valueOf_4 == null ? null : valueOf_4.AuthFailureError();
        com.netflix.msl.i.NetworkError userAuthData = valueOf_4 == null ? null : valueOf_4.JSONException();
        try {
            byte[] payload = payload();
            headers.putAll(getHeaders());
            String url = mslUrl();
            return url == null ? mslClient.valueOf(payload, headers, userId, userAuthData, null)
                    : mslClient.NetworkError(url, payload, headers, userId, userAuthData, false, null, null, false, false);
        } catch (MslException | MslErrorException e) {
            throw new IOException(e);
        }
    }

    @Override
    public Map<String, String> getHeaders() throws com.netflix.android.volley.AuthFailureError {
        return new HashMap<>();
    }

    @Override
    public Object getTag() {
        return Request();
    }

    @Override
    protected Response<T> parseNetworkResponse(com.netflix.nfgsdk.internal.graphql.data.e.JSONException response) {
        try {
            return Response.success((T) values(new String(response.body, StandardCharsets.UTF_8)), null);
        } catch (VolleyError e) {
            return Response.error(e);
        }
    }

    @Override
    protected void deliverResponse(T response) {
        valueOf((Object) response);
    }

    @Override
    public void deliverError(VolleyError error) {
        valueOf(com.netflix.mediaclient.b.values.toServerError(error, StatusCode.MSL_GENERIC_NETWORK_ERROR));
    }
}
