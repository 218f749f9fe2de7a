package com.netflix.mediaclient.util;

import android.content.Context;

/** Logs a message of the MSL client through the app's logger. */
public final class getLogTag {
    private getLogTag() {
    }

    public static void valueOf(Context context, String message) {
        com.netflix.mediaclient.b.values.logVerbose("nf_msl", message);
    }
}
