/*
 * Logs a leaderboard operation starting, with its leaderboard name and LeaderboardService. Unlike
 * LeaderboardEventCompleted, it has no response code field.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.LeaderboardService;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderboardEventStarted extends DiscreteEvent {
    private final String leaderboardName;
    private final LeaderboardService service;

    public LeaderboardEventStarted(String leaderboardName, LeaderboardService service) {
        // The type list becomes DiscreteEvent, then game.LeaderboardEventStarted.
        addContextType("game.LeaderboardEventStarted");
        this.leaderboardName = leaderboardName;
        this.service = service;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Adds the two fields to the parent's object, which already holds the type array.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, "leaderboardName", leaderboardName);
        ExtCLUtils.addObjectToJson(json, "service", service);
        return json;
    }
}
