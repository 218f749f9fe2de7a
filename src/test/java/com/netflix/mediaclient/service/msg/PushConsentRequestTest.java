/*
 * Builds a valueOf request for the device token token-1, with a listener that sets registered on
 * success and keeps any failure status in failure. The tests check that an answer with success
 * true reaches the success method, and one with success false reports
 * PUSH_FAILED_TO_REGISTER_TOKEN. They also check that the body from canSendEvent is JSON whose
 * query names registerPushConsent and embeds the token, and that JSONException with an empty map
 * throws IOException.
 */
package com.netflix.mediaclient.service.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Status;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push consent request over MSL: its GraphQL body, reading its answer, and sending it without an MSL client. */
@RunWith(RobolectricTestRunner.class)
public class PushConsentRequestTest {
    private boolean registered;
    private Status failure;

    private valueOf request() {
        return new valueOf("token-1", RuntimeEnvironment.getApplication(), new valueOf.values() {
            @Override public void values() { registered = true; }
            @Override public void JSONException(Status status) { failure = status; }
        });
    }

    @Test
    public void successfulAnswerRegistersAndFailedOneReportsPushFailure() throws Exception {
        valueOf request = request();
        // One request object handles both answers in turn; failure is set only by the listener's
        // JSONException method, so the second assertion shows that path ran.
        request.valueOf(request.values("{\"data\":{\"registerPushConsent\":{\"infos\":[{\"success\":true}]}}}"));
        assertTrue(registered);

        request.valueOf(request.values("{\"data\":{\"registerPushConsent\":{\"infos\":[{\"success\":false}]}}}"));
        assertEquals(StatusCode.PUSH_FAILED_TO_REGISTER_TOKEN, failure.NetworkError());
    }

    @Test
    public void bodyIsTheMutationAndSendingNeedsTheMslClient() throws Exception {
        valueOf request = request();
        String query = new JSONObject(request.canSendEvent()).getString("query");
        assertTrue(query, query.contains("registerPushConsent") && query.contains("deviceToken: \"token-1\""));
        // No MSL client is set up in this test, so the call is expected to throw IOException
        // rather than send.
        assertThrows(IOException.class, () -> request.JSONException(new HashMap<>()));
    }
}
