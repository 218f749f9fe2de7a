/*
 * Base for Status objects that keep a StatusCode in statusCode and answer the code getter and
 * three flags from it. Subclasses must set statusCode, or the three flag methods throw
 * NullPointerException.
 */
package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

public abstract class NetworkError implements Status {
    protected StatusCode statusCode;

    @Override
    public final StatusCode NetworkError() {
        return this.statusCode;
    }

    @Override
    public final boolean valueOf() {
        return this.statusCode.valueOf();
    }

    @Override
    public final boolean AuthFailureError() {
        return this.statusCode.NetworkError();
    }

    @Override
    public final boolean values() {
        return StatusCode.AuthFailureError(this.statusCode.AuthFailureError());
    }
}
