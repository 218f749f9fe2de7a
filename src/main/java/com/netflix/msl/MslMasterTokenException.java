/*
 * MslException subtype whose only constructor stores the given entityAuthData right away, so with
 * a non-null value, later setEntityAuthData or setMessageError calls have no effect. Its three
 * overrides return this typed as MslMasterTokenException.
 */
package com.netflix.msl;

import com.netflix.msl.f.Request$ResourceLocationType;

public class MslMasterTokenException extends MslException {
    public MslMasterTokenException(final JSONException error, final com.netflix.msl.f.AuthFailureError entityAuthData) {
        super(error);
        super.setEntityAuthData(entityAuthData);
    }

    @Override
    public final MslMasterTokenException setAuxData(final com.netflix.msl.i.NetworkError auxData) {
        super.setAuxData(auxData);
        return this;
    }

    /**
     * Still throws IllegalArgumentException for IDs outside 0 to 2^53.
     */
    @Override
    public final MslMasterTokenException setMessageId(final long messageId) {
        super.setMessageId(messageId);
        return this;
    }

    @Override
    public final MslMasterTokenException setResourceLocationType(final Request$ResourceLocationType resourceLocationType) {
        super.setResourceLocationType(resourceLocationType);
        return this;
    }
}
