/*
 * Wraps Volley's BasicNetwork so each request passes through listener hooks: beforeRequest runs
 * first, then the real network call, then afterRequest with its response. A VolleyError instead
 * triggers onRequestError and is rethrown. Subclasses supply these hooks, and header callbacks
 * arriving through NetworkError are forwarded to onHeaders, which does nothing by default.
 */
package com.netflix.mediaclient.service.d;

import android.content.Context;

import com.netflix.android.volley.Request;
import com.netflix.android.volley.VolleyError;

import java.util.Map;

public abstract class BaseNetworkError extends com.netflix.android.volley.a.BasicNetwork implements RequestListener {
  
  public BaseNetworkError(final Context context, final com.netflix.android.volley.a.HttpStack network) {
    super(network);
    context.getApplicationContext();
  }

  @Override
  public final com.netflix.nfgsdk.internal.graphql.data.e.JSONException performRequest(final Request<?> request) throws VolleyError {
    return execute(request);
  }

  private com.netflix.nfgsdk.internal.graphql.data.e.JSONException execute(final Request<?> request) throws VolleyError {
    try {
      beforeRequest(request);
      // If this throws, afterRequest is skipped and only onRequestError runs before the error
      // propagates.
      com.netflix.nfgsdk.internal.graphql.data.e.JSONException response = super.performRequest(request);
      afterRequest(request, response);
      return response;
    } catch (VolleyError error) {
      onRequestError(request, error);
      throw error;
    }
  }

  @Override
  public void onHeaders(final Request<?> request, final Map<String, String> headers) {}

  @Override
  public final void NetworkError(final Request request, final Map<String, String> headers) {
    onHeaders(request, headers);
  }
}
