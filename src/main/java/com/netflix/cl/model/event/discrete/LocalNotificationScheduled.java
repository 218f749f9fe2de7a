/*
 * Logs that a local notification was scheduled, with its id, its scheduled time as a string, a
 * numeric timestamp and tracking data.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalNotificationScheduled extends DiscreteEventTracked {
    private final String scheduledId;
    private final String scheduledTime;
    private final Long timestamp;

    public LocalNotificationScheduled(String scheduledId, String scheduledTime, Long timestamp, TrackingInfo trackingInfo) {
        // Java requires super(trackingInfo) to come first, so the types read DiscreteEvent,
        // DiscreteEventTracked, LocalNotificationScheduled. For the same reason, toJSONObject
        // fills trackingInfo through super before it adds these three fields.
        super(trackingInfo);
        addContextType("LocalNotificationScheduled");
        this.scheduledId = scheduledId;
        this.scheduledTime = scheduledTime;
        this.timestamp = timestamp;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, "scheduledId", scheduledId);
        ExtCLUtils.addStringToJson(json, "scheduledTime", scheduledTime);
        ExtCLUtils.addObjectToJson(json, "timestamp", timestamp);
        return json;
    }
}
