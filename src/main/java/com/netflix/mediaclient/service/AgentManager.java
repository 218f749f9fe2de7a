/*
 * Holds the agents built for one client context, indexed by the string each returns from
 * AuthFailureError, and finds them by that key or by class. The constructor checks its inputs,
 * starts the "nfagent" handler thread, stores the agents, creates one lifecycle-callbacks object,
 * creates the NgpStoreApi with this manager, and then registers the callbacks with the
 * Application. The same callbacks object is returned both as the lifecycle callbacks and as the
 * event sink.
 */
package com.netflix.mediaclient.service;

import android.app.Application;
import android.content.Context;
import android.os.HandlerThread;

import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

import java.util.HashMap;
import java.util.Map;

public final class AgentManager implements JSONException {
  private final Context appContext;

  /**
   * Keyed by each agent's AuthFailureError() string, so a later agent with the same key replaces
   * an earlier one. HashMap iteration order is unspecified, which affects the class-based lookups
   * below.
   */
  private final Map<String, Agent> agents = new HashMap<>();
  private final com.netflix.mediaclient.android.app.AuthFailureError lifecycleCallbacks;
  private final NgpStoreApi ngpStoreApi;

  /** Handler thread for agent work. */
  private HandlerThread handlerThread = new HandlerThread("nfagent");

  public AgentManager(PlatformClientContext clientContext, Agent[] agentsarray) {
    {
      if (agentsarray == null) {
        throw new IllegalArgumentException("Agent list can not be null!");
      }

      if (clientContext == null) {
        throw new IllegalArgumentException("Game context can not be null!");
      }

      if (clientContext.getContext() == null) {
        throw new IllegalArgumentException("Android application context can not be null!");
      }

      handlerThread.start();
      appContext = clientContext.getContext();
      // A null element in the array throws NullPointerException here, after the handler thread has
      // already been started.
      for (Agent agent : agentsarray) {
        agents.put(agent.AuthFailureError(), agent);
      }

      lifecycleCallbacks = new com.netflix.mediaclient.android.app.AuthFailureError(clientContext);
      // Receives this manager while the constructor is still running, before the lifecycle
      // callbacks are registered below.
      ngpStoreApi = NgpStoreApi.createNgpStoreApi(clientContext, this);

      ((Application) appContext.getApplicationContext())
          .registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }
  }

  @Override
  public final com.netflix.mediaclient.android.app.values getLifecycleCallbacks() {
    return lifecycleCallbacks;
  }

  @Override
  public final com.netflix.nfgsdk.e.valueOf getEventSink() {
    // Returns the same object as getLifecycleCallbacks, so that one instance serves as both the
    // callbacks and the event sink.
    return lifecycleCallbacks;
  }

  @Override
  public final Agent getAgent(String participantId) {
    // Null is answered directly instead of being looked up in the map. An unknown key also yields
    // null.
    if (participantId == null) {
      return null;
    }

    return agents.get(participantId);
  }

  @Override
  public final HandlerThread getHandlerThread() {
    return handlerThread;
  }

  @Override
  public final <T extends Agent> T valueOf(Class<T> clazz) {
    // Returns the first agent that is an instance of clazz, in map order. If several agents match,
    // such as through a shared supertype, which one is returned is unspecified. Returns null when
    // none match.
    for (Agent agent : agents.values()) {
      if (clazz.isInstance(agent)) {
        return (T) agent;
      }
    }

    return null;
  }

  @Override
  public final <T extends Agent> void registerAgentReadyListener(
      Class<T> clazz, AgentReadyListener listener) {
    if (clazz == null) {
      throw new IllegalStateException(" registerAgentReadyListener - clazz is null");
    }

    if (listener == null) {
      throw new IllegalStateException(" registerAgentReadyListener - listener is null");
    }

    // Only the first matching agent gets the listener. An unsupported class throws instead of
    // calling the listener's onFailed.
    for (Agent agent : agents.values()) {
      if (clazz.isInstance(agent)) {
        agent.AuthFailureError();
        agent.addReadyListener(listener);
        return;
      }
    }

    throw new IllegalStateException("Agent is not supported: " + clazz.getSimpleName());
  }

  @Override
  public final NgpStoreApi getNgpStoreApi() {
    return ngpStoreApi;
  }
}
