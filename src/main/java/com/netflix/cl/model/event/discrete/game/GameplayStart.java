/*
 * Logs the start of gameplay under a game session id, the same kind of id that GameplayStop and
 * AppStateChanged events write as gameSessionId.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class GameplayStart extends DiscreteEvent {
    private final String gameSessionId;

    public GameplayStart(String gameSessionId) {
        // The type list becomes DiscreteEvent, game.GameplayStart.
        addContextType("game.GameplayStart");
        this.gameSessionId = gameSessionId;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, "gameSessionId", gameSessionId);
        return json;
    }
}
