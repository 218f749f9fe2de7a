package com.netflix.mediaclient.util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * The one Gson instance of the SDK, and reading of typed values out of JSON objects.
 */
public final class Request {
    private static final Gson GSON = new Gson();

    private Request() {
    }

    public static Gson JSONException() {
        return GSON;
    }

    /** True for a missing or empty JSON object. */
    public static boolean AuthFailureError(JsonObject json) {
        return json == null || json.size() == 0;
    }

    /** The member under the key as an object of the class, or null when the key is absent. */
    public static <T> T AuthFailureError(JsonObject json, String key, Class<T> type) {
        return GSON.fromJson(json.get(key), type);
    }
}
