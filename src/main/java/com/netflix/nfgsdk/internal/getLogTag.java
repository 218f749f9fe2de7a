package com.netflix.nfgsdk.internal;

import android.content.Context;

/**
 * A start-up step that GameAppContext runs with the context before it reads the run's unique id.
 * The code shows no more of its role than that call, so the step does nothing.
 */
final class getLogTag {
    private getLogTag() {
    }

    static void NetworkError(Context context) {
    }
}
