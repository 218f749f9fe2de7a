package com.netflix.mediaclient.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netflix.mediaclient.StatusCode;

import org.junit.Test;

public class StatusTest {
    @Test
    public void statusesAnswerFromTheirStatusCode() {
        Status ok = JSONException.valueOf;
        assertTrue(ok.valueOf());
        assertFalse(ok.AuthFailureError());
        Status noConnectivity = JSONException.values;
        assertTrue(noConnectivity.AuthFailureError());
        assertTrue(noConnectivity.values());
        assertFalse(JSONException.logVDump.values());
        assertEquals(StatusCode.NGP_PLATFORM_NOT_CREATED, JSONException.init.NetworkError());
    }

    @Test(expected = IllegalArgumentException.class)
    public void mutableStatusNeedsACode() {
        new ServerError(null);
    }
}
