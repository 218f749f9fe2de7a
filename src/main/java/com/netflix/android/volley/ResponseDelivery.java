package com.netflix.android.volley;

/**
 * Carries results back to callers. RequestQueue hands one instance to every dispatcher it creates.
 */
public interface ResponseDelivery {
  /**
   * Delivers a parsed response.
   */
  void postResponse(Request<?> request, Response<?> response);

  /**
   * Posts an error for the given request.
   */
  void postError(Request<?> request, VolleyError error);

  /**
   * Delivers a parsed response. The provided Runnable will be executed after delivery.
   */
  void postResponse(Request<?> request, Response<?> response, Runnable runnable);
}
