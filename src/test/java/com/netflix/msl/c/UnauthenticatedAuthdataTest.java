/*
 * Builds an UnauthenticatedAuthdata from fixed fields and a key, then encodes it. The test checks
 * the apphmac field against an HMAC-SHA256 computed independently, and that decoding gives back an
 * equal object. It also covers a decode with the identity missing and a construction with an empty
 * key.
 */
package com.netflix.msl.c;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.io.logV;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class UnauthenticatedAuthdataTest {
    /**
     * The 16 UTF-8 bytes of this text are the HMAC key in these tests.
     */
    private static final byte[] KEY = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);

    /**
     * Tests vary only the key and the device token; the identity is "ESN-1".
     */
    private static UnauthenticatedAuthdata create(byte[] key, byte[] deviceToken) throws Exception {
        return new UnauthenticatedAuthdata("ESN-1", "dev", new com.netflix.msl.f.values("app", 3),
                new com.netflix.msl.client.b.values(key), deviceToken);
    }

    @Test
    public void signsTheFieldsAndSurvivesAnEncodeDecodeRoundTrip() throws Exception {
        UnauthenticatedAuthdata data = create(KEY, new byte[] {7, 8});
        logV encoded = data.values(new com.netflix.msl.io.Request(), com.netflix.msl.io.TimeoutError.NetworkError);

        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
        // The MAC input is the fields in this order: "ESN-1", "dev", "app", the 3 as its character
        // '3', then the device token bytes 7 and 8. Changing the order or the encoding of any
        // field changes the MAC.
        byte[] expected = mac.doFinal(new byte[] {'E', 'S', 'N', '-', '1', 'd', 'e', 'v', 'a', 'p', 'p', '3', 7, 8});
        assertArrayEquals(expected, encoded.AuthFailureError("apphmac"));

        UnauthenticatedAuthdata decoded = new UnauthenticatedAuthdata(encoded);
        // Equal objects must also have equal hash codes.
        assertEquals(data, decoded);
        assertEquals(data.hashCode(), decoded.hashCode());
        assertEquals("ESN-1", decoded.NetworkError());
        // The device token is part of equality, so the same fields without a token make an unequal
        // object.
        assertNotEquals(data, create(KEY, null));
    }

    @Test
    public void decodingWithoutIdentityFailsWithEncodingError() throws Exception {
        logV encoded = create(KEY, null).values(new com.netflix.msl.io.Request(), com.netflix.msl.io.TimeoutError.NetworkError);
        // Putting null under "identity" removes the identity before decoding.
        encoded.values("identity", null);
        try {
            new UnauthenticatedAuthdata(encoded);
            fail();
        } catch (MslEncodingException e) {
            // The exception message begins with that error's text.
            assertTrue(e.getMessage().startsWith(com.netflix.msl.JSONException.JSONException_3.values()));
        }
    }

    @Test(expected = MslCryptoException.class)
    public void anUnusableSigningKeyFailsWithCryptoError() throws Exception {
        // An empty key already fails when the object is constructed, with MslCryptoException.
        create(new byte[0], null);
    }
}
