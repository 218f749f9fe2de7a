package com.netflix.mediaclient.net;

import com.netflix.android.volley.ServerError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Connection to an http URL endpoint.
 * 
 * 
 */
public final class SimpleUrlConnection implements com.netflix.msl.client.c.AuthFailureError {
    private final String url;
    private final Object tag;
    private HttpURLConnection connection;
    private InputStream inputStream;

    public SimpleUrlConnection(String url, Map<String, String>headers, Object tag) throws IOException {
        this.url = url;
        this.tag = tag;
        connection = (HttpURLConnection) new URL(url).openConnection();
        // Chunked mode streams the body in 1024-byte chunks without a known length. Like the
        // header properties below, it must be set before the connection opens.
        connection.setChunkedStreamingMode(1024);
        // Output must be enabled for getOutputStream() to return a body stream. With the default method,
        // HttpURLConnection then sends a POST.
        connection.setDoOutput(true);
        
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // addRequestProperty keeps earlier values of the same header name instead of
                // replacing them.
                connection.addRequestProperty(header.getKey(), header.getValue());
            }
        }
    }
    
    /**
     * The response headers associated with this connection.
     */
    @Override
    public Map<String, List<String>> getHeaders() {
        return connection.getHeaderFields();
    }
    
    /**
     * The body input stream. Does not connect until {@link InputStream#read()} or
     * {@link InputStream#read(byte[], int, int)} are first called, which throw
     * an IOException if there is a problem establishing the connection.
     * @return the body input stream.
     */
    @Override
    public InputStream getInputStream() {
        // Every call returns a new wrapper. The opened stream is shared through the outer field,
        // but each wrapper keeps its own stored failure.
        return new InputStream() {
            /** Stores the IOException if we fail to getInputStream from the connection. */
            private IOException ioException;
            
            
            @Override
            public int read() throws IOException {
                // The connection opens on the first read, so the body should be fully written
                // through getOutputStream() before reading.
                ensureConnected();
                return inputStream.read();
            }
            
            @Override
            public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
                ensureConnected();
                return inputStream.read(buffer, byteOffset, byteCount);
            }

            /**
             * Opens the input stream on first use. A failure with a response code of
             * 400 or above is reported as a server error.
             * @throws IOException if we failed to connect or if the getInputStream call failed.
             */
            private void ensureConnected() throws IOException {
                // Only the first read attempts to connect. Later reads reuse the stream or rethrow
                // the same stored exception.
                if (inputStream == null && ioException == null) {
                    try {
                        inputStream = connection.getInputStream();
                        com.netflix.mediaclient.b.values.logInfo("nf_SimpleUrlConnectionr", 
                                "getInputStream::init: url=%s tag=%s responseCode=%d", 
                                url, tag, connection.getResponseCode());
                    } catch (IOException e) {
                        // Stored first, so that if getResponseCode() itself throws here, later
                        // reads rethrow this failure instead of trying again.
                        ioException = e;
                        com.netflix.mediaclient.b.values.logWarn("nf_SimpleUrlConnectionr", e,
                                "getInputStream::init: failed, url=%s tag=%s responseCode=%d", 
                                url, tag, connection.getResponseCode());
                        // Try to read the error stream
                        if (connection.getResponseCode() >= 400) {
                            // Fail with server error.
                            ioException = new WrappedVolleyIOException(new ServerError(readErrorResponse()));
                        } else {
                            // Below 400, for example a failed connect or a 3xx, the original
                            // exception is kept. A 404, by contrast, becomes a ServerError
                            // carrying the error body.
                            ioException = e;
                        }
                    }
                } 
                if (ioException != null) {
                    throw ioException;
                }
            }
        };
    }
    
    /**
     * The body output stream.
     */
    @Override
    public OutputStream getOutputStream() throws IOException {
        return connection.getOutputStream();
    }

    /**
     * Disconnects the connection.
     */
    @Override
    public void release() {
        connection.disconnect();
    }
    
    /**
     * Read whatever was in the error stream.
     * @return the response from the server.
     */
    private com.netflix.nfgsdk.internal.graphql.data.e.JSONException readErrorResponse() throws IOException {
        int responseCode = connection.getResponseCode();
        // TreeMap keeps header names sorted. Because put() overwrites, a header with several
        // values keeps only the last one.
        Map<String, String> headers = new TreeMap<String, String>();
        InputStream errorStream = connection.getErrorStream();
        // Without an error stream, the response carries a null body and no headers.
        if (errorStream == null) {
            return new com.netflix.nfgsdk.internal.graphql.data.e.JSONException(responseCode, null, headers, false);
        }
        
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int bytesRead = 0;
        // The loop reads until -1, so the whole error body is buffered in memory.
        while ((bytesRead = errorStream.read(buffer, 0, buffer.length)) != -1) {
            content.write(buffer, 0, bytesRead);
        }
        content.flush();
        for (Map.Entry<String, List<String>> responseHeaders : connection.getHeaderFields().entrySet()) {
            // The status line is reported under a null key, which a TreeMap cannot hold.
            if (responseHeaders.getKey() == null) {
                continue;
            }
            for (String value : responseHeaders.getValue()) {
                headers.put(responseHeaders.getKey(), value);
            }
        }
        return new com.netflix.nfgsdk.internal.graphql.data.e.JSONException(responseCode, content.toByteArray(), headers, false);
    }
}
