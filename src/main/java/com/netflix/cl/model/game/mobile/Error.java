/*
 * Serializes one mobile game API error to JSON, leaving out each null field.
 */
package com.netflix.cl.model.game.mobile;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** An error reported by a mobile game API (leaderboards, stats): name, code, whether it is fatal, and cause. */
public class Error implements Data {
    private final String name;
    private final String code;
    private final Boolean fatal;
    private final Data cause;

    public Error(String name, String code, Boolean fatal, Data cause) {
        this.name = name;
        this.code = code;
        this.fatal = fatal;
        this.cause = cause;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        ExtCLUtils.addStringToJson(json, "name", name);
        ExtCLUtils.addStringToJson(json, "code", code);
        // As a Boolean, fatal may be null, and then no fatal key is written.
        ExtCLUtils.addObjectToJson(json, "fatal", fatal);
        // The cause nests as its own JSON object, e.g. one built by ExtCLUtils.toError.
        ExtCLUtils.addObjectToJson(json, "cause", cause);
        return json;
    }
}
