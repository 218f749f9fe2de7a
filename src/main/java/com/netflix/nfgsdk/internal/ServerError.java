package com.netflix.nfgsdk.internal;

import android.content.Context;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.NetflixPlatform;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.service.webclient.model.leafs.game.GamingAccessResponse;
import com.netflix.mediaclient.ui.api.SdkUiApi;
import com.netflix.nfgsdk.internal.g.GameAccessListener;

/**
 * The sign-in check run while the device is online: a signed-out user is taken through sign-in,
 * a user whom another app signed out is signed out here too, and a signed-in user's game access
 * is checked with the server. The outcome goes to the SDK's screens; the callback then learns
 * that the state may have changed.
 */
class ServerError {
    /** Told when the check is done, with a word on how it ended. */
    interface Callback {
        void onCheckDone(String reason);
    }

    final Context context;
    final GameAppContext appContext;
    final NetflixPlatform platform;
    final UserAgent userAgent;
    final com.netflix.nfgsdk.internal.g.JSONException session;

    ServerError(Context context, GameAppContext appContext, NetflixPlatform platform, UserAgent userAgent,
                com.netflix.nfgsdk.internal.g.JSONException session) {
        this.context = context;
        this.appContext = appContext;
        this.platform = platform;
        this.userAgent = userAgent;
        this.session = session;
    }

    void AuthFailureError(final Callback callback) {
        if (!userAgent.isUserLoggedIn()) {
            userAgent.startSsoFlow();
            callback.onCheckDone("signIn");
            return;
        }
        userAgent.performSharedLogoutCheck(loggedOutElsewhere -> {
            if (loggedOutElsewhere) {
                userAgent.requestSharedLogout();
                callback.onCheckDone("sharedLogout");
            } else {
                checkAccess(callback);
            }
        });
    }

    /** Without a session agent there is nothing to check access with. */
    void checkAccess(final Callback callback) {
        if (session == null) {
            callback.onCheckDone("noSession");
            return;
        }
        session.checkGameAccess(new GameAccessListener() {
            @Override
            public void onSuccess(GamingAccessResponse response) {
                callback.onCheckDone(onAccess(response));
            }

            @Override
            public void onError(Status status) {
                callback.onCheckDone("accessError");
            }
        });
    }

    /**
     * A denied access signs the user out where the server asks for it and otherwise shows why; an
     * exceeded limit shows the limit screen.
     */
    final String onAccess(GamingAccessResponse response) {
        SdkUiApi ui = appContext.getSdkUi();
        if (response.getAccessDeniedError() != null) {
            Status status = (Status) response.getAccessDeniedError().getError();
            StatusCode code = status.NetworkError();
            if (code == StatusCode.NGP_ACCESS_FORCE_LOGOUT) {
                userAgent.requestNgpAccessLogout(UserAgent.LogoutReason.NgpAccessDeniedLogout);
            } else if (code == StatusCode.NGP_ACCESS_LOGOUT_SUGGESTED) {
                userAgent.requestNgpAccessLogout(UserAgent.LogoutReason.NgpAccessDeniedLogoutSuggested);
            } else if (code == StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED) {
                ui.onAppUpdateRequired();
            } else {
                ui.onNpgCheckAccessUnknownAction(status);
            }
            return "accessDenied";
        }
        if (response.getLimitsExceededError() != null) {
            ui.onGameLimitExceeded(response.getLimitsExceededError().getError());
            return "limitExceeded";
        }
        return "access";
    }
}
