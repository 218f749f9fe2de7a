/*
 * Sends a logout request as a GraphQL mutation and reports the outcome to an optional callback.
 * The constructor stores the callback and builds the query text, which eventAdded returns.
 * values(String) turns the response body into an NGPLogout, keeping the whole parsed response in
 * logoutResponse. valueOf(Object) then sends either the failure reason or the success message.
 * valueOf(Status) covers a request that failed before any parsed result existed.
 */
package com.netflix.mediaclient.service.user.a;

import com.netflix.android.volley.VolleyError;
import com.netflix.cl.Logger;
import com.netflix.cl.model.event.discrete.game.ErrorOccurred;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.webclient.model.leafs.game.LogoutResponse;

public final class JSONException extends com.netflix.mediaclient.service.msl.d.values {
    /**
     * May be null: every path that reports a result checks it first, so a null callback only skips
     * reporting.
     */
    private final valueOf callback;
    /**
     * Assigned on every parse attempt, and stays set even when the parse then throws.
     */
    private LogoutResponse logoutResponse;
    private final String query;

    public interface valueOf {
        void onLogoutRequestDone(String message, Status status);
    }

    @Override
    public final Object Request() {
        return com.netflix.mediaclient.net.JSONException.LOGOUT;
    }

    @Override
    public final String eventAdded() {
        return this.query;
    }

    @Override
    public final String reinitForVppa() {
        return "LogoutMSLRequest";
    }

    JSONException(valueOf logoutCallback) {
        this.callback = logoutCallback;
        // GraphQL mutation that signs the current user out
        this.query = new StringBuilder().append("mutation NgpLogout { ngpLogout { ").append("... on NGPLogoutSuccess { message } ").append("... on NGPLogoutFailure {reason }}}").toString();
    }

    @Override
    public final Object values(String str) throws VolleyError {
        return parseLogout(str);
    }

    @Override
    public final void valueOf(Object obj) {
        LogoutResponse.NGPLogout logout = (LogoutResponse.NGPLogout) obj;
        if (this.callback != null) {
            // A non-null reason means the server returned the failure shape, so this branch wins
            // even if a message is also present.
            if (logout.reason != null) {
                String reason = logout.reason;
                com.netflix.mediaclient.android.app.Request$ResourceLocationType failure = com.netflix.mediaclient.android.app.JSONException.send;
                // The error is logged before the callback runs, so the event is recorded even if
                // the callback throws.
                logError(failure);
                this.callback.onLogoutRequestDone(logout.reason, failure);
                return;
            }
            // On the success shape, reason is null and the message is passed with the same status
            // as the other request path below.
            this.callback.onLogoutRequestDone(logout.message, com.netflix.mediaclient.android.app.JSONException.valueOf);
        }
    }

    private LogoutResponse.NGPLogout parseLogout(String str) throws VolleyError {
        try {
            this.logoutResponse = new LogoutResponse(str);
            // Every level must be non-null. If the data or ngpLogout object is missing, the body
            // counts as empty and the request fails instead of returning null.
            if (this.logoutResponse.response != null && this.logoutResponse.response.data != null && this.logoutResponse.response.data.ngpLogout != null) {
                return this.logoutResponse.response.data.ngpLogout;
            }
            throw new VolleyError("Empty Logout Response");
        } catch (Throwable e) {
            // Any exception from parsing or the empty check leaves this method as a VolleyError.
            throw new VolleyError(e);
        }
    }

    @Override
    public final void valueOf(Status status) {
        logError(status);
        valueOf logoutCallback = this.callback;
        if (logoutCallback != null) {
            logoutCallback.onLogoutRequestDone(null, status);
        }
    }

    // Reports the failed status as an identity error event
    private static void logError(Status status) {
        // The error code is the name of status.NetworkError(), and the detail is its
        // AuthFailureError() value turned into a string.
        Logger.INSTANCE.logEvent(new ErrorOccurred(ErrorType.identity, new com.netflix.cl.model.game.Error(status.NetworkError().name(), String.valueOf(status.NetworkError().AuthFailureError()), null, null)));
    }
}
