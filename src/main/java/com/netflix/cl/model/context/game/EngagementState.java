/*
 * Records an EngagementType as a logging context, which Logger copies into the context array of
 * each event written later.
 */
package com.netflix.cl.model.context.game;

import com.netflix.cl.model.Data;
import com.netflix.cl.model.game.EngagementType;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

/** Context added to the events logged after it (Logger.addContext). */
public class EngagementState implements Data {
    private final EngagementType engagementType;

    /**
     * Logger keys contexts by class, so adding a new EngagementState replaces the old one rather
     * than adding a second entry.
     */
    public EngagementState(EngagementType engagementType) {
        this.engagementType = engagementType;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        ExtCLUtils.addObjectToJson(json, "engagementType", engagementType);
        return json;
    }
}
