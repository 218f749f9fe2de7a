/*
 * Feeds reply bodies to RequestClient.parseResponse. A two-element JSON array is read as an
 * envelope: the first object carries the edgemsl-version, and the second carries the headers, a
 * status and a payload. Any other body is returned raw.
 */
package com.netflix.msl.client.c;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.netflix.msl.client.NetworkError;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestClientTest {
    private static NetworkError parse(String reply) throws Exception {
        // Replies are passed as their UTF-8 bytes.
        return RequestClient.parseResponse(reply.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void readsTheEnvelopesVersionHeadersStatusAndJsonPayload() throws Exception {
        // The status string "404" becomes the int 404, the header value 1 becomes the string "1",
        // and a string under payload.json becomes its bytes.
        NetworkError response = parse("[{\"edgemsl-version\":\"2\"},{\"headers\":{\"a\":1},\"status\":\"404\",\"payload\":{\"json\":\"body\"}}]");
        assertEquals(new NetworkError("2", Collections.singletonMap("a", "1"), 404, "body".getBytes(StandardCharsets.UTF_8)), response);

        NetworkError objectPayload = parse("[{},{\"payload\":{\"json\":{\"k\":true}}}]");
        // Without a status in the envelope, the status is 520.
        assertEquals(520, objectPayload.status());
        // A JSON object as the payload is printed with an indent of 2.
        assertEquals(new org.json.JSONObject("{\"k\":true}").toString(2), objectPayload.dataAsString());
    }

    @Test
    public void aReplyThatIsNoEnvelopeIsReturnedRawWithStatus200() throws Exception {
        NetworkError response = parse("plain");
        // A body that is not an envelope gets status 200 and its bytes unchanged.
        assertEquals(200, response.status());
        assertArrayEquals("plain".getBytes(StandardCharsets.UTF_8), response.data());
        // A payload object with no json member gives null data.
        assertNull(parse("[{},{\"payload\":{}}]").data());
    }

    @Test
    public void anEnvelopeWithoutItsPayloadIsAParseError() {
        // A second element without a payload is a JSON parse error, even when it has a status.
        assertThrows(org.json.JSONException.class, () -> parse("[{},{\"status\":\"503\"}]"));
    }
}
