/*
 * Gives store readers and writers one shared StoreEnvironment, with its client context, background
 * executor and provider discovery reachable through these fields and final helpers.
 */
package com.netflix.nfgsdk.internal.storage;

import android.content.Context;
import android.net.Uri;

import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Common base for NGP store readers and writers.
 */
public abstract class StoreBase {
  protected final PlatformClientContext clientContext;
  protected final ExecutorService executor;
  private final StoreEnvironment environment;

  public StoreBase(final StoreEnvironment environment) {
    this.clientContext = environment.clientContext;
    this.executor = environment.executor;
    this.environment = environment;
  }

  protected final Context context() {
    return clientContext.getContext();
  }

  /**
   * Rescans on every call, because the list comes straight from the environment's discovery and is
   * not cached here.
   */
  protected final List<Uri> providerUris() {
    return environment.discoverUris();
  }
}
