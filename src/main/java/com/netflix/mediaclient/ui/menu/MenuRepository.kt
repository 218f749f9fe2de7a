/*
 * Lists what the menu needs. Profile listing, refresh, selection, logout and the ESN answer
 * through callbacks, while the user version and the game app version are returned directly. Unlike
 * AuthRepository, selectProfile here takes a nullable guid and answers with a non-null Status.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/** What the menu asks of the user agent and the device. */
interface MenuRepository {
    fun getProfilesList(onResponse: (status: Status, profiles: List<UserProfile>, currentProfile: UserProfile?) -> Unit)
    fun refreshProfiles(onResponse: (status: Status) -> Unit)
    fun selectProfile(profileGuid: String?, pin: String, onResponse: (status: Status, profile: UserProfile?) -> Unit)
    fun logout(onResponse: (status: Status, message: String?) -> Unit)
    fun getNgpUserVersion(): String
    fun getEsn(onResponse: (esn: String) -> Unit)
    fun getGameAppVersion(context: Context): String
    fun clear()
}
