package com.netflix.mediaclient.service.b;

import com.netflix.cl.Logger;
import com.netflix.cl.model.event.discrete.game.ErrorOccurred;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.cl.util.ExtCLUtils;
import com.netflix.mediaclient.android.app.Status;

/** Error reporting: handled exceptions and the crash listener of the process. */
public final class ParseError {
    private ParseError() {}

    /** Logs a handled exception as an error event. */
    public static void valueOf(Throwable throwable) {
        Status status = com.netflix.mediaclient.android.app.JSONException.logVDump;
        Logger.INSTANCE.logEvent(new ErrorOccurred(ErrorType.drm, new com.netflix.cl.model.game.Error(
                status.NetworkError().name(), String.valueOf(status.NetworkError().AuthFailureError()), null,
                ExtCLUtils.toError(com.netflix.mediaclient.util.a.valueOf.clientFailure.name(), null, throwable))));
    }

    /** Makes the listener see each uncaught exception before the handler installed so far. */
    public static void NetworkError(final com.netflix.mediaclient.service.b.d.CrashListener listener) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> listener.onCrash(thread, throwable, previous));
    }
}
