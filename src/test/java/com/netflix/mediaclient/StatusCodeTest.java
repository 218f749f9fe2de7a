/*
 * Checks StatusCode's mapping to and from ints and its success tests over every enum value.
 */
package com.netflix.mediaclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StatusCodeTest {
    @Test
    public void codesMapBackAndOnlyOkSucceeds() {
        // For each code, the int from AuthFailureError() maps back to the same code, valueOf() is
        // true only for OK, and NetworkError() is true for every other code; an int that no code
        // uses maps to null.
        for (StatusCode code : StatusCode.values()) {
            assertEquals(code, StatusCode.JSONException(code.AuthFailureError()));
            assertEquals(code == StatusCode.OK, code.valueOf());
            assertEquals(code != StatusCode.OK, code.NetworkError());
        }
        assertNull(StatusCode.JSONException(Integer.MAX_VALUE));
    }

    @Test
    public void networkFailuresAreToldApartByTheirInt() {
        // The static AuthFailureError(int) is true for the no-connectivity and unknown-host ints,
        // and false for a server error, for OK and for an unused int.
        assertTrue(StatusCode.AuthFailureError(StatusCode.NO_CONNECTIVITY.AuthFailureError()));
        assertTrue(StatusCode.AuthFailureError(StatusCode.NET_UNKNOWN_HOST_EXCEPTION.getValue()));
        assertFalse(StatusCode.AuthFailureError(StatusCode.SERVER_ERROR.AuthFailureError()));
        assertFalse(StatusCode.AuthFailureError(StatusCode.OK.AuthFailureError()));
        assertFalse(StatusCode.AuthFailureError(Integer.MAX_VALUE));
    }
}
