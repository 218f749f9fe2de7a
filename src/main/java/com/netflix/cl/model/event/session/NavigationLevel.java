/*
 * Opened with Logger.startSession, it writes its AppView and TrackingInfo into the started event.
 * When it is ended through endSession, the same fields appear again, nested under session, in the
 * SessionEnded event.
 */
package com.netflix.cl.model.event.session;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** The session of one screen (view) being shown. */
public class NavigationLevel extends Session {
    private final AppView view;
    private final TrackingInfo trackingInfo;

    public NavigationLevel(AppView view, TrackingInfo trackingInfo) {
        // This runs after the Session constructor, so the type list reads Session,
        // NavigationLevel.
        addContextType("NavigationLevel");
        this.view = view;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "view", view);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
