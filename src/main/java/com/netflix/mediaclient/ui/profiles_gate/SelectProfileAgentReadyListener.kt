/*
 * Once the user manager is ready, asks it to switch to the given profile with the given pin. The
 * result reaches the callback through SelectProfileChangeListener.
 */
package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.b.values
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

class SelectProfileAgentReadyListener(
    private val profileGuid: String,
    private val pin: String,
    private val callback: (Status, UserProfile?) -> Unit
) : AgentReadyListener<GameUserManager> {
    override fun onReady(agent: GameUserManager) {
        agent.valueOf(profileGuid, pin, SelectProfileChangeListener(callback, agent))
    }

    override fun onFailed() {
        values.logWarn(
            "ProfilesGateRepository",
            "getProfilesList NetflixPlatformProvider registerAgentReadyListener failed"
        )

        // On failure the callback gets JSONException.init and no profile, so the caller still
        // receives a result.
        callback(JSONException.init, null)
    }
}
