/*
 * Profile gate calls go to the user agent indirectly. Each method wraps its arguments in a
 * matching listener and registers it with NetflixPlatformProvider under GameUserManager. Results
 * reach the caller only through the callback, never as a return value.
 */
package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/** Reaches the user agent through the platform's ready listeners. */
class ProfilesGateRepositoryImpl : ProfilesGateRepository {
    override fun getProfilesList(callback: (Status, List<UserProfile>) -> Unit) =
        NetflixPlatformProvider.registerAgentReadyListener(GameUserManager::class.java, GetProfilesListAgentReadyListener(callback))

    override fun refreshProfiles(callback: (Status) -> Unit) =
        NetflixPlatformProvider.registerAgentReadyListener(GameUserManager::class.java, RefreshProfilesAgentReadyListener(callback))

    /**
     * The GUID and PIN pass to the listener unchanged. Nothing here checks them.
     */
    override fun selectProfile(profileGuid: String, pin: String, callback: (Status?, UserProfile?) -> Unit) =
        NetflixPlatformProvider.registerAgentReadyListener(GameUserManager::class.java, SelectProfileAgentReadyListener(profileGuid, pin, callback))
}
