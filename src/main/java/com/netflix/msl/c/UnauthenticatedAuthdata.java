/*
 * Carries unauthenticated entity authentication data: an identity, an optional device unique
 * value, an app id with its key version, an optional device token, and an HMAC over those values.
 * The signing constructor builds the HMAC itself by serializing the fields and passing the bytes
 * to the signer. The decoding constructor takes the stored HMAC as it is. Encoding writes every
 * field, nulls included, under the same keys the decoder reads.
 */
package com.netflix.msl.c;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.MslInternalException;
import com.netflix.msl.io.MslEncoderException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Objects;

public final class UnauthenticatedAuthdata extends values {
    private final byte[] appHmac;
    private final com.netflix.msl.f.values appInfo;
    private final String devuniq;
    private final byte[] deviceToken;
    private final String identity;

    public UnauthenticatedAuthdata(String identity, String devuniq, com.netflix.msl.f.values appInfo, com.netflix.msl.client.b.values signer, byte[] deviceToken) throws MslEntityAuthException, MslCryptoException {
        super(ParseError.Request);
        this.identity = identity;
        this.devuniq = devuniq;
        this.appInfo = appInfo;
        this.deviceToken = deviceToken;
        try {
            // This runs only after all fields are assigned, because serializeForHmac reads them. A
            // signer failure is rewrapped as MslCryptoException, with the original as the cause.
            this.appHmac = signer.AuthFailureError(serializeForHmac()).values();
        } catch (MslCryptoException e) {
            throw new MslCryptoException(com.netflix.msl.values.TrackingInfo, e);
        }
    }

    UnauthenticatedAuthdata(com.netflix.msl.io.logV encoded) throws MslEncodingException {
        super(ParseError.Request);
        try {
            this.identity = encoded.NoConnectionError("identity");
            // A missing devuniq becomes an empty string rather than null. That adds no bytes to
            // the HMAC input, just as a null would.
            this.devuniq = encoded.AuthFailureError("devuniq", "");
            this.appInfo = new com.netflix.msl.f.values(encoded.NoConnectionError("appid"), encoded.JSONException("appkeyversion"));
            // The device token is optional and stays null when absent.
            this.deviceToken = encoded.valueOf("devicetoken", (byte[]) null);
            this.appHmac = encoded.AuthFailureError("apphmac");
        } catch (MslEncoderException e) {
            throw new MslEncodingException(com.netflix.msl.JSONException.JSONException_3, "unauthenticated authdata " + String.valueOf(encoded), e);
        }
    }

    /**
     * Concatenates the UTF-8 bytes of the identity, devuniq, app id and key version (as decimal
     * text), then the raw device token, with no separators. A null devuniq or token is skipped.
     * Example: identity "id1", devuniq null, app id "app", version 3 and no token give the bytes
     * of "id1app3".
     */
    private byte[] serializeForHmac() throws MslEntityAuthException {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byteArrayOutputStream.write(this.identity.getBytes(StandardCharsets.UTF_8));
            if (this.devuniq != null) {
                byteArrayOutputStream.write(this.devuniq.getBytes(StandardCharsets.UTF_8));
            }
            byteArrayOutputStream.write(this.appInfo.NetworkError().getBytes(StandardCharsets.UTF_8));
            byteArrayOutputStream.write(String.valueOf(this.appInfo.JSONException()).getBytes(StandardCharsets.UTF_8));
            if (this.deviceToken != null) {
                byteArrayOutputStream.write(this.deviceToken);
            }
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            // ByteArrayOutputStream keeps its data in memory, so an IOException here is treated as
            // an internal error rather than passed to the caller.
            throw new MslInternalException("Failed to serialize authdata for appid  hmac");
        }
    }

    @Override
    public final String NetworkError() {
        return this.identity;
    }

    @Override
    public final com.netflix.msl.io.logV values(com.netflix.msl.io.Request encoder, com.netflix.msl.io.TimeoutError format) {
        com.netflix.msl.io.logV encoded = encoder.values();
        encoded.values("identity", this.identity);
        encoded.values("devuniq", this.devuniq);
        encoded.values("appid", this.appInfo.NetworkError());
        encoded.values("appkeyversion", Integer.valueOf(this.appInfo.JSONException()));
        encoded.values("devicetoken", this.deviceToken);
        encoded.values("apphmac", this.appHmac);
        return encoded;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UnauthenticatedAuthdata)) {
            return false;
        }
        UnauthenticatedAuthdata unauthenticatedAuthdata = (UnauthenticatedAuthdata) obj;
        // Byte arrays are compared by content and the nullable devuniq through Objects.equals.
        // Identity and appInfo are dereferenced directly, so they must be non-null here.
        if (!(super.equals(obj) && this.identity.equals(unauthenticatedAuthdata.identity) && Objects.equals(this.devuniq, unauthenticatedAuthdata.devuniq) && Arrays.equals(this.deviceToken, unauthenticatedAuthdata.deviceToken) && Arrays.equals(this.appHmac, unauthenticatedAuthdata.appHmac) && this.appInfo.equals(unauthenticatedAuthdata.appInfo))) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        return ((((super.hashCode() ^ this.identity.hashCode()) ^ Objects.hashCode(this.devuniq)) ^ this.appInfo.hashCode()) ^ Arrays.hashCode(this.appHmac)) ^ Arrays.hashCode(this.deviceToken);
    }
}
