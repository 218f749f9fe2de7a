/*
 * Passes a GameUserManager login-configuration result on to a callback. The base handler runs
 * first, and then the same status and response go through unchanged, so callers must handle a null
 * response.
 */
package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.webclient.model.leafs.game.login.NgpLoginConfigurationResponse

class FetchLoginConfigResponseListener(
    private val callback: (Status, NgpLoginConfigurationResponse?) -> Unit
) : GameUserManager.values() {
    override fun onLoginConfigResponse(
        status: Status,
        response: NgpLoginConfigurationResponse?
    ) {
        super.onLoginConfigResponse(status, response)
        callback(status, response)
    }
}
