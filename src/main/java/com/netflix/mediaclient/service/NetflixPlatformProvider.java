package com.netflix.mediaclient.service;

import com.netflix.nfgsdk.internal.PlatformClientContext;

/** Provides {@link NetflixPlatform} singleton instance. */
public enum NetflixPlatformProvider {
  /** Singleton instance. */
  INSTANCE;

  private NetflixPlatformImpl netflixPlatform;

  /** Creates a new NetflixPlatform for the given context. */
  public final synchronized NetflixPlatform createNetflixPlatform(
      PlatformClientContext clientContext) {
    {
      // Each call replaces the stored platform; an earlier instance is no longer returned.
      netflixPlatform = NetflixPlatformFactory.create(clientContext);
      return netflixPlatform;
    }
  }

  /** Registers an agent ready listener to given agent. */
  public static synchronized <T extends Agent> void registerAgentReadyListener(
      Class<T> agentClass, AgentReadyListener<T> listener) {
    {
      if (INSTANCE.netflixPlatform != null) {
        INSTANCE.netflixPlatform.AuthFailureError(agentClass, listener);
      } else {
        // With no platform yet, the listener fails at once on the caller's thread instead of being
        // queued.
        listener.onFailed();
      }
    }
  }

  /** See {@link NetflixPlatform}. */
  public final NetflixPlatform getNetflixPlatform() {
    {
      // Returns null until createNetflixPlatform has run.
      return netflixPlatform;
    }
  }
}
