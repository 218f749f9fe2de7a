/*
 * MslException subtype whose four constructors forward unchanged to MslException. Its two setters
 * keep the base first-value-wins rules and only narrow the return type, so chained calls stay
 * typed as MslCryptoException.
 */
package com.netflix.msl;

public class MslCryptoException extends MslException {
    public MslCryptoException(final JSONException error) {
        super(error);
    }

    public MslCryptoException(final JSONException error, final String details) {
        super(error, details);
    }

    public MslCryptoException(final JSONException error, final String details, final Throwable cause) {
        super(error, details, cause);
    }

    public MslCryptoException(final JSONException error, final Throwable cause) {
        super(error, cause);
    }

    @Override
    public final MslCryptoException setEntityAuthData(final com.netflix.msl.f.AuthFailureError entityAuthData) {
        super.setEntityAuthData(entityAuthData);
        return this;
    }

    /**
     * Ignored when entityAuthData or a messageError is already present on this exception or on its
     * MslException causes.
     */
    @Override
    public final MslCryptoException setMessageError(final com.netflix.msl.c.values messageError) {
        super.setMessageError(messageError);
        return this;
    }
}
