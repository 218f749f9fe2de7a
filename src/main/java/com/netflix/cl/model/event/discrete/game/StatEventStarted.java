/*
 * Logs a stat operation starting with its StatItem and StatsService, the same pair that
 * StatEventCompleted records along with retries and status.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.StatItem;
import com.netflix.cl.model.game.StatsService;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class StatEventStarted extends DiscreteEvent {
    private final StatItem statItem;
    private final StatsService service;

    public StatEventStarted(StatItem statItem, StatsService service) {
        // Appends game.StatEventStarted after DiscreteEvent in the type list.
        addContextType("game.StatEventStarted");
        this.statItem = statItem;
        this.service = service;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Adds both fields to the object the parent built.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "statItem", statItem);
        ExtCLUtils.addObjectToJson(json, "service", service);
        return json;
    }
}
