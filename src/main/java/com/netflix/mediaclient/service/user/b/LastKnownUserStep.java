/*
 * Init step that tries to restore a remembered user, but only when that user's id matches the
 * requested profileId. With no match, or with no remembered user, it calls getLogTag() on the user
 * agent and completes at once. With a match, it sends a credential refresh built from the
 * remembered values. Success records the user, may set the current profile, and then moves on to
 * refreshProfiles. Failure ends the same way as no match.
 */
package com.netflix.mediaclient.service.user.b;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;
import com.netflix.mediaclient.service.user.a.Request;
import com.netflix.mediaclient.service.user.getLogTag;
import com.netflix.mediaclient.service.user.UserDataStore;
import com.netflix.mediaclient.util.TimeoutError;

final class LastKnownUserStep extends BaseUserInitStep {
    String profileId;

    LastKnownUserStep(com.netflix.mediaclient.service.JSONException services, String profileId) {
        super(services);
        this.profileId = profileId;
    }

    // Tries to recover the last known user with its stored credentials
    @Override
    protected final void proceed() {
        final TimeoutError lastKnownUser = mslProvider().Request$ResourceLocationType();
        // The null check comes first, so a missing user never reaches equals(). profileId must be
        // non-null, or this line throws.
        if (lastKnownUser == null || !this.profileId.equals(lastKnownUser.valueOf)) {
            userAgent().getLogTag();
            this.callback.values(com.netflix.mediaclient.android.app.JSONException.valueOf);
            return;
        }
        // The credentials are built from the remembered user's values and NetworkError fields, and
        // are declared final so the async callback can log their class.
        final com.netflix.msl.i.NoConnectionError credentials = new com.netflix.msl.i.NoConnectionError(lastKnownUser.values, lastKnownUser.NetworkError);
        Request.valueOf onCredentialsRefreshed = new Request.valueOf() {
            @Override
            public void NetworkError(JSONException result, Status status) {
                if (status.valueOf()) {
                    com.netflix.mediaclient.b.values.logVerbose("nf_userAgent_init_LastKnownUserIsNoyValid", "User recovery success using " + credentials.getClass().getSimpleName());
                    LastKnownUserStep.this.userAgent().Request$ResourceLocationType().JSONException().values(lastKnownUser.valueOf);
                    UserDataStore userState = LastKnownUserStep.this.userAgent().Request$ResourceLocationType();
                    // The current profile is set only when the data store's
                    // Request$ResourceLocationType() is non-null; otherwise that step is skipped.
                    if (userState.Request$ResourceLocationType() != null) {
                        userState.setCurrentProfile(LastKnownUserStep.this.profileId, getLogTag.restoreProfile);
                    }
                    LastKnownUserStep.this.userAgent().logV().JSONException();
                    // On success, refreshProfiles is what later completes this step's callback, so
                    // no direct callback call happens on this path.
                    LastKnownUserStep.this.refreshProfiles();
                    return;
                }
                com.netflix.mediaclient.b.values.logError("nf_userAgent_init_LastKnownUserIsNoyValid", "Failed to refresh credentials using %s!", credentials.getClass().getSimpleName());
                LastKnownUserStep.this.userAgent().getLogTag();
                LastKnownUserStep.this.callback.values(com.netflix.mediaclient.android.app.JSONException.valueOf);
            }
        };
        userAgent().NoConnectionError();
        // The registry pairs the remembered user id with the rebuilt credentials and the agent's
        // existing registry, so the refresh runs as that user.
        MSLUserCredentialRegistry registry = com.netflix.mediaclient.service.user.UserData.create(lastKnownUser.valueOf, credentials, userAgent().Request$ResourceLocationType().JSONException());
        com.netflix.mediaclient.service.msl.d.NetworkError<JSONException> request = new Request(onCredentialsRefreshed);
        request.NetworkError(registry);
        mslProvider().AuthFailureError(request);
    }
}
