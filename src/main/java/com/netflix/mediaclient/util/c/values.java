package com.netflix.mediaclient.util.c;

import android.content.Context;

import com.netflix.mediaclient.util.PreferenceUtils;

/** The service environment the app talks to, kept in the app's preferences. */
public final class values {
    private values() {
    }

    /** Stores the environment's name (logout resets it to PROD). */
    public static void valueOf(Context context, String environment) {
        PreferenceUtils.putString(context, "nf_service_environment", environment);
    }
}
