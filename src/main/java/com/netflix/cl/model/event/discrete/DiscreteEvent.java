package com.netflix.cl.model.event.discrete;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An event that happens at one point in time. Each class of the hierarchy adds its type name in its
 * constructor, so the JSON names the event from the most general type to the most specific one.
 */
public class DiscreteEvent {
    private final List<String> contextTypes = new ArrayList<>();

    public DiscreteEvent() {
        addContextType("DiscreteEvent");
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
