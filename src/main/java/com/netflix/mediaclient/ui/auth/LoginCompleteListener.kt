/*
 * Forwards only the status of a finished login to a callback and drops the profileId and name that
 * onLoginComplete also receives.
 */
package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.GameUserManager

class LoginCompleteListener(
    private val callback: (Status) -> Unit
) : GameUserManager.values() {

    override fun onLoginComplete(status: Status, profileId: String?, name: String?) {
        callback(status)
    }
}
