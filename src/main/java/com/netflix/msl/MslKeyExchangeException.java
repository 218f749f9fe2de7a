/*
 * MslException subtype built only from an error and details; its four setter overrides delegate to
 * the base class.
 */
package com.netflix.msl;

import com.netflix.msl.f.Request$ResourceLocationType;

public class MslKeyExchangeException extends MslException {
    public MslKeyExchangeException(final JSONException error, final String details) {
        super(error, details);
    }

    /**
     * Unlike the sibling exceptions, these overrides keep MslException as the return type, so a
     * chained call loses the MslKeyExchangeException type. The base first-wins and exclusion rules
     * still apply.
     */
    @Override
    public final MslException setAuxData(final com.netflix.msl.i.NetworkError auxData) {
        super.setAuxData(auxData);
        return this;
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
    public final MslException setResourceLocationType(final Request$ResourceLocationType resourceLocationType) {
        super.setResourceLocationType(resourceLocationType);
        return this;
    }
}
