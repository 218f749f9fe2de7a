/*
 * Callback receiving a thread, a throwable and an uncaught-exception handler.
 */
package com.netflix.mediaclient.service.b.d;

public interface CrashListener {
    void onCrash(Thread paramThread, Throwable throwable, Thread.UncaughtExceptionHandler paramUncaughtExceptionHandler);
}
