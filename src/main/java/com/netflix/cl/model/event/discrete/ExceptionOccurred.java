/*
 * Reports an exception as an event, with a fatal flag and an error string.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ExceptionOccurred extends DiscreteEvent {
    private final Boolean fatal;
    private final String error;

    /**
     * fatal is a boxed Boolean, so callers may pass null. How null is written depends on
     * ExtCLUtils.addObjectToJson.
     */
    public ExceptionOccurred(Boolean fatal, String error) {
        addContextType("ExceptionOccurred");
        this.fatal = fatal;
        this.error = error;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "fatal", fatal);
        ExtCLUtils.addStringToJson(json, "error", error);
        return json;
    }
}
