package com.netflix.mediaclient.ui.profiles_gate.pin

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/** Selects a PIN-locked profile with the PIN the user entered. */
interface IProfilePinRepository {
    fun selectProfile(profileGuid: String, pin: String, callback: (Status, UserProfile?) -> Unit)
}
