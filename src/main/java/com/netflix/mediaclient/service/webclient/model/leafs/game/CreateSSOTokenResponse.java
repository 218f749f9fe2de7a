/*
 * Parses a response body with the shared Gson instance into RootResponse, whose
 * data.createSSOToken holds the token string.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game;

import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.netflix.mediaclient.util.Request;

public final class CreateSSOTokenResponse {
    public RootResponse response;

    public static class Data {
        @SerializedName("createSSOToken")
        public String createSSOToken;
    }

    public static class RootResponse {
        @SerializedName("data")
        public Data data;
    }

    /**
     * Null input throws IllegalArgumentException, and malformed JSON throws JsonSyntaxException.
     */
    public CreateSSOTokenResponse(String str) throws JsonSyntaxException {
        if (str != null) {
            this.response = (RootResponse) Request.JSONException().fromJson(str, RootResponse.class);
            return;
        }
        throw new IllegalArgumentException("response is null!");
    }
}
