package com.netflix.cl.model.game;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** A stat named in a stats event: its name, the key of one submission (null for a fetch) and its value. */
public class StatItem implements Data {
    private final String name;
    private final String uniqueKey;
    private final String value;

    public StatItem(String name, String uniqueKey, String value) {
        this.name = name;
        this.uniqueKey = uniqueKey;
        this.value = value;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        ExtCLUtils.addStringToJson(json, "name", name);
        ExtCLUtils.addStringToJson(json, "uniqueKey", uniqueKey);
        ExtCLUtils.addStringToJson(json, "value", value);
        return json;
    }
}
