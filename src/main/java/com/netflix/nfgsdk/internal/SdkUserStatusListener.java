/*
 * Pushes a fresh SDK state through NetflixSdkImpl.updateSdkState on logout and on real profile
 * changes; a login alone triggers nothing.
 */
package com.netflix.nfgsdk.internal;

import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.service.user.UserStatusListener;

/**
 * Updates the SDK's state on logout and profile changes.
 */
class SdkUserStatusListener implements UserStatusListener {
    final NetflixSdkImpl sdkImpl;
    SdkUserStatusListener(NetflixSdkImpl sdkImpl) {
        this.sdkImpl = sdkImpl;
    }

    @Override
    public void onLogin() {
        // Nothing to do on login.
    }

    @Override
    public void onLogout(UserAgent.LogoutReason reason) {
        // A failure while hiding the menu is only logged, so the state update below still runs.
        try {
            sdkImpl.appContext.getSdkUi().hideNetflixMenu();
        } catch (Throwable t) {
            com.netflix.mediaclient.b.values.logWarn("nf_nfgSdk", t, "Failed hideNetflixMenu!");
        }

        // A logout for the MSL reason only hides the menu and sends no state update.
        if (reason != UserAgent.LogoutReason.MSL) {
            sdkImpl.updateSdkState();
        }
    }

    @Override
    public void onProfileChange(boolean profileChanged) {
        // A callback whose flag is false leaves the state untouched.
        if (profileChanged) {
            sdkImpl.updateSdkState();
        }
    }
}
