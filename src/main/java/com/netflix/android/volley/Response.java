package com.netflix.android.volley;

/**
 * Encapsulates a parsed response for delivery.
 *
 * @param <T> Parsed type of this response
 */
public final class Response<T> {
  /**
   * Callback interface for delivering error responses.
   */
  public interface ErrorListener {
    /**
     * Callback method that an error has occurred.
     */
    void onErrorResponse(VolleyError error);
  }

  /** Returns a successful response containing the parsed result. */
  public static <T> Response<T> success(T result, Cache.CacheEntry cacheEntry) {
    // Success means a null error, which is all isSuccess checks. The result itself may still be
    // null.
    return new Response<T>(result, cacheEntry);
  }

  /**
   * Returns a failed response containing the given error.
   */
  public static <T> Response<T> error(VolleyError error) {
    // Result and cache entry are null here, so callers must check isSuccess before reading them.
    return new Response<T>(error);
  }

  /** Parsed response, or null in the case of error. */
  public final T result;

  /** Cache metadata for this response, or null in the case of error. */
  public final Cache.CacheEntry cacheEntry;

  /** Detailed error information, or null on success. */
  public final VolleyError error;

  /** True if this response is an intermediate one. */
  public boolean intermediate = false;

  /**
   * Returns whether this response is considered successful.
   */
  public boolean isSuccess() {
    return error == null;
  }


  private Response(T result, Cache.CacheEntry cacheEntry) {
    this.result = result;
    this.cacheEntry = cacheEntry;
    this.error = null;
  }

  private Response(VolleyError error) {
    this.result = null;
    this.cacheEntry = null;
    this.error = error;
  }
}
