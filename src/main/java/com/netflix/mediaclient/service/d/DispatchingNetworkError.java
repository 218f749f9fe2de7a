/*
 * Fans each request hook from BaseNetworkError out to a static list of interceptors shared by
 * every instance. Each hook walks the list in order and calls the delegate of each interceptor
 * whose matches() accepts the request; with an empty list the hooks do nothing.
 */
package com.netflix.mediaclient.service.d;

import android.content.Context;

import com.netflix.android.volley.Request;
import com.netflix.android.volley.VolleyError;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DispatchingNetworkError extends BaseNetworkError {
  /**
   * Copy-on-write, so iterating while another thread adds or removes entries sees a stable
   * snapshot and never throws ConcurrentModificationException.
   */
  private static final List<Interceptor> interceptors = new CopyOnWriteArrayList<Interceptor>();
  
  public DispatchingNetworkError(final Context context, final com.netflix.android.volley.a.HttpStack network) {
    super(context, network);
  }

  static class Interceptor {
    private RequestListener delegate;
    private List<Class> requestClasses;

    /**
     * A null or empty class list matches every request; otherwise the request must be an instance
     * of at least one listed class, so a subclass matches its parent's entry.
     */
    public boolean matches(final Request<?> request) {
      if (requestClasses == null || requestClasses.isEmpty()) {
        return true;
      }
      for (Class clazz : requestClasses) {
        if (clazz.isInstance(request)) {
          return true;
        }
      }
      return false;
    }
  }

  @Override
  public final void beforeRequest(final Request<?> request) {
    for (Interceptor i : interceptors) {
      if (i.matches(request)) {
        i.delegate.beforeRequest(request);
      }
    }
  }

  @Override
  public final void afterRequest(final Request<?> request,
      final com.netflix.nfgsdk.internal.graphql.data.e.JSONException result) {
    for (Interceptor i : interceptors) {
      if (i.matches(request)) {
        i.delegate.afterRequest(request, result);
      }
    }
  }

  @Override
  public final void onRequestError(final Request<?> request, final VolleyError error) {
    for (Interceptor i : interceptors) {
      if (i.matches(request)) {
        i.delegate.onRequestError(request, error);
      }
    }
  }

  @Override
  public final void onHeaders(final Request<?> request, final Map<String, String> headers) {
    for (Interceptor i : interceptors) {
      if (i.matches(request)) {
        i.delegate.onHeaders(request, headers);
      }
    }
  }
}
