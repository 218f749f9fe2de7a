/*
 * Fans SDK events out to a set of registered handlers. Once the game session agent is ready, the
 * dispatcher adds the agent as one of those handlers. It then forwards platform lifecycle
 * callbacks and Netflix UI visibility changes to the agent. Every dispatch method calls the
 * main-thread check before notifying anyone. The concurrent handler set lets handlers be added
 * while a dispatch is iterating, without a ConcurrentModificationException.
 */
package com.netflix.nfgsdk.internal;

import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.service.AgentReadyListener;
import com.netflix.mediaclient.service.NetflixPlatform;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.ui.UiVisibilityManager;
import com.netflix.mediaclient.util.MainThreadUtils;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An event dispatcher for {@link NetflixSdkEventHandler}
 */
public final class SdkEventDispatcher implements NetflixSdkEventHandler {

    /**
     * This stays null until the agent reports ready, and it is set back to null if the agent
     * fails, so the lifecycle listener checks it before each use.
     */
    private com.netflix.nfgsdk.internal.g.JSONException session;
    private  com.netflix.mediaclient.android.app.values appLifecycle;
    /**
     * Being a set, it ignores a handler added twice, so each handler is notified once per event.
     * Its iteration is weakly consistent.
     */
    private final Set<NetflixSdkEventHandler> handlers = ConcurrentHashMap.newKeySet();
    /**
     * Turns the single boolean callback into the two dispatch methods, so visibility changes reach
     * every handler, including the session.
     */
    private com.netflix.mediaclient.ui.UiVisibilityManager.UiVisibilityListener uiVisibilityListener = new com.netflix.mediaclient.ui.UiVisibilityManager.UiVisibilityListener() {
        @Override
        public void onNetflixUiVisibilityChange(boolean isNetflixUiVisible) {
            com.netflix.mediaclient.b.values.logInfo("nf_eventMgr", "onNetflixUiVisibilityChange %b", isNetflixUiVisible);
            if (isNetflixUiVisible) {
                SdkEventDispatcher.this.onNetflixUiVisible();
            } else {
                SdkEventDispatcher.this.onNetflixUiHidden();
            }
        }
    };
    private com.netflix.mediaclient.android.app.values.valueOf lifecycleListener =
            new com.netflix.mediaclient.android.app.values.valueOf() {
        @Override
        public void values(com.netflix.mediaclient.android.app.values appView) {
            // The listener is registered only after the session is set, but onFailed can clear the
            // session later, hence this check.
            if (session != null) {
                session.ServerError();
            }
        }

        @Override
        public void AuthFailureError(com.netflix.mediaclient.android.app.values appView) {
            com.netflix.mediaclient.b.values.logVerbose("nf_eventMgr", "onBackground:: received");
            if (session != null) {
                com.netflix.mediaclient.b.values.logVerbose("nf_eventMgr", "onBackground:: received and passed to session!");
                session.NoConnectionError();
            } else {
                com.netflix.mediaclient.b.values.logDebug("nf_eventMgr", "onBackground:: received, session missing!");
            }
        }
    };

    /**
     * Waits for the game session agent and, once it is ready, registers it as a handler and
     * subscribes to the platform's app lifecycle and the UI visibility changes.
     *
     * @param platform platform whose lifecycle is observed
     */
    public SdkEventDispatcher(NetflixPlatform platform) {
        // The listener is keyed by the agent class, and the cast in onReady relies on that key.
        NetflixPlatformProvider.INSTANCE.registerAgentReadyListener(com.netflix.nfgsdk.internal.g.JSONException.class, new AgentReadyListener() {
            @Override
            public void onReady(com.netflix.mediaclient.service.Agent agent) {
                onSessionReady((com.netflix.nfgsdk.internal.g.JSONException) agent);
            }

            public void onSessionReady(com.netflix.nfgsdk.internal.g.JSONException session) {
                SdkEventDispatcher.this.session = session;
                // Registering the session as a handler means it gets the same user state and UI
                // visibility events as the game's handlers.
                registerHandler(SdkEventDispatcher.this.session);
                // The lifecycle and visibility listeners are attached only here, so no such events
                // reach anyone before the agent is ready.
                appLifecycle = platform.values().getLifecycleCallbacks();
                appLifecycle.JSONException(lifecycleListener);
                UiVisibilityManager.INSTANCE.registerUiVisibilityChangeListener(uiVisibilityListener);
            }

            @Override
            public void onFailed() {
                session = null;
            }
        });
    }
    @Override
    public final void onUserStateChange(NetflixSdkState state) {
        MainThreadUtils.checkOnMainThread();
        for (NetflixSdkEventHandler eventHandler : handlers) {
            eventHandler.onUserStateChange(state);
        }
    }

    @Override
    public final void onNetflixUiVisible() {
        MainThreadUtils.checkOnMainThread();
        for (NetflixSdkEventHandler eventHandler : handlers) {
            eventHandler.onNetflixUiVisible();
        }
    }

    @Override
    public final void onNetflixUiHidden() {
        MainThreadUtils.checkOnMainThread();
        for (NetflixSdkEventHandler eventHandler : handlers) {
            eventHandler.onNetflixUiHidden();
        }
    }

    public final void registerHandler(NetflixSdkEventHandler handler) {
        // A handler may be added from any thread, but dispatch to it happens only through the
        // main-thread methods above.
        handlers.add(handler);
    }
}
