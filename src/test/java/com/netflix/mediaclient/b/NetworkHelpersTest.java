/*
 * Robolectric tests for the static helpers in values: turning Volley errors into statuses that
 * carry a reason, the shared locale manager, line-based text reading, and building MSL entity auth
 * data from a client config.
 */
package com.netflix.mediaclient.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.netflix.android.volley.NoConnectionError;
import com.netflix.android.volley.ServerError;
import com.netflix.android.volley.VolleyError;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError;
import com.netflix.msl.c.UnauthenticatedAuthdata;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkHelpersTest {
    @Test
    public void volleyErrorsBecomeStatusesByKindThenByCauseElseTheDefault() {
        // The error class decides first: a ServerError gives SERVER_ERROR and a NoConnectionError
        // gives NO_CONNECTIVITY, whatever default is passed.
        assertEquals(StatusCode.SERVER_ERROR,
                values.toServerError(new ServerError(), StatusCode.NETWORK_ERROR).NetworkError());
        assertEquals(StatusCode.NO_CONNECTIVITY,
                values.toServerError(new NoConnectionError(), StatusCode.NETWORK_ERROR).NetworkError());
        // A plain VolleyError is mapped by its cause, here an UnknownHostException to
        // NET_UNKNOWN_HOST_EXCEPTION.
        assertEquals(StatusCode.NET_UNKNOWN_HOST_EXCEPTION, values.toServerError(
                new VolleyError(new UnknownHostException("h")), StatusCode.NETWORK_ERROR).NetworkError());
        // a status code error without a code falls back to the caller's default
        assertEquals(StatusCode.MSL_GENERIC_NETWORK_ERROR, values.toServerError(
                new StatusCodeError(null, "x"), StatusCode.MSL_GENERIC_NETWORK_ERROR).NetworkError());
    }

    @Test
    public void statusCarriesTheReason() {
        // The reason is the error's message when it has one; with only a cause, the reason starts
        // with the cause's toString and may carry more text after it.
        assertEquals("boom", values.toServerError(new VolleyError("boom"), StatusCode.NETWORK_ERROR).JSONException());
        String reason = values.toServerError(new VolleyError(new IOException("io")), StatusCode.NETWORK_ERROR).JSONException();
        assertTrue(reason, reason.startsWith("java.io.IOException: io"));
    }

    @Test
    public void localeManagerIsSharedAcrossCallers() {
        // Separate getLocaleManager calls have to reach one manager, since the value set through
        // the first call is read back through the second.
        values.getLocaleManager(RuntimeEnvironment.getApplication()).values("fr-CA");
        try {
            assertEquals("fr-CA", values.getLocaleManager(RuntimeEnvironment.getApplication()).AuthFailureError().NetworkError());
        } finally {
            values.getLocaleManager(RuntimeEnvironment.getApplication()).JSONException();
        }
    }

    @Test
    public void readTextEndsEveryLineWithNewline() {
        // The CRLF is read as one line break, and the last line gets a newline even though the
        // input has none.
        assertEquals("a\nb\n", values.readText(new ByteArrayInputStream("a\r\nb".getBytes(StandardCharsets.UTF_8))));
    }

    @Test
    public void entityAuthDataIsBuiltFromTheClientConfig() throws Exception {
        // The same array goes into the config and into the expected value, so the key has to be
        // carried through as given.
        final byte[] key = new byte[32];
        com.netflix.msl.client.d.values config = new com.netflix.msl.client.d.values() {
            public AppKey ServerError() {
                return new AppKey() {
                    public String values() { return "app"; }
                    public int JSONException() { return 3; }
                    public byte[] valueOf() { return key; }
                };
            }
            public String JSONException() { return "ESN-1"; }
            // The values from Request() and Request$ResourceLocationType() are Base64 text in the
            // config, while the expected auth data holds the decoded bytes, so createMslRequest
            // decodes them; the ESN passes through unchanged.
            public String Request() { return Base64.encodeToString("dev".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP); }
            public String Request$ResourceLocationType() { return Base64.encodeToString(new byte[] {7, 8}, Base64.NO_WRAP); }
            public void NetworkError(String token) { }
            public void JSONException(String token) { }
        };
        com.netflix.msl.c.values data = values.createMslRequest(config);
        // The comparison uses equals, so every field of the built auth data has to match.
        assertEquals(new UnauthenticatedAuthdata("ESN-1", "dev", new com.netflix.msl.f.values("app", 3),
                new com.netflix.msl.client.b.values(key), new byte[] {7, 8}), data);
    }
}
