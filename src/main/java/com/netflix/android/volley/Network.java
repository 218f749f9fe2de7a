package com.netflix.android.volley;

import com.netflix.nfgsdk.internal.graphql.data.e.JSONException;

/**
 * An interface for performing requests.
 */
public interface Network {
  /**
   * Performs the specified request.
   */
  public JSONException performRequest(Request<?> request) throws VolleyError;
}
