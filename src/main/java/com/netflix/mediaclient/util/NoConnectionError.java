/*
 * Holds one key set ID in both Base64 text and raw byte form, and keeps a process-wide estimate of
 * server time. setServerTime records a server timestamp with the device clock reading at that
 * moment and saves both in preferences. AuthFailureError adds the device time elapsed since then,
 * reloading the saved pair when this process has none yet.
 */
package com.netflix.mediaclient.util;

import android.content.Context;
import android.util.Base64;

/**
 * A key set ID, with helpers for tracking the server time.
 * 
 */
public final class NoConnectionError {

    private String keyId;
    private byte[] keyBytes;
    /**
     * Static, so all instances and callers share one server and device time pair.
     */
    private static long serverTimeMs;
    private static long deviceTimeMs;

    /**
     * Create a Key Id instance.
     * 
     * @param keyBytes raw bytes of the key ID.
     */
    public NoConnectionError(byte[] keyBytes) {
        this.keyBytes = keyBytes;
        if (keyBytes == null || keyBytes.length == 0)
            throw new IllegalStateException("Key Set ID can not be empty!");
        // The text form is Base64 without line breaks.
        this.keyId = Base64.encodeToString(keyBytes, Base64.NO_WRAP);
    }

    public NoConnectionError(String keyId) {
        if (keyId == null || "".equals(keyId.trim()))
            throw new IllegalStateException("Key Set ID can not be empty!");

        this.keyId = keyId;
        // Malformed Base64 makes Base64.decode throw IllegalArgumentException.
        this.keyBytes = Base64.decode(this.keyId, Base64.DEFAULT);
        if (this.keyBytes == null || this.keyBytes.length == 0)
            throw new IllegalStateException("Key Set ID can not be empty!");
    }

    /**
     * Returns the key ID.
     * 
     * @return the key ID.
     */
    public final String getKeyId() {
        return keyId;
    }

    @Override
    public final String toString() {
        return "KeyId{" +
                keyId +
                '}';
    }

    public final byte[] getKeyBytes() {
        // Returns the held array itself, so changes made by the caller show in this object.
        return this.keyBytes;
    }

    public static void setServerTime(Context context, long serverTime) {
        serverTimeMs = serverTime;
        deviceTimeMs = System.currentTimeMillis();
        PreferenceUtils.putLong(context, "netflix_server_time_ms", serverTimeMs);
        PreferenceUtils.putLong(context, "netflix_device_time_ms", deviceTimeMs);
    }

    public static long AuthFailureError() {
        // Zero means not set in this process; the saved values default to now, so with nothing
        // saved the result is about the device clock.
        if (serverTimeMs == 0) {
            Context context = com.netflix.mediaclient.service.NoConnectionError.valueOf().getContext();
            long cur = System.currentTimeMillis();
            if (context != null) {
                serverTimeMs = PreferenceUtils.getLong(context, "netflix_server_time_ms", cur);
                deviceTimeMs = PreferenceUtils.getLong(context, "netflix_device_time_ms", cur);
            }
        }

        long cur;
        // Example: server time 1,000,000 recorded at device time 900,000; at device time 905,000
        // diff is 5,000 and the result is 1,005,000. A negative diff, from the device clock now
        // reading earlier than the recorded time, is replaced by the time since
        // getCreatedAtMillis.
        long diff = System.currentTimeMillis() - deviceTimeMs;
        if (diff >= 0) {
            cur = serverTimeMs;
        } else {
            diff = System.currentTimeMillis() - com.netflix.mediaclient.service.NoConnectionError.valueOf().getCreatedAtMillis();
            cur = serverTimeMs;
        }
        return cur + diff;
    }
}
