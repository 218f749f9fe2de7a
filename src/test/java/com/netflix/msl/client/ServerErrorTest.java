/*
 * Checks which device-type names the checker accepts with each of the two schemes. Any other
 * pairing, including a null or unknown name, must throw MslEntityAuthException, and the message
 * must name the pair. The last test covers the static factory called with null arguments.
 */
package com.netflix.msl.client;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.c.ServerError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerErrorTest {
    /**
     * This is the client-package ServerError, the checker. The imported ServerError only supplies
     * the two scheme constants.
     */
    private final com.netflix.msl.client.ServerError check = new com.netflix.msl.client.ServerError();

    @Test
    public void acceptsTheSchemesOfEachDeviceType() throws Exception {
        // APPBOOT is accepted with both schemes, Netflix only with NetworkError, and SHARKBOOT
        // only with valueOf.
        check.JSONException("APPBOOT", ServerError.NetworkError);
        check.JSONException("APPBOOT", ServerError.valueOf);
        check.JSONException("Netflix", ServerError.NetworkError);
        check.JSONException("SHARKBOOT", ServerError.valueOf);
    }

    @Test
    public void rejectsAnyOtherPairing() {
        // Each case is a name paired with the scheme it is not accepted with, plus null and an
        // unknown name.
        String[][] cases = {{"Netflix", "valueOf"}, {"SHARKBOOT", "NetworkError"}, {null, "valueOf"}, {"OTHER", "NetworkError"}};
        for (String[] c : cases) {
            ServerError scheme = c[1].equals("valueOf") ? ServerError.valueOf : ServerError.NetworkError;
            try {
                check.JSONException(c[0], scheme);
                fail(c[0]);
            } catch (MslEntityAuthException e) {
                // The message holds the name, a colon and the scheme's NetworkError() text. For
                // null the concatenation gives "null:".
                assertTrue(e.getMessage().contains(c[0] + ":" + scheme.NetworkError()));
            }
        }
    }

    @Test
    public void clientFactoryStopsAtTheEncodedClassReference() throws Exception {
        try {
            // A call with both arguments null must fail with UnsupportedOperationException whose
            // message says "encoded and not decoded".
            com.netflix.msl.client.ServerError.JSONException((com.netflix.msl.client.d.values) null, null);
            fail();
        } catch (UnsupportedOperationException e) {
            assertTrue(e.getMessage().contains("encoded and not decoded"));
        }
    }
}
