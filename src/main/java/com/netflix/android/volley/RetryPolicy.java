package com.netflix.android.volley;

/**
 * Retry policy for a request.
 */
public interface RetryPolicy {
  int getCurrentRetryCount();

  /**
   * Request.getTimeoutMs returns this value directly.
   */
  int getCurrentTimeout();

  void retry(VolleyError error) throws VolleyError;
}
