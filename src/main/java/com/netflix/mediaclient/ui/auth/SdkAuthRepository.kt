/*
 * Implements AuthRepository by handing each call's arguments and callback to a new ready-listener,
 * registered for GameUserManager with NetflixPlatformProvider. The call itself returns no result,
 * and any answer comes through the callback the listener holds. isLoggedIn is the exception: it
 * reads UserAgent directly, at the moment of the call.
 */
package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.model.leafs.game.login.NgpLoginConfigurationResponse
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/** Reaches the user agent through the platform's ready listeners. */
class SdkAuthRepository : AuthRepository {
    /**
     * The safe-call chain gives null when the platform, its values() holder or the UserAgent is
     * missing. Comparing with true turns each such null into false instead of failing.
     */
    override fun isLoggedIn(): Boolean =
        NetflixPlatformProvider.INSTANCE.getNetflixPlatform()?.values()?.valueOf(UserAgent::class.java)
            ?.isUserLoggedIn() == true

    /**
     * Login and the profile calls wait on GameUserManager, while isLoggedIn reads UserAgent.
     */
    override fun login(loginParams: LoginParams, callback: (Status) -> Unit) =
        NetflixPlatformProvider.registerAgentReadyListener(GameUserManager::class.java, LoginReadyListener(callback, loginParams))

    override fun getProfilesList(callback: (Status, List<UserProfile>) -> Unit) =
        NetflixPlatformProvider.registerAgentReadyListener(GameUserManager::class.java, GetProfilesListReadyListener(callback))

    override fun refreshProfiles(callback: (Status) -> Unit) =
        NetflixPlatformProvider.registerAgentReadyListener(GameUserManager::class.java, RefreshProfilesReadyListener(callback))

    override fun selectProfile(profileGuid: String, pin: String, callback: (Status?, UserProfile?) -> Unit) =
        NetflixPlatformProvider.registerAgentReadyListener(GameUserManager::class.java, SelectProfileReadyListener(profileGuid, pin, callback))

    override fun fetchLoginConfig(callback: (Status, NgpLoginConfigurationResponse?) -> Unit) =
        NetflixPlatformProvider.registerAgentReadyListener(GameUserManager::class.java, FetchLoginConfigReadyListener(callback))
}
