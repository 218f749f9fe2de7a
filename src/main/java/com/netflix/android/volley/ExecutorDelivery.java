package com.netflix.android.volley;

import android.os.Handler;

/**
 * Delivers responses and errors on the thread of the given Handler (the main looper's, as the
 * connection provider builds it).
 */
public class ExecutorDelivery implements ResponseDelivery {
  private final Handler handler;

  public ExecutorDelivery(Handler handler) {
    this.handler = handler;
  }

  @Override
  public void postResponse(Request<?> request, Response<?> response) {
    postResponse(request, response, null);
  }

  @Override
  public void postResponse(Request<?> request, Response<?> response, Runnable runnable) {
    request.markDelivered();
    handler.post(new DeliveryRunnable(request, response, runnable));
  }

  @Override
  public void postError(Request<?> request, VolleyError error) {
    handler.post(new DeliveryRunnable(request, Response.error(error), null));
  }

  private static final class DeliveryRunnable implements Runnable {
    private final Request request;
    private final Response response;
    private final Runnable runnable;

    DeliveryRunnable(Request request, Response response, Runnable runnable) {
      this.request = request;
      this.response = response;
      this.runnable = runnable;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
      // A request cancelled while its result was in flight gets nothing delivered.
      if (request.isCanceled()) {
        request.finish("canceled-at-delivery");
        return;
      }
      if (response.isSuccess()) {
        request.deliverResponse(response.result);
      } else {
        request.deliverError(response.error);
      }
      // An intermediate response is followed by another, so the request stays in flight.
      if (!response.intermediate) {
        request.finish("done");
      }
      if (runnable != null) {
        runnable.run();
      }
    }
  }
}
