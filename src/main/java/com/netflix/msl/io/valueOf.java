package com.netflix.msl.io;

import org.json.JSONObject;

/**
 * The schedule details of a local notification, read from the JSON of a messaging event.
 * Missing keys or JSON that does not parse leave both values null.
 */
public final class valueOf {
    private final JSONObject json;

    public valueOf(String jsonData) {
        JSONObject parsed;
        try {
            parsed = new JSONObject(jsonData);
        } catch (Exception e) {
            parsed = new JSONObject();
        }
        json = parsed;
    }

    /** The id of the scheduled notification. */
    public String values() {
        return json.optString("scheduledId", null);
    }

    /** The time the notification is scheduled for. */
    public String JSONException() {
        return json.optString("scheduledTime", null);
    }
}
