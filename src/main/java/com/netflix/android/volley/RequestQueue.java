package com.netflix.android.volley;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Owns the cache and network queues and the dispatchers that drain them. Cached requests with the
 * same URL are collapsed: only the first enters the cache queue, and the rest wait until it
 * finishes.
 */
public final class RequestQueue {
  /** Used for generating monotonically-increasing sequence numbers for requests. */
  private AtomicInteger sequenceGenerator = new AtomicInteger();

  /**
   * Staging area for requests that already have a duplicate request in flight.
   *
   * <ul>
   *   <li>containsKey(cacheKey) indicates that there is a request in flight for the given cache
   *       key. </li>
   *   <li>get(cacheKey) returns waiting requests for the given cache key. The in flight
   *       request is <em>not</em> contained in that list. Is null if no requests are staged.
   * </ul>
   */
  private final Map<String, Queue<Request>> waitingRequests = new HashMap<String, Queue<Request>>();

  /**
   * The set of all requests currently being processed by this RequestQueue. A Request
   * will be in this set if it is waiting in any queue or currently being processed by
   * any dispatcher.
   */
  private final Set<Request> currentRequests = new HashSet<Request>();

  /** The queue of requests that are actually going out to the network. */
  private final PriorityBlockingQueue<Request> networkQueue = new PriorityBlockingQueue<Request>();

  /** The queue of requests that haven't hit the network yet. */
  private final PriorityBlockingQueue<Request> cacheQueue = new PriorityBlockingQueue<Request>();

  /** The cache triage dispatcher. */
  private CacheDispatcher cacheDispatcher;

  /** Cache interface for retrieving and storing responses. */
  private final Cache cache;

  /** Response delivery mechanism. */
  private final ResponseDelivery responseDelivery;

  /** Network interface for performing requests. */
  private final Network network;
  private Dispatcher[] dispatchers;
  private String threadPrefix;
  private final com.netflix.mediaclient.b.values dispatcherFactory;

  /**
   * Creates the worker pool. Processing will not begin until {@link #start()} is called.
   *
   * @param cache  A Cache to use for responses
   * @param network A Network interface for performing HTTP requests
   * @param threadPoolSize Number of network dispatcher threads to create
   * @param delivery A ResponseDelivery interface for posting responses and errors
   */
  public RequestQueue(Cache cache, Network network, int threadPoolSize, ResponseDelivery delivery, String threadPrefix, com.netflix.mediaclient.b.values dispatcherFactory)
  {
    this.cache = cache;
    this.network = network;
    // Slots stay null until start fills them. threadPoolSize sets how many network dispatchers
    // run, and a negative size throws here.
    this.dispatchers = new Dispatcher[threadPoolSize];
    this.responseDelivery = delivery;
    this.threadPrefix = threadPrefix;
    this.dispatcherFactory = dispatcherFactory;
  }

  /** Starts the dispatchers, stopping any that are already running. */
  public final void start() {
    // start may be called again. The previous dispatchers are stopped first, so two sets never
    // drain the same queues.
    if (cacheDispatcher != null) {
      cacheDispatcher.quit();
    }
    for (int i = 0; i < dispatchers.length; i++) {
      if (dispatchers[i] != null) {
        dispatchers[i].quit();
      }
    }

    // Create the cache dispatcher and start it.
    cacheDispatcher = new CacheDispatcher(cacheQueue, networkQueue, cache, responseDelivery);
    cacheDispatcher.start();

    // Store threadPrefix once
    String storedPrefix = threadPrefix;
    // If we have a storedPrefix, add a separator after it for readability
    String prefix = (storedPrefix != null) ? (storedPrefix + "-") : "";

    // Create network dispatchers (and corresponding threads) up to the pool size.
    for (int i = 0; i < dispatchers.length; i++) {
      // Each dispatcher gets the prefix plus its index: "net-0" and "net-1" for prefix "net", or
      // "0" and "1" with no prefix.
      Dispatcher networkDispatcher = dispatcherFactory.createDispatcher(
          networkQueue, network, cache, responseDelivery,
          prefix + i);
      dispatchers[i] = networkDispatcher;
      networkDispatcher.start();
    }
  }

  /**
   * Removes the given request from the set of current requests and from the network queue.
   */
  public final <T> void cancel(Request request) {
    // PriorityBlockingQueue is thread-safe on its own, so only the set needs the lock.
    synchronized (currentRequests) {
      currentRequests.remove(request);
    }
    if (networkQueue.remove(request)) {
      finish(request);
    }
  }

  /**
   * Adds a Request to the dispatch queue.
   */
  public final Request add(Request request) {
    request.setRequestQueue(this);
    synchronized (currentRequests) {
      currentRequests.add(request);
    }

    // Numbers start at 1 and increase. The sequence must be set before the request enters a queue,
    // because compareTo unboxes it.
    request.setSequence(sequenceGenerator.incrementAndGet());

    // Uncached requests skip deduplication and go straight to the network queue.
    if (!request.shouldCache()) {
      networkQueue.add(request);
    } else {
      // Insert request into stage if there's already a request with the same cache key in flight.
      synchronized (waitingRequests) {
        // The URL is the dedup key: cached requests to the same URL share one flight.
        String cacheKey = request.getUrl();
        if (waitingRequests.containsKey(cacheKey)) {
          // There is already a request in flight. Queue up.
          Queue<Request> stagedRequests = waitingRequests.get(cacheKey);
          // First duplicate for this URL: replace the null marker with a new list.
          if (stagedRequests == null) {
            stagedRequests = new LinkedList<Request>();
          }
          stagedRequests.add(request);
          waitingRequests.put(cacheKey, stagedRequests);
        } else {
          // Insert 'null' queue for this cacheKey, indicating there is now a request in flight.
          waitingRequests.put(cacheKey, null);
          // Only the null marker goes into the map; the in-flight request itself is never stored
          // there.
          cacheQueue.add(request);
        }
      }
    }

    return request;
  }

  /**
   * Called from {@link Request#finish(String)}, indicating that processing of the given
   * request has finished.
   */
  final void finish(Request request) {
    // Remove from the set of requests currently being processed.
    synchronized (currentRequests) {
      currentRequests.remove(request);
    }

    // Only cached requests registered a key in add. The URL must be unchanged since add, or the
    // old key stays behind and later requests for it are staged.
    if (request.shouldCache()) {
      synchronized (waitingRequests) {
        String cacheKey = request.getUrl();
        Queue<Request> waitingRequests = this.waitingRequests.remove(cacheKey);
        // The remove also clears the in-flight marker. A null queue means no duplicates arrived.
        if (waitingRequests != null) {
          // Process all queued up requests. They won't be considered as in flight, but
          // that's not a problem as the cache has been primed by 'request'.
          cacheQueue.addAll(waitingRequests);
        }
      }
    }
  }
}
