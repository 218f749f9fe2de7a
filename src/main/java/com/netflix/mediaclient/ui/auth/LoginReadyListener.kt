/*
 * Starts a login with the stored LoginParams once GameUserManager is ready, and
 * LoginCompleteListener reduces the result to a status. If readiness fails, it logs a warning and
 * reports JSONException.init.
 */
package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.b.values
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.LoginParams

class LoginReadyListener(
    private val callback: (Status) -> Unit,
    private val params: LoginParams
) : AgentReadyListener<GameUserManager> {

    override fun onReady(manager: GameUserManager?) {
        // When the manager is null nothing runs, so the callback is never invoked on this path.
        manager?.JSONException(params, LoginCompleteListener(callback))
    }

    override fun onFailed() {
        values.logWarn("SdkAuthRepository", "login NetflixPlatformProvider registerAgentReadyListener failed")
        callback(JSONException.init)
    }
}
