/*
 * Adapts the manager's refresh-complete notification to a plain status callback, running the
 * inherited handling first.
 */
package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.GameUserManager

class RefreshProfilesCompleteListener(
    private val callback: (Status) -> Unit
) : GameUserManager.values() {
    override fun onRefreshProfilesComplete(status: Status) {
        super.onRefreshProfilesComplete(status)
        callback(status)
    }
}
