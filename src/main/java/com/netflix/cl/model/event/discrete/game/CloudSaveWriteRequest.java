/*
 * Logs a cloud-save write request: its CloudSaveWriteType, its CloudSaveRequestStatus, the slot, a
 * size and a response code.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.CloudSaveRequestStatus;
import com.netflix.cl.model.game.CloudSaveWriteType;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudSaveWriteRequest extends DiscreteEvent {
    /**
     * size is a Double and responseCode is a String; both are handed on unchanged to ExtCLUtils
     * when the JSON is built.
     */
    private final Double size;
    private final CloudSaveRequestStatus status;
    private final CloudSaveWriteType writeType;
    private final String slot;
    private final String responseCode;

    public CloudSaveWriteRequest(Double size, CloudSaveRequestStatus status, CloudSaveWriteType writeType, String slot, String responseCode) {
        // Appends game.CloudSaveWriteRequest after DiscreteEvent, so the written type list is
        // DiscreteEvent, game.CloudSaveWriteRequest.
        addContextType("game.CloudSaveWriteRequest");
        this.size = size;
        this.status = status;
        this.writeType = writeType;
        this.slot = slot;
        this.responseCode = responseCode;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Builds on the parent's object, which already holds the type array, and adds the five
        // fields to that same object.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "size", size);
        ExtCLUtils.addObjectToJson(json, "status", status);
        ExtCLUtils.addObjectToJson(json, "writeType", writeType);
        ExtCLUtils.addStringToJson(json, "slot", slot);
        ExtCLUtils.addStringToJson(json, "responseCode", responseCode);
        return json;
    }
}
