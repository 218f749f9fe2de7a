/*
 * Callbacks around a single network request: before it is sent, after a response, on a
 * VolleyError, and when headers are reported.
 */
package com.netflix.mediaclient.service.d;

import com.netflix.android.volley.Request;
import com.netflix.android.volley.VolleyError;

import java.util.Map;

public interface RequestListener {
  void beforeRequest(final Request<?> request);
  void afterRequest(final Request<?> request, final com.netflix.nfgsdk.internal.graphql.data.e.JSONException result);
  void onRequestError(final Request<?> request, final VolleyError error);
  void onHeaders(final Request<?> request, final Map<String, String> headers);
}
