package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.android.app.Status;

/**
 * Completion of a user agent request. The sign-in and profile change results carry the guid and
 * name of the user or profile that is current afterwards (null when there is none).
 */
public interface UserAgentCallback {
    /** Profile list refresh done. */
    void AuthFailureError(Status status);

    /** Logout done; message is the server's text, when there is one. */
    void AuthFailureError(Status status, String message);

    void onLoginComplete(Status status, String userGuid, String profileName);

    void onProfileChangeComplete(Status status, String profileGuid, String profileName);
}
