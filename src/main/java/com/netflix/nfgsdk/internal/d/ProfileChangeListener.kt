package com.netflix.nfgsdk.internal.d

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener

/**
 * Listen for profile changes. On a successful profile change this retries registering
 * the stored push token, if there is one.
 */
class ProfileChangeListener internal constructor(
    private val handler: PushMessagingHandler
) : UserStatusListener {
    override fun onLogin() { }
    override fun onLogout(logoutReason: UserAgent.LogoutReason) { }
    /**
     * Only a successful profile change retries the stored token; login and logout do nothing.
     */
    override fun onProfileChange(isSuccessful: Boolean) {
        if (isSuccessful) {
            com.netflix.mediaclient.b.values.logVerbose(handler.logTag, "UserStatusListener onProfileChange")
            PushMessagingHandler.retryPushToken(handler)
        }
    }
}
