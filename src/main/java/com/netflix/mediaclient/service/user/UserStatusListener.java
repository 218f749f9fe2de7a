package com.netflix.mediaclient.service.user;

/**
 * Told by the user agent of each sign-in, sign-out and profile change, on the agent's handler.
 */
public interface UserStatusListener {
    void onLogin();

    void onLogout(UserAgent.LogoutReason logoutReason);

    void onProfileChange(boolean isSuccessful);
}
