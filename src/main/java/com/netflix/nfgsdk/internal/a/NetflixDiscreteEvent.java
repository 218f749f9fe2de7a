/*
 * Wraps a JSON payload string as a discrete logging event. The constructor parses the data, and it
 * tags the event with the given type, or with "ExceptionOccurred" when the JSON is invalid. In
 * that case a one-entry error map stands in for the payload. toJSONObject copies each top-level
 * payload key into the superclass's event JSON, choosing a helper by the value's kind. The static
 * fields are shared by every instance.
 */
package com.netflix.nfgsdk.internal.a;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.b.c.ParseError;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Discrete logging event built from an event type and its JSON payload.
 */
public final class NetflixDiscreteEvent extends DiscreteEvent {

    private static int decodeKey = 66;
    private static int sequenceStep = 1;
    private static int sequenceIndex;
    /**
     * Holds either the parsed payload or the one-entry error map, and is never null after
     * construction.
     */
    private final JSONObject json;
    /**
     * parseJson rewrites this flag before the constructor reads it, so the initial true only
     * matters until then.
     */
    private boolean parsedOk = true;

    public NetflixDiscreteEvent(@NonNull final String eventType, @NonNull final String data) {
        super();
        // Must run before the parsedOk check below, because parseJson is what sets the flag.
        this.json = parseJson(eventType, data);

        if (parsedOk) {
            addContextType(eventType);
        } else {
            //something went wrong, track error event
            addContextType("ExceptionOccurred");
        }
    }

    @NonNull
    private JSONObject parseJson(final String eventType, final String data) {
        JSONObject newEvent;
        try {
            newEvent = new JSONObject(data);
            parsedOk = true;
        } catch (final JSONException e) {
            // The map's single key comes from unscramble. Its value is this text followed by the
            // parser's message.
            final String content = String.format("Error parsing event json for type %s. ", eventType);
            final Map<String, String> log = new HashMap<>();
            log.put(unscramble(5 - TextUtils.indexOf("", "", 0), android.os.Process.getGidForName("") + 177, true,
                    -TextUtils.indexOf("", '0', 0), "").intern(),
                    content + e.getMessage());

            parsedOk = false;
            // Returning the error map instead of throwing means a malformed payload never makes
            // the constructor fail.
            return new JSONObject(log);
        }

        sequenceIndex = (sequenceStep + 47) % 128;

        if ((sequenceIndex % 2 != 0 ? '>' : 'G') != 'G') {
            try {
                ((NetflixDiscreteEvent) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }

        return newEvent;
    }

    @Override
    @NonNull
    public final JSONObject toJSONObject() throws JSONException {
        sequenceIndex = (sequenceStep + 69) % 128;
        int i2 = sequenceIndex % 2;
        JSONObject jSONObject = super.toJSONObject();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String next = keys.next();
            Object obj = json.get(next);
            // The double negation reduces to a plain instanceof test.
            if (!(!(obj instanceof JSONObject))) {
                ExtCLUtils.addJsonToJson(jSONObject, next, (JSONObject) obj);
            } else if (!(!(obj instanceof JSONArray))) {
                sequenceIndex = (sequenceStep + 99) % 128;
                ExtCLUtils.addJsonArrayToJson(jSONObject, next, (JSONArray) obj);
            } else {
                ExtCLUtils.addObjectToJson(jSONObject, next, obj);
            }
        }
        return jSONObject;
    }

    /**
     * Shifts each of the first len characters by offset and then subtracts decodeKey. If rotation
     * is positive, the result is rotated left by that many places, so "ABCDE" with rotation 2
     * becomes "CDEAB". When reverse is set, the result is then reversed. scrambled must hold at
     * least len characters. The lock on ParseError.JSONException is needed because the loop
     * counter and scratch values live in ParseError's static fields.
     */
    private static String unscramble(int len, int offset, boolean reverse, int rotation, String scrambled) {
        final char[] chars = scrambled != null ? scrambled.toCharArray() : null;
        synchronized (ParseError.JSONException) {
            char[] holder = new char[len];
            ParseError.NetworkError = 0;
            while (ParseError.NetworkError < len) {
                ParseError.values = chars[ParseError.NetworkError];
                int po = ParseError.values;
                holder[ParseError.NetworkError] = (char) ((offset + po));
                char hocv = holder[ParseError.NetworkError];
                holder[ParseError.NetworkError] = (char) ((hocv - decodeKey));
                ParseError.NetworkError++;
            }
            if (rotation > 0) {
                ParseError.valueOf = rotation;
                char[] holder1 = new char[len];
                System.arraycopy(holder, 0, holder1, 0, len);
                System.arraycopy(holder1, 0, holder, len - ParseError.valueOf, ParseError.valueOf);
                System.arraycopy(holder1, ParseError.valueOf, holder, 0, len - ParseError.valueOf);
            }
            if (reverse) {
                char[] holder2 = new char[len];
                ParseError.NetworkError = 0;
                while (ParseError.NetworkError < len) {
                    holder2[ParseError.NetworkError] = holder[(len - ParseError.NetworkError) - 1];
                    ParseError.NetworkError++;
                }
                holder = holder2;
            }
            String str2 = new String(holder);

            return str2;
        }
    }

    /**
     * Calls the superclass hashCode directly.
     */
    private int superHashCode() {
        return super.hashCode();
    }

}
