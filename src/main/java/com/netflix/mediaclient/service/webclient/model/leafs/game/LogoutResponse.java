/*
 * Parses a logout response body with the shared Gson instance into data.ngpLogout, which carries a
 * message and a reason string.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game;

import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.netflix.mediaclient.util.Request;

public final class LogoutResponse {
    public RootResponse response;

    public static class Data {
        @SerializedName("ngpLogout")
        public NGPLogout ngpLogout;
    }

    public static class NGPLogout {
        @SerializedName("message")
        public String message;
        @SerializedName("reason")
        public String reason;
    }

    public static class RootResponse {
        @SerializedName("data")
        public Data data;
    }

    /**
     * Unlike CreateSSOTokenResponse, there is no null check. Null input leaves response null, and
     * malformed JSON throws JsonSyntaxException.
     */
    public LogoutResponse(String str) throws JsonSyntaxException {
        this.response = (RootResponse) Request.JSONException().fromJson(str, RootResponse.class);
    }
}
