package com.netflix.nfgsdk.internal.g;

import android.os.Handler;

import com.netflix.cl.Logger;
import com.netflix.cl.model.context.game.EngagementState;
import com.netflix.cl.model.event.discrete.game.AppStateChanged;
import com.netflix.cl.model.game.AppStateType;
import com.netflix.cl.model.game.EngagementType;
import com.netflix.mediaclient.android.app.values;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.nfgsdk.internal.graphql.data.e.NoConnectionError;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Starts and stops game sessions through the event sink as the app moves between
 * foreground and background and as the current profile's activation changes.
 */
public final class GameSessionTracker {

  /**
   * Interval between runs of {@link #backgroundTask}.
   */
  private static long backgroundDelayMs = TimeUnit.SECONDS.toMillis(60);

  /**
   * Set by the callback's {@code values()} and cleared by its {@code valueOf()}.
   */
  private boolean pendingToggle;

  /**
   * Indicates whether the app is running in the foreground.
   */
  private boolean appForeground;

  /**
   * Indicates whether a session may be started.
   */
  private AtomicBoolean foregroundFlag;

  /**
   * Indicates a session has already been started.
   */
  private AtomicBoolean sessionStarted;

  /**
   * Whether the current profile is activated.
   */
  private boolean networkConnected;

  /**
   * Application/Agent state.
   */
  private values appState;

  /**
   * The {@link UserAgent} to consult.
   */
  private UserAgent userAgent;

  /**
   * Notify that a {@link GameSession} has started/stopped.
   */
  private final NoConnectionError eventSink;

  /**
   * Event source the callback is registered with.
   */
  private com.netflix.nfgsdk.e.valueOf eventSource;

  /**
   * Handler to schedule task execution.
   */
  private final Handler handler;

  /**
   * A periodic task that reschedules itself.
   */
  private final Runnable backgroundTask = () -> checkBackgrounded();

  /**
   * Runs on the handler's looper. Removing a pending copy before reposting keeps at most one run
   * queued, 60 seconds apart by default.
   */
  private void checkBackgrounded() {
    // While the app is in the foreground, notify the sink on each run
    if (appState.JSONException()) {
      eventSink.sendHeartbeat();
    }

    handler.removeCallbacks(backgroundTask);
    handler.postDelayed(backgroundTask, backgroundDelayMs);
  }

  private com.netflix.nfgsdk.e.valueOf.valueOf_2 callback
      = new com.netflix.nfgsdk.e.valueOf.valueOf_2() {
    @Override
    public void values() {
      networkConnected = userAgent.isCurrentProfileActivated();
      // A started session is stopped only while the profile is activated. pendingToggle is set in
      // both branches, which lets the following valueOf() restart a session.
      if (sessionStarted.get() && networkConnected) {
        // Clearing the flag lets the next getAndSet(true) in valueOf() succeed.
        foregroundFlag.set(false);
        eventSink.stopGameplay();
        sessionStarted.set(false);
      }

      pendingToggle = true;
    }

    @Override
    public void valueOf() {
      networkConnected = userAgent.isCurrentProfileActivated();
      if (pendingToggle) {
        // getAndSet(true) sets the flag even when the start is skipped. A start needs the flag to
        // have been false, an activated profile and no running session.
        if (!foregroundFlag.getAndSet(true) && networkConnected && !sessionStarted.get()) {
          eventSink.startGameplay();
          sessionStarted.set(true);
        }
      }

      // Always cleared, so a valueOf() with no values() before it starts nothing.
      pendingToggle = false;
    }
  };

  public GameSessionTracker(com.netflix.mediaclient.service.JSONException agent, NoConnectionError eventSink) {
    foregroundFlag = new AtomicBoolean(false);
    sessionStarted = new AtomicBoolean(false);
    this.eventSink = eventSink;
    // Scheduled work runs on the agent's looper rather than the caller's thread.
    handler = new Handler(agent.getHandlerThread().getLooper());
    appState = agent.getLifecycleCallbacks();
    eventSource = agent.getEventSink();
    eventSource.valueOf(callback);
    userAgent = agent.valueOf(UserAgent.class);
    networkConnected = userAgent.isCurrentProfileActivated();
    appForeground = appState.JSONException();
    // A session starts at construction only when the profile is activated, the app is foregrounded
    // and the value is above 0.
    boolean entitled = appState.valueOf() > 0;
    if (networkConnected && appForeground && entitled) {
      foregroundFlag.set(true);
      eventSink.startGameplay();
      sessionStarted.set(true);
    }

    handler.post(backgroundTask);

    // Log the initial application state.
    AppStateType state
      = appState.JSONException()
        ? AppStateType.foregrounded
        : AppStateType.backgrounded;
    Logger.INSTANCE.logEvent(
        new AppStateChanged(
            eventSink.currentSessionId(),
            state,
            AppStateType.none));
  }

  public final void onForeground() {
    networkConnected = userAgent.isCurrentProfileActivated();
    appForeground = true;
    Logger.INSTANCE.addContext(new EngagementState(EngagementType.active));

    // Log app state change and engaged context.
    Logger.INSTANCE.logEvent(
        new AppStateChanged(
            eventSink.currentSessionId(),
            AppStateType.foregrounded,
            AppStateType.backgrounded));

    // The flag is never set here, so a session starts only if the flag was set earlier.
    if (foregroundFlag.get() && networkConnected && !sessionStarted.get()) {
      eventSink.startGameplay();
      sessionStarted.set(true);
    }
  }

  public final void onBackground() {
    networkConnected = userAgent.isCurrentProfileActivated();
    appForeground = false;
    // While the profile is not activated, a started session is left marked as started.
    if (networkConnected && sessionStarted.get()) {
      eventSink.stopGameplay();
      sessionStarted.set(false);
    }

    // Log app state change to background, and context inactive.
    Logger.INSTANCE.addContext(new EngagementState(EngagementType.inactive));
    Logger.INSTANCE.logEvent(
        new AppStateChanged(
            eventSink.currentSessionId(),
            AppStateType.backgrounded,
            AppStateType.foregrounded));
  }

  public final void onNetworkChanged() {
    boolean wasConnected = networkConnected;
    networkConnected = userAgent.isCurrentProfileActivated();
    // Only a change in activation acts. Becoming activated starts a session only while the app is
    // in the foreground, without checking foregroundFlag.
    if (wasConnected && !networkConnected) {
      if (sessionStarted.get()) {
        eventSink.stopGameplay();
        sessionStarted.set(false);
      }

    } else if (!wasConnected && networkConnected && appForeground && !sessionStarted.get()) {
      eventSink.startGameplay();
      sessionStarted.set(true);
    }
  }
}
