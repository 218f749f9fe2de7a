package com.netflix.android.volley;

import java.util.Collections;
import java.util.Map;

/**
 * An interface for a cache keyed by a String with a byte array as data.
 */
public interface Cache {
  /**
   * Retrieves an entry from the cache.
   */
  public CacheEntry get();

  /**
   * Data and metadata for an entry returned by the cache.
   */
  public static class CacheEntry {
    /** The data returned from cache. */
    public byte[] data;

    /** ETag for cache coherence. */
    public String etag;

    /** Date of this response as reported by the server. */
    public long serverDate;

    /** Soft TTL for this record. */
    public long softTtl;

    /** Hard TTL for this record. */
    public long ttl;

    /** Response headers as received from server. */
    public Map<String, String> responseHeaders = Collections.emptyMap();

    /** True if the entry is expired. */
    public boolean isExpired() {
      // The hard TTL is an absolute epoch-millisecond time. An entry whose TTL equals the current
      // time still counts as unexpired.
      return this.ttl < System.currentTimeMillis();
    }

    /** True if a refresh is needed from the original data source. */
    public boolean refreshNeeded() {
      // Same clock as isExpired. If softTtl is below ttl, an entry can need a refresh while still
      // unexpired.
      return this.softTtl < System.currentTimeMillis();
    }
  }

}
