package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.service.webclient.model.leafs.game.login.NgpLoginConfigurationResponse;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;

/**
 * The user agent as the screens reach it: sign-in, login configuration, profiles and logout,
 * answered through a {@link values} callback.
 */
public interface GameUserManager extends Agent {
    /**
     * Callback of the screens; each result arrives in its own method, the others stay unused.
     */
    class values implements UserAgentCallback {
        public void onLoginComplete(Status status, String userGuid, String profileName) {
        }

        public void onLogoutComplete(Status status, String message) {
        }

        public void onProfileChangeComplete(Status status, String profileGuid, String profileName) {
        }

        public void onRefreshProfilesComplete(Status status) {
        }

        public void onLoginConfigResponse(Status status, NgpLoginConfigurationResponse response) {
        }

        @Override
        public final void AuthFailureError(Status status) {
            onRefreshProfilesComplete(status);
        }

        @Override
        public final void AuthFailureError(Status status, String message) {
            onLogoutComplete(status, message);
        }
    }

    class SimpleCallback extends values {
    }

    class ProfileChangeListener extends values {
    }

    /** Password sign-in. */
    void JSONException(LoginParams loginParams, values callback);

    /** Login configuration. */
    void JSONException(values callback);

    /** Profile list refresh. */
    void AuthFailureError(values callback);

    /** Profile selection. */
    void valueOf(String profileGuid, String pin, values callback);

    void logout(values callback);

    /** The current profile, or null. */
    UserProfile NoConnectionError();

    /** All profiles, or null when none are stored. */
    UserProfile[] Request$ResourceLocationType();

    default UserProfile[] getProfiles() {
        return Request$ResourceLocationType();
    }

    default UserProfile getCurrentProfile() {
        return NoConnectionError();
    }

    default UserProfile currentProfile() {
        return NoConnectionError();
    }

    default void refreshProfiles(values callback) {
        AuthFailureError(callback);
    }

    default void selectProfile(String profileGuid, String pin, values callback) {
        valueOf(profileGuid, pin, callback);
    }
}
