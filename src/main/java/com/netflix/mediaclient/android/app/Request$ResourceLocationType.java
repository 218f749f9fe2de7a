/*
 * Fixed Status holding only a StatusCode: its message is null and it is never retryable. Its
 * package-private constructor limits creation to this package, as in the JSONException constants.
 */
package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

public final class Request$ResourceLocationType extends NetworkError {
    Request$ResourceLocationType(StatusCode statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public final String JSONException() {
        return null;
    }

    @Override
    public final boolean Request() {
        return false;
    }

    @Override
    public final String toString() {
        return new StringBuilder("NetflixImmutableStatus, ").append(this.statusCode).toString();
    }
}
