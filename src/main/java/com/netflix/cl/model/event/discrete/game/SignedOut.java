/*
 * An event with no fields of its own: its JSON is only the type list DiscreteEvent,
 * game.SignedOut, before Logger adds contexts, open session ids and time.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SignedOut extends DiscreteEvent {
    public SignedOut() {
        addContextType("game.SignedOut");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        return json;
    }
}
