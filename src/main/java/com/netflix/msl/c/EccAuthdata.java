/*
 * Carries ECC entity authentication data made of an identity and a public key id. The decoding
 * constructor reads both as required string fields named "identity" and "pubkeyid", and the
 * encoding method writes them back under the same keys, so a round trip keeps both values.
 * Equality and hashing combine the superclass state with both fields.
 */
package com.netflix.msl.c;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.io.MslEncoderException;

public final class EccAuthdata extends values {
    private final String identity;
    private final String pubKeyId;

    EccAuthdata(com.netflix.msl.io.logV encoded) throws MslCryptoException, MslEncodingException {
        super(ServerError.valueOf);
        try {
            this.identity = encoded.NoConnectionError("identity");
            this.pubKeyId = encoded.NoConnectionError("pubkeyid");
        } catch (MslEncoderException e) {
            // An encoder failure on either field is rethrown as MslEncodingException, with the
            // whole encoded object in the message and the original exception as the cause.
            throw new MslEncodingException(com.netflix.msl.JSONException.JSONException_3, "ECC authdata " + String.valueOf(encoded), e);
        }
    }

    @Override
    public final String NetworkError() {
        return this.identity;
    }

    public final String getPubKeyId() {
        return this.pubKeyId;
    }

    @Override
    public final com.netflix.msl.io.logV values(com.netflix.msl.io.Request encoder, com.netflix.msl.io.TimeoutError format) throws MslEncoderException {
        com.netflix.msl.io.logV encoded = encoder.values();
        encoded.values("identity", this.identity);
        encoded.values("pubkeyid", this.pubKeyId);
        return encoded;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EccAuthdata)) {
            return false;
        }
        EccAuthdata eccAuthdata = (EccAuthdata) obj;
        return super.equals(obj) && this.identity.equals(eccAuthdata.identity) && this.pubKeyId.equals(eccAuthdata.pubKeyId);
    }

    @Override
    public final int hashCode() {
        return super.hashCode() ^ (this.identity + "|" + this.pubKeyId).hashCode();
    }
}
