package com.netflix.cl.model.event.session;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Something that lasts: the Logger opens it with startSession and closes it with endSession (or drops it
 * with cancelSession). Each class of the hierarchy adds its type name in its constructor.
 */
public class Session {
    private final List<String> contextTypes = new ArrayList<>();

    public Session() {
        addContextType("Session");
    }

    protected final void addContextType(String type) {
        contextTypes.add(type);
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", new JSONArray(contextTypes));
        return json;
    }
}
