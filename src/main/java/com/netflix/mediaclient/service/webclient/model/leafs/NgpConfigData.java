package com.netflix.mediaclient.service.webclient.model.leafs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.netflix.mediaclient.util.Request;
import com.netflix.mediaclient.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class NgpConfigData {
    private static final String TAG = "NgpConfigData";
    @SerializedName("disableDeviceId")
    public boolean disableDeviceId;
    @SerializedName("disableSharedLogout")
    public boolean disableSharedLogout;
    @SerializedName("disableSso")
    public boolean disableSso;
    @SerializedName("geoCountryCode")
    public String geoCountryCode;
    @SerializedName("isBlacklisted")
    public boolean isBlacklisted;
    @SerializedName("nrmLanguages")
    public NrmLanguagesData nrmLanguagesData;
    @SerializedName("consolidated_logging_specification")
    public List<ConsolidatedLoggingSessionSpecification> consolidatedLoggingSpecification = new ArrayList();
    @SerializedName("revokedPkgs")
    public List<String> revokedPkgList = new ArrayList();

    /**
     * Never returns null. Inputs for which StringUtils.isBlank is true, any exception, and the literal
     * "null" (which Gson maps to null) all fall back to a default instance.
     */
    public static NgpConfigData parse(String str) {
        NgpConfigData ngpConfigData;
        Gson gson = Request.JSONException();
        if (!StringUtils.isBlank(str)) {
            try {
                ngpConfigData = (NgpConfigData) gson.fromJson(str, NgpConfigData.class);
            } catch (Exception unused) {
                ngpConfigData = null;
            }
        } else {
            ngpConfigData = null;
        }
        // Fall back to a default instance when the input is empty or unparsable
        if (ngpConfigData == null) {
            // Gson builds this through the no-arg constructor. Absent keys leave the booleans
            // false, the strings and nrmLanguagesData null, and both lists empty rather than null.
            ngpConfigData = (NgpConfigData) gson.fromJson(new JsonObject(), NgpConfigData.class);
        }
        return ngpConfigData;
    }
}
