/*
 * Carries one uuid as a logging context. After Logger.addContext, every event written later lists
 * it in its context array, until a newer DeepLinkSharedContext takes its place.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

/** Context added to the events logged after it (Logger.addContext). */
public class DeepLinkSharedContext implements Data {
    private final String uuid;

    public DeepLinkSharedContext(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        ExtCLUtils.addStringToJson(json, "uuid", uuid);
        return json;
    }
}
