package com.netflix.mediaclient.util;

import android.app.ActivityManager;
import android.content.Context;
import android.media.MediaDrm;
import android.os.Build;

import com.netflix.mediaclient.b.d.DrmApi;

/**
 * Device facts sent with requests: the Android API level and the memory class of the device.
 */
public final class values {
    private static Context appContext;
    private static Boolean meetsRequirements;

    private values() {
    }

    /** Keeps the application context that the memory level is read from. */
    public static void NetworkError(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    /** Keeps the application context, as NetworkError(Context) does. */
    public static void values(Context context) {
        NetworkError(context);
    }

    /** Forgets the last requirements check, so that Request() asks the device again. */
    public static synchronized void valueOf() {
        meetsRequirements = null;
    }

    /**
     * Whether the device meets the SDK's requirements: the ESN and the message security rest on
     * Widevine, so the device must support its DRM scheme. The answer is kept until valueOf().
     */
    public static synchronized boolean Request() {
        if (meetsRequirements == null) {
            meetsRequirements = MediaDrm.isCryptoSchemeSupported(DrmApi.uuid);
        }
        return meetsRequirements;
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
