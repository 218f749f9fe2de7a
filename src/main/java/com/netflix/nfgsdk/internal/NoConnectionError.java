package com.netflix.nfgsdk.internal;

import android.content.Context;

import com.netflix.mediaclient.service.NetflixPlatform;
import com.netflix.mediaclient.service.user.UserAgent;

/**
 * The sign-in check run while the device is offline: a signed-in user may go on playing while the
 * offline token from the last access check holds; once it has expired the SDK says so.
 */
class NoConnectionError extends ServerError {

    NoConnectionError(Context context, GameAppContext appContext, NetflixPlatform platform, UserAgent userAgent,
                      com.netflix.nfgsdk.internal.g.JSONException session) {
        super(context, appContext, platform, userAgent, session);
    }

    @Override
    void AuthFailureError(Callback callback) {
        if (!userAgent.isUserLoggedIn() || session == null) {
            callback.onCheckDone("offline");
        } else if (session.hasGameAccess()) {
            callback.onCheckDone("offlineAccess");
        } else {
            appContext.getSdkUi().onOfflineTokenExpired(
                    com.netflix.mediaclient.android.app.JSONException.handleExclusiveSession);
            callback.onCheckDone("offlineTokenExpired");
        }
    }
}
