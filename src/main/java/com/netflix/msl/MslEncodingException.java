/*
 * MslException subtype with three constructors and five setter overrides that delegate to the base
 * class. The overrides return this typed as MslEncodingException, so calls such as
 * setMessageId(...).setAuxData(...) can be chained without casts.
 */
package com.netflix.msl;

import com.netflix.msl.f.Request$ResourceLocationType;

public class MslEncodingException extends MslException {
    public MslEncodingException(final JSONException error) {
        super(error);
    }

    public MslEncodingException(final JSONException error, final String details) {
        super(error, details);
    }

    public MslEncodingException(final JSONException error, final String details, final Throwable cause) {
        super(error, details, cause);
    }

    /**
     * Left unchanged if auxData or resourceLocationType is already set here or on an MslException
     * cause.
     */
    @Override
    public final MslEncodingException setAuxData(final com.netflix.msl.i.NetworkError auxData) {
        super.setAuxData(auxData);
        return this;
    }

    @Override
    public final MslEncodingException setEntityAuthData(final com.netflix.msl.f.AuthFailureError entityAuthData) {
        super.setEntityAuthData(entityAuthData);
        return this;
    }

    @Override
    public final MslEncodingException setMessageError(final com.netflix.msl.c.values messageError) {
        super.setMessageError(messageError);
        return this;
    }

    /**
     * Throws IllegalArgumentException for IDs below 0 or above 9007199254740992, even when an ID
     * is already set.
     */
    @Override
    public final MslEncodingException setMessageId(final long messageId) {
        super.setMessageId(messageId);
        return this;
    }

    @Override
    public final MslEncodingException setResourceLocationType(final Request$ResourceLocationType resourceLocationType) {
        super.setResourceLocationType(resourceLocationType);
        return this;
    }
}
