/*
 * Logs a game moving from one AppStateType to another, tied to a game session id.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.AppStateType;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AppStateChanged extends DiscreteEvent {
    private final String gameSessionId;
    private final AppStateType newState;
    private final AppStateType oldState;

    /**
     * The new state comes before the old one in the parameters. Swapping the arguments at a call
     * site would log foregrounded to backgrounded as backgrounded to foregrounded.
     */
    public AppStateChanged(String gameSessionId, AppStateType newState, AppStateType oldState) {
        // The name carries the game. prefix, so the list reads DiscreteEvent,
        // game.AppStateChanged.
        addContextType("game.AppStateChanged");
        this.gameSessionId = gameSessionId;
        this.newState = newState;
        this.oldState = oldState;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, "gameSessionId", gameSessionId);
        ExtCLUtils.addObjectToJson(json, "newState", newState);
        ExtCLUtils.addObjectToJson(json, "oldState", oldState);
        return json;
    }
}
