/*
 * Loops over attempts until one returns or throws. Each attempt performs the request on the
 * HttpStack, gathers the headers, calls the NetworkError hook, reads the body, and wraps a 2xx
 * reply as the network response. A socket timeout, or a 401/403 reply turned into
 * AuthFailureError, is passed to the request's retry policy, and if that call returns the loop
 * tries again. A bad URL, a failure with no reply, or any other status ends in a thrown error.
 */
package com.netflix.android.volley.a;

import com.netflix.android.volley.AuthFailureError;
import com.netflix.android.volley.NoConnectionError;
import com.netflix.android.volley.Request;
import com.netflix.android.volley.ServerError;
import com.netflix.android.volley.VolleyError;
import com.netflix.android.volley.Network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

/**
 * A network that performs requests through an HTTP stack, retrying under the request's retry
 * policy on timeouts and on 401/403 replies.
 */
public class BasicNetwork implements Network {
  private final HttpStack httpStack;

  public BasicNetwork(HttpStack httpStack) {
    this.httpStack = httpStack;
  }

  @Override
  public com.netflix.nfgsdk.internal.graphql.data.e.JSONException performRequest(Request<?> request) throws VolleyError {
    while (true) {
      HttpResponse httpResponse = null;
      byte[] responseContents = null;
      // Case-insensitive, so Content-Type and content-type land in one entry; the map is built
      // fresh for each attempt, so a failed try leaves no headers behind.
      Map<String, String> responseHeaders = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
      try {
        httpResponse = httpStack.performRequest(request, new HashMap<String, String>());
        int statusCode = httpResponse.getStatusLine().getStatusCode();
        for (Header header : httpResponse.getAllHeaders()) {
          responseHeaders.put(header.getName(), header.getValue());
        }
        NetworkError(request, responseHeaders);
        HttpEntity entity = httpResponse.getEntity();
        responseContents = entity != null ? toBytes(entity.getContent()) : new byte[0];
        // Turning a non-2xx status into an IOException routes it to the catch below with
        // httpResponse set; there, for example, 403 leads to a retry and 404 to ServerError.
        if (statusCode < 200 || statusCode > 299) {
          throw new IOException("HTTP " + statusCode);
        }
        return new com.netflix.nfgsdk.internal.graphql.data.e.JSONException(statusCode, responseContents, responseHeaders, false);
      } catch (SocketTimeoutException e) {
        request.getRetryPolicy().retry(new VolleyError(e));
      } catch (MalformedURLException e) {
        throw new RuntimeException("Bad URL " + request.getUrl(), e);
      } catch (IOException e) {
        if (e.getCause() instanceof VolleyError) {
          throw (VolleyError) e.getCause();
        }
        // Null here means the stack failed before any reply arrived, so the failure is reported as
        // no connection.
        if (httpResponse == null) {
          throw new NoConnectionError(e);
        }
        int statusCode = httpResponse.getStatusLine().getStatusCode();
        com.netflix.nfgsdk.internal.graphql.data.e.JSONException networkResponse =
            new com.netflix.nfgsdk.internal.graphql.data.e.JSONException(statusCode, responseContents, responseHeaders, false);
        if (statusCode == 401 || statusCode == 403) {
          request.getRetryPolicy().retry(new AuthFailureError(networkResponse));
        } else {
          throw new ServerError(networkResponse);
        }
      }
    }
  }

  /**
   * Called with the response headers of each reply, before its body is read.
   */
  public void NetworkError(Request request, Map<String, String> headers) {
  }

  /**
   * Reads the stream to its end in 1024-byte chunks and closes it even when reading fails; a null
   * stream gives an empty array.
   */
  private static byte[] toBytes(InputStream in) throws IOException {
    if (in == null) {
      return new byte[0];
    }
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[1024];
      int count;
      while ((count = in.read(buffer)) != -1) {
        out.write(buffer, 0, count);
      }
      return out.toByteArray();
    } finally {
      in.close();
    }
  }
}
