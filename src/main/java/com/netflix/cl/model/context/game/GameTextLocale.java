/*
 * Holds the game's text locale as a logging context. Logger writes it into the context array of
 * each event until another GameTextLocale, which shares its class key, replaces it.
 */
package com.netflix.cl.model.context.game;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

/** Context added to the events logged after it (Logger.addContext). */
public class GameTextLocale implements Data {
    private final String locale;

    public GameTextLocale(String locale) {
        this.locale = locale;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        ExtCLUtils.addStringToJson(json, "locale", locale);
        return json;
    }
}
