/*
 * Worker lifecycle: RequestQueue quits any existing dispatcher before starting new ones.
 */
package com.netflix.android.volley;

public interface Dispatcher {
  void start();

  void quit();
}
