/*
 * Each loop blocks on the queue for one request and finishes it unsent if it was cancelled.
 * Otherwise it tags the thread's socket traffic with the request's tag, performs the request
 * through the Network and posts the parsed response. A VolleyError is first passed through the
 * request's parseNetworkError. Any other exception is wrapped in a new VolleyError, so one failing
 * request does not stop the loop.
 */
package com.netflix.android.volley;

import android.net.TrafficStats;

import java.util.concurrent.BlockingQueue;

/**
 * Network dispatcher thread: takes requests from the queue, performs them through the network and
 * posts the parsed response or the error through the delivery.
 */
public class NetworkDispatcher extends Thread implements Dispatcher {
  private final BlockingQueue<Request> queue;
  private final Network network;
  private final Cache cache;
  private final ResponseDelivery delivery;
  private volatile boolean quit = false;

  public NetworkDispatcher(BlockingQueue<Request> queue, Network network, Cache cache, ResponseDelivery delivery, String name) {
    super(name);
    this.queue = queue;
    this.network = network;
    this.cache = cache;
    this.delivery = delivery;
  }

  @Override
  public void quit() {
    quit = true;
    interrupt();
  }

  @Override
  public void run() {
    while (true) {
      Request request;
      try {
        request = queue.take();
      } catch (InterruptedException e) {
        // quit() sets the flag before interrupting, so only that interrupt ends run; any other
        // interrupt sends the loop back to waiting.
        if (quit) {
          return;
        }
        continue;
      }
      try {
        if (request.isCanceled()) {
          request.finish("network-discard-cancelled");
          continue;
        }
        TrafficStats.setThreadStatsTag(request.getTrafficStatsTag());
        Response<?> response = request.parseNetworkResponse(network.performRequest(request));
        delivery.postResponse(request, response);
      } catch (VolleyError volleyError) {
        delivery.postError(request, request.parseNetworkError(volleyError));
      } catch (Exception e) {
        delivery.postError(request, new VolleyError(e));
      }
    }
  }
}
