package com.netflix.android.volley.a;

import com.netflix.android.volley.AuthFailureError;
import com.netflix.android.volley.Request;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;

/**
 * An HTTP stack: performs one HTTP request and returns the raw response.
 */
public interface HttpStack {
  HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
      throws IOException, AuthFailureError;
}
