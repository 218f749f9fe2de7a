/*
 * MslException subtype built from an error and details, whose two setter overrides delegate to the
 * base class and return this typed as MslUserAuthException.
 */
package com.netflix.msl;

public class MslUserAuthException extends MslException {
    public MslUserAuthException(final JSONException error, final String details) {
        super(error, details);
    }

    @Override
    public final MslUserAuthException setAuxData(final com.netflix.msl.i.NetworkError auxData) {
        super.setAuxData(auxData);
        return this;
    }

    @Override
    public final MslUserAuthException setEntityAuthData(final com.netflix.msl.f.AuthFailureError entityAuthData) {
        super.setEntityAuthData(entityAuthData);
        return this;
    }
}
