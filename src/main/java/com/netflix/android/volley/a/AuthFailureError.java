package com.netflix.android.volley.a;

/**
 * Base of the companion objects that carry a class's log tag.
 */
public class AuthFailureError {
  private final String logTag;

  public AuthFailureError(String logTag) {
    this.logTag = logTag;
  }
}
