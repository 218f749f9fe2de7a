/*
 * Builds a fresh JSON object on each call, holding name, code, params and cause. Because cause is
 * any Data, one Error can take another Error as its cause, so errors chain.
 */
package com.netflix.cl.model.game;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** An error reported in a game event: its name, code, optional parameters and cause. */
public class Error implements Data {
    private final String name;
    private final String code;
    /**
     * params is a single String, so a caller with several parameters must join them before passing
     * them in.
     */
    private final String params;
    private final Data cause;

    public Error(String name, String code, String params, Data cause) {
        this.name = name;
        this.code = code;
        this.params = params;
        this.cause = cause;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        ExtCLUtils.addStringToJson(json, "name", name);
        ExtCLUtils.addStringToJson(json, "code", code);
        ExtCLUtils.addStringToJson(json, "params", params);
        ExtCLUtils.addObjectToJson(json, "cause", cause);
        return json;
    }
}
