/*
 * Extends Volley's HurlStack so that requests of the package's own NetworkError type never open a
 * connection here. Such a request builds its own body and headers, and the stack wraps them in a
 * synthetic HTTP/1.1 200 response. Any other request follows the base stack. Its connections are
 * created by the injected net client and attached back to the request once opened. The public
 * constructor chains into the private ones, which pass a null URL rewriter and a null SSL socket
 * factory to the base class.
 */
package com.netflix.mediaclient.service.msl.d;

import android.content.Context;

import com.netflix.android.volley.Request;
import com.netflix.mediaclient.util.logEx;
import com.netflix.mediaclient.util.logV;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

public final class MslHttpStack extends com.netflix.android.volley.a.HurlStack {

    private com.netflix.mediaclient.net.values netClient;

    public MslHttpStack(Context appContext, com.netflix.mediaclient.net.values netClient, int timeoutMs) {
        this(appContext, netClient, null, 10000);
    }

    private MslHttpStack(Context appContext, com.netflix.mediaclient.net.values netClient,
            com.netflix.android.volley.a.HurlStack.UrlRewriter reader, int timeoutMs) {
        this(appContext, netClient, reader, null);
    }

    private MslHttpStack(Context appContext, com.netflix.mediaclient.net.values netClient,
            com.netflix.android.volley.a.HurlStack.UrlRewriter reader, SSLSocketFactory sslSocketFactory) {
        super(reader, sslSocketFactory);
        this.netClient = netClient;
        // appContext is only checked, never stored; a null value makes construction fail with
        // IllegalStateException.
        if (appContext == null) {
            throw new IllegalStateException("If context is null!");
        }
    }

    /** Default content type for MSL messages. */
    private static final String MSL_CONTENT_TYPE = "text/plain";

    /**
     * Requests of the MSL request type are answered with a 200 response built from
     * the body and headers that the request itself produces; all other requests go
     * to the base stack.
     */
    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> requestHeaders)
            throws IOException, com.netflix.android.volley.AuthFailureError {
        if (request instanceof com.netflix.mediaclient.service.msl.d.NetworkError) {
            final com.netflix.mediaclient.service.msl.d.NetworkError mslRequest = (com.netflix.mediaclient.service.msl.d.NetworkError)request;
            // The request produces the payload itself: the result's JSONException field holds the
            // body bytes and its NetworkError field holds the header map.
            final logEx mslResponse = mslRequest.JSONException(requestHeaders);
            final ProtocolVersion protocol = new ProtocolVersion("HTTP", 1, 1);
            final BasicStatusLine statusLine = new BasicStatusLine(protocol, 200, "OK");
            final HttpResponse response = new BasicHttpResponse(statusLine);
            final byte[] bytes = mslResponse.JSONException;
            final ByteArrayEntity entity = new ByteArrayEntity(bytes);
            // Declares identity encoding and a text/plain type, so the bytes are presented as the
            // plain body with no content coding.
            entity.setContentEncoding("identity");
            entity.setContentType(MSL_CONTENT_TYPE);
            response.setEntity(entity);
            response.setHeaders(toHeaders(mslResponse.NetworkError));
            return response;
        }

        // Requests of any other type take the normal HurlStack path, which opens connections
        // through openConnection and createConnection below.
        return super.performRequest(request, requestHeaders);
    }

    @Override
    public HttpURLConnection openConnection(URL url, Request<?> request) throws IOException {
        HttpURLConnection connection = super.openConnection(url, request);
        // Attaching the connection after the base class has set timeouts and the SSL factory gives
        // the request the same connection the stack will use.
        request.setConnection(connection);
        return connection;
    }

    @Override
    public HttpURLConnection createConnection(URL url) throws IOException {
        // Every connection the base stack opens is created by the injected net client instead of
        // by url.openConnection().
        return netClient.values(url);
    }

    private static Header[] toHeaders(Map<String, List<String>> map) {
        // Each map entry yields one Header, so a name with several values still becomes a single
        // Header whose value is logV.JSONException applied to the whole list.
        final Header[] headers = new Header[map.size()];
        int i = 0;
        for (final Map.Entry<String, List<String>> entry : map.entrySet())
            headers[i++] = new Header() {
                public String getName() {
                    // The concatenation turns a null key into the text "null" instead of returning
                    // null.
                    return "" + entry.getKey();
                }

                public String getValue() {
                    return logV.JSONException(entry.getValue());
                }

                public HeaderElement[] getElements() throws ParseException {
                    // No parsed elements are offered, so callers must read getValue().
                    return new HeaderElement[0];
                }
            };
        return headers;
    }
}
