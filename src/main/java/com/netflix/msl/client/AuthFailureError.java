/*
 * Holds at most one error record, a cause paired with a flag. hasError reports whether one is set,
 * and setError(null) clears it.
 */
package com.netflix.msl.client;

public final class AuthFailureError {
    private values error;

    public static class values {
        private final Throwable cause;
        private boolean flag;

        public values(Throwable cause, boolean flag) {
            this.cause = cause;
            this.flag = flag;
        }
    }

    public final boolean hasError() {
        return this.error != null;
    }

    public final void setError(values error) {
        this.error = error;
    }
}
