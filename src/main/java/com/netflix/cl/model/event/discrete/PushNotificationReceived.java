/*
 * Logs a push notification arriving, with the time since it was sent, a timestamp and tracking
 * data.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationReceived extends DiscreteEventTracked {
    /**
     * timeSinceSent and timestamp are separate boxed Longs. Each is written under its own key by
     * ExtCLUtils.addObjectToJson, and this class derives neither from the other.
     */
    private final Long timeSinceSent;
    private final Long timestamp;

    public PushNotificationReceived(Long timeSinceSent, Long timestamp, TrackingInfo trackingInfo) {
        super(trackingInfo);
        addContextType("PushNotificationReceived");
        this.timeSinceSent = timeSinceSent;
        this.timestamp = timestamp;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "timeSinceSent", timeSinceSent);
        ExtCLUtils.addObjectToJson(json, "timestamp", timestamp);
        return json;
    }
}
