package com.netflix.mediaclient.service.user;

import android.os.Handler;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.servicemgr.interface_.user.User;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;

import java.util.List;

/**
 * Base of the sign-in workflows. The request is sent under TEMP_PROFILE_ID; on an account answer
 * the MSL user moves to the account owner, and the user, the profile list and the owner's profile
 * (not yet chosen, so the profile gate follows) are stored.
 */
abstract class NetworkError extends BaseWorkflow {
    interface AuthFailureError {
        void AuthFailureError();

        void AuthFailureError(Status status);
    }

    NetworkError(Handler callbackThread, UserAgentImpl uma, com.netflix.mediaclient.service.msl.values mslClient) {
        super(callbackThread, uma, mslClient);
    }

    final void values(com.netflix.mediaclient.service.user.b.JSONException response, AuthFailureError callback) {
        User user = response.getUser();
        List<UserProfile> profiles = response.valueOf();
        if (user == null || profiles == null || profiles.isEmpty()) {
            callback.AuthFailureError(com.netflix.mediaclient.android.app.JSONException.logD);
            return;
        }
        this.NetworkError.JSONException(UserAgent.TEMP_PROFILE_ID, user.getUserGuid());
        this.AuthFailureError.setUser(user);
        this.AuthFailureError.setProfiles(profiles);
        this.AuthFailureError.JSONException().values(user.getUserGuid());
        this.AuthFailureError.setCurrentProfile(user.getUserGuid(), getLogTag.login);
        callback.AuthFailureError();
    }
}
