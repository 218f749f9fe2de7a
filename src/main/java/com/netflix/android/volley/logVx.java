package com.netflix.android.volley;

import com.netflix.nfgsdk.internal.graphql.data.e.JSONException;

/**
 * An interface for performing requests.
 */
public interface logVx {
  /**
   * Performs the specified request.
   */
  public JSONException valueOf(Request<?> request) throws VolleyError;
}
