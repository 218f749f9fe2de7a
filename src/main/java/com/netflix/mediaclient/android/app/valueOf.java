package com.netflix.mediaclient.android.app;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Hands a task off to a background thread.
 */
public final class valueOf {
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    public final void values(Runnable task) {
        EXECUTOR.execute(task);
    }
}
