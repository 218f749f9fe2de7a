package com.netflix.android.volley;

import android.content.Intent;

import com.netflix.nfgsdk.internal.graphql.data.e.JSONException;

/**
 * Error indicating that there was an authentication failure when performing a Request.
 */
public class AuthFailureError extends VolleyError {
  /** An intent that can be used to resolve this exception. */
  private Intent intent;

  public AuthFailureError() { }

  public AuthFailureError(JSONException response) {
    super(response);
  }

  @Override
  public String getMessage() {
    // With an intent attached, the message asks for credentials; otherwise the superclass message
    // is returned.
    if (intent != null) {
      return "User needs to (re)enter credentials.";
    }
    return super.getMessage();
  }
}
