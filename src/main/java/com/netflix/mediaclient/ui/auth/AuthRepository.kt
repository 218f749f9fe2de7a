/*
 * Defines the sign-in operations the auth view model relies on. Every call except isLoggedIn is
 * asynchronous and answers through its callback with a Status, plus a profile list, a selected
 * profile or the login configuration where one applies. In selectProfile both the Status and the
 * profile may be null.
 */
package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.webclient.model.leafs.game.login.NgpLoginConfigurationResponse
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/** What the sign-in screens ask of the user agent. */
interface AuthRepository {
    fun isLoggedIn(): Boolean
    fun login(loginParams: LoginParams, callback: (Status) -> Unit)
    fun getProfilesList(callback: (Status, List<UserProfile>) -> Unit)
    fun refreshProfiles(callback: (Status) -> Unit)
    fun selectProfile(profileGuid: String, pin: String, callback: (Status?, UserProfile?) -> Unit)
    fun fetchLoginConfig(callback: (Status, NgpLoginConfigurationResponse?) -> Unit)
}
