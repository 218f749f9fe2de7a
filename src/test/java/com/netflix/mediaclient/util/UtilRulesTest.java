/*
 * Checks edge cases of small helpers: blank and null strings, whitespace replacement, reading a
 * Gson member and detecting empty objects, and the JSON form of an error that carries a throwable.
 */
package com.netflix.mediaclient.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netflix.cl.model.game.Error;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {
    @Test
    public void stringRules() {
        // The cast picks the String overload of isBlank for a null argument.
        assertTrue(StringUtils.isBlank((String) null));
        assertTrue(StringUtils.isBlank(" \t"));
        assertTrue(StringUtils.isNotBlank("a"));
        assertTrue(StringUtils.safeEquals(null, null));
        assertFalse(StringUtils.safeEquals(null, "a"));
        // The string is trimmed and then each inner whitespace character is replaced, so the two
        // spaces in "a  b" become "a__b".
        assertEquals("a__b", StringUtils.trimAndReplaceWhitespace("  a  b ", "_"));
    }

    @Test
    public void gsonReadsOneMemberAndSeesEmptyObjects() {
        // A null object and an empty object both count as empty, and an object with one member
        // does not.
        assertTrue(Request.AuthFailureError((JsonObject) null));
        assertTrue(Request.AuthFailureError(new JsonObject()));
        JsonObject json = JsonParser.parseString("{\"ngpConfig\":{\"a\":1}}").getAsJsonObject();
        assertFalse(Request.AuthFailureError(json));
        // The member is read and returned as the requested class, here a JsonObject.
        assertEquals(1, Request.AuthFailureError(json, "ngpConfig", JsonObject.class).get("a").getAsInt());
    }

    @Test
    public void errorDataCarriesTheThrowableAndLeavesNullsOut() throws Exception {
        JSONObject json = new Error("SERVER_ERROR", "-1", null,
                ExtCLUtils.toError("clientFailure", new IllegalStateException("boom"))).toJSONObject();
        // The null third argument leaves the params key out of the JSON rather than writing null.
        assertFalse(json.has("params"));
        // The cause carries the error type, the throwable's message and its class name.
        JSONObject cause = json.getJSONObject("cause");
        assertEquals("clientFailure", cause.getString("errorType"));
        assertEquals("boom", cause.getString("message"));
        assertEquals(IllegalStateException.class.getName(), cause.getString("exception"));
    }
}
