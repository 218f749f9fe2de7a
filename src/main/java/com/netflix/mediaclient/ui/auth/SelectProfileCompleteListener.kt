/*
 * Reports a finished profile change by running the base handler and then reading the profile back
 * from the GameUserManager it was built with.
 */
package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

class SelectProfileCompleteListener(
    private val callback: (Status, UserProfile?) -> Unit,
    private val manager: GameUserManager
) : GameUserManager.values() {

    override fun onProfileChangeComplete(status: Status, userId: String?, name: String?) {
        // The userId and name arguments are not passed on, so the callback receives whatever
        // NoConnectionError returns, which may be null.
        super.onProfileChangeComplete(status, userId, name)
        // Reports the profile that is current once the change has completed
        callback(status, manager.NoConnectionError())
    }
}
