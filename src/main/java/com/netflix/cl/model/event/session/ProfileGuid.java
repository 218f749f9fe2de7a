/*
 * Opened through Logger.startSession and closed through endSession, it writes its profile guid
 * into the started event. On ending, the guid appears again, nested under session, in the end
 * event.
 */
package com.netflix.cl.model.event.session;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** The session of one profile being the current profile. */
public class ProfileGuid extends Session {
    private final String profileGuid;

    public ProfileGuid(String profileGuid) {
        // The type list reads Session, ProfileGuid.
        addContextType("ProfileGuid");
        this.profileGuid = profileGuid;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, "profileGuid", profileGuid);
        return json;
    }
}
