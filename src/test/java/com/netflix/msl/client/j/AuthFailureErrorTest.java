/*
 * Checks AuthFailureError's lookup and storage against a masterToken built with 5. A token object
 * built as (9, 5) is accepted by both valueOf and NetworkError. One built as (9, 6) makes both
 * throw MslException.
 */
package com.netflix.msl.client.j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.netflix.msl.MslException;
import com.netflix.msl.f.Request$ResourceLocationType;

import org.junit.Test;

public class AuthFailureErrorTest {
    private final AuthFailureError store = new AuthFailureError();
    private final com.netflix.msl.f.AuthFailureError masterToken = new com.netflix.msl.f.AuthFailureError(5);

    @Test
    public void acceptsAUserIdTokenBoundToTheMasterToken() throws Exception {
        // The second argument, 5, matches the one masterToken was built with; the rejected case
        // below uses 6 instead.
        Request$ResourceLocationType bound = new Request$ResourceLocationType(9, 5);
        // On an empty store valueOf returns an empty collection, both for the matching pair and
        // for two nulls.
        assertEquals(0, store.valueOf(masterToken, bound).size());
        assertEquals(0, store.valueOf(null, (Request$ResourceLocationType) null).size());
        store.NetworkError("user", masterToken, bound);
        // Storing under "user" succeeds with the matching token and with no masterToken at all.
        store.NetworkError("user", null, bound);
    }

    @Test
    public void rejectsUnboundTokensAndTokensWithoutMasterToken() {
        Request$ResourceLocationType unbound = new Request$ResourceLocationType(9, 6);
        try {
            store.valueOf(masterToken, unbound);
            fail();
        } catch (MslException e) {
            // The message begins with logEvent's values() text and goes on to name the field that
            // disagreed.
            assertTrue(e.getMessage().startsWith(com.netflix.msl.JSONException.logEvent.values() + " [uit mtserialnumber"));
        }
        try {
            store.NetworkError("user", masterToken, unbound);
            fail();
        } catch (MslException e) {
            assertTrue(e.getMessage().startsWith(com.netflix.msl.JSONException.logEvent.values()));
        }
        try {
            store.valueOf(null, unbound);
            fail();
        } catch (MslException e) {
            // With no masterToken the whole message equals shouldSample's text, not just a prefix
            // as above.
            assertEquals(com.netflix.msl.JSONException.shouldSample.values(), e.getMessage());
        }
    }
}
