/*
 * Models a response whose data.ngpReleaseAccess holds a message string. Only toString is defined,
 * and it serializes the whole object with the shared Gson instance behind a fixed label.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game;

import com.google.gson.annotations.SerializedName;
import com.netflix.mediaclient.util.Request;

public final class GameReleaseResponse {
    private RootResponse response;

    public static class Data {
        @SerializedName("ngpReleaseAccess")
        public ReleaseNgpAccess releaseNgpAccess;
    }

    public static class ReleaseNgpAccess {
        @SerializedName("message")
        public String message;
    }

    public static class RootResponse {
        @SerializedName("data")
        public Data data;
    }

    @Override
    public final String toString() {
        return "GameReleaseResponse=".concat(String.valueOf(Request.JSONException().toJson(this)));
    }
}
