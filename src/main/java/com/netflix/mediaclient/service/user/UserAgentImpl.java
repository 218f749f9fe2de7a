/*
 * Keeps the signed-in user and current profile in a UserDataStore, runs password and SSO login,
 * profile selection and profile refresh through a new workflow object per call, hands out
 * credential registries, and performs MSL, NGP-access, shared and user-initiated logout.
 * setAgentRegistry must run before doInit and before any call that touches userStore or
 * ngpLoginConfigurator, because both are created there and doInit calls userStore.restoreState().
 * Registered UserStatusListeners sit in a concurrent set and are told of login and logout through
 * PinCache. The logoutInProgress flag lets only one logout pass the gate at a time, and a login
 * resets it.
 */
package com.netflix.mediaclient.service.user;

import android.os.Handler;

import com.netflix.cl.Logger;
import com.netflix.cl.model.event.discrete.game.ErrorOccurred;
import com.netflix.cl.model.event.discrete.game.SignedOut;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.cl.util.ExtCLUtils;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.configuration.ConfigurationAgent;
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;
import com.netflix.mediaclient.service.webclient.UserCredentialRegistry;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.ui.api.ProfileGateReason;
import com.netflix.mediaclient.ui.game.GamesMenuPopupWindow;
import com.netflix.mediaclient.util.StringUtils;
import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class UserAgentImpl extends com.netflix.mediaclient.service.NetworkError implements UserAgent, com.netflix.mediaclient.service.user.b.values {
    /**
     * Created in doInit and returned by NoConnectionError(); it is null until doInit has run.
     */
    private com.netflix.mediaclient.service.user.a.NoConnectionError accountRegistrar;

    /**
     * Assigned in doInit. It stays null if its constructor throws, so getUserCredentialRegistry
     * and clearAllCookies check it for null before use.
     */
    private logD sessionManager;
    /**
     * Created in setAgentRegistry; values(Status) and getNgpLoginConfiguration depend on it.
     */
    private ServerError ngpLoginConfigurator;
    /**
     * Created in doInit. It receives the entry-point name from requestMslLogout, and from
     * performClientLogout for every reason except SharedLogout, before the logout gate is checked.
     */
    private logDx logoutTracker;
    /**
     * Backed by ConcurrentHashMap.newKeySet, so add and remove are thread-safe and adding the same
     * listener twice stores it once.
     */
    private final Set<UserStatusListener> statusListeners;
    /**
     * Set by isLogoutBlocked and cleared when a logout finishes or when a login starts.
     */
    private final AtomicBoolean logoutInProgress;

    /**
     * Created in setAgentRegistry; every profile, user-state and credential query in this class
     * reads from it.
     */
    private UserDataStore userStore;

    /**
     * Set through setDeleteUserDataPending and consumed by oneTimeDeleteUserData.
     */
    private boolean deleteUserDataPending;

    public UserAgentImpl(PlatformClientContext platformClientContext, String[] strArr) {
        super(platformClientContext, strArr);
        this.statusListeners = ConcurrentHashMap.newKeySet();
        this.logoutInProgress = new AtomicBoolean(false);
    }

    @Override
    public final void setAgentRegistry(com.netflix.mediaclient.service.JSONException agentContext) {
        super.setAgentRegistry(agentContext);
        // doInit calls restoreState on this store, so it has to exist before doInit runs.
        this.userStore = new UserDataStore(getClientContext(), this.values_3, agentContext);
        this.ngpLoginConfigurator = new ServerError(AuthFailureError_3, this.valueOf_3.valueOf(com.netflix.mediaclient.service.msl.values.class));
    }

    /**
     * Stores the status, then calls ngpLoginConfigurator.values() only when the MSL service's
     * JSONException check is false for the current profile guid, which is null when no profile is
     * selected.
     */
    @Override
    public final void values(Status status) {
        status.valueOf();
        setStatus(status);
        if (!this.valueOf_3.valueOf(com.netflix.mediaclient.service.msl.values.class).JSONException(getCurrentProfileGuid())) {
            this.ngpLoginConfigurator.values();
        }
    }

    @Override
    public void doInit() {
        this.accountRegistrar = new com.netflix.mediaclient.service.user.a.NoConnectionError();
        this.logoutTracker = new logDx(AuthFailureError_3, this.valueOf_3);
        // If building the session manager or its values() call throws, the error is logged as an
        // identity ErrorOccurred event and the eventAdded status is stored instead of propagating,
        // so initialization still goes on to restore user state.
        try {
            this.sessionManager = new logD(AuthFailureError_3, ((ConfigurationAgent) this.valueOf_3.getAgent("config")).Request$ResourceLocationType());
            this.sessionManager.values();
        } catch (Throwable error) {
            Status failedStatus = com.netflix.mediaclient.android.app.JSONException.eventAdded;
            Logger.INSTANCE.logEvent(new ErrorOccurred(ErrorType.identity, new com.netflix.cl.model.game.Error(failedStatus.NetworkError().name(), String.valueOf(failedStatus.NetworkError().AuthFailureError()), null, ExtCLUtils.toError(com.netflix.mediaclient.util.a.valueOf.clientFailure.name(), null, error))));
            setStatus(failedStatus);
        }
        // Runs even after a session manager failure, then registers this agent through
        // b.JSONException.create with the same store.
        this.userStore.restoreState();
        com.netflix.mediaclient.service.user.b.JSONException.create(this.valueOf_3, this.userStore).NetworkError(this);
    }

    @Override
    public void onGamerAccessTokenRenewed(String accessToken) {
        UserProfile currentProfile;
        // The token is dropped unless it passes the StringUtils.isNotBlank check and a current profile exists.
        if (!StringUtils.isNotBlank(accessToken) || (currentProfile = getCurrentProfile()) == null) {
            return;
        }
        // The token is set on the profile object and then written back through addOrUpdateProfile,
        // so the store holds the renewed token.
        currentProfile.setGamerAccessToken(accessToken);
        this.userStore.addOrUpdateProfile(currentProfile);
    }

    @Override
    public void startSsoFlow() {
        // Stamps the current time under pref_ngp_logout_serviced_time and commits it in the
        // background before any login path starts; loginUser does the same.
        com.netflix.mediaclient.util.PreferenceUtils.putLong(AuthFailureError_3, "pref_ngp_logout_serviced_time", System.currentTimeMillis());
        com.netflix.mediaclient.util.PreferenceUtils.commitInBackground(AuthFailureError_3);
        // When the config agent's logD() is true the SSO attempt is skipped and the password UI
        // opens directly.
        if (this.valueOf_3.valueOf(ConfigurationAgent.class).logD()) {
            getClientContext().getSdkUi().showLoginPasswordUi();
        } else {
            new NoConnectionError(this.values_3, this, this.valueOf_3.valueOf(com.netflix.mediaclient.service.msl.values.class), this.valueOf_3.getNgpStoreApi()).AuthFailureError(new NoConnectionError.valueOf() {
                @Override
                public void onSsoLoginComplete(Status status) {
                    com.netflix.mediaclient.b.values.logVerbose("nf_userAgent", "onSsoLoginComplete %s", status);
                    // Success opens the profile gate with reason ssoTokenSignIn. The three SSO
                    // token codes below fall back to the password UI, and any other failure opens
                    // the error activity for that status.
                    if (status.valueOf()) {
                        UserAgentImpl.this.getClientContext().getSdkUi().showProfileGate(ProfileGateReason.ssoTokenSignIn);
                    } else if (status.NetworkError() == StatusCode.SIGNIN_NO_SSO_TOKEN || status.NetworkError() == StatusCode.CONSUME_SSO_TOKEN_FAILURE || status.NetworkError() == StatusCode.CONSUME_SSO_TOKEN_INVALID) {
                        UserAgentImpl.this.getClientContext().getSdkUi().showLoginPasswordUi();
                    } else {
                        UserAgentImpl.this.getClientContext().getSdkUi().launchErrorActivityForStatus(status);
                    }
                }
            });
        }
    }

    @Override
    public void performSharedLogoutCheck(UserAgent.SharedLogoutCheckCallback callback) {
        // When config logI() is true the check ends at once with false, without reading the store;
        // the same flag makes requestSharedLogout return without logging out.
        if (this.valueOf_3.valueOf(ConfigurationAgent.class).logI()) {
            callback.onSharedLogoutCheckDone(false);
        } else {
            this.valueOf_3.getNgpStoreApi().readLogoutStore(new NgpStoreApi.values<NgpStoreApi.LogoutStoreBlob>() {
                @Override
                public void onNgpStoreReadDone(NgpStoreApi.LogoutStoreBlob logoutStoreBlob) {
                    boolean hasLogoutStore;
                    // The boolean from EventSender.values is logged when false and then passed to
                    // EventSender.valueOf along with the caller's callback.
                    hasLogoutStore = EventSender.values(UserAgentImpl.this.a_(), logoutStoreBlob);
                    if (!hasLogoutStore) {
                        com.netflix.mediaclient.b.values.logInfo("nf_userAgent", "%s onNgpStoreReadDone logoutStore is null", UserAgentImpl.this.a_().getPackageName());
                    }
                    EventSender.valueOf(UserAgentImpl.this.values_3, hasLogoutStore, callback);
                }

                @Override
                public boolean isResponseValid(NgpStoreApi.LogoutStoreBlob logoutStoreBlob) {
                    // A blob is valid only when it exists and its writer differs from this app's
                    // package name, so a logout store written by this app itself is rejected.
                    return logoutStoreBlob != null && !UserAgentImpl.this.a_().getPackageName().equals(logoutStoreBlob.writer);
                }
            });
        }
    }

    @Override
    public void loginUser(LoginParams loginParams, final UserAgentCallback callback) {
        com.netflix.mediaclient.util.PreferenceUtils.putLong(AuthFailureError_3, "pref_ngp_logout_serviced_time", System.currentTimeMillis());
        com.netflix.mediaclient.util.PreferenceUtils.commitInBackground(AuthFailureError_3);
        // Clearing the flag here lets a later logout pass the gate even if an earlier logout never
        // reset it.
        this.logoutInProgress.set(false);
        // The ParseError workflow's callback always reports the status to the caller and notifies
        // listeners of the login, and it creates an SSO token only when status.valueOf() is true.
        new ParseError(this.values_3, this, this.valueOf_3.valueOf(com.netflix.mediaclient.service.msl.values.class)).values(loginParams, new ParseError.valueOf() {
            @Override
            public void onPasswordLoginComplete(Status status) {
                com.netflix.mediaclient.b.values.logVerbose("nf_userAgent", "onPasswordLoginComplete status=%s", status);
                EventSender.values(UserAgentImpl.this.values_3, status, UserAgentImpl.this.userStore.AuthFailureError(), callback);
                PinCache.notifyLogin(UserAgentImpl.this.values_3, UserAgentImpl.this.statusListeners);
                if (status.valueOf()) {
                    createSsoToken();
                }
            }
        });
    }

    /** The signed-in user leaves an SSO token in the shared store, for the SSO sign-in of the same signer's apps. */
    private void createSsoToken() {
        // The success callback writes the returned token into the shared SSO store; the failure
        // callback ignores the status, so a failed token request changes nothing.
        com.netflix.mediaclient.service.user.a.valueOf request = new com.netflix.mediaclient.service.user.a.valueOf(new com.netflix.mediaclient.service.user.a.valueOf.AuthFailureError() {
            @Override
            public void valueOf(String token) {
                UserAgentImpl.this.valueOf_3.getNgpStoreApi().writeSsoStore(token);
            }

            @Override
            public void NetworkError(Status status) {
            }
        });
        // The request uses the current user's MSL registry from userStore.
        request.NetworkError(getMSLUserCredentialRegistry());
        a_(request);
    }

    final void setDeleteUserDataPending(boolean pending) {
        this.deleteUserDataPending = pending;
    }

    @Override
    public void addListener(UserStatusListener userStatusListener) {
        this.statusListeners.add(userStatusListener);
    }

    @Override
    public void removeListener(UserStatusListener userStatusListener) {
        this.statusListeners.remove(userStatusListener);
    }

    // Returns the pending flag once and clears it
    @Override
    public boolean oneTimeDeleteUserData() {
        boolean pending = this.deleteUserDataPending;
        if (pending) {
            this.deleteUserDataPending = false;
        }
        return pending;
    }

    @Override
    public void getNgpLoginConfiguration(final UserAgent.NgpLoginConfigCallback callback) {
        this.ngpLoginConfigurator.values(callback);
    }

    @Override
    public String getCurrentAppLanguage() {
        UserProfile profile = this.userStore.valueOf();
        // Falls back to the default below when there is no profile or its primary language fails
        // the StringUtils.isNotBlank check.
        if (profile != null && StringUtils.isNotBlank(profile.getPrimaryLanguage())) {
            return profile.getPrimaryLanguage();
        }
        return com.netflix.mediaclient.b.values.getLocaleManager(AuthFailureError_3).AuthFailureError().NetworkError();
    }

    @Override
    public UserProfile getCurrentProfile() {
        return this.userStore.valueOf();
    }

    @Override
    public String getCurrentProfileGuid() {
        // Reads the store twice; returns null when there is no current profile.
        return this.userStore.valueOf() == null ? null : this.userStore.valueOf().getProfileGuid();
    }

    @Override
    public MSLUserCredentialRegistry getMSLUserCredentialRegistry(String profileGuid) {
        com.netflix.mediaclient.service.msl.values mslService = this.valueOf_3.valueOf(com.netflix.mediaclient.service.msl.values.class);
        // Returns null when the guid fails the StringUtils.isNotBlank check or the MSL service check. Otherwise each
        // call gets a new registry for the guid.
        if (StringUtils.isBlank(profileGuid)) {
            return null;
        }
        if (!mslService.JSONException(profileGuid)) {
            return null;
        }
        return new UserIdCredentialRegistry(profileGuid);
    }

    /**
     * Synchronized. Returns null when sessionManager was never built or gives no cookie jar for
     * the profile, otherwise a new AccountCredentialRegistry around that jar on each call.
     */
    @Override
    public synchronized UserCredentialRegistry getUserCredentialRegistry(String profile) {
        com.netflix.nfgsdk.internal.graphql.data.e.values cookieJar;
        if (this.sessionManager != null) {
            cookieJar = this.sessionManager.values(profile);
        } else {
            cookieJar = null;
        }
        if (cookieJar == null) {
            return null;
        } else {
            return new AccountCredentialRegistry(this.AuthFailureError_3, cookieJar);
        }
    }

    @Override
    public MSLUserCredentialRegistry getMSLUserCredentialRegistry() {
        // Same object as the deprecated overload below, typed here as an MSL registry.
        return this.userStore.JSONException();
    }

    @Override
    @Deprecated
    public UserCredentialRegistry getUserCredentialRegistry() {
        return this.userStore.JSONException();
    }

    @Override
    public boolean isUserLoggedIn() {
        // Any state other than NotSignedIn counts as logged in.
        return this.userStore.ParseError() != UserAgent.UserState.NotSignedIn;
    }

    @Override
    public boolean isCurrentProfileActivated() {
        return this.userStore.logVx();
    }

    @Override
    public UserAgent.UserState getUserState() {
        return this.userStore.ParseError();
    }

    @Override
    public UserProfile[] getAllProfiles() {
        // Returns null, not an empty array, when the store has no profile list; otherwise toArray
        // gives a fresh array each call.
        if (this.userStore.Request$ResourceLocationType() != null) {
            return this.userStore.Request$ResourceLocationType().toArray(new UserProfile[0]);
        }
        return null;
    }

    /**
     * Each call builds a new workflow: VolleyError when util.JSONException.NetworkError on the
     * context is true, else ProfileSelectorImpl, both given the same handler, agent, MSL service
     * and auth service.
     */
    @Override
    public void selectProfile(String profileGuid, String pin, UserAgentCallback userAgentCallback) {
        Handler handler = this.values_3;
        com.netflix.mediaclient.service.msl.values mslService = this.valueOf_3.valueOf(com.netflix.mediaclient.service.msl.values.class);
        com.netflix.mediaclient.service.b.AuthFailureError authService = this.valueOf_3.valueOf(com.netflix.mediaclient.service.b.AuthFailureError.class);
        (com.netflix.mediaclient.util.JSONException.NetworkError(this.AuthFailureError_3) ? new VolleyError(handler, this, mslService, authService) : new ProfileSelectorImpl(handler, this, mslService, authService)).selectProfile(profileGuid, pin, userAgentCallback);
    }

    @Override
    public void refreshProfiles(final UserAgentCallback userAgentCallback) {
        // Each refresh constructs a new TimeoutError workflow bound to this agent's handler.
        new TimeoutError(this.values_3, this, this.valueOf_3.valueOf(com.netflix.mediaclient.service.msl.values.class)).refreshProfileList(userAgentCallback);
    }

    // Reports to the callback and returns true when a logout can't start now
    private synchronized boolean isLogoutBlocked(UserAgentCallback userAgentCallback) {
        // First gate: when Request() is false, the canSendEvent status is logged as an identity
        // error and reported to the callback.
        if (!Request()) {
            Status status = com.netflix.mediaclient.android.app.JSONException.canSendEvent;
            Logger.INSTANCE.logEvent(new ErrorOccurred(ErrorType.identity, new com.netflix.cl.model.game.Error(status.NetworkError().name(), String.valueOf(status.NetworkError().AuthFailureError()), null, null)));
            if (userAgentCallback != null) {
                userAgentCallback.AuthFailureError(status, null);
            }
            return true;
        }
        // Second gate: with no signed-in user, valueOf is reported without logging and nothing
        // else changes.
        if (!isUserLoggedIn()) {
            Status status2 = com.netflix.mediaclient.android.app.JSONException.valueOf;
            if (userAgentCallback != null) {
                userAgentCallback.AuthFailureError(status2, null);
            }
            return true;
        }
        // getAndSet checks and claims the flag in one atomic step. The first caller turns false
        // into true and proceeds, and every later caller is blocked with valueOf until the flag is
        // cleared. Example: two logoutUser calls before the backend answers; the second returns at
        // once with valueOf, the same status a completed logout reports.
        if (!this.logoutInProgress.getAndSet(true)) {
            return false;
        }
        Status status3 = com.netflix.mediaclient.android.app.JSONException.valueOf;
        if (userAgentCallback != null) {
            userAgentCallback.AuthFailureError(status3, null);
        }
        return true;
    }

    @Override
    public void requestMslLogout() {
        // Unlike the other logout entry points this method is not synchronized, but the gate it
        // calls is.
        this.logoutTracker.AuthFailureError("requestMslLogout");
        if (isLogoutBlocked(null)) {
            return;
        }
        com.netflix.mediaclient.service.Request.valueOf(UserAgent.LogoutReason.MSL.valueOf());
        // Sends the request with no completion callback and clears local data right away without
        // waiting for it.
        a_(com.netflix.mediaclient.service.user.a.NoConnectionError.JSONException(UserData.create(getMSLUserCredentialRegistry().AuthFailureError(), null, this.userStore.JSONException()), null));
        clearUserData(UserAgent.LogoutReason.MSL);
        // No completion callback exists on this path, so the flag is released here, right after
        // local data is cleared.
        this.logoutInProgress.set(false);
    }

    /**
     * Goes through the same client logout path as logoutUser but with no callback, so nothing is
     * told of the outcome.
     */
    @Override
    public synchronized void requestNgpAccessLogout(UserAgent.LogoutReason logoutReason) {
        performClientLogout(logoutReason, null);
    }

    @Override
    public synchronized void requestSharedLogout() {
        if (this.valueOf_3.valueOf(ConfigurationAgent.class).logI()) {
            return;
        }
        performClientLogout(UserAgent.LogoutReason.SharedLogout, null);
    }

    @Override
    public synchronized void logoutUser(UserAgentCallback userAgentCallback) {
        final UserAgent.LogoutReason logoutReason = UserAgent.LogoutReason.UserInitiated;
        performClientLogout(logoutReason, userAgentCallback);
    }

    private synchronized void performClientLogout(final UserAgent.LogoutReason logoutReason, final UserAgentCallback callback) {
        // Shared logouts are not passed to logoutTracker; every other reason is.
        if (logoutReason != UserAgent.LogoutReason.SharedLogout) {
            logoutTracker.AuthFailureError("performClientLogout");
        }
        if (isLogoutBlocked(callback)) {
            return;
        }
        com.netflix.mediaclient.service.Request.valueOf(logoutReason.valueOf());
        // The logout request is built from the current MSL registry's AuthFailureError() value and
        // the store's registry. Local data is cleared only inside this completion callback.
        a_(com.netflix.mediaclient.service.user.a.NoConnectionError.JSONException(UserData.create(getMSLUserCredentialRegistry().AuthFailureError(), null, this.userStore.JSONException()), new com.netflix.mediaclient.service.user.a.JSONException.valueOf() {
            @Override
            public void onLogoutRequestDone(String value, Status status) {
                UserAgentImpl.this.logoutInProgress.set(false);
                if (status.valueOf()) {
                    com.netflix.mediaclient.b.values.logVerbose("nf_userAgent", "Logout was user initiated and it was successfully registered with backend, clear user data...");
                } else {
                    com.netflix.mediaclient.b.values.logDebug("nf_userAgent", "Logout was user initiated and it was NOT successfully registered with backend, clear user data...");
                }
                // Local data is cleared whatever the backend status; the two branches above differ
                // only in log level.
                UserAgentImpl.this.clearUserData(logoutReason);
                if (callback != null) {
                    // The caller always receives valueOf here, including when the backend did not
                    // accept the logout.
                    callback.AuthFailureError(com.netflix.mediaclient.android.app.JSONException.valueOf, null);
                }
            }
        }));
    }

    /**
     * On the main thread the cleanup runs directly and any exception reaches clearUserData. From
     * any other thread it is posted to values_3 and runs through runCleanupSafely, which discards
     * any Throwable.
     */
    private void runDeferredCleanup() {
        if (com.netflix.mediaclient.util.MainThreadUtils.isMainThread()) {
            this.valueOf_3.valueOf(com.netflix.mediaclient.service.b.AuthFailureError.class).Request$ResourceLocationType();
        } else {
            this.values_3.post(new Runnable() {
                @Override
                public final void run() {
                    UserAgentImpl.this.runCleanupSafely();
                }
            });
        }
    }

    private void runCleanupSafely() {
        try {
            this.valueOf_3.valueOf(com.netflix.mediaclient.service.b.AuthFailureError.class).Request$ResourceLocationType();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Called only after the logout gate has passed. It logs SignedOut, runs the cleanup, then
     * updates locale, environment, store, MSL service, SDK client and games menu. Listeners are
     * notified last, after all of these have been updated for the given reason.
     */
    private void clearUserData(UserAgent.LogoutReason logoutReason) {
        Logger.INSTANCE.logEvent(new SignedOut());
        runDeferredCleanup();
        com.netflix.mediaclient.b.values.getLocaleManager(AuthFailureError_3).JSONException();
        com.netflix.mediaclient.util.c.values.valueOf(AuthFailureError_3, com.netflix.mediaclient.service.configuration.Environment.PROD.JSONException());
        this.userStore.JSONException(logoutReason);
        this.valueOf_3.valueOf(com.netflix.mediaclient.service.msl.values.class).ServerError();
        com.netflix.nfgsdk.internal.g.JSONException sdkClient = this.valueOf_3.valueOf(com.netflix.nfgsdk.internal.g.JSONException.class);
        // The SDK client lookup can be null and is checked; the other services are used without a
        // check.
        if (sdkClient != null) {
            sdkClient.logV();
        }
        this.valueOf_3.valueOf(ConfigurationAgent.class);
        this.userStore.ServerError();
        GamesMenuPopupWindow.Companion.reset();
        PinCache.notifyLogout(this.values_3, this.statusListeners, logoutReason);
    }

    public final com.netflix.mediaclient.service.user.a.NoConnectionError NoConnectionError() {
        return this.accountRegistrar;
    }

    public final UserDataStore Request$ResourceLocationType() {
        return this.userStore;
    }

    public final logDx logV() {
        return this.logoutTracker;
    }

    /**
     * Returns the live concurrent set, not a copy, so removals through removeListener are seen by
     * later notifications.
     */
    public final Set<UserStatusListener> getStatusListeners() {
        return this.statusListeners;
    }

    /**
     * Performs the same config lookup and userStore.ServerError() call that come near the end of
     * clearUserData, without the listener notification.
     */
    public final void getLogTag() {
        this.valueOf_3.valueOf(ConfigurationAgent.class);
        this.userStore.ServerError();
    }

    @Override
    public void clearAllCookies() {
        // Does nothing when the session manager was never created.
        if (this.sessionManager != null) {
            this.sessionManager.JSONException();
        }
    }

    @Override
    public String AuthFailureError() {
        return "user";
    }
}
