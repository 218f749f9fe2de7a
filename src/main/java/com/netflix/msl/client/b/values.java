package com.netflix.msl.client.b;

import com.netflix.msl.MslCryptoException;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs data with HMAC-SHA256 under the app's key.
 */
public final class values {
    /** A computed signature. */
    public static final class Signature {
        private final byte[] bytes;

        Signature(byte[] bytes) {
            this.bytes = bytes;
        }

        public byte[] values() {
            return bytes;
        }
    }

    private final byte[] key;

    public values(byte[] key) {
        this.key = key;
    }

    /** The HMAC of the data; an unusable key gives MslCryptoException. */
    public Signature AuthFailureError(byte[] data) throws MslCryptoException {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return new Signature(mac.doFinal(data));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new MslCryptoException(com.netflix.msl.values.TrackingInfo, e);
        }
    }
}
