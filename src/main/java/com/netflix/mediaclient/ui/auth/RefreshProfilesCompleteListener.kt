/*
 * Ends a profile refresh: the base onRefreshProfilesComplete handling runs first, and then the
 * same status is forwarded to the callback.
 */
package com.netflix.mediaclient.ui.auth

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
