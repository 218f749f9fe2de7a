/*
 * Activity tracker contract: record a start, register listeners, ask whether any activity is
 * started, read a count; listeners receive the tracker itself.
 */
package com.netflix.mediaclient.android.app;

import android.app.Activity;

public interface values {
    void JSONException(Activity activity);

    void JSONException(valueOf listener);

    boolean JSONException();

    int valueOf();

    interface valueOf {
        void AuthFailureError(values tracker);

        void values(values tracker);
    }
}
