/*
 * Reads an access-check response and turns it into ready-to-use results. The constructor parses
 * the body with Gson, keeps data.ngpCheckAccess, and derives the token, the renewed access token
 * and up to two error objects from it. Each derived value stays null when its source is absent.
 * shouldForceLogout reads the denied-error status of the instance it is given. toString serializes
 * only the kept ngpCheckAccess subtree.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game;

import com.google.gson.annotations.SerializedName;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.util.Request;
import com.netflix.nfgsdk.internal.PlatformClientContext;

public final class GamingAccessResponse {
    /**
     * The fields from here to ngpCheckAccess are set only in the constructor, and any of them may
     * stay null.
     */
    private NgpAccessDeniedError accessDeniedError;
    private NGPAccessToken accessToken;
    private NgpAccessLimitError limitsExceededError;
    private String ngpToken;
    private NgpCheckAccess ngpCheckAccess;
    private final PlatformClientContext platformContext;

    public static class Data {
        @SerializedName("ngpCheckAccess")
        public NgpCheckAccess ngpCheckAccess;
    }

    public static class Limits {
        @SerializedName("reason")
        public String reason;
        @SerializedName("localizedString")
        LocalizedStrings localizedStrings;
        @SerializedName("ngpToken")
        public String ngpToken;
    }

    public static class NGPAccessToken {
        @SerializedName("token")
        public String token;
    }

    public static class NgpCheckAccess {
        @SerializedName("limits")
        public Limits limits;
        @SerializedName("localizedString")
        LocalizedStrings localizedStrings;
        @SerializedName("action")
        public String ngpAccessDeniedErrorAction;
        @SerializedName("renewedAccessToken")
        public NGPAccessToken renewedAccessToken;
    }

    public static class RootResponse {
        @SerializedName("data")
        public Data data;
    }

    /**
     * Returns null when there was no renewedAccessToken, including when ngpCheckAccess itself was
     * missing.
     */
    public final String getAccessToken() {
        NGPAccessToken nGPAccessToken = this.accessToken;
        return nGPAccessToken == null ? null : nGPAccessToken.token;
    }

    public final NgpAccessLimitError getLimitsExceededError() {
        return this.limitsExceededError;
    }

    public final NgpAccessDeniedError getAccessDeniedError() {
        return this.accessDeniedError;
    }

    public final String getNgpToken() {
        return this.ngpToken;
    }

    /**
     * Checks the argument's error, not this instance's. A null argument throws
     * NullPointerException. It returns true only for the two logout-related status codes, and
     * false when there is no denied error.
     */
    public final boolean shouldForceLogout(GamingAccessResponse gamingAccessResponse) {
        if (gamingAccessResponse.accessDeniedError == null) {
            return false;
        }
        Status status = gamingAccessResponse.accessDeniedError.getError();
        switch (status.NetworkError()) {
            case NGP_ACCESS_FORCE_LOGOUT:
            case NGP_ACCESS_LOGOUT_SUGGESTED:
                return true;
            default:
                return false;
        }
    }

    @Override
    public final String toString() {
        String str = null;
        try {
            // Any Gson failure is swallowed, and String.valueOf then turns the null into the text
            // "GamingAccessResponse=null".
            str = Request.JSONException().toJson(this.ngpCheckAccess);
        } catch (Exception unused) {
        }
        return "GamingAccessResponse=".concat(String.valueOf(str));
    }

    public GamingAccessResponse(String str, PlatformClientContext platformClientContext) {
        RootResponse rootResponse;
        this.platformContext = platformClientContext;
        // Gson returns null for null input, and the following checks handle that case. Malformed
        // JSON throws JsonSyntaxException out of the constructor.
        rootResponse = (RootResponse) Request.JSONException().fromJson(str, RootResponse.class);
        if (!(rootResponse == null || rootResponse.data == null || rootResponse.data.ngpCheckAccess == null)) {
            this.ngpCheckAccess = rootResponse.data.ngpCheckAccess;
        }
        if (this.ngpCheckAccess != null) {
            if (this.ngpCheckAccess.limits != null) {
                this.ngpToken = this.ngpCheckAccess.limits.ngpToken;
            }
            // Copied even when null, so getAccessToken reflects exactly what the server sent.
            this.accessToken = this.ngpCheckAccess.renewedAccessToken;
            if (this.ngpCheckAccess.ngpAccessDeniedErrorAction != null) {
                // A denied error is built whenever an action is present, independently of limits.
                // With action "X" and limits.reason "Y", both error getters return non-null.
                this.accessDeniedError = new NgpAccessDeniedError(this.platformContext, this.ngpCheckAccess.ngpAccessDeniedErrorAction, this.ngpCheckAccess.localizedStrings);
            }
            // Uses the localized strings nested in limits, not the top-level ones passed to the
            // denied error.
            if (!(this.ngpCheckAccess.limits == null || this.ngpCheckAccess.limits.reason == null)) {
                this.limitsExceededError = new NgpAccessLimitError(this.platformContext, this.ngpCheckAccess.limits.reason, this.ngpCheckAccess.limits.localizedStrings);
            }
        }
    }
}
