/*
 * Loops on cacheQueue. A cancelled request is finished, a miss goes to networkQueue, and an
 * expired entry is attached to the request before it is queued there too. A fresh entry is parsed
 * into a Response and posted. If that entry needs a refresh, the response is posted as
 * intermediate, and the request joins networkQueue only once that delivery has run. Any exception
 * is posted to the request as a VolleyError.
 */
package com.netflix.android.volley;

import java.util.concurrent.BlockingQueue;

/**
 * Cache dispatcher thread: answers a request from a fresh cache entry, or hands it to the network
 * queue (on a miss, an expired entry, or for a refresh after an intermediate answer).
 */
public class CacheDispatcher extends Thread {
  private final BlockingQueue<Request> cacheQueue;
  private final BlockingQueue<Request> networkQueue;
  private final Cache cache;
  private final ResponseDelivery delivery;
  /**
   * Volatile so the loop sees the write that quit() makes from another thread; an interrupt while
   * this is still false just resumes waiting on the queue.
   */
  private volatile boolean quit = false;

  public CacheDispatcher(BlockingQueue<Request> cacheQueue, BlockingQueue<Request> networkQueue, Cache cache,
      ResponseDelivery delivery) {
    this.cacheQueue = cacheQueue;
    this.networkQueue = networkQueue;
    this.cache = cache;
    this.delivery = delivery;
  }

  /** Stops the dispatcher. */
  public void quit() {
    quit = true;
    interrupt();
  }

  @Override
  public void run() {
    while (true) {
      final Request request;
      try {
        request = cacheQueue.take();
      } catch (InterruptedException e) {
        if (quit) {
          return;
        }
        continue;
      }
      try {
        if (request.isCanceled()) {
          request.finish("cache-discard-canceled");
          continue;
        }
        Cache.CacheEntry entry = cache.get();
        if (entry == null) {
          networkQueue.put(request);
          continue;
        }
        if (entry.isExpired()) {
          request.setCacheEntry(entry);
          networkQueue.put(request);
          continue;
        }
        Response<?> response = request.parseNetworkResponse(
            new com.netflix.nfgsdk.internal.graphql.data.e.JSONException(entry.data, entry.responseHeaders));
        if (!entry.refreshNeeded()) {
          delivery.postResponse(request, response);
        } else {
          request.setCacheEntry(entry);
          response.intermediate = true;
          delivery.postResponse(request, response, new Runnable() {
            @Override
            public void run() {
              // Runs on the delivery thread after the intermediate response is delivered, and is
              // skipped if the request was cancelled before delivery.
              networkQueue.add(request);
            }
          });
        }
      } catch (Exception e) {
        delivery.postError(request, new VolleyError(e));
      }
    }
  }
}
