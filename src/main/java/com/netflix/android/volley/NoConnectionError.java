package com.netflix.android.volley;

/**
 * Error indicating that no connection could be established when performing a Request.
 */
public class NoConnectionError extends VolleyError {
  public NoConnectionError() { }

  public NoConnectionError(Throwable reason) {
    super(reason);
  }
}
