/*
 * Base of the notification events: it adds a TrackingInfo that the JSON of each subclass carries
 * under trackingInfo.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscreteEventTracked extends DiscreteEvent {
    private final TrackingInfo trackingInfo;

    public DiscreteEventTracked(TrackingInfo trackingInfo) {
        // This runs after the DiscreteEvent constructor, so the type list reads DiscreteEvent,
        // DiscreteEventTracked, then the subclass name.
        addContextType("DiscreteEventTracked");
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
