/*
 * Builds logging settings from the application context, so no activity context is held.
 */
package com.netflix.mediaclient.service.b;

import android.content.Context;

/** Builds the logging agent's settings. */
public final class values {
    private values() {}

    public static Request valueOf(Context context) {
        return new Request(context.getApplicationContext());
    }
}
