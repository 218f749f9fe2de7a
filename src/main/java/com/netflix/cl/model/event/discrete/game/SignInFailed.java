/*
 * Logs a failed sign-in and which AuthType, password or sso, was used.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.AuthType;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SignInFailed extends DiscreteEvent {
    private final AuthType authType;

    /**
     * Shares its single field with SignInSucceeded; the two differ only in the type name appended
     * here, game.SignInFailed.
     */
    public SignInFailed(AuthType authType) {
        addContextType("game.SignInFailed");
        this.authType = authType;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "authType", authType);
        return json;
    }
}
