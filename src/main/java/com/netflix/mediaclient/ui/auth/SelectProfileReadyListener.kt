/*
 * Once GameUserManager is ready, asks it to switch to the profile given by profileId and
 * profileName. It hands SelectProfileCompleteListener that same manager so the resulting profile
 * can be read back for the callback.
 */
package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.b.values
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

class SelectProfileReadyListener(
    private val profileId: String,
    private val profileName: String,
    private val callback: (Status, UserProfile?) -> Unit
) : AgentReadyListener<GameUserManager> {

    override fun onReady(manager: GameUserManager) {
        manager.valueOf(profileId, profileName, SelectProfileCompleteListener(callback, manager))
    }

    override fun onFailed() {
        values.logWarn("SdkAuthRepository", "getProfilesList NetflixPlatformProvider registerAgentReadyListener failed")
        // Without a ready manager there is no profile to report, so the callback receives
        // JSONException.init and null.
        callback(JSONException.init, null)
    }
}
