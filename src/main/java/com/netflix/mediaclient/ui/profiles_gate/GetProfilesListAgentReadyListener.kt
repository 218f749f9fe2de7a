/*
 * Hands a user manager's profiles to a status-and-list callback. If the manager cannot be
 * obtained, the callback gets an empty list instead.
 */
package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.b.values
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

class GetProfilesListAgentReadyListener(
    private val callback: (Status, List<UserProfile>) -> Unit
) : AgentReadyListener<GameUserManager> {
    override fun onReady(agent: GameUserManager) {
        // A null result from the manager becomes an empty list, so the callback never receives
        // null.
        callback(JSONException.valueOf, agent.`Request$ResourceLocationType`()?.toList() ?: emptyList())
    }

    override fun onFailed() {
        values.logWarn(
            "ProfilesGateRepository",
            "getProfilesList NetflixPlatformProvider registerAgentReadyListener failed"
        )
        // The failure path still calls back, with JSONException.init and no profiles, so the
        // caller is not left waiting.
        callback(JSONException.init, emptyList())
    }
}
