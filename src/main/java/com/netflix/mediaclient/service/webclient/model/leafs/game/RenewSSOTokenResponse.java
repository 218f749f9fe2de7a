/*
 * Parses a renewSSOToken reply in the constructor into nested holders: root, then data, then
 * renewSSOToken, where ssoToken or reason is filled. Callers read it through
 * NetworkError.data.renewSSOToken, and a key missing from the JSON leaves its field null.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game;

import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.netflix.mediaclient.util.Request;

/** The renewSSOToken mutation's answer: a new ssoToken, or the reason it was refused. */
public final class RenewSSOTokenResponse {
    public RootResponse NetworkError;

    public static class RenewSSOToken {
        @SerializedName("ssoToken")
        public String ssoToken;
        @SerializedName("reason")
        public String reason;
    }

    public static class Data {
        @SerializedName("renewSSOToken")
        public RenewSSOToken renewSSOToken;
    }

    public static class RootResponse {
        @SerializedName("data")
        public Data data;
    }

    public RenewSSOTokenResponse(String str) throws JsonSyntaxException {
        // Malformed JSON escapes the constructor as JsonSyntaxException, so no object is returned
        // for that body.
        this.NetworkError = (RootResponse) Request.JSONException().fromJson(str, RootResponse.class);
    }
}
