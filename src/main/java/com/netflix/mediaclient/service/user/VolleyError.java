/*
 * Selects a profile by sending a profile-switch login request for that profile and password
 * through the MSL client. selectProfile first rejects a missing profile or activation token. The
 * asynchronous result goes to the six-argument values method. That method stores the returned
 * gamer id, logging id, access token and ucid on the profile, or refreshes the profile list, or
 * requests an MSL logout. Every path ends in the two-argument values method, which sends the
 * result event and notifies the status listeners.
 */
package com.netflix.mediaclient.service.user;

import android.os.Handler;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.util.StringUtils;

public final class VolleyError extends BaseWorkflow implements ProfileSelector {
    /**
     * Used only to call NoConnectionError() before each profile request is built.
     */
    private final com.netflix.mediaclient.service.b.AuthFailureError authClient;

    public VolleyError(Handler callbackThread, UserAgentImpl uma, com.netflix.mediaclient.service.msl.values mslClient, com.netflix.mediaclient.service.b.AuthFailureError authClient) {
        super(callbackThread, uma, mslClient);
        this.authClient = authClient;
    }

    @Override
    public final void selectProfile(final String nflxProfile, final String password, final UserAgentCallback cb) {
        final UserProfile profile = AuthFailureError.NetworkError(nflxProfile);
        // A missing profile, a null id or an activation token rejected by StringUtils.isBlank all end in
        // reinitForVppa, and no request is sent.
        if (profile == null) {
            values(com.netflix.mediaclient.android.app.JSONException.reinitForVppa, cb);
        } else if (nflxProfile == null) {
            values(com.netflix.mediaclient.android.app.JSONException.reinitForVppa, cb);
        } else {
            String activationToken = AuthFailureError.JSONException().AuthFailureError();
            if (StringUtils.isBlank(activationToken)) {
                values(com.netflix.mediaclient.android.app.JSONException.reinitForVppa, cb);
                return;
            }
            this.authClient.NoConnectionError();
            // The lambda keeps the profile, id, password and callback, so the asynchronous reply
            // reaches the result handler with that context.
            com.netflix.mediaclient.service.user.a.Request$ResourceLocationType.NetworkError onResult = (response, authResult) -> values(profile, nflxProfile, password, cb, response, authResult);
            NetworkError.JSONException(activationToken, nflxProfile);
            // Always supplies the selected profile id, so the credential registry built below is
            // tied to that profile and not the placeholder.
            logVDump profileIdSupplier = new logVDump() {
                @Override
                public String AuthFailureError() {
                    return nflxProfile;
                }
            };
            com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry requestConfig = UserData.create(nflxProfile, null, profileIdSupplier);
            com.netflix.mediaclient.service.msl.values mslClient = NetworkError;
            values_3.NoConnectionError();
            com.netflix.mediaclient.service.msl.d.NetworkError<com.netflix.nfgsdk.internal.graphql.data.logVDump.NetworkError> loginRequest = new com.netflix.mediaclient.service.user.a.Request$ResourceLocationType(nflxProfile, password, onResult);
            // Attaches the config before submitting, as in the password flow.
            loginRequest.NetworkError(requestConfig);
            mslClient.AuthFailureError(loginRequest);
        }
    }

    /**
     * Common exit for every branch: it sends the result event and then notifies status listeners
     * of the profile change with the same status.
     */
    private void values(Status status, UserAgentCallback cb) {
        EventSender.values(JSONException_3, status, AuthFailureError.valueOf(), cb);
        PinCache.notifyProfileChange(JSONException_3, values_3.getStatusListeners(), status);
    }

    private void values(final UserProfile profile, final String nflxProfile, final String password, final UserAgentCallback cb, final Status status, final com.netflix.mediaclient.service.user.a.Request$ResourceLocationType.values authResult) {
        Status result = status;
        // A successful status with a null authResult does not count as success and falls through
        // to the status-code checks below.
        if (status.valueOf() && authResult != null) {
            authResult.toString();
            profile.setGamerProfileId(authResult.NetworkError());
            profile.setLoggingId(authResult.values());
            profile.setGamerAccessToken(authResult.valueOf());
            profile.setUcid(authResult.JSONException());
            // Runs only after the profile has been updated with the four returned values.
            AuthFailureError.valueOf(nflxProfile, password);
            AuthFailureError.AuthFailureError(nflxProfile, profile);
            values(status, cb);
        } else if (status.NetworkError() == StatusCode.MSL_REFRESH_PROFILE_LIST || status.NetworkError() == StatusCode.CUSTOMER_NOT_FOUND) {
            status.NetworkError();
            // For MSL_REFRESH_PROFILE_LIST or CUSTOMER_NOT_FOUND, the list is refreshed with no
            // callback and the original status is still reported.
            refreshProfileList(null);
            values(status, cb);
        } else {
            // A profile-switch authentication error requests an MSL logout but reports the
            // server's status unchanged.
            if (status.NetworkError() == StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR) {
                values_3.requestMslLogout();
            } else if (!AuthFailureError.values()) {
                result = com.netflix.mediaclient.android.app.JSONException.logW;
                values_3.requestMslLogout();
            }
            values(result, cb);
        }
    }
}
