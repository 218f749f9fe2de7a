/*
 * Base class for queued requests: holds the method, url, error listener, retry policy, cache entry
 * and an optional HttpURLConnection that cancel and closeConnection act on. RequestQueue.add
 * assigns the queue and a sequence number. compareTo orders requests by priority and then by that
 * sequence, so the queue's priority queues serve higher priorities first and equal ones in arrival
 * order. cancel and finish call back into the queue so it can release staged duplicates.
 * Subclasses parse and deliver results, and the body is form-encoded from getParams.
 */
package com.netflix.android.volley;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.netflix.nfgsdk.internal.graphql.data.e.JSONException;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * compareTo casts its argument to Request, so only requests may be compared. When priorities are
 * equal, both need a sequence, which RequestQueue.add sets.
 */
public abstract class Request<T> implements Comparable {
  private static final String DEFAULT_PARAMS_ENCODING = "UTF-8";

  public static enum Priority {
    LOW,
    NORMAL,
    HIGH,
    IMMEDIATE
  }

  public static enum ResourceLocationType {
    UNSET,
    CACHE,
    NETWORK
  }

  private ResourceLocationType resourceLocation = ResourceLocationType.UNSET;

  /**
   * Starts true; closeConnection clears it after disconnecting, so a Cronet connection is dropped
   * at most once until markCloseConnection sets it again.
   */
  private boolean shouldCloseConnection = true;

  private HttpURLConnection connection;

  private boolean shouldCache = true;

  private boolean canceled = false;

  private boolean responseDelivered = false;

  private final int method;

  private final Response.ErrorListener errorListener;

  private Integer sequence;

  private RequestQueue requestQueue;
  private RetryPolicy retryPolicy;
  private Cache.CacheEntry cacheEntry = null;
  private Object tag;
  private int trafficStatsTag;
  private String url;

  private List<Object> markers;

  public Request(int method, String url, Response.ErrorListener listener) {
    this.method = method;
    this.url = url;
    this.errorListener = listener;
    // Every request starts with this retry policy; getTimeoutMs reads its current timeout, and
    // setRetryPolicy replaces it.
    setRetryPolicy(new com.netflix.nfgsdk.internal.graphql.data.e.NetworkError());
    SystemClock.elapsedRealtime();

    /*
     * Use the hash of the request's host as a rough traffic stats categorization.
     */
    trafficStatsTag = 0;
    if (!TextUtils.isEmpty(url)) {
      trafficStatsTag = Uri.parse(url).getHost().hashCode();
    }
  }

  public final ResourceLocationType getResourceLocation() {
    return resourceLocation;
  }

  public final void setResourceLocation(ResourceLocationType type) {
    // Only the first call sticks: once CACHE is set, a later NETWORK call is ignored.
    if (resourceLocation == ResourceLocationType.UNSET) {
      this.resourceLocation = type;
    }
  }

  public final void setConnection(HttpURLConnection connection) {
    this.connection = connection;
  }

  public final void markCloseConnection() {
    shouldCloseConnection = true;
  }

  /**
   * Acts only when the connection's runtime class is the Cronet URL connection class; other
   * connections are left open here.
   */
  public final void closeConnection() {
    // Do nothing if not Cronet
    boolean isCronet = (connection != null && "org.chromium.net.urlconnection.CronetHttpURLConnection".equals(connection.getClass().getName()));

    if (isCronet) {
      // Errors while closing the connection are ignored.
      try {
        getClass().getSimpleName();
        if (connection != null) {
          connection.toString();
        }
        // The flag makes repeated calls disconnect only once, and any Throwable from this block is
        // swallowed.
        if (shouldCloseConnection) {
          shouldCloseConnection = false;
          connection.disconnect();
        }
      } catch (Throwable throwable) {
      }
    }
  }

  public final boolean isUsingCronet() {
    return (connection != null && "org.chromium.net.urlconnection.CronetHttpURLConnection".equals(connection.getClass().getName()));
  }

  public final int getMethod() {
    return method;
  }

  public Object getTag() {
    return tag;
  }

  public int getTrafficStatsTag() {
    return trafficStatsTag;
  }

  public final void setRetryPolicy(RetryPolicy retryPolicy) {
    this.retryPolicy = retryPolicy;
  }

  public final void addMarker(String tag) {
  }

  /**
   * The queue drops the request from its current set and, for cacheable requests, moves requests
   * staged under the same url into the cache queue.
   */
  final void finish(String tag) {
    if (requestQueue != null) {
      requestQueue.finish(this);
    }
    SystemClock.elapsedRealtime();
  }

  public final void setRequestQueue(RequestQueue requestQueue) {
    this.requestQueue = requestQueue;
  }

  public final void setSequence(int sequence) {
    this.sequence = Integer.valueOf(sequence);
  }

  public String getUrl() {
    return this.url;
  }

  public static String rewriteUrl(String url, String host) {
    try {
      url = Uri.parse(url).buildUpon().authority(host).build().toString();
    } catch (Exception e) {
      // Keep the original url if it cannot be rewritten.
    }

    return url;
  }

  public void setUrlHost(String host) {
    url = rewriteUrl(url, host);
    // The tag follows the new host even when rewriteUrl kept the old url.
    trafficStatsTag = host.hashCode();
  }

  /**
   * RequestQueue keys staged duplicates by getUrl, so changing the url of a cacheable request
   * after add makes finish release a different key.
   */
  public final void setUrl(String url) {
    this.url = url;
  }

  public final void setCacheEntry(Cache.CacheEntry entry) {
    this.cacheEntry = entry;
  }

  public final Cache.CacheEntry getCacheEntry() {
    return this.cacheEntry;
  }

  public final void cancel() {
    // The flag is set before the connection is dropped. requestQueue is set by RequestQueue.add,
    // so a request that was never added is only flagged and disconnected.
    canceled = true;

    if (connection != null) {
      connection.disconnect();
    }

    // The queue removes it from its current set and finishes it only if it was still waiting in
    // the network queue.
    if (requestQueue != null) {
      requestQueue.cancel(this);
    }
  }

  public final boolean isCanceled() {
    return this.canceled;
  }

  public Map<String, String> getHeaders() throws AuthFailureError {
    return Collections.emptyMap();
  }

  public Map<String, String> getParams() throws AuthFailureError {
    return null;
  }

  public String getBodyContentType() {
    return getDefaultBodyContentType();
  }

  /**
   * Returns null, meaning no body, when getParams is null or empty; getBodyBytes does the same.
   */
  public byte[] getBody() throws AuthFailureError {
    Map<String, String> params = getParams();
    if ((params != null) && (params.size() > 0)) {
      return encodeParameters(params, DEFAULT_PARAMS_ENCODING);
    }
    return null;
  }

  public String getDefaultBodyContentType() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("application/x-www-form-urlencoded; charset=");
    stringBuilder.append(DEFAULT_PARAMS_ENCODING);
    return stringBuilder.toString();
  }

  public byte[] getBodyBytes() throws AuthFailureError {
    Map<String, String> params = getParams();
    if ((params != null) && (params.size() > 0)) {
      return encodeParameters(params, DEFAULT_PARAMS_ENCODING);
    }
    return null;
  }

  /**
   * Null values are skipped and each pair ends with '&', so {a="x y", b=null} encodes to "a=x+y&".
   * An unsupported encoding becomes a RuntimeException.
   */
  private static byte[] encodeParameters(Map<String, String> params, String paramsEncoding) {
    StringBuilder encodedParams = new StringBuilder();
    try {
      for (Map.Entry<String,String> entry : params.entrySet()) {
        if (entry.getValue() != null) {
          encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
          encodedParams.append('=');
          encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
          encodedParams.append('&');
        }
      }
      return encodedParams.toString().getBytes(paramsEncoding);
    } catch (Exception e) {
      throw new RuntimeException("Encoding not supported: " + paramsEncoding, e);
    }
  }

  protected abstract Response<T> parseNetworkResponse(JSONException response);

  protected VolleyError parseNetworkError(VolleyError volleyError) {
    return volleyError;
  }

  protected abstract void deliverResponse(T response);

  public void deliverError(VolleyError error) {
    if (errorListener != null) {
      errorListener.onErrorResponse(error);
    }
  }

  final public List<Object> getMarkers() {
    return (markers == null)
      ? (List<Object>) Collections.<Object>emptyList()
      : (List<Object>) Collections.<Object>unmodifiableList(markers);
  }

  public final boolean shouldCache() {
    return this.shouldCache;
  }

  public Priority getPriority() {
    return Priority.NORMAL;
  }

  /**
   * Delegates to the retry policy, so the timeout changes between attempts only if the policy
   * changes it.
   */
  public final int getTimeoutMs() {
    return retryPolicy.getCurrentTimeout();
  }

  public final RetryPolicy getRetryPolicy() {
    return this.retryPolicy;
  }

  public final void disableCache() {
    shouldCache = false;
  }

  public final void markDelivered() {
    responseDelivered = true;
  }

  public final boolean hasHadResponseDelivered() {
    return responseDelivered;
  }

  /**
   * Higher priority sorts first: HIGH against NORMAL gives 1 - 2 = -1. Equal priorities fall back
   * to sequence, so 3 against 5 gives -2 and the earlier request wins.
   */
  @Override
  public int compareTo(Object o) {
    Request other = (Request) o;
    Priority left = this.getPriority();
    Priority right = other.getPriority();

    return left == right
      ? (this.sequence.intValue() - other.sequence.intValue())
      : right.ordinal() - left.ordinal();
  }

  @Override
  public String toString() {
    return new StringBuilder().append(this.canceled ? "[X] " : "[ ] ").append(getUrl()).append(" ")
      .append("0x").append(Integer.toHexString(getTrafficStatsTag())).append(" ").append(getPriority())
      .append(" ").append(this.sequence).append(" ").append(getTag()).toString();
  }
}
