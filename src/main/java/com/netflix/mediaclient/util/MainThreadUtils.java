package com.netflix.mediaclient.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread helpers: the main-thread handler and checks of the calling thread.
 */
public final class MainThreadUtils {
    /** Posts to the main thread. */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadUtils() {
    }

    /** True on the main thread. */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Check for work that belongs on the main thread: true when called there. */
    public static boolean checkOnMainThread() {
        return isMainThread();
    }

    /** Check for work that must stay off the main thread (disk, network): true when called elsewhere. */
    public static boolean checkOffMainThread() {
        return !isMainThread();
    }
}
