/*
 * Wraps one request URL, with optional headers, tag and annotations, as a source of connections:
 * each NetworkError() call asks the error handler's factory for a new AuthFailureError connection
 * and returns a wrapper that reads and writes through it. Two collections are shared by these
 * wrappers and the class: the list of opened connections, and a map from each wrapper's buffered
 * input stream hash to its connection. Headers can be looked up by that hash only after the
 * wrapper's input stream was requested. The listener sees them before they are returned.
 */
package com.netflix.msl.client.c;

import com.netflix.msl.io.logWx;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Opens one Connection for each NetworkError() call and keeps every one of them, so that
 * valueOf() can release them together.
 */
public final class MslUrlConnection implements logWx, ParseError {
    /**
     * Locked on itself in both NetworkError() and valueOf(). Entries are never removed, so the
     * list grows by one for each NetworkError() call over the life of this object.
     */
    private final List<AuthFailureError> connections = new ArrayList<>();
    /**
     * Keyed by the hash code of each wrapper's buffered input stream. A later stream with an equal
     * hash replaces the earlier entry.
     */
    private final Map<Integer, AuthFailureError> connectionsByHash = new HashMap<>();
    private final URL url;
    /**
     * Null when the four-argument constructor is used. It is passed as-is to the factory on every
     * open.
     */
    private final Map<String, String> headers;
    private final Object tag;
    private final List<Object> annotations;
    private final com.netflix.msl.client.d.ParseError errorHandler;
    private final Request$ResourceLocationType listener;

    /**
     * Delegates with null headers, and through the next constructor with a null tag.
     */
    public MslUrlConnection(com.netflix.msl.client.d.ParseError handler, Request$ResourceLocationType listener2, URL url2, List<Object> annotations2) {
        this(handler, listener2, url2, null, annotations2);
    }

    public MslUrlConnection(com.netflix.msl.client.d.ParseError errorHandler2, Request$ResourceLocationType listener2, URL url2, Map<String, String> map, List<Object> annotations2) {
        this(errorHandler2, listener2, url2, map, null, annotations2);
    }

    /**
     * Only the URL is checked here. NetworkError() later needs a non-null handler, and the
     * listener may stay null.
     */
    public MslUrlConnection(com.netflix.msl.client.d.ParseError errorHandler2, Request$ResourceLocationType listener2, URL url2, Map<String, String> map, Object obj, List<Object> annotations2) {
        if (url2 == null) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("URL is null!");
            throw illegalArgumentException;
        }
        this.errorHandler = errorHandler2;
        this.url = url2;
        this.headers = map;
        this.tag = obj;
        this.annotations = annotations2;
        this.listener = listener2;
    }

    @Override
    public final void AuthFailureError(int networkRequestHashCode) {}

    /**
     * Returns a new empty map when nothing is registered under the hash, for example when the
     * wrapper's valueOf() was never called. Otherwise the listener, if any, receives the
     * connection's own map, cleanHeaders visits its values, and that same map object is returned.
     */
    public final Map<String, List<String>> valueOf(int hashCode) {
        AuthFailureError connection = this.connectionsByHash.get(hashCode);
        if (connection == null) {
            return new HashMap<>();
        }
        Map<String, List<String>> mHeaders = connection.getHeaders();
        if (this.listener != null) {
            this.listener.valueOf(mHeaders);
        }
        cleanHeaders(mHeaders);
        return mHeaders;
    }

    /**
     * Hands each header's value list to JSONException.AuthFailureError. A null map is left alone.
     */
    private static void cleanHeaders(Map<String, List<String>> headers2) {
        if (headers2 != null) {
            headers2.size();
            for (Map.Entry<String, List<String>> entry : headers2.entrySet()) {
                entry.getKey();
                com.netflix.msl.client.j.JSONException.AuthFailureError(entry.getValue());
            }
        }
    }

    /**
     * The lock stops an open on another thread from adding to the list while it is iterated.
     * Released connections stay in the list.
     */
    public final void valueOf() {
        synchronized (this.connections) {
            for (AuthFailureError connection : this.connections) {
                connection.release();
            }
        }
    }

    /**
     * If the factory's open call throws an IOException, it propagates and nothing is added to the
     * list.
     */
    @Override
    public final logWx.NetworkError NetworkError() throws IOException {
        // Every call opens a new Connection. It is recorded before the wrapper is returned, so
        // valueOf() also covers connections that were never read.
        final AuthFailureError mherIs = this.errorHandler.Request$ResourceLocationType().NetworkError(this.url.toString(), this.headers, this.tag, this.annotations);
        synchronized (this.connections) {
            this.connections.add(mherIs);
        }
        return new logWx.NetworkError() {
            // Created lazily by the first valueOf() call. Each wrapper has its own stream.
            private InputStream input = null;

            @Override
            public final InputStream valueOf() throws IOException {
                // The stream is created once and then reused. Registering its hash here is what
                // lets valueOf(int) find this connection later.
                if (this.input == null) {
                    this.input = new BufferedInputStream(mherIs.getInputStream());
                    synchronized (MslUrlConnection.this.connectionsByHash) {
                        MslUrlConnection.this.connectionsByHash.put(this.input.hashCode(), mherIs);
                    }
                }
                return this.input;
            }

            @Override
            public final OutputStream JSONException() throws IOException {
                // Not cached: each call asks the connection for its output stream again.
                return mherIs.getOutputStream();
            }
        };
    }

    @Override
    public final String toString() {
        // The header map is not included in the text.
        return "MslUrlHttpURLConnectionImpl{mUrl=" + this.url + ", mTag=" + this.tag + ", mAnnotations=" + this.annotations + '}';
    }
}
