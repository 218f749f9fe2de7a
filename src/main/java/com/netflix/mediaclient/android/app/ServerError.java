/*
 * Mutable Status that keeps a message and a retryable flag besides its StatusCode. Callers set
 * both after construction, and they start as null and false.
 */
package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

public final class ServerError extends NetworkError {
    private boolean retryable;
    private String message;

    public ServerError(StatusCode statusCode) {
        this(statusCode, (byte) 0);
    }

    private ServerError(StatusCode statusCode, byte b) {
        // Rejects null before the assignment, so the flag methods inherited from NetworkError
        // start with a non-null code.
        if (statusCode == null) {
            throw new IllegalArgumentException("Status code can not be null!");
        }
        this.statusCode = statusCode;
    }

    @Override
    public final String JSONException() {
        return this.message;
    }

    public final void AuthFailureError(String str) {
        this.message = str;
    }

    @Override
    public final boolean Request() {
        return this.retryable;
    }

    public final void JSONException(boolean z) {
        this.retryable = z;
    }

    @Override
    public final String toString() {
        return new StringBuilder("NetflixStatus, ").append(this.statusCode).toString();
    }
}
