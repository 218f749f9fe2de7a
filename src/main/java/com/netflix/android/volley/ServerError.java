package com.netflix.android.volley;

import com.netflix.nfgsdk.internal.graphql.data.e.JSONException;

/**
 * Indicates that there was a server error.
 */
public class ServerError extends VolleyError {
  /**
   * Keeps the network response for callers to inspect.
   */
  public ServerError(JSONException networkResponse) {
    super(networkResponse);
  }

  public ServerError() { }
}
