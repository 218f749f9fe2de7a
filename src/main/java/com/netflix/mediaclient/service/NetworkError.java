/*
 * Base for agents: keeps the client and application contexts, tracks which named dependencies have
 * reported ready, runs one-time initialization, and reports the outcome. NetworkError(values) must
 * be called once on the main thread. It hands initAgent to another object, which calls doInit. If
 * doInit throws, an ErrorOccurred event is logged and a failure status is recorded. setStatus
 * stores the status, posts the initializer callback and flushes queued listeners through the
 * values_3 handler. addReadyListener either posts at once when the status is already decided or
 * queues the listener. All synchronized methods share the agent's monitor.
 */
package com.netflix.mediaclient.service;

import android.content.Context;
import android.os.Handler;

import com.netflix.cl.Logger;
import com.netflix.cl.model.event.discrete.game.ErrorOccurred;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.cl.util.ExtCLUtils;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.util.MainThreadUtils;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Base class for {@link Agent} implementations. */
public abstract class NetworkError implements Agent {

  /** The client context */
  public PlatformClientContext clientContext;

  /** Handler used to post agent callbacks. */
  public final Handler values_3 = new Handler();

  /** The application context */
  public Context AuthFailureError_3;

  /** The Agent Registry */
  public JSONException valueOf_3;

  /**
   * The caller's array, possibly null. Null or empty means the agent has no dependencies.
   */
  private String[] dependencies;
  /**
   * Set by the first NetworkError(values) call and never reset.
   */
  private boolean initialized;
  /**
   * Null until setStatus runs. While null, both Request() and hasFailed() are false, so ready
   * listeners are queued.
   */
  private Status status;
  private long startTimeMillis;
  private values initializer;
  /**
   * One entry per dependency name, starting at FALSE. Duplicate names collapse into a single key.
   */
  private Map<String, Boolean> dependencyStatus = new HashMap<>();
  /**
   * Synchronized list; addReadyListener and setStatus both access it while holding the agent's lock.
   */
  private List<AgentReadyListener> pendingListeners =
      Collections.synchronizedList(new ArrayList<>());
  protected final String packageName;

  /** Constructor */
  public NetworkError(
      PlatformClientContext clientContext, String[] dependencies) {
    if (clientContext == null) {
      throw new IllegalArgumentException("Client context can not be null!");
    }
    this.clientContext = clientContext;
    this.AuthFailureError_3 = clientContext.getContext();
    this.dependencies = dependencies;
    this.packageName = clientContext.getContext().getPackageName();
    // A null dependency array is accepted and leaves dependencyStatus empty.
    if (dependencies != null) {
      for (String d : dependencies) {
        dependencyStatus.put(d, Boolean.FALSE);
      }
    }
  }

  /** Set Agent Registry */
  public void setAgentRegistry(JSONException agentRegistry) {
    // Must be set before a_(error) or getGraphQlRepository is called, because both use this
    // registry without a null check.
    this.valueOf_3 = agentRegistry;
  }

  /** Performs the agent-specific initialization, run from {@link NetworkError#init}. */
  protected abstract void doInit()
      throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException,
          NoSuchProviderException;

  /** This method kicks off initialization. */
  public final synchronized void NetworkError(values initializer) {
    MainThreadUtils.checkOnMainThread();
    getClass().getSimpleName();
    // A second call returns early, keeping the first initializer and not running doInit again.
    if (initialized) {
      new IllegalStateException(getClass().getSimpleName() + " init already called!");
      return;
    }
    // Set before doInit runs, so isInitialized() is true while init is still in progress and also
    // after it has failed.
    initialized = true;
    this.initializer = initializer;
    new com.netflix.mediaclient.android.app.valueOf().values(() -> initAgent());
  }

  private void initAgent() {
    getClass().getSimpleName();
    startTimeMillis = System.currentTimeMillis();
    try {
      // Nothing here sets a status when doInit succeeds, so queued listeners wait until setStatus
      // is called by other code.
      doInit();
    } catch (Throwable e) {
      AuthFailureError();
      Status status = com.netflix.mediaclient.android.app.JSONException.logVDump;
      Logger.INSTANCE.logEvent(
          new ErrorOccurred(
              ErrorType.drm,
              new com.netflix.cl.model.game.Error(
                  status.NetworkError().name(),
                  String.valueOf(status.NetworkError().AuthFailureError()),
                  null,
                  ExtCLUtils.toError(
                      com.netflix.mediaclient.util.a.valueOf.clientFailure.name(),
                      null,
                      e))));
      // Records the failure status, which notifies the initializer and any queued listeners.
      setStatus(status);
    }
  }

  /**
   * Records the initialization result and notifies the initializer and any pending ready
   * listeners.
   */
  public final synchronized void setStatus(Status initResult) {
    // Overwrites any earlier status, and each call notifies the initializer again.
    status = initResult;
    getClass().getSimpleName();
    initResult.NetworkError().AuthFailureError();
    // The initializer is null if NetworkError(values) was never called or was called with null. In
    // that case only listeners are notified.
    if (initializer != null) {
      values_3.post(() -> notifyInitResult(initResult));
    }
    // Each queued listener gets exactly one callback: onReady when Request() is true, or onFailed
    // when hasFailed() is true. A status that is neither throws IllegalArgumentException partway
    // through, before the clear below.
    for (AgentReadyListener pendingListener : pendingListeners) {
      if (Request()) {
        // Posting defers the callback to the handler's thread, so it runs after this synchronized
        // method has released the lock.
        values_3.post(() -> notifyReady(pendingListener));
      } else {
        if (hasFailed()) {
          values_3.post(() -> pendingListener.onFailed());
        } else {
          throw new IllegalArgumentException("Invalid state!");
        }
      }
    }

    // Cleared so a later setStatus does not notify the same listeners twice. Listeners added later
    // take addReadyListener's direct path.
    pendingListeners.clear();
  }

  private void notifyInitResult(Status status) {
    initializer.NetworkError(this, status);
  }

  private void notifyReady(AgentReadyListener readyListener) {
    readyListener.onReady(this);
  }

  @Override
  public final synchronized boolean Request() {
    // Ready means a status has been set and its valueOf() is true. hasFailed uses
    // AuthFailureError() on the status instead.
    return status != null && status.valueOf();
  }

  private synchronized boolean hasFailed() {
    return status != null && status.AuthFailureError();
  }

  @Override
  public final boolean isInitialized() {
    return initialized;
  }

  @Override
  public final synchronized boolean markDependencyReady(String s) {
    // Example: with dependencies {"msl","user"}, markDependencyReady("user") gives
    // {msl:false,user:true} and returns false; a later "msl" returns true. Null, an unlisted name,
    // or the agent's own key (compared ignoring case) throws instead.
    boolean valid = false;
    if (s != null && !s.equalsIgnoreCase(AuthFailureError()) && dependencies != null) {
      for (String d : dependencies) {
        if (s.equals(d)) {
          valid = true;
          break;
        }
      }
    }

    if (!valid) {
      throw new IllegalArgumentException(
          s + " is not dependency of service agent: " + getClass().getSimpleName());
    }
    // Marking the same name again changes nothing but rechecks readiness.
    dependencyStatus.put(s, Boolean.TRUE);
    return allDependenciesReady();
  }

  private synchronized boolean allDependenciesReady() {
    if (dependencies == null || dependencies.length == 0) {
      return true;
    }

    // Any entry that is not TRUE makes the result false.
    for (Boolean b : dependencyStatus.values()) {
      if (b == null || !b) {
        AuthFailureError();
        return false;
      }
    }
    AuthFailureError();
    return true;
  }

  @Override
  public final String[] getDependencies() {
    return dependencies;
  }

  @Override
  public final synchronized void addReadyListener(AgentReadyListener listener) {
    // The status check and the queueing happen under the same lock as setStatus, so a listener
    // cannot be queued after the flush and then missed.
    if (Request()) {
      // The listener may be added after the agent has already finished initializing.
      values_3.post(() -> deliverReady(listener));
    } else if (hasFailed()) {
      values_3.post(() -> listener.onFailed());
    } else {
      pendingListeners.add(listener);
    }
  }

  private void deliverReady(AgentReadyListener readyListener) {
    readyListener.onReady(this);
  }

  /** Passes the given error to the network agent. */
  protected final void a_(com.netflix.mediaclient.c.JSONException error) {
    // Throws IllegalStateException when the registry has no agent of this class. A null registry
    // throws NullPointerException before that check.
    com.netflix.mediaclient.service.d.values networkAgent =
        valueOf_3.valueOf(com.netflix.mediaclient.service.d.values.class);
    if (networkAgent == null) {
      throw new IllegalStateException("NetworkAgent not found!");
    }
    networkAgent.accept(error);
  }

  /** @return Application Context */
  public final Context a_() {
    return AuthFailureError_3;
  }

  /** @return Netflix Platform Client Context */
  @Override
  public final PlatformClientContext getClientContext() {
    return clientContext;
  }

  /** @return Graphql repository */
  @Override
  public com.netflix.nfgsdk.internal.graphql.d.values getGraphQlRepository() {
    // Uses the same registry lookup as a_(error), with its own message when the network agent is
    // missing.
    com.netflix.mediaclient.service.d.values networkAgent =
        valueOf_3.valueOf(com.netflix.mediaclient.service.d.values.class);
    if (networkAgent == null) {
      throw new IllegalStateException("Network agent null - GraphQlRepository");
    }

    return networkAgent.getGraphQlRepository();
  }
}
