/*
 * Copies event fields into a JSONObject and builds error data from a throwable. A null value
 * writes no key. toError reads the throwable only when the returned object's toJSONObject is
 * called, and reads it again on each call.
 */
package com.netflix.cl.util;

import android.util.Log;

import com.netflix.cl.model.Data;
import com.netflix.cl.model.TrackingInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers that put the fields of client-logging events into their JSON. A null value leaves the key out.
 */
public final class ExtCLUtils {
    private ExtCLUtils() {
    }

    public static void addObjectToJson(JSONObject json, String key, Object value) throws JSONException {
        if (value == null) {
            return;
        }
        // Data and TrackingInfo values nest as JSON objects built by their own toJSONObject.
        if (value instanceof Data) {
            json.put(key, ((Data) value).toJSONObject());
        } else if (value instanceof TrackingInfo) {
            json.put(key, ((TrackingInfo) value).toJSONObject());
        } else if (value instanceof Enum) {
            // Enums are stored by constant name, e.g. ErrorType.drm becomes the string "drm".
            json.put(key, ((Enum<?>) value).name());
        } else {
            // Anything else, such as a Boolean or a number, is put as it is.
            json.put(key, value);
        }
    }

    public static void addStringToJson(JSONObject json, String key, String value) throws JSONException {
        if (value != null) {
            json.put(key, value);
        }
    }

    public static void addJsonToJson(JSONObject json, String key, JSONObject value) throws JSONException {
        if (value != null) {
            json.put(key, value);
        }
    }

    public static void addJsonArrayToJson(JSONObject json, String key, JSONArray value) throws JSONException {
        if (value != null) {
            json.put(key, value);
        }
    }

    /** The error data of a throwable: its kind, the message (the throwable's own when none is given) and the stack. */
    public static Data toError(final String errorType, final String message, final Throwable throwable) {
        return new Data() {
            @Override
            public JSONObject toJSONObject() throws JSONException {
                JSONObject json = new JSONObject();
                addStringToJson(json, "errorType", errorType);
                // A given message wins. With no message the throwable's own message is used, so
                // toError("t", null, new Exception("boom")) writes "boom". With neither a message
                // nor a throwable, the key is left out.
                addStringToJson(json, "message", message != null || throwable == null ? message : throwable.getMessage());
                if (throwable != null) {
                    addStringToJson(json, "exception", throwable.getClass().getName());
                    // Log.getStackTraceString gives the whole trace, causes included, as one
                    // string.
                    addStringToJson(json, "stackTrace", Log.getStackTraceString(throwable));
                }
                return json;
            }
        };
    }

    public static Data toError(String errorType, Throwable throwable) {
        // A null message makes the throwable's own message the one written.
        return toError(errorType, null, throwable);
    }
}
