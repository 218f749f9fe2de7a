/*
 * MslException subtype with three constructors that forward to the base class and four setter
 * overrides that return this typed as MslMessageException for chaining.
 */
package com.netflix.msl;

import com.netflix.msl.f.Request$ResourceLocationType;

public class MslMessageException extends MslException {
    public MslMessageException(final JSONException error) {
        super(error);
    }

    public MslMessageException(final JSONException error, final String details) {
        super(error, details);
    }

    public MslMessageException(final JSONException error, final String details, final Throwable cause) {
        super(error, details, cause);
    }

    /**
     * Whichever of entityAuthData and messageError is set first, here or on a cause, blocks both
     * of these setters.
     */
    @Override
    public final MslMessageException setEntityAuthData(final com.netflix.msl.f.AuthFailureError entityAuthData) {
        super.setEntityAuthData(entityAuthData);
        return this;
    }

    @Override
    public final MslMessageException setMessageError(final com.netflix.msl.c.values messageError) {
        super.setMessageError(messageError);
        return this;
    }

    /**
     * Out-of-range IDs throw IllegalArgumentException; a second valid ID is ignored once one is
     * set here or on a cause.
     */
    @Override
    public final MslMessageException setMessageId(final long messageId) {
        super.setMessageId(messageId);
        return this;
    }

    @Override
    public final MslMessageException setResourceLocationType(final Request$ResourceLocationType resourceLocationType) {
        super.setResourceLocationType(resourceLocationType);
        return this;
    }
}
