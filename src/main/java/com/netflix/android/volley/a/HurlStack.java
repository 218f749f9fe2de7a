/*
 * Runs one request on an HttpURLConnection and wraps the reply as an Apache HttpResponse. Request
 * headers are merged with the additional ones, and the URL may be rewritten or blocked. Method and
 * body follow the request's method code, and the status, body stream and headers are copied into
 * the result. openConnection and createConnection are public, so a subclass can change how
 * connections are made.
 */
package com.netflix.android.volley.a;

import com.netflix.android.volley.AuthFailureError;
import com.netflix.android.volley.Request;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * An HTTP stack on HttpURLConnection.
 */
public class HurlStack implements HttpStack {
  /** Rewrites a request's URL before it is opened; null blocks the request. */
  public interface UrlRewriter {
    String rewriteUrl(String originalUrl);
  }

  private final UrlRewriter urlRewriter;
  private final SSLSocketFactory sslSocketFactory;

  public HurlStack(UrlRewriter urlRewriter, SSLSocketFactory sslSocketFactory) {
    this.urlRewriter = urlRewriter;
    this.sslSocketFactory = sslSocketFactory;
  }

  @Override
  public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
      throws IOException, AuthFailureError {
    String url = request.getUrl();
    Map<String, String> headers = new HashMap<String, String>(request.getHeaders());
    // On equal keys the additional headers win; HashMap compares the keys case-sensitively.
    headers.putAll(additionalHeaders);
    if (urlRewriter != null) {
      String rewritten = urlRewriter.rewriteUrl(url);
      if (rewritten == null) {
        throw new IOException("URL blocked by rewriter: " + url);
      }
      url = rewritten;
    }
    HttpURLConnection connection = openConnection(new URL(url), request);
    for (Map.Entry<String, String> header : headers.entrySet()) {
      connection.addRequestProperty(header.getKey(), header.getValue());
    }
    byte[] body = request.getBody();
    // Codes handled here: 0 is GET and 3 is DELETE, both dropping any body, and 2 is PUT. For
    // example, code 1 falls to default and becomes POST, and any other code becomes POST with a
    // body or GET without one.
    switch (request.getMethod()) {
      case 0:
        connection.setRequestMethod("GET");
        body = null;
        break;
      case 2:
        connection.setRequestMethod("PUT");
        break;
      case 3:
        connection.setRequestMethod("DELETE");
        body = null;
        break;
      default:
        // POST, and the unspecified method when there is a body.
        connection.setRequestMethod(body != null || request.getMethod() == 1 ? "POST" : "GET");
        break;
    }
    // setDoOutput is needed before getOutputStream; the body is fully written and the stream
    // closed before the response code is read.
    if (body != null) {
      connection.setDoOutput(true);
      connection.addRequestProperty("Content-Type", request.getBodyContentType());
      OutputStream out = connection.getOutputStream();
      out.write(body);
      out.close();
    }
    int responseCode = connection.getResponseCode();
    // Thrown before any HttpResponse exists, so BasicNetwork sees no reply and reports no
    // connection.
    if (responseCode == -1) {
      throw new IOException("Could not retrieve response code from HttpUrlConnection.");
    }
    BasicHttpResponse response = new BasicHttpResponse(
        new BasicStatusLine(new ProtocolVersion("HTTP", 1, 1), responseCode, connection.getResponseMessage()));
    BasicHttpEntity entity = new BasicHttpEntity();
    InputStream in;
    // getInputStream throws for error statuses such as 404, so in that case the body comes from
    // the error stream.
    try {
      in = connection.getInputStream();
    } catch (IOException e) {
      in = connection.getErrorStream();
    }
    // A reply without a body (such as a bare 401) has no stream, and then no entity.
    if (in != null) {
      entity.setContent(in);
      entity.setContentLength(connection.getContentLength());
      entity.setContentEncoding(connection.getContentEncoding());
      entity.setContentType(connection.getContentType());
      response.setEntity(entity);
    }
    for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
      // The status line is reported under a null key.
      if (header.getKey() != null) {
        // Only the first value for each name is kept, so repeated headers such as several
        // Set-Cookie lines lose all but one.
        response.addHeader(new BasicHeader(header.getKey(), header.getValue().get(0)));
      }
    }
    return response;
  }

  /** Opens a connection with the request's timeout. */
  public HttpURLConnection openConnection(URL url, Request<?> request) throws IOException {
    HttpURLConnection connection = createConnection(url);
    int timeoutMs = request.getTimeoutMs();
    connection.setConnectTimeout(timeoutMs);
    connection.setReadTimeout(timeoutMs);
    // One timeout bounds both connecting and each read; for example, 5000 ms applies to each.
    connection.setUseCaches(false);
    connection.setDoInput(true);
    // The given SSL factory applies only to HTTPS connections, and only when it is not null.
    if (connection instanceof HttpsURLConnection && sslSocketFactory != null) {
      ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
    }
    return connection;
  }

  /** Creates the connection for a URL. */
  public HttpURLConnection createConnection(URL url) throws IOException {
    return (HttpURLConnection) url.openConnection();
  }
}
