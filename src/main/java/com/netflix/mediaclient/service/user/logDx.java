package com.netflix.mediaclient.service.user;

import android.content.Context;
import android.util.Log;

/**
 * Logout tracker: notes where each logout request came from, and, once a known user is restored,
 * checks whether another app has signed out since and, if so, signs out here too.
 */
public final class logDx {
    private static final String TAG = "nf_logoutTracker";

    private final Context context;
    private final com.netflix.mediaclient.service.JSONException agentRegistry;

    logDx(Context context, com.netflix.mediaclient.service.JSONException agentRegistry) {
        this.context = context;
        this.agentRegistry = agentRegistry;
    }

    final void AuthFailureError(String source) {
        Log.d(TAG, context.getPackageName() + " logout requested by " + source);
    }

    public final void JSONException() {
        final UserAgent userAgent = agentRegistry.valueOf(UserAgent.class);
        userAgent.performSharedLogoutCheck(new UserAgent.SharedLogoutCheckCallback() {
            @Override
            public void onSharedLogoutCheckDone(boolean logoutNeeded) {
                if (logoutNeeded) {
                    userAgent.requestSharedLogout();
                }
            }
        });
    }
}
