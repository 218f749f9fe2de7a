/*
 * Logs a successful sign-in and which AuthType, password or sso, was used.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.AuthType;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SignInSucceeded extends DiscreteEvent {
    private final AuthType authType;

    /**
     * Matches SignInFailed field for field; only the appended type name, game.SignInSucceeded,
     * tells the two apart.
     */
    public SignInSucceeded(AuthType authType) {
        addContextType("game.SignInSucceeded");
        this.authType = authType;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "authType", authType);
        return json;
    }
}
