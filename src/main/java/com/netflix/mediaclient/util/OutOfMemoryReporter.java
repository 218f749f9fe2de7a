/*
 * Reports a caught OutOfMemoryError to the cl Logger as a handled exception event, and tells
 * whether a timestamp has passed a given age.
 */
package com.netflix.mediaclient.util;

import com.netflix.cl.Logger;
import com.netflix.cl.model.Data;
import com.netflix.cl.model.event.discrete.ExceptionOccurred;
import com.netflix.cl.util.ExtCLUtils;

public final class OutOfMemoryReporter {
    static {
        // Walks the current stack trace up to this class's frame; the position is not used
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        int length = stackTrace.length;
        for (int i = 0; i < length && !stackTrace[i].getClassName().equals(OutOfMemoryReporter.class.getName()); i++) {
        }
    }

    private OutOfMemoryReporter() {
    }

    public static boolean isStale(com.netflix.mediaclient.util.d.JSONException.values timestamp, long diffMillis) {
        if (timestamp == null) {
            return true;
        }
        long value = timestamp.valueOf();
        // Stale once the current time reaches the timestamp plus diffMillis: value 1000 with
        // diffMillis 500 is stale from 1500 on; a null timestamp is always stale.
        if (System.currentTimeMillis() >= value + diffMillis) {
            return true;
        }
        return false;
    }

    public static void reportOutOfMemory(OutOfMemoryError e) {
        // Requests garbage collection before the report objects are allocated.
        System.gc();
        try {
            Data data = ExtCLUtils.toError("handledException", null, e);
            if (data != null) {
                Logger.INSTANCE.logEvent(new ExceptionOccurred(Boolean.FALSE, data.toJSONObject().toString()));
            }
        } catch (Throwable th) {
        }
    }
}
