package com.netflix.nfgsdk.internal;

import android.content.Context;

/**
 * A start-up step that NetflixSdkImpl runs with the application context between the crash
 * reporter's set-up and the crash listener's. The code shows no more of its role than that call,
 * so the step does nothing.
 */
final class AuthFailureError {
    private AuthFailureError() {
    }

    static final class JSONException {
        private JSONException() {
        }

        static void JSONException(Context context) {
        }
    }
}
