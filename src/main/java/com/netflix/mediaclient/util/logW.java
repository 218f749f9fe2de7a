package com.netflix.mediaclient.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread helpers: the main-thread handler and checks of the calling thread.
 */
public final class logW {
    /** Posts to the main thread. */
    public static final Handler valueOf = new Handler(Looper.getMainLooper());

    private logW() {
    }

    /** True on the main thread. */
    public static boolean JSONException() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Check for work that belongs on the main thread: true when called there. */
    public static boolean valueOf() {
        return JSONException();
    }

    /** Check for work that must stay off the main thread (disk, network): true when called elsewhere. */
    public static boolean AuthFailureError() {
        return !JSONException();
    }
}
