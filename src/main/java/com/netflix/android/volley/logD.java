package com.netflix.android.volley;

/**
 * Retry policy for a request.
 */
public interface logD {
  int JSONException();

  /**
   * Request.getTimeoutMs returns this value directly.
   */
  int NetworkError();

  void NetworkError(VolleyError error) throws VolleyError;
}
