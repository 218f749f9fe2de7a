/*
 * Bridges agent readiness to profile selection. Once a GameUserManager is ready, it asks the agent
 * to select the profile with the entered PIN and reports the result through the callback. If the
 * agent cannot be obtained, the callback still fires once, with a fixed status and no profile.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.JSONException
import android.util.Log
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

class ProfileSelectListener(
    private val profile: String,
    private val enteredPin: String,
    private val callback: (Status, UserProfile?) -> Unit
) : AgentReadyListener<GameUserManager> {

    override fun onReady(agent: GameUserManager) {
        agent.selectProfile(profile, enteredPin, object : GameUserManager.ProfileChangeListener() {
            override fun onProfileChangeComplete(status: Status, userId: String?, name: String?) {
                super.onProfileChangeComplete(status, userId, name)
                // The profile is read from the agent after the change completes, not built from
                // userId or name.
                callback(status, agent.currentProfile())
            }
        })
    }

    override fun onFailed() {
        Log.e("ProfilePinRepository", "selectProfile NetflixPlatformProvider registerAgentReadyListener failed")
        callback(JSONException.init, null)
    }
}
