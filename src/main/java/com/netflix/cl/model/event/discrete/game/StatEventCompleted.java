/*
 * Logs a stat operation finishing: the StatItem, the StatsService, a retry count and a status
 * string.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.StatItem;
import com.netflix.cl.model.game.StatsService;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class StatEventCompleted extends DiscreteEvent {
    private final StatItem statItem;
    private final StatsService service;
    /**
     * retries is a boxed Long and status is a String, unlike the enum statuses of the cloud-save
     * events.
     */
    private final Long retries;
    private final String status;

    public StatEventCompleted(StatItem statItem, StatsService service, Long retries, String status) {
        addContextType("game.StatEventCompleted");
        this.statItem = statItem;
        this.service = service;
        this.retries = retries;
        this.status = status;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Adds the four fields to the parent's object. statItem, service and retries go through
        // addObjectToJson, and status goes through addStringToJson.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "statItem", statItem);
        ExtCLUtils.addObjectToJson(json, "service", service);
        ExtCLUtils.addObjectToJson(json, "retries", retries);
        ExtCLUtils.addStringToJson(json, "status", status);
        return json;
    }
}
