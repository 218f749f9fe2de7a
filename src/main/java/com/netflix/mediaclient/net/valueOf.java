/*
 * Supplies HTTP plumbing through the connection-provider interface: plain connections come from
 * URL.openConnection, request queues get a fresh log factory and deliver on the main thread, and
 * URL-plus-headers requests are wrapped in SimpleUrlConnection objects.
 */
package com.netflix.mediaclient.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netflix.android.volley.RequestQueue;
import com.netflix.android.volley.Network;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * {@link ConnectionProvider} that constructs connections using the default
 * URL connection provider ({@link URL#openConnection()}.
 * 
 * 
 */
public final class valueOf implements values {
    private final Context context;
    
    public valueOf(Context context) {
        this.context = context;
    }
    
    @Override
    public HttpURLConnection values(URL url) throws IOException {
        // The cast requires an http or https URL; any other scheme yields a connection that is not
        // an HttpURLConnection and the cast throws ClassCastException.
        return (HttpURLConnection) url.openConnection();
    }    

    @Override
    public RequestQueue valueOf(com.netflix.android.volley.Cache source, Network log, int version,
            String siteId) {
        // Because delivery posts to the main looper, every response and error callback of this
        // queue runs on the UI thread and must not block.
        final VolleyLogFactory logFactory = new VolleyLogFactory();
        // A fixed value is passed instead of version.
        return new RequestQueue(source, log, 4,
                new com.netflix.android.volley.ExecutorDelivery(new Handler(Looper.getMainLooper())), siteId, logFactory);
    }
    
    @Override
    public com.netflix.msl.client.c.AuthFailureError values(String url,
            Map<String, String> headers, Object tag) throws IOException {
        return new SimpleUrlConnection(url, headers, tag);
    }
  
}
