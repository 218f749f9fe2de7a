/*
 * Holds a user GUID and profile name as a User and converts them to and from a JSON object with
 * keys userGuid and profileName. The output of toString can be passed back to the String
 * constructor.
 */
package com.netflix.mediaclient.service.webclient.model.leafs;

import com.netflix.mediaclient.servicemgr.interface_.user.User;
import com.netflix.mediaclient.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkError implements User {
    private String userGuid;
    private String profileName;

    @Override
    public final String getProfileName() {
        return this.profileName;
    }

    @Override
    public final String getUserGuid() {
        return this.userGuid;
    }

    @Override
    public final String toString() {
        JSONObject jSONObject = new JSONObject();
        try {
            // org.json's put removes the key when the value is null, so a null field is left out
            // rather than written as null.
            jSONObject.put("userGuid", getUserGuid());
            jSONObject.put("profileName", getProfileName());
        } catch (JSONException unused) {
        }
        return jSONObject.toString();
    }

    public NetworkError(String userGuid, String profileName) {
        this.userGuid = userGuid;
        this.profileName = profileName;
    }

    public NetworkError(String str) {
        try {
            JSONObject jSONObject;
            if (StringUtils.isBlank(str)) {
                jSONObject = new JSONObject();
            } else {
                jSONObject = new JSONObject(str);
            }
            // isNull is true for a missing key as well as a JSON null, so either one leaves the
            // field null. Malformed input throws before these lines run, and the catch leaves both
            // fields null.
            this.userGuid = !jSONObject.isNull("userGuid") ? jSONObject.getString("userGuid") : null;
            this.profileName = !jSONObject.isNull("profileName") ? jSONObject.getString("profileName") : null;
        } catch (JSONException unused) {
        }
    }
}
