/*
 * Watches user status changes for ProfilesGateViewModel and asks it to close the gate once the
 * user logs out; every other notification is ignored.
 */
package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener

internal class LogoutStatusListener(private val viewModel: ProfilesGateViewModel) : UserStatusListener {
    fun onAccountInvalid() {
    }

    override fun onLogin() {
    }

    override fun onLogout(logoutReason: UserAgent.LogoutReason) {
        viewModel.navigateTo.setValue(ProfilesGateViewModel.Event.Close)
    }

    override fun onProfileChange(success: Boolean) {
    }
}
