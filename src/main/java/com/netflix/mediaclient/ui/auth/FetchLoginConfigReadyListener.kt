/*
 * Connects a GameUserManager that is not yet ready to a login-configuration callback. Once the
 * manager is ready, onReady asks it for the configuration, and FetchLoginConfigResponseListener
 * passes the result on. If the manager never becomes ready, onFailed logs a warning and reports
 * JSONException.init with no response.
 */
package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.b.values
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.webclient.model.leafs.game.login.NgpLoginConfigurationResponse

class FetchLoginConfigReadyListener(
    private val callback: (Status, NgpLoginConfigurationResponse?) -> Unit
) : AgentReadyListener<GameUserManager> {
    override fun onReady(manager: GameUserManager) {
        manager.JSONException(FetchLoginConfigResponseListener(callback))
    }

    override fun onFailed() {
        values.logWarn("SdkAuthRepository", "fetchLoginConfig NetflixPlatformProvider registerAgentReadyListener failed")
        callback(JSONException.init, null)
    }
}
