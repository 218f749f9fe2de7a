/*
 * Logs a push notification being presented, with a timestamp and the tracking data kept by
 * DiscreteEventTracked.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationPresented extends DiscreteEventTracked {
    private final Long timestamp;

    public PushNotificationPresented(Long timestamp, TrackingInfo trackingInfo) {
        // Types read DiscreteEvent, DiscreteEventTracked, PushNotificationPresented, because each
        // parent constructor appends its name before this one does.
        super(trackingInfo);
        addContextType("PushNotificationPresented");
        this.timestamp = timestamp;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "timestamp", timestamp);
        return json;
    }
}
