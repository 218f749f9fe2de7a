package com.netflix.cl.model;

import org.json.JSONObject;

/** Tracking data attached to an event (push notifications, navigation). */
public interface TrackingInfo {
    JSONObject toJSONObject();
}
