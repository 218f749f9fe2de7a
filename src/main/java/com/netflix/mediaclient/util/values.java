package com.netflix.mediaclient.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

/**
 * Device facts sent with requests: the Android API level and the memory class of the device.
 */
public final class values {
    private static Context appContext;

    private values() {
    }

    /** Keeps the application context that the memory level is read from. */
    public static void NetworkError(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    /** The Android API level. */
    public static int AuthFailureError() {
        return Build.VERSION.SDK_INT;
    }

    /** The Android API level as text. */
    public static String NoConnectionError() {
        return String.valueOf(AuthFailureError());
    }

    /** The memory class (MB per app) as text, or "" before NetworkError(Context). */
    public static String JSONException() {
        if (appContext == null) {
            return "";
        }
        ActivityManager manager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        return manager == null ? "" : String.valueOf(manager.getMemoryClass());
    }
}
