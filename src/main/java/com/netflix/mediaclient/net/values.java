package com.netflix.mediaclient.net;

import com.netflix.android.volley.RequestQueue;
import com.netflix.android.volley.Network;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * A provider of HTTP connections.
 * 
 * 
 */
public interface values {
    /**
     * Opens a connection to {@code url}.
     * @param url the URL to open a connection to.
     * @return an open connection.
     * @throws IOException if we have a problem opening the connection.
     */
    HttpURLConnection values(URL url) throws IOException;
    
    /**
     * Creates a {@code RequestQueue} from the given parts.
     * @return the created instance.
     */
    RequestQueue valueOf(com.netflix.android.volley.Cache source, Network log, int version, String siteId);
    
    /**
     * Creates a connection to the given url.
     *
     * @param url the URL to open a connection to.
     * @param headers the headers to send.
     * @param tag the tag for this request -- useful to identifying requests.
     * @return an open connection.
     * @throws IOException if we have a problem opening the connection.
     */
    com.netflix.msl.client.c.AuthFailureError values(String url, Map<String, String> headers, Object tag) throws IOException;
}
