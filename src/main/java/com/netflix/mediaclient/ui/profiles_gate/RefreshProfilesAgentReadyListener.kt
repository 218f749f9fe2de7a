/*
 * Starts a profile refresh once the user manager is ready and passes the finished status to a
 * callback. If the manager cannot be obtained, the callback gets JSONException.init at once.
 */
package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.b.values
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.user.GameUserManager

class RefreshProfilesAgentReadyListener(
    private val callback: (Status) -> Unit
) : AgentReadyListener<GameUserManager> {
    override fun onReady(agent: GameUserManager) {
        agent.AuthFailureError(RefreshProfilesCompleteListener(callback))
    }

    override fun onFailed() {
        values.logWarn(
            "ProfilesGateRepository",
            "refreshProfiles NetflixPlatformProvider registerAgentReadyListener failed"
        )
        callback(JSONException.init)
    }
}
