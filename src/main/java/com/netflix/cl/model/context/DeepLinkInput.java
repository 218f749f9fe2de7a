/*
 * Carries a deep link url and a confidence score as a logging context. Once it is passed to
 * Logger.addContext, it goes into the context array of every event written later. It stays there
 * until another DeepLinkInput replaces it, because contexts are keyed by class.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

/** Context added to the events logged after it (Logger.addContext). */
public class DeepLinkInput implements Data {
    private final String url;
    private final Double confidence;

    public DeepLinkInput(String url, Double confidence) {
        this.url = url;
        this.confidence = confidence;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        ExtCLUtils.addStringToJson(json, "url", url);
        ExtCLUtils.addObjectToJson(json, "confidence", confidence);
        return json;
    }
}
