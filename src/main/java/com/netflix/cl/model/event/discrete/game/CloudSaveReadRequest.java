/*
 * Logs a cloud-save read request: its CloudSaveReadType, its CloudSaveRequestStatus, the slot, a
 * size and a response code.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.CloudSaveReadType;
import com.netflix.cl.model.game.CloudSaveRequestStatus;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudSaveReadRequest extends DiscreteEvent {
    /**
     * size is a Double and responseCode is a String, so each is written as given, with no
     * conversion in this class.
     */
    private final Double size;
    private final CloudSaveRequestStatus status;
    private final CloudSaveReadType readType;
    private final String slot;
    private final String responseCode;

    public CloudSaveReadRequest(Double size, CloudSaveRequestStatus status, CloudSaveReadType readType, String slot, String responseCode) {
        // Appends game.CloudSaveReadRequest after DiscreteEvent, giving the type list that Logger
        // writes under type.
        addContextType("game.CloudSaveReadRequest");
        this.size = size;
        this.status = status;
        this.readType = readType;
        this.slot = slot;
        this.responseCode = responseCode;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Starts from the parent's object, which already holds the type array, and adds the five
        // fields to it in place.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "size", size);
        ExtCLUtils.addObjectToJson(json, "status", status);
        ExtCLUtils.addObjectToJson(json, "readType", readType);
        ExtCLUtils.addStringToJson(json, "slot", slot);
        ExtCLUtils.addStringToJson(json, "responseCode", responseCode);
        return json;
    }
}
