/*
 * Abstract key exchange factory bound to one key exchange scheme (AuthFailureError), whose
 * subclasses do the scheme's work. Request data is parsed from an encoded object, response data is
 * built from a master token and encoded key data, and the two are then passed together to get a
 * crypto context (d.Request).
 */
package com.netflix.msl.b;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.MslKeyExchangeException;
import com.netflix.msl.MslMasterTokenException;

/**
 * A key exchange factory for one key exchange scheme.
 */
public abstract class valueOf {
    /** Key exchange data generated for a reply. */
    public interface JSONException {
    }

    private final AuthFailureError scheme;

    protected valueOf(AuthFailureError scheme) {
        this.scheme = scheme;
    }

    public abstract JSONException AuthFailureError();

    public abstract JSONException NetworkError();

    public abstract values NetworkError(com.netflix.msl.io.logV keyData) throws MslEncodingException, MslKeyExchangeException, MslCryptoException;

    /**
     * Builds response data bound to the given master token from the encoded key data.
     */
    public abstract com.netflix.msl.b.JSONException NetworkError(com.netflix.msl.j.valueOf context, com.netflix.msl.f.AuthFailureError masterToken, com.netflix.msl.io.logV keyData) throws MslEncodingException, MslKeyExchangeException;

    /**
     * Yields the crypto context for one exchange from its request and response data.
     */
    public abstract com.netflix.msl.d.Request NetworkError(com.netflix.msl.j.valueOf context, values requestData, com.netflix.msl.b.JSONException responseData) throws MslKeyExchangeException, MslCryptoException, MslEncodingException, MslMasterTokenException, MslEntityAuthException;
}
