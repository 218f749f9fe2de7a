/*
 * Logs the end of gameplay with a duration and the same kind of game session id that GameplayStart
 * writes.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class GameplayStop extends DiscreteEvent {
    /**
     * duration is a boxed Long and is written as given; this class computes nothing from it.
     */
    private final Long duration;
    private final String gameSessionId;

    public GameplayStop(Long duration, String gameSessionId) {
        // Appends game.GameplayStop after DiscreteEvent in the type list.
        addContextType("game.GameplayStop");
        this.duration = duration;
        this.gameSessionId = gameSessionId;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "duration", duration);
        ExtCLUtils.addStringToJson(json, "gameSessionId", gameSessionId);
        return json;
    }
}
