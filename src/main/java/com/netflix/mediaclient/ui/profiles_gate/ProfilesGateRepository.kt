package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/** What the profiles gate asks of the user agent. */
interface ProfilesGateRepository {
    fun getProfilesList(callback: (Status, List<UserProfile>) -> Unit)
    fun refreshProfiles(callback: (Status) -> Unit)
    fun selectProfile(profileGuid: String, pin: String, callback: (Status?, UserProfile?) -> Unit)
}
