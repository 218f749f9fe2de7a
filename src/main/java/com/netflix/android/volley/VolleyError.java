/*
 * Checked error with an optional network response; only the JSONException constructor sets
 * networkResponse, and the others pass a message or cause to Exception.
 */
package com.netflix.android.volley;

import com.netflix.nfgsdk.internal.graphql.data.e.JSONException;

/**
 * Exception style class encapsulating Volley errors
 */
public class VolleyError extends Exception {
  /**
   * Final, so each constructor sets it exactly once; it is null unless built from a response.
   */
  public final JSONException networkResponse;

  public VolleyError() {
    networkResponse = null;
  }

  public VolleyError(JSONException response) {
    networkResponse = response;
  }

  public VolleyError(String exceptionMessage) {
    super(exceptionMessage);
    networkResponse = null;
  }

  public VolleyError(String exceptionMessage, Throwable reason) {
    super(exceptionMessage, reason);
    networkResponse = null;
  }

  public VolleyError(Throwable cause) {
    super(cause);
    networkResponse = null;
  }
}
