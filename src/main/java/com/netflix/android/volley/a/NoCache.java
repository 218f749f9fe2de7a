package com.netflix.android.volley.a;

import com.netflix.android.volley.Cache;

/**
 * A cache that holds nothing: every request goes to the network.
 */
public class NoCache implements Cache {
  @Override
  public CacheEntry get() {
    return null;
  }
}
