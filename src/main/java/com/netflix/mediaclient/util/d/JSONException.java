package com.netflix.mediaclient.util.d;

/**
 * Holder of the timestamp type used to tell whether cached data is stale.
 */
public final class JSONException {
    private JSONException() {
    }

    /** Something stamped with a time. */
    public interface values {
        /** The time in milliseconds since the epoch. */
        long valueOf();
    }
}
