package com.netflix.cl.model;

import org.json.JSONException;
import org.json.JSONObject;

/** A part of a client-logging event that writes itself as JSON. */
public interface Data {
    JSONObject toJSONObject() throws JSONException;
}
