/*
 * MslException subtype that forwards its four constructors to the base class and returns itself
 * from its two setters, so the subtype survives chaining.
 */
package com.netflix.msl;

public class MslEntityAuthException extends MslException {
    public MslEntityAuthException(final JSONException error) {
        super(error);
    }

    public MslEntityAuthException(final JSONException error, final String details) {
        super(error, details);
    }

    public MslEntityAuthException(final JSONException error, final String details, final Throwable cause) {
        super(error, details, cause);
    }

    public MslEntityAuthException(final JSONException error, final Throwable cause) {
        super(error, cause);
    }

    /**
     * entityAuthData and messageError exclude each other: whichever is set first, here or on a
     * cause, turns both setters into no-ops.
     */
    @Override
    public final MslEntityAuthException setEntityAuthData(final com.netflix.msl.f.AuthFailureError entityAuthData) {
        super.setEntityAuthData(entityAuthData);
        return this;
    }

    @Override
    public final MslEntityAuthException setMessageError(final com.netflix.msl.c.values messageError) {
        super.setMessageError(messageError);
        return this;
    }
}
