/*
 * Logs a leaderboard operation finishing: the leaderboard name, the LeaderboardService used and
 * the response code. LeaderboardEventStarted logs the same name and service, without a code.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.LeaderboardService;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderboardEventCompleted extends DiscreteEvent {
    private final String leaderboardName;
    private final LeaderboardService service;
    /**
     * responseCode is a String, so codes are logged as text in whatever form the caller passes
     * them.
     */
    private final String responseCode;

    public LeaderboardEventCompleted(String leaderboardName, LeaderboardService service, String responseCode) {
        addContextType("game.LeaderboardEventCompleted");
        this.leaderboardName = leaderboardName;
        this.service = service;
        this.responseCode = responseCode;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Adds the three fields to the parent's object, which already holds the type list
        // DiscreteEvent, game.LeaderboardEventCompleted.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, "leaderboardName", leaderboardName);
        ExtCLUtils.addObjectToJson(json, "service", service);
        ExtCLUtils.addStringToJson(json, "responseCode", responseCode);
        return json;
    }
}
