/*
 * Coordinates startup of the service agents and reports one outcome to callers. JSONException()
 * validates the dependency graph, arms a timeout on the main thread and starts the root agents
 * with agentListener. On each success the listener starts dependents that report ready, and checks
 * allReady when the finished agent has no dependents. On a failure it starts the init-on-error
 * agents and ends startup with that failure. fail stores the first outcome, cancels the timeout
 * and drains queued callbacks; callbacks registered later are answered at once from failureInfo.
 * Once an outcome has success status, connectivity broadcasts are debounced before
 * onNetworkChanged runs.
 */
package com.netflix.mediaclient.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.cdma.CdmaCellLocation;
import android.view.ViewConfiguration;

import com.netflix.cl.Logger;
import com.netflix.cl.model.event.discrete.game.ErrorOccurred;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.util.MainThreadUtils;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Internal implementation of {@link NetflixPlatform} for managing service agents lifecycle.
 */
final class NetflixPlatformImpl implements NetflixPlatform {

  private final PlatformClientContext clientContext;
  private final JSONException serviceRegistry;
  /**
   * Defaults to 90 seconds (90 * 1000 ms). It is armed in JSONException(); if no outcome comes
   * before then, onTimeout ends startup with a timeout status.
   */
  private long timeoutMillis = 90 * 1000L;
  /**
   * Set once by the first fail call. Later calls still clear started, then return without
   * touching the stored result.
   */
  private final AtomicBoolean finished = new AtomicBoolean(/* initialValue= */ false);
  /**
   * NetworkError() and late callbacks read this. Until fail replaces it, it holds the initial
   * status with no agent.
   */
  private NoConnectionError failureInfo =
      new NoConnectionError(
          com.netflix.mediaclient.android.app.JSONException.NetworkError, /* agent= */ null);

  /**
   * Keeps JSONException() from starting agents twice while startup runs. fail clears it.
   */
  private final AtomicBoolean started = new AtomicBoolean(/* initialValue= */ false);
  /**
   * Holds callbacks registered before any outcome. notifyPending answers them and empties the set.
   */
  private final Set<Request.ResourceLocationType> pendingCallbacks = new HashSet<>();
  private final AgentDependencyGraph dependencyGraph;

  /**
   * Kept in a field so that fail can remove this same instance from mainHandler.
   */
  private final Runnable timeoutTask = () -> onTimeout();

  private final values agentListener =
      new values() {

        @Override
        public void NetworkError(Agent agent, Status status) {
          // The listener changes shared state and calls fail, which also requires the main thread.
          MainThreadUtils.checkOnMainThread();

          if (status.AuthFailureError()) {
            agent.AuthFailureError();
            status.NetworkError();
            // Agents that are already initialized are not started again. The others start with
            // this same listener; their later outcomes reach fail, which ignores them because
            // finished is already set.
            for (Agent initOnErrorAgent : dependencyGraph.agentsToInitOnError()) {
              if (initOnErrorAgent.isInitialized()) {
                initOnErrorAgent.AuthFailureError();
              } else {
                ((NetworkError) initOnErrorAgent).NetworkError(/* callback= */ this);
              }
            }

            fail(status, "failedAgent=" + agent.AuthFailureError(), agent);

            return;
          }

          com.netflix.mediaclient.b.values.logVerbose(
              "nf_NetflixPlatformImpl",
              "Service agent successfully initiated: %s",
              agent.AuthFailureError());

          // On success, completion moves outward along the dependents built by the graph.
          Agent[] dependents = dependencyGraph.dependentsOf(agent.AuthFailureError());
          if (dependents.length < 1) {
            com.netflix.mediaclient.b.values.logVerbose(
                "nf_NetflixPlatformImpl",
                "No dependencies on service %s, check if we are done.",
                agent.AuthFailureError());
            // Only an agent with no dependents triggers the full check. For a chain A to B, A's
            // success starts B, and B's success checks readiness across every agent.
            if (dependencyGraph.allReady()) {
              fail(com.netflix.mediaclient.android.app.JSONException.valueOf, "", null);
            }

            return;
          }

          com.netflix.mediaclient.b.values.logVerbose(
              "nf_NetflixPlatformImpl",
              "Service %s has %d services that depended on it.",
              agent.AuthFailureError(),
              dependents.length);

          for (Agent dependencyAgent : dependents) {
            // A dependent starts only when markDependencyReady returns true for this agent's name.
            // Otherwise it waits for a later completion that returns true.
            if (dependencyAgent.markDependencyReady(agent.AuthFailureError())) {
              com.netflix.mediaclient.b.values.logVerbose(
                  "nf_NetflixPlatformImpl",
                  "Service agent initialization started: %s",
                  dependencyAgent.AuthFailureError());

              ((NetworkError) dependencyAgent).NetworkError(/* callback= */ this);
            }
          }
        }
      };

  private final BroadcastReceiver networkChangeReceiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          com.netflix.mediaclient.b.values.logInfo(
              "nf_NetflixPlatformImpl", "mNetworkChangeReceiver onReceive");
          // this is used to execute network change action only once when there's multiple
          // network event in a short time
          mainHandler.removeCallbacks(networkChangeTask);
          // Each broadcast cancels the pending task and posts it again 1000 ms later. A burst of
          // changes therefore runs onNetworkChanged once, 1 second after the last event.
          mainHandler.postDelayed(networkChangeTask, 1000);
        }
      };
  private final Handler initHandler;
  private final Runnable networkChangeTask = () -> onNetworkChanged();
  private final Handler mainHandler;

  /**
   * @param agentsToInitOnError - set of service agents that should be initiated if any of the other
   *     agents fails.
   */
  NetflixPlatformImpl(
      PlatformClientContext clientContext,
      Agent[] agents,
      Agent[] agentsToInitOnError
  ) {
    // Order matters here. The registry must exist before attachAgents hands it to the agents, and
    // before initHandler takes its handler thread's looper.
    MainThreadUtils.checkOnMainThread();
    mainHandler = new Handler(Looper.getMainLooper());
    serviceRegistry = new AgentManager(clientContext, agents);
    attachAgents(agents);
    attachAgents(agentsToInitOnError);
    // The graph throws IllegalArgumentException for a null agent array or an unknown dependency
    // name, so a bad configuration fails construction.
    dependencyGraph = new AgentDependencyGraph(agents, agentsToInitOnError);
    NoConnectionError.values(clientContext);
    initHandler = new Handler(serviceRegistry.getHandlerThread().getLooper());
    // Resolves a class at runtime and calls its static "values" and then "valueOf" methods
    // with the application context.
    initHandler.postDelayed(() -> {
      // This runs on initHandler's thread 3000 ms after construction. Any exception leaves the
      // runnable through sneakyThrow.
      try {
        Context firstContext = clientContext.getContext();
        try {
          Object[] args = {firstContext};
          int offset = (ViewConfiguration.getScrollBarSize() >> 8) + 42;
          double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
          ((Class<?>) com.netflix.mediaclient.d.ParseError.NetworkError(
                  offset,
                  (char) ((degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 9817),
                  (ViewConfiguration.getPressedStateDuration() >> 16) + 41))
              .getMethod("values", Context.class)
              .invoke(null, args);
        } catch (Throwable invokeError) {
          // Method.invoke wraps exceptions from the target in InvocationTargetException. The cause
          // is rethrown so the target's own exception surfaces; without a cause, the reflection
          // error itself is thrown.
          Throwable cause = invokeError.getCause();
          if (cause != null) {
            throw cause;
          }
          throw invokeError;
        }

        Context secondContext = clientContext.getContext();
        try {
          Object[] args = {secondContext};
          ((Class<?>) com.netflix.mediaclient.d.ParseError.NetworkError(
                  (ViewConfiguration.getScrollBarSize() >> 8) + 42,
                  (char) (Color.green(0) + 9817),
                  (ViewConfiguration.getScrollBarSize() >> 8) + 41))
              .getMethod("valueOf", Context.class)
              .invoke(null, args);
        } catch (Throwable invokeError) {
          Throwable cause = invokeError.getCause();
          if (cause != null) {
            throw cause;
          }
          throw invokeError;
        }
      } catch (Throwable thrown) {
        // A Runnable cannot declare checked exceptions, so sneakyThrow rethrows the Throwable
        // without wrapping it.
        throw sneakyThrow(thrown);
      }
    }, 3000);

    com.netflix.mediaclient.util.values.NetworkError(clientContext.getContext());
    this.clientContext = clientContext;
  }

  /**
   * Accepts null because agentsToInitOnError may be null. Each agent is cast to NetworkError, so
   * any other Agent type throws ClassCastException.
   */
  private void attachAgents(Agent[] agents) {
    if (agents == null) {
      return;
    }

    for (Agent agent : agents) {
      ((NetworkError) agent).setAgentRegistry(serviceRegistry);
    }
  }

  @Override
  public final JSONException values() {
    return serviceRegistry;
  }

  /**
   * Finishes initialization with the given status. On success, registers for network changes.
   *
   * @param status final status.
   * @param reason description of the outcome.
   * @param failedAgent agent that caused this error, or null.
   */
  private synchronized void fail(final Status status, String reason, Agent failedAgent) {
    // started is cleared on every call, even a repeated one, so JSONException() may run again
    // after an outcome. It then returns early because finished is set.
    MainThreadUtils.checkOnMainThread();
    started.set(false);
    // Only the first outcome registers the receiver, so it is registered once.
    if (status.valueOf() && !finished.get()) {
      NoConnectionError.valueOf().getContext()
          .registerReceiver(
              networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    // getAndSet makes the rest run only for the first outcome. A timeout that arrives after a
    // success, or a second failure, changes nothing.
    if (finished.getAndSet(true)) {
      return;
    }

    failureInfo = new NoConnectionError(status, failedAgent);
    mainHandler.removeCallbacks(timeoutTask);

    // Queued callbacks hear the outcome before any error event is logged.
    notifyPending(status);
    if (status.AuthFailureError()) {
      String errorString = status.NetworkError().name();
      String errorCodeString = String.valueOf(status.NetworkError().AuthFailureError());
      String errorParametersString = null;
      com.netflix.cl.model.Data rawErrorString = null;
      com.netflix.cl.model.game.Error error =
          new com.netflix.cl.model.game.Error(
              errorString, errorCodeString, errorParametersString, rawErrorString);
      Logger.INSTANCE.logEvent(new ErrorOccurred(ErrorType.drm, error));
    }
    Request.values(clientContext.getContext(), status);
  }

  private void notifyPending(final Status status) {
    for (Request.ResourceLocationType pending : pendingCallbacks) {
      if (status.valueOf()) {
        pending.onInitialized(serviceRegistry.valueOf(UserAgent.class));
      } else {
        pending.onInitializationFailed(status);
      }
    }

    pendingCallbacks.clear();
  }

  @Override
  public final synchronized void AuthFailureError(Request.ResourceLocationType callback) {
    // Calling hashCode makes a null callback throw NullPointerException before anything is stored.
    callback.hashCode();

    // A callback that arrives after the outcome is answered synchronously. Before the outcome it
    // is queued until fail drains it.
    if (finished.get()) {
      if (failureInfo.JSONException.valueOf()) {
        callback.onInitialized(serviceRegistry.valueOf(UserAgent.class));
      } else {
        callback.onInitializationFailed(failureInfo.JSONException);
      }
    } else {
      pendingCallbacks.add(callback);
    }
  }

  public final <T extends Agent> void AuthFailureError(
      Class<T> agentClass, AgentReadyListener<T> listener) {
    MainThreadUtils.checkOnMainThread();
    serviceRegistry.registerAgentReadyListener(agentClass, listener);
  }

  private void onTimeout() {
    fail(com.netflix.mediaclient.android.app.JSONException.JSONException, "timeout", null);
  }

  @Override
  public final synchronized void JSONException() {
    // A second call while startup is running returns here without starting agents again.
    if (started.getAndSet(true)) {
      return;
    }

    if (finished.get()) {
      return;
    }

    // Both checks throw IllegalArgumentException before the timeout is armed or any agent starts.
    dependencyGraph.checkInitOnErrorAgents();
    dependencyGraph.checkCircularDependencies();
    mainHandler.postDelayed(timeoutTask, timeoutMillis);
    // rootAgents throws if every agent either has dependencies or is an init-on-error agent.
    // Agents with dependencies are started later by agentListener.
    for (Agent agent : dependencyGraph.rootAgents()) {
      ((NetworkError) agent).NetworkError(agentListener);
    }
  }

  @Override
  public final synchronized boolean NetworkError() {
    // This is read from failureInfo, which reflects the initial status until fail stores an
    // outcome.
    return failureInfo.JSONException.valueOf();
  }

  private void onNetworkChanged() {
    // Maps the active network type: WIFI becomes wifi, ETHERNET becomes wired, and any other type
    // becomes mobile. With no active network, networkType stays null.
    NetworkInfo activeNetwork = com.netflix.mediaclient.util.JSONException.JSONException(NoConnectionError.valueOf().getContext());

    com.netflix.mediaclient.util.JSONException.valueOf networkType = null;
    if (activeNetwork != null) {
      switch (activeNetwork.getType()) {
        case ConnectivityManager.TYPE_WIFI:
          networkType = com.netflix.mediaclient.util.JSONException.valueOf.wifi;
          break;
        case ConnectivityManager.TYPE_ETHERNET:
          networkType = com.netflix.mediaclient.util.JSONException.valueOf.wired;
          break;
        default:
          networkType = com.netflix.mediaclient.util.JSONException.valueOf.mobile;
          break;
      }
    }

    com.netflix.mediaclient.service.b.AuthFailureError endpoint =
        serviceRegistry.valueOf(com.netflix.mediaclient.service.b.AuthFailureError.class);
    if (endpoint.Request()) {
      endpoint.getLogTag();
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
