/*
 * Turns the manager's profile-change notification into a status-and-profile callback. The status
 * is paired with whatever manager.NoConnectionError() returns when the notification arrives, and
 * the previous and current values only go to the inherited handler.
 */
package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

class SelectProfileChangeListener(private val callback: (Status, UserProfile?) -> Unit, private val manager: GameUserManager) : GameUserManager.values() {
    override fun onProfileChangeComplete(status: Status, prev: String?, curr: String?) {
        super.onProfileChangeComplete(status, prev, curr)
        callback(status, manager.NoConnectionError())
    }
}
