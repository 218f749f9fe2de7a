package com.netflix.nfgsdk.internal;

import android.app.Activity;
import android.content.Context;

import com.netflix.android.api.cloudsave.CloudSave;
import com.netflix.android.api.common.CrashReporterConfig;
import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.android.api.leaderboard.Leaderboards;
import com.netflix.android.api.msg.NetflixMessaging;
import com.netflix.android.api.netflixsdk.Locale;
import com.netflix.android.api.netflixsdk.NetflixSdk;
import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.android.api.player.NetflixPlayerIdentity;
import com.netflix.android.api.stats.Stats;
import com.netflix.cl.Logger;
import com.netflix.cl.model.context.game.GameTextLocale;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.NetflixPlatform;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.ui.NetflixActivityStateManager;
import com.netflix.mediaclient.util.MainThreadUtils;

/**
 * {@link NetflixSdk} implementation backed by a {@link NetflixPlatform}.
 *
 * <p>
 * The user's sign-in state is checked with {@link #checkUserAuth(Activity)}; state changes are
 * forwarded to handlers registered through {@link #registerEventHandler(NetflixSdkEventHandler)}.
 */
public final class NetflixSdkImpl implements Request.ResourceLocationType {

    /**
     * Null until the platform delivers a user agent inside checkUserAuth.
     */
    private UserAgent userAgent;
    /**
     * Makes the initial state computation and listener registration happen for the first user
     * agent only, even if the callback fires again.
     */
    private boolean awaitingFirstUserAgent = true;
    private com.netflix.mediaclient.service.Request.ResourceLocationType userAgentListener;

    final GameAppContext appContext;
    private com.netflix.nfgsdk.internal.g.JSONException session;
    private com.netflix.nfgsdk.internal.d.PushMessagingHandler netflixMessaging;
    private final NetflixPlatform platform;
    private com.netflix.nfgsdk.internal.cloudsave.NetflixCloudSave cloudSave;
    private com.netflix.nfgsdk.internal.leaderboard.LeaderboardManager leaderboards;
    private com.netflix.nfgsdk.internal.playeridentity.NetflixPlayerIdentityImpl playerIdentity;
    private com.netflix.nfgsdk.internal.stats.StatsManager stats;
    private NetflixSdkState currentState;
    private final SdkEventDispatcher eventDispatcher;

    public NetflixSdkImpl(GameAppContext appContext) {
        this.appContext = appContext;

        // The crash-reporting object used below for breadcrumbs, handled exceptions and config is
        // set up with the context before the platform exists.
        com.netflix.mediaclient.service.a.NetworkError.NetworkError.JSONException().NetworkError(appContext.getContext());
        AuthFailureError.JSONException.JSONException(appContext.getContext());
        Context context = appContext.getContext();
        com.netflix.mediaclient.service.b.ParseError.NetworkError(new com.netflix.mediaclient.service.b.d.values(context));

        platform = NetflixPlatformProvider.INSTANCE.createNetflixPlatform(appContext);
        // The dispatcher needs the platform, so it is created after it.
        eventDispatcher = new SdkEventDispatcher(platform);

        // The starting state has both values null until the first user agent arrives.
        currentState = new NetflixSdkState(null, null);
    }

    /**
     * Returns the current version of the Netflix SDK build.
     *
     * @return The current version of the NetflixSdk build; never null
     */
    @Override
    public final String getSdkVersion() {
        String sdkVersion = "0.8.0+1148.b4bfa22c";
        return sdkVersion;
    }

    /**
     * Starts the platform and, once the user agent is ready, updates the SDK state and, unless
     * the activity says otherwise, runs the sign-in check for it.
     * @param activity host activity of the caller
     */
    @Override
    public final void checkUserAuth(final Activity activity) {
        // Every entry point that takes an activity reports it here first.
        NetflixActivityStateManager.INSTANCE.onCheckUserAuth(activity);

        platform.values().getLifecycleCallbacks().JSONException(activity);

        // A new listener replaces the stored one on each call. It is registered before the
        // platform is started at the end of this method.
        userAgentListener = new com.netflix.mediaclient.service.Request.ResourceLocationType() {
            @Override
            public void onInitialized(UserAgent userAgent) {
                NetflixSdkImpl.this.userAgent = userAgent;
                // Re-read on every callback, so the sign-in check below uses the current session.
                session = platform.values().valueOf(com.netflix.nfgsdk.internal.g.JSONException.class);

                if (awaitingFirstUserAgent) {
                    awaitingFirstUserAgent = false;

                    // The new state is derived from the previous one. The status listener is added
                    // only once, so repeat callbacks do not stack listeners.
                    currentState = NetflixSdkUtils.createSdkState(userAgent, currentState);
                    userAgent.addListener(new SdkUserStatusListener(NetflixSdkImpl.this));
                }

                // The sign-in check runs only when this activity test is false. The signed-in flag
                // picks ServerError or NoConnectionError, and both report back through
                // refreshState.
                if (!com.netflix.mediaclient.service.NoConnectionError.valueOf(activity)) {
                    Context context = appContext.getContext();
                    GameAppContext appContext1 = appContext;
                    NetflixPlatform platform1 = platform;
                    UserAgent userAgent1 = NetflixSdkImpl.this.userAgent;
                    com.netflix.nfgsdk.internal.g.JSONException session1 = session;
                    boolean isSignedIn = com.netflix.mediaclient.util.JSONException.values(context);

                    (isSignedIn
                            ? new ServerError(context, appContext1, platform1, userAgent1, session1)
                            : new NoConnectionError(context, appContext1, platform1, userAgent1, session1))
                            .AuthFailureError(reason -> {
                                NetflixSdkImpl.this.refreshState(reason);
                            });
                }

                // Runs on every callback, whether or not the sign-in check ran.
                NetflixSdkUtils.trackDeepLink(activity.getIntent());
            }

            @Override
            public void onInitializationFailed(Status status) {
                // Init failures go to the SDK UI only. No state event is dispatched.
                appContext.getSdkUi().onSdkInitFailed(status);
            }
        };


        // Registered before the platform is started, so callbacks produced by the start have a
        // listener to reach.
        platform.AuthFailureError(userAgentListener);
        platform.JSONException();
    }

    /**
     * Called when the sign-in check reports back.
     */
    private void refreshState(String reason) {
        // The reason is not used; every report leads to a full state refresh.
        MainThreadUtils.checkOnMainThread();
        updateSdkState();
    }

    /**
     * log message to a breadcrumb that is passed to crash report.
     *
     * @param message breadcrumb text to be logged
     */
    @Override
    public final void leaveBreadcrumb(String message) {
        com.netflix.mediaclient.service.a.NetworkError.NetworkError.JSONException().NetworkError(message);
    }

    /**
     * log a handled exception to the crash reporting service.
     *
     * @param throwable to be logged
     */
    @Override
    public final void logHandledException(Throwable throwable) {
        com.netflix.mediaclient.service.a.NetworkError.NetworkError.JSONException().JSONException(throwable);
        com.netflix.mediaclient.service.b.ParseError.valueOf(throwable);
    }

    /**
     * Logs a client event built from the two given values.
     *
     * @param eventName first value of the event
     * @param eventData second value of the event
     */
    @Override
    public final void sendCLEvent(String eventName, String eventData) {
        Logger.INSTANCE.logEvent(new com.netflix.nfgsdk.internal.a.NetflixDiscreteEvent(eventName, eventData));
    }

    /**
     * Shows the small netflix button.
     *
     * @param activity host activity of the caller
     */
    @Override
    public final void showNetflixAccessButton(Activity activity) {
        // The access button is the Netflix menu shown with gravity 2.
        showNetflixMenu(activity, 2);
    }

    /**
     * Hides the small netflix button.
     *
     * @param activity host activity of the caller
     */
    @Override
    public final void hideNetflixAccessButton(Activity activity) {
        // Identical to hideNetflixMenu.
        hideNetflixMenu(activity);
    }

    /**
     * Shows the Netflix menu in the current activity.
     *
     * @param activity host activity of the caller
     * @param gravity where to show the netflix menu
     */
    @Override
    public final void showNetflixMenu(Activity activity, int gravity) {
        NetflixActivityStateManager.INSTANCE.onCheckUserAuth(activity);
        // userAgent is still null here if checkUserAuth has not yet received a user agent.
        appContext.getSdkUi().createMenuView(userAgent, activity, gravity);
    }

    /**
     * Hides the Netflix menu in the current activity.
     *
     * @param activity host activity of the caller
     */
    @Override
    public final void hideNetflixMenu(Activity activity) {
        NetflixActivityStateManager.INSTANCE.onCheckUserAuth(activity);
        appContext.getSdkUi().hideNetflixMenu();
    }

    /**
     * Sets the game text locale in the client log context, as language, country and variant
     * joined by "_". A null locale sets an empty value.
     * @param locale Locale to report
     */
    @Override
    public final void setLocale(Locale locale) {
        // Only present parts are joined, with "_" between them. For example, "en", "US", null
        // gives "en_US"; null, "US", null gives "US"; all null gives "".
        String loc = "";
        if (locale != null) {
            StringBuilder sb = new StringBuilder();
            boolean addSeparator = false;
            if (locale.language != null) {
                sb.append(locale.language);
                addSeparator = true;
            }
            if (locale.country != null) {
                if (addSeparator) {
                    sb.append("_");
                }
                sb.append(locale.country);
                addSeparator = true;
            }
            if (locale.variant != null) {
                if (addSeparator) {
                    sb.append("_");
                }
                sb.append(locale.variant);
            }
            loc = sb.toString();
        }
        Logger.INSTANCE.addContext(new GameTextLocale(loc));
    }

    @Override
    public final CrashReporterConfig getCrashReporterConfig() {
        return com.netflix.mediaclient.service.a.NetworkError.NetworkError.JSONException().valueOf(appContext.getContext());
    }

    /**
     * Computes a new NetflixSdkState for the current UserAgent state and sends that object
     * to all registered event handlers for this SDK
     */
    final void updateSdkState() {
        if (userAgent == null) {
            throw new IllegalArgumentException("You should never call this before userAgent init");
        }

        // The new state is derived from the previous one and sent to every registered handler,
        // including the session once it is ready.
        currentState = NetflixSdkUtils.createSdkState(userAgent, currentState);
        eventDispatcher.onUserStateChange(currentState);
    }

    public final void registerEventHandler(NetflixSdkEventHandler listener) {
        // Handlers registered before the session is ready are kept and receive later state
        // changes.
        eventDispatcher.registerHandler(listener);
    }

    public final NetflixPlatform getPlatform() {
        return platform;
    }

    public final GameAppContext getAppContext() {
        return appContext;
    }

    public final NetflixMessaging createNetflixMessaging() {
        // Each call builds a new instance and overwrites the field; Request caches the result so
        // this normally runs once.
        netflixMessaging = new com.netflix.nfgsdk.internal.d.PushMessagingHandler(this);
        return netflixMessaging;
    }

    public final CloudSave createCloudSave() {
        // Each call builds a new instance and overwrites the field; Request caches the result so
        // this normally runs once.
        cloudSave = new com.netflix.nfgsdk.internal.cloudsave.NetflixCloudSave(com.netflix.nfgsdk.internal.cloudsave.a.CloudSaveEventLogger.Companion, this);
        return cloudSave;
    }

    public final Leaderboards createLeaderboards() {
        // Each call builds a new instance and overwrites the field; Request caches the result so
        // this normally runs once.
        leaderboards = new com.netflix.nfgsdk.internal.leaderboard.LeaderboardManager(com.netflix.nfgsdk.internal.leaderboard.c.LeaderboardEventLogging.Companion, this);
        return leaderboards;
    }

    public final Stats createStats() {
        // Each call builds a new instance and overwrites the field; Request caches the result so
        // this normally runs once.
        stats = new com.netflix.nfgsdk.internal.stats.StatsManager(com.netflix.nfgsdk.internal.stats.c.NetworkError.NetworkError, this);
        return stats;
    }

    public final NetflixPlayerIdentity createPlayerIdentity() {
        // Each call builds a new instance and overwrites the field; Request caches the result so
        // this normally runs once.
        playerIdentity = new com.netflix.nfgsdk.internal.playeridentity.NetflixPlayerIdentityImpl(this);
        return playerIdentity;
    }
}
