package com.netflix.mediaclient.net;

import com.netflix.android.volley.VolleyError;

/**
 * Carries a VolleyError through an API that may throw only IOException.
 */
public class WrappedVolleyIOException extends java.io.IOException {
    public WrappedVolleyIOException(VolleyError error) {
        super(error);
    }
}
