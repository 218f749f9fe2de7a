/*
 * MslException subtype whose constructor stores resourceLocationType at once, so with a non-null
 * value a later base setAuxData call does nothing. Its three overrides delegate to the base class
 * and return MslException rather than the subtype.
 */
package com.netflix.msl;

import com.netflix.msl.f.Request$ResourceLocationType;

public class MslUserIdTokenException extends MslException {
    public MslUserIdTokenException(final JSONException error, final Request$ResourceLocationType resourceLocationType) {
        super(error);
        super.setResourceLocationType(resourceLocationType);
    }

    @Override
    public final MslException setEntityAuthData(final com.netflix.msl.f.AuthFailureError entityAuthData) {
        super.setEntityAuthData(entityAuthData);
        return this;
    }

    @Override
    public final MslException setMessageError(final com.netflix.msl.c.values messageError) {
        super.setMessageError(messageError);
        return this;
    }

    @Override
    public final MslException setMessageId(final long messageId) {
        super.setMessageId(messageId);
        return this;
    }
}
