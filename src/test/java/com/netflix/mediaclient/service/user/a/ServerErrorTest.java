/*
 * Maps failures through ServerError.valueOf, called either with a logEvent reason and an optional
 * server message or with a plain string. The tests check the resulting StatusCode, the text from
 * JSONException() and the flag from Request(). AUTHORIZATION_FAILURE maps to
 * NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR with the flag set, and PROFILE_ACCESS_PIN_INCORRECT maps
 * to the code of the same name with no text and the flag clear. UNKNOWN__ falls back to
 * MSL_SWITCH_PROFILE_FAILED.
 */
package com.netflix.mediaclient.service.user.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netflix.mediaclient.StatusCode;
import com.netflix.nfgsdk.internal.graphql.data.c.logEvent;
import com.netflix.nfgsdk.internal.graphql.data.logVDump;

import org.junit.Test;

/** The failure mapping that the profile switch and the SSO token renewal report through. */
public class ServerErrorTest {
    @Test
    public void profileSwitchFailureCarriesItsStatusAndTheServersText() {
        // The factory in this package returns the android.app ServerError, so that class needs its
        // full name here next to this package's own ServerError.
        com.netflix.mediaclient.android.app.ServerError error =
                ServerError.valueOf(logEvent.AUTHORIZATION_FAILURE, new logVDump.JSONException("Sign in again"));
        // This status makes the switch ask for an MSL logout.
        assertEquals(StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR, error.NetworkError());
        assertEquals("Sign in again", error.JSONException());
        assertTrue(error.Request());

        com.netflix.mediaclient.android.app.ServerError pin = ServerError.valueOf(logEvent.PROFILE_ACCESS_PIN_INCORRECT, null);
        assertEquals(StatusCode.PROFILE_ACCESS_PIN_INCORRECT, pin.NetworkError());
        // With a null message object, the text is null.
        assertNull(pin.JSONException());
        assertFalse(pin.Request());
    }

    @Test
    public void unknownReasonsFallBackToTheGenericFailure() {
        assertEquals(StatusCode.MSL_SWITCH_PROFILE_FAILED,
                ServerError.valueOf(logEvent.UNKNOWN__, new logVDump.JSONException(null)).NetworkError());
        // The string overload is case-sensitive: TOKEN_ACTIVE maps to RENEW_SSO_TOKEN_ACTIVE, but
        // the lower-case form falls back to RENEW_SSO_TOKEN_FAILURE.
        assertEquals(StatusCode.RENEW_SSO_TOKEN_ACTIVE, ServerError.valueOf("TOKEN_ACTIVE").NetworkError());
        assertEquals(StatusCode.RENEW_SSO_TOKEN_FAILURE, ServerError.valueOf("token_active").NetworkError());
    }
}
