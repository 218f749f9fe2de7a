/*
 * Client-side key exchange factory that parses key data into NoConnectionError request data or
 * Request$ResourceLocationType response data. It turns a matching request and response into a
 * ServerError built with the stored client and the context. Both methods that would produce a
 * response throw MslInternalException instead.
 */
package com.netflix.msl;

import com.netflix.msl.b.NoConnectionError;
import com.netflix.msl.b.Request$ResourceLocationType;
import com.netflix.msl.d.Request;
import com.netflix.msl.io.logV;

public final class ClientKeyExchangeFactory extends com.netflix.msl.b.valueOf
{
    /**
     * Client passed to each ServerError created from a request and response pair.
     */
    private com.netflix.msl.client.d.ParseError client;
    
    public ClientKeyExchangeFactory(final com.netflix.msl.client.d.ParseError client) {
        super(com.netflix.msl.b.AuthFailureError.valueOf);
        this.client = client;
    }
    
    @Override
    public final com.netflix.msl.b.valueOf.JSONException AuthFailureError() {
        // This side only consumes responses, so any call here is treated as an internal error.
        throw new MslInternalException("Client will not generate a keyx  response");
    }
    
    @Override
    public final Request NetworkError(final com.netflix.msl.j.valueOf context, final com.netflix.msl.b.values requestData, final com.netflix.msl.b.JSONException responseData) throws MslKeyExchangeException, MslCryptoException, MslEncodingException, MslMasterTokenException, MslEntityAuthException {
        // These casts throw ClassCastException unless the data are the NoConnectionError and
        // Request$ResourceLocationType types that the other methods of this class produce.
        final NoConnectionError request = (NoConnectionError)requestData;
        final Request$ResourceLocationType response = (Request$ResourceLocationType)responseData;
        context.AuthFailureError((com.netflix.msl.j.valueOf.AuthFailureError)null).NetworkError();
        return new ServerError(this.client, context, request, response);
    }
    
    @Override
    public final com.netflix.msl.b.values NetworkError(final logV keyData) throws MslEncodingException, MslKeyExchangeException, MslCryptoException {
        return new NoConnectionError(keyData);
    }
    
    @Override
    public final com.netflix.msl.b.valueOf.JSONException NetworkError() {
        throw new MslInternalException("Client will not generate a keyx  response");
    }
    
    @Override
    public final com.netflix.msl.b.JSONException NetworkError(final com.netflix.msl.j.valueOf context, final com.netflix.msl.f.AuthFailureError masterToken, final logV keyData) throws MslEncodingException, MslKeyExchangeException {
        return new Request$ResourceLocationType(masterToken, keyData);
    }
}
