/*
 * Validates a profile switch and applies it. selectProfile runs a chain of checks, and the first
 * failing check ends the call with its own status. Next it checks the PIN of a locked profile. On
 * acceptance it calls authService.NoConnectionError() and then
 * this.AuthFailureError.AuthFailureError with the guid and profile, and reports valueOf. Every
 * outcome, success or failure, goes through notifyResult, which reports the status to the caller's
 * callback and to the status listeners.
 */
package com.netflix.mediaclient.service.user;

import android.os.Handler;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.util.StringUtils;

final class ProfileSelectorImpl extends BaseWorkflow implements ProfileSelector {
    /**
     * Supplied by the creating agent; only its NoConnectionError() is used, and only after a
     * profile has been accepted.
     */
    private final com.netflix.mediaclient.service.b.AuthFailureError authService;

    ProfileSelectorImpl(Handler handler, UserAgentImpl userAgentImpl, com.netflix.mediaclient.service.msl.values mslService, com.netflix.mediaclient.service.b.AuthFailureError authService) {
        super(handler, userAgentImpl, mslService);
        this.authService = authService;
    }

    @Override
    public final void selectProfile(String profileGuid, String pin, UserAgentCallback userAgentCallback) {
        // The lookup by guid comes before the null-guid check, so an unknown guid and a null guid
        // both end with reinitForVppa.
        UserProfile profile = this.AuthFailureError.NetworkError(profileGuid);
        if (profile == null) {
            notifyResult(com.netflix.mediaclient.android.app.JSONException.reinitForVppa, userAgentCallback);
            return;
        }
        if (profileGuid == null) {
            notifyResult(com.netflix.mediaclient.android.app.JSONException.reinitForVppa, userAgentCallback);
            return;
        }
        // Both the gamer profile id and the logging id must be present; if either is null the call
        // ends with ExtLogger.
        if (profile.getGamerProfileId() == null || profile.getLoggingId() == null) {
            notifyResult(com.netflix.mediaclient.android.app.JSONException.ExtLogger, userAgentCallback);
            return;
        }
        // A guid that fails NetworkError.JSONException ends with start before any PIN is
        // considered.
        if (!NetworkError.JSONException(profileGuid)) {
            notifyResult(com.netflix.mediaclient.android.app.JSONException.start, userAgentCallback);
            return;
        }
        // A blank value from this.AuthFailureError.JSONException().AuthFailureError() ends with
        // reinitForVppa, even though the profile itself was found.
        if (StringUtils.isBlank(this.AuthFailureError.JSONException().AuthFailureError())) {
            notifyResult(com.netflix.mediaclient.android.app.JSONException.reinitForVppa, userAgentCallback);
            return;
        }
        // An unlocked profile needs no PIN. A locked one passes only when the expected PIN is
        // non-null and equals pin exactly, by case-sensitive String.equals. Example: expected
        // "1234" with pin "1234" passes, while pin null or "1235" falls through to logWx.
        boolean pinAccepted = !profile.isProfilePinLocked();
        if (!pinAccepted) {
            String expectedPin = this.AuthFailureError.values(profile);
            if (expectedPin != null && expectedPin.equals(pin)) {
                pinAccepted = true;
            }
        }
        if (pinAccepted) {
            // Runs before the profile is applied and before the caller hears of the success.
            this.authService.NoConnectionError();
            this.AuthFailureError.AuthFailureError(profileGuid, profile);
            notifyResult(com.netflix.mediaclient.android.app.JSONException.valueOf, userAgentCallback);
            return;
        }
        notifyResult(com.netflix.mediaclient.android.app.JSONException.logWx, userAgentCallback);
    }

    /**
     * Reports the status to the callback first, then passes the same status to the listeners from
     * values_3.getStatusListeners() through PinCache.notifyProfileChange.
     */
    private void notifyResult(Status status, UserAgentCallback userAgentCallback) {
        EventSender.values(JSONException_3, status, this.AuthFailureError.valueOf(), userAgentCallback);
        PinCache.notifyProfileChange(JSONException_3, values_3.getStatusListeners(), status);
    }
}
