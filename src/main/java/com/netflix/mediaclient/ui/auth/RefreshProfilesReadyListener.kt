/*
 * Triggers a profile refresh on GameUserManager once it is ready and routes completion through
 * RefreshProfilesCompleteListener to the callback. If readiness fails, it logs a warning and
 * reports JSONException.init directly.
 */
package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.b.values
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.user.GameUserManager

class RefreshProfilesReadyListener(
    private val callback: (Status) -> Unit
) : AgentReadyListener<GameUserManager> {

    override fun onReady(manager: GameUserManager) {
        manager.AuthFailureError(RefreshProfilesCompleteListener(callback))
    }

    override fun onFailed() {
        values.logWarn("SdkAuthRepository", "refreshProfiles NetflixPlatformProvider registerAgentReadyListener failed")
        callback(JSONException.init)
    }
}
