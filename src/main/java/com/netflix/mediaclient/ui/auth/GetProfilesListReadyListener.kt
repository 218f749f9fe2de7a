/*
 * Reads the GameUserManager's profile list once the manager is ready and hands it to a callback.
 * Unlike the other ready listeners here, it answers directly inside onReady rather than through a
 * second listener.
 */
package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.b.values
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

class GetProfilesListReadyListener(
    private val callback: (Status, List<UserProfile>) -> Unit
) : AgentReadyListener<GameUserManager> {

    override fun onReady(manager: GameUserManager) {
        // A null result from the manager becomes an empty list, so the callback never receives
        // null profiles.
        val profiles = manager.`Request$ResourceLocationType`()?.toList() ?: emptyList()
        callback(JSONException.valueOf, profiles)
    }

    override fun onFailed() {
        values.logWarn("SdkAuthRepository", "getProfilesList NetflixPlatformProvider registerAgentReadyListener failed")
        // On failure the callback still gets a list, but an empty one, paired with
        // JSONException.init.
        callback(JSONException.init, emptyList())
    }
}
