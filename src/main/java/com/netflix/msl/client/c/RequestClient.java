/*
 * Sends MSL messages and turns replies into response objects. execute and executeRequest build a
 * request with prepare or prepareBasic, which pairs a MslUrlConnection for the resolved URL with a
 * future from the client's dispatcher. They then wait through readResponse. In a finally block,
 * the request is always passed to JSONException.values. parseResponse is static: a body that
 * parses as a JSON array is read as a two-element envelope, and any other body is kept as raw
 * bytes. The static counters are shared by all instances and threads.
 */
package com.netflix.msl.client.c;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.netflix.mediaclient.util.logEx;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RequestClient extends ResponseHandler {
    // Counters driving the integrity checks spread over the methods below.
    private static int seedA = 1;
    private static short[] shortKeys = null;
    private static int seedB;
    // Tables and offsets used by decode().
    private static int keyA = -1180018960;
    private static byte[] byteKeys = {-90, -19, 19, -3};
    private static int offset = 1413294839;
    private static int base = 94;

    public RequestClient(com.netflix.msl.client.valueOf client) {
        super(client);
    }

    /**
     * Uses the client's own VolleyError() value rather than a caller-supplied one, and passes the
     * headers and both user flags through to prepare.
     */
    public final logEx execute(String url, byte[] mslMessage, Map<String, String> headers, String msl, com.netflix.msl.i.NetworkError msgType, Boolean purl, Object tag, List<Object> annotations, boolean unRegisteredUser, boolean unBootstappedUser) throws IOException, MslException, MslErrorException {
        seedA = (seedB + 9) % 128;
        com.netflix.msl.client.valueOf.AuthFailureError msg = prepare(url, mslMessage, headers, msl, msgType, purl, tag, annotations, unRegisteredUser, unBootstappedUser);
        logEx response;
        try {
            response = readResponse(msg);
        } finally {
            // Runs even when readResponse throws, so JSONException.values receives the request
            // after both success and failure.
            com.netflix.msl.client.j.JSONException.values(msg);
        }
        seedB = (seedA + 23) % 128;
        if (seedB % 2 != 0) {
            ((RequestClient) null).superHashCode();
        }
        return response;
    }

    /**
     * Unlike execute, it takes rnd from the caller, sends no extra headers and always passes false
     * for both user flags.
     */
    public final logEx executeRequest(String url, byte[] mslMessage, com.netflix.msl.j.valueOf rnd, String msl, com.netflix.msl.i.NetworkError msgType, Boolean purl, Object tag, List<Object> annotations) throws IOException, MslException, MslErrorException {
        seedB = (seedA + 105) % 128;
        com.netflix.msl.client.valueOf.AuthFailureError msg = prepareBasic(url, mslMessage, rnd, msl, msgType, purl, tag, annotations, false);
        logEx readResponse;
        try {
            readResponse = readResponse(msg);
        } finally {
            com.netflix.msl.client.j.JSONException.values(msg);
        }
        seedB = (seedA + 69) % 128;
        return readResponse;
    }

    /**
     * The connection must be built before the future, because logDx().valueOf takes it as an
     * argument. The URL comes from client.NetworkError(url, tag), and the message context comes
     * from client.valueOf with the given flags.
     */
    private com.netflix.msl.client.valueOf.AuthFailureError prepare(String url, byte[] mslMessage, Map<String, String> headers, String msl, com.netflix.msl.i.NetworkError msgType, Boolean purl, Object tag, List<Object> annotations, boolean unRegisteredUser, boolean unBootstappedUser) {
        URL requestUrl = this.client.NetworkError(url, tag);
        com.netflix.msl.a.JSONException req = this.client.valueOf(mslMessage, msl, msgType, purl, unRegisteredUser, unBootstappedUser);
        com.netflix.msl.client.valueOf.AuthFailureError content = new com.netflix.msl.client.valueOf.AuthFailureError();
        content.JSONException = new MslUrlConnection(this.client.logVx(), this.client.logI(), requestUrl, headers, tag, annotations);
        content.valueOf = this.client.logDx().valueOf(this.client.VolleyError(), req, content.JSONException);
        seedB = (seedA + 41) % 128;
        return content;
    }

    /**
     * Follows the same steps as prepare, but uses the four-argument MslUrlConnection constructor,
     * so the connection gets no headers and a null tag. The rnd value comes from the caller.
     */
    private com.netflix.msl.client.valueOf.AuthFailureError prepareBasic(String url, byte[] mslMessage, com.netflix.msl.j.valueOf rnd, String msl, com.netflix.msl.i.NetworkError msgType, Boolean purl, Object tag, List<Object> annotations, boolean unRegisteredUser) {
        URL requestUrl = this.client.NetworkError(url, tag);
        com.netflix.msl.a.JSONException req = this.client.valueOf(mslMessage, msl, msgType, purl, false, false);
        com.netflix.msl.client.valueOf.AuthFailureError content = new com.netflix.msl.client.valueOf.AuthFailureError();
        content.JSONException = new MslUrlConnection(this.client.logVx(), this.client.logI(), requestUrl, annotations);
        content.valueOf = this.client.logDx().valueOf(rnd, req, content.JSONException);
        seedB = (seedA + 119) % 128;
        if (seedB % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return content;
    }

    /**
     * The throwaway JSONArray parse only chooses the branch, and parseJson parses the string
     * again. For example, "[{...},{...}]" goes to parseJson, while "{...}" or plain text fails the
     * array parse and goes to fromBytes unchanged.
     */
    public static com.netflix.msl.client.NetworkError parseResponse(byte[] response) throws org.json.JSONException {
        String str = new String(response, StandardCharsets.UTF_8);
        com.netflix.msl.client.NetworkError parsed;
        try {
            new org.json.JSONArray(str);
        } catch (org.json.JSONException e) {
            return fromBytes(response);
        }
        parsed = parseJson(str);
        seedA = (seedB + 51) % 128;
        if (seedA % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return parsed;
    }

    /**
     * Element 0 supplies only the optional "edgemsl-version", which is empty when absent. Element
     * 1 must be an object that holds a "payload" object, or getJSONObject throws. Header values
     * are copied as text through toString().
     */
    private static com.netflix.msl.client.NetworkError parseJson(String json) throws org.json.JSONException {
        org.json.JSONArray obj = new org.json.JSONArray(json);
        String version = obj.getJSONObject(0).optString("edgemsl-version");
        org.json.JSONObject response = obj.getJSONObject(1);
        HashMap<String, String> hashMap = new HashMap<>();
        if (response.has("headers")) {
            seedB = (seedA + 21) % 128;
            Iterator<Map.Entry<String, Object>> it = com.netflix.msl.client.j.JSONException.valueOf(response.getJSONObject("headers")).entrySet().iterator();
            if (seedB % 2 != 0) {
                int check = 55 / 0;
            }
            while (it.hasNext()) {
                Map.Entry<String, Object> entry = it.next();
                hashMap.put(entry.getKey(), entry.getValue().toString());
            }
        }
        // Defaults to 520 when the status is missing or blank. "404" gives 404, while a
        // non-numeric value such as "ok" makes Integer.parseInt throw NumberFormatException out of
        // this method.
        String status = response.optString("status");
        int httpStatusCode = 520;
        if (status != null && !"".equals(status.trim())) {
            seedB = (seedA + 87) % 128;
            httpStatusCode = Integer.parseInt(status);
        }
        org.json.JSONObject responsePayload = response.getJSONObject("payload");
        byte[] bytes = null;
        // The payload keys are tried in order. First comes the key produced by decode, whose
        // string value com.netflix.msl.j.values.AuthFailureError turns into bytes. Then comes
        // "json". If neither key is present, bytes stays null.
        if (responsePayload.has(decode((short) TextUtils.getCapsMode("", 0, 0), (byte) View.MeasureSpec.getSize(0), -95 - (ViewConfiguration.getLongPressTimeout() >> 16), (ViewConfiguration.getScrollFriction() > 0.0f ? 1 : (ViewConfiguration.getScrollFriction() == 0.0f ? 0 : -1)) + 1180019059, (ViewConfiguration.getTapTimeout() >> 16) - 1413294839).intern())) {
            bytes = com.netflix.msl.j.values.AuthFailureError(responsePayload.getString(decode((short) (ViewConfiguration.getWindowTouchSlop() >> 8), (byte) (ViewConfiguration.getPressedStateDuration() >> 16), ((ViewConfiguration.getZoomControlsTimeout() > 0 ? 1 : (ViewConfiguration.getZoomControlsTimeout() == 0 ? 0 : -1)) - 1) - 95, Color.green(0) + 1180019060, -1413294839 - View.MeasureSpec.getSize(0)).intern()));
        } else if (responsePayload.has("json")) {
            Object payloadJson = responsePayload.get("json");
            if (payloadJson instanceof String) {
                seedB = (seedA + 69) % 128;
                bytes = ((String) payloadJson).getBytes(StandardCharsets.UTF_8);
                if (seedB % 2 != 0) {
                    ((RequestClient) null).superHashCode();
                }
            } else if (payloadJson instanceof org.json.JSONObject) {
                // Re-serialized with an indent of 2, so the bytes are indented text rather than
                // the original spacing.
                bytes = ((org.json.JSONObject) payloadJson).toString(2).getBytes(StandardCharsets.UTF_8);
            } else {
                if (!(payloadJson instanceof org.json.JSONArray)) {
                    // Other json values, such as a number, a boolean or JSONObject.NULL, are
                    // rejected here.
                    throw new IllegalStateException("Only String/JSONObject/JSONArray are supported");
                }
                seedB = (seedA + 3) % 128;
                org.json.JSONArray array = (org.json.JSONArray) payloadJson;
                bytes = (seedB % 2 != 0 ? array.toString(3) : array.toString(2)).getBytes(StandardCharsets.UTF_8);
            }
        }
        // The data may be null when the payload has neither key.
        return new com.netflix.msl.client.NetworkError(version, hashMap, httpStatusCode, bytes);
    }

    private static com.netflix.msl.client.NetworkError fromBytes(byte[] response) throws org.json.JSONException {
        // The result has no version, no headers, status 200, and the original array as its data.
        com.netflix.msl.client.NetworkError networkError = new com.netflix.msl.client.NetworkError(null, new HashMap<>(), 200, response);
        seedB = (seedA + 13) % 128;
        if (seedB % 2 == 0) {
            return networkError;
        }
        ((RequestClient) null).superHashCode();
        return networkError;
    }

    // Decodes an obfuscated string from the key tables.
    private static String decode(short mask, byte xorKey, int length, int first, int index) {
        synchronized (com.b.c.Request.ParseError) {
            StringBuilder sb = new StringBuilder();
            int count = length + base;
            boolean fromTable = count == -1;
            if (fromTable) {
                if (byteKeys != null) {
                    count = (byte) (byteKeys[offset + index] + base);
                } else {
                    count = (short) (shortKeys[offset + index] + base);
                }
            }
            if (count > 0) {
                com.b.c.Request.AuthFailureError = index + count - 2 + offset + (fromTable ? 1 : 0);
                com.b.c.Request.values = xorKey;
                com.b.c.Request.NetworkError = (char) (first + keyA);
                sb.append(com.b.c.Request.NetworkError);
                com.b.c.Request.JSONException = com.b.c.Request.NetworkError;
                for (com.b.c.Request.valueOf = 1; com.b.c.Request.valueOf < count; com.b.c.Request.valueOf++) {
                    if (byteKeys != null) {
                        byte b = byteKeys[com.b.c.Request.AuthFailureError--];
                        com.b.c.Request.NetworkError = (char) (com.b.c.Request.JSONException + ((byte) (b + mask) ^ com.b.c.Request.values));
                    } else {
                        short s = shortKeys[com.b.c.Request.AuthFailureError--];
                        com.b.c.Request.NetworkError = (char) (com.b.c.Request.JSONException + ((short) (s + mask) ^ com.b.c.Request.values));
                    }
                    sb.append(com.b.c.Request.NetworkError);
                    com.b.c.Request.JSONException = com.b.c.Request.NetworkError;
                }
            }
            return sb.toString();
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
