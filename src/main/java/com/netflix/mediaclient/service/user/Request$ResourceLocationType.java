/*
 * Delegates each GameUserManager call to the UserAgent found in the agent registry during doInit,
 * so calls only work after init. Most calls pass the caller's callback straight through; only the
 * login configuration call wraps it.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.webclient.model.leafs.game.login.NgpLoginConfigurationResponse;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.nfgsdk.internal.PlatformClientContext;

/**
 * Agent behind {@link GameUserManager}: it starts after the user agent and hands each call on to
 * it.
 */
public final class Request$ResourceLocationType extends com.netflix.mediaclient.service.NetworkError implements GameUserManager {
    private UserAgent userAgent;

    public Request$ResourceLocationType(PlatformClientContext clientContext, String[] dependencies) {
        super(clientContext, dependencies);
    }

    @Override
    protected final void doInit() {
        this.userAgent = this.valueOf_3.valueOf(UserAgent.class);
        // Ready as soon as the user agent reference is held; no other setup runs here.
        setStatus(com.netflix.mediaclient.android.app.JSONException.valueOf);
    }

    @Override
    public final String AuthFailureError() {
        // Fixed name this agent reports for itself.
        return "user manager";
    }

    @Override
    public final void JSONException(LoginParams loginParams, values callback) {
        userAgent.loginUser(loginParams, callback);
    }

    @Override
    public final void JSONException(final values callback) {
        userAgent.getNgpLoginConfiguration(new UserAgent.NgpLoginConfigCallback() {
            @Override
            public void onLoginConfigFail(Status status) {
                // The caller's callback has one method for both outcomes, so a failure passes a
                // null response.
                callback.onLoginConfigResponse(status, null);
            }

            @Override
            public void onLoginConfigSuccess(NgpLoginConfigurationResponse response) {
                // Success is reported with the shared success status, since the agent's success
                // callback carries no status of its own.
                callback.onLoginConfigResponse(com.netflix.mediaclient.android.app.JSONException.valueOf, response);
            }
        });
    }

    @Override
    public final void AuthFailureError(values callback) {
        userAgent.refreshProfiles(callback);
    }

    @Override
    public final void valueOf(String profileGuid, String pin, values callback) {
        userAgent.selectProfile(profileGuid, pin, callback);
    }

    @Override
    public final void logout(values callback) {
        userAgent.logoutUser(callback);
    }

    @Override
    public final UserProfile NoConnectionError() {
        // Returns whatever the user agent holds now; nothing is cached here.
        return userAgent.getCurrentProfile();
    }

    @Override
    public final UserProfile[] Request$ResourceLocationType() {
        return userAgent.getAllProfiles();
    }
}
