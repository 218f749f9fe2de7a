/*
 * Backs a menu screen that lists, refreshes and switches profiles, shows an ESN and version
 * strings, and logs out, all through callbacks passed to MenuRepository. Each callback goes to a
 * private handler that either updates LiveData (profiles, esnData, currentProfile) or posts one
 * Event on navigateTo for the UI to act on. The repository is released in onCleared when the
 * ViewModel is destroyed.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.EventSender
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent

class MenuSettingsViewModel(private val repository: MenuRepository) : ViewModel() {
    /**
     * Carries every navigation outcome. Each handler below returns right after writing to it, so
     * one response posts at most one event.
     */
    internal val navigateTo = SingleLiveEvent<Event>()
    fun getNavigateTo() = navigateTo
    /**
     * Filled only by handleResponse, so it never holds kids profiles.
     */
    internal val profiles = MutableLiveData<List<UserProfile>>()
    fun getProfiles(): LiveData<List<UserProfile>> = profiles

    fun fetchProfilesList() {
        repository.getProfilesList { status: Status, profileList: List<UserProfile>, profile: UserProfile? ->
            handleResponse(status, profileList, profile)
        }
    }

    /**
     * On success the handler calls fetchProfilesList, so a good refresh ends by republishing
     * profiles; on failure ShowRefreshProfilesError is posted instead.
     */
    fun refreshProfilesList() {
        repository.refreshProfiles { status: Status ->
            handleRefreshProfilesResponse(status)
        }

        navigateTo.value = Event.Loading
    }

    private val esnData = MutableLiveData<String>()
    fun getEsn(): LiveData<String> = esnData

    fun fetchEsn() {
        repository.getEsn { esn: String ->
            esnData.value = esn
        }
    }

    fun getNgpVersion(): String {
        return repository.getNgpUserVersion()
    }

    fun getGameAppVersion(context: Context): String {
        return repository.getGameAppVersion(context)
    }

    /**
     * A PIN-locked profile never reaches the repository here: the UI gets ShowPinDialog, and the
     * two-argument overload below sends the guid together with an entered PIN.
     */
    fun selectProfile(profile: UserProfile) {
        if (profile.isProfilePinLocked) {
            navigateTo.value = Event.ShowPinDialog(profile)
            return
        }

        repository.selectProfile(
            profile.profileGuid,
            ""
        ) { status: Status, selectedProfile: UserProfile? ->
            handleProfileSelectionResponse(status, selectedProfile)
        }

        navigateTo.value = Event.Loading
    }

    fun handleNoNetworkConnectivity() {
        navigateTo.value = Event.ShowProfileSwitchOfflineError
    }

    /**
     * Written by both the list fetch and a successful selection, so it holds whichever of those
     * responses arrived last.
     */
    var currentProfile: UserProfile? = null

    override fun onCleared() {
        super.onCleared()
        repository.clear()
    }

    fun logout() {
        repository.logout { status: Status, message: String? ->
            handleLogoutResponse(status, message)
        }
    }

    /**
     * Unlike the one-argument overload, this one posts no Loading event before the response
     * arrives.
     */
    fun selectProfile(profile: String, enteredPin: String) {
        repository.selectProfile(
            profile,
            enteredPin
        ) { status: Status, selectedProfile: UserProfile? ->
            handleProfileSelectionResponse(status, selectedProfile)
        }
    }

    // Publishes the fetched profiles without kids profiles, or closes the menu for that status.
    private fun handleResponse(status: Status, profileList: List<UserProfile>, profile: UserProfile?) {
        if (JSONException.init == status) {
            navigateTo.value = Event.Close
            return
        }
        currentProfile = profile
        // For example, a list of three profiles with one kids profile publishes two.
        profiles.value = profileList.filter { !it.isKidsProfile }
    }

    private fun handleRefreshProfilesResponse(status: Status) {
        if (status.valueOf()) {
            fetchProfilesList()
            return
        }
        navigateTo.value = Event.ShowRefreshProfilesError
    }

    /**
     * Checks run in order: success first, then status.values() gives the offline error, and any
     * other status is wrapped in ShowProfileSwitchError. On success, a null profile or one failing
     * EventSender.values closes the menu.
     */
    private fun handleProfileSelectionResponse(status: Status, profile: UserProfile?) {
        if (status.valueOf()) {
            currentProfile = profile
            if (profile != null && EventSender.values(profile)) {
                navigateTo.value = Event.ShowHandleCreationFlow(profile)
                return
            }
            navigateTo.value = Event.Close
            return
        }
        if (status.values()) {
            navigateTo.value = Event.ShowProfileSwitchOfflineError
            return
        }
        navigateTo.value = Event.ShowProfileSwitchError(status)
    }

    /**
     * A failed logout passes both the status and the repository's message on, so the UI can show
     * either.
     */
    private fun handleLogoutResponse(status: Status, message: String?) {
        if (status.valueOf()) {
            navigateTo.value = Event.Close
            return
        }
        navigateTo.value = Event.ShowLogoutError(status, message)
    }

    // Navigation events observed by the UI.
    sealed class Event {
        data class ShowPinDialog(val profile: UserProfile) : Event()
        data class ShowHandleCreationFlow(val profile: UserProfile) : Event()
        data class ShowProfileSwitchError(val status: Status) : Event()
        data class ShowLogoutError(val status: Status, val message: String?) : Event()
        object ShowRefreshProfilesError : Event()
        object ShowProfileSwitchOfflineError : Event()
        object Loading : Event()
        object Close : Event()
    }
}
