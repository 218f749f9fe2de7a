package com.netflix.mediaclient.service.user;

import android.content.Context;

import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;
import com.netflix.mediaclient.service.webclient.UserCredentialRegistry;

/**
 * Keeps the id that requests are made under (the current profile, or the user while none is
 * chosen) and stores it as the current profile id, which the profile store reads at start-up.
 */
public final class Request implements MSLUserCredentialRegistry, UserCredentialRegistry, logVDump {
    private static final String CURRENT_PROFILE_ID = "useragent_current_profile_id";

    private final Context context;
    private String id;

    Request(Context context, com.netflix.mediaclient.service.JSONException agentRegistry) {
        this.context = context;
        this.id = com.netflix.mediaclient.util.PreferenceUtils.getString(context, CURRENT_PROFILE_ID, null);
    }

    public final synchronized void values(String id) {
        this.id = id;
        com.netflix.mediaclient.util.PreferenceUtils.putString(context, CURRENT_PROFILE_ID, id);
    }

    @Override
    public final synchronized String AuthFailureError() {
        return id;
    }

    public final synchronized void Request() {
        id = null;
        com.netflix.mediaclient.util.PreferenceUtils.remove(context, CURRENT_PROFILE_ID);
    }

    /** MSL keeps the user's tokens itself, so no authentication data is handed over. */
    @Override
    public final com.netflix.msl.i.NetworkError JSONException() {
        return null;
    }

    @Override
    public final String NetworkError() {
        return AuthFailureError();
    }

    @Override
    public final String values() {
        return null;
    }

    @Override
    public final String valueOf() {
        return EventSender.values(context);
    }

    @Override
    public final String b_() {
        return EventSender.JSONException(context);
    }

    @Override
    public final boolean AuthFailureError(com.netflix.nfgsdk.internal.graphql.data.e.values feature) {
        return false;
    }
}
