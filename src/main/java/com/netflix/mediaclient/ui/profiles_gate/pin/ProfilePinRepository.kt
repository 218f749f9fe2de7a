/*
 * Selects a PIN-locked profile by registering a ProfileSelectListener, which holds the GUID, PIN
 * and callback, as a ready listener for GameUserManager. The outcome reaches the caller only
 * through the callback.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/** Reaches the user agent through the platform's ready listener. */
class ProfilePinRepository : IProfilePinRepository {
    override fun selectProfile(profileGuid: String, pin: String, callback: (Status, UserProfile?) -> Unit) =
        NetflixPlatformProvider.registerAgentReadyListener(GameUserManager::class.java, ProfileSelectListener(profileGuid, pin, callback))
}
