/*
 * Logger writes this event when a session closes. Because it extends DiscreteEvent, its types read
 * DiscreteEvent, SessionEnded.
 */
package com.netflix.cl.model.event.session;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** The event that closes a session; subclasses say how it ended. */
public class SessionEnded extends DiscreteEvent {
    /**
     * Logger.endSession(SessionEnded) finds the open session by identity (===), so this must be
     * the very object that was started, not an equal copy.
     */
    private final Session session;

    public SessionEnded(Session session) {
        addContextType("SessionEnded");
        this.session = session;
    }

    public final Session getSession() {
        return session;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        // Logger adds sessionId and state to the outer object, not to this nested one.
        json.put("session", session.toJSONObject());
        return json;
    }

    protected static void addStringToJson(JSONObject json, String key, String value) throws JSONException {
        ExtCLUtils.addStringToJson(json, key, value);
    }
}
