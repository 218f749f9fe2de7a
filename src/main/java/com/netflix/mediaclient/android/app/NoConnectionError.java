/*
 * A values.valueOf listener whose two callbacks do nothing, for subclasses to override.
 */
package com.netflix.mediaclient.android.app;

public class NoConnectionError implements values.valueOf {
    @Override
    public void AuthFailureError(values tracker) {
    }

    @Override
    public void values(values tracker) {
    }
}
