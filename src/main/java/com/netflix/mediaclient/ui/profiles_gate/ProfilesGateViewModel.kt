/*
 * Backs the profile gate screen by loading, refreshing and selecting profiles through
 * ProfilesGateRepository. It turns each result into an Event on navigateTo or a new list on
 * profiles. Each public method passes a callback to the repository, and a matching private handle
 * method maps the status that comes back. Once the UserAgent is ready, a LogoutStatusListener is
 * attached so that a logout closes the gate, and onCleared detaches it.
 */
package com.netflix.mediaclient.ui.profiles_gate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.EventSender
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent

class ProfilesGateViewModel(private val profilesGateRepository: ProfilesGateRepository) : ViewModel() {
    /**
     * Both stay null until the UserAgent ready callback runs with a non-null agent, and onCleared
     * needs both to detach the listener.
     */
    private var userStatusListener: UserStatusListener? = null
    private var userAgent: UserAgent? = null
    val navigateTo = SingleLiveEvent<Event>()
    private val mutableProfiles = MutableLiveData<List<UserProfile>>()
    val profiles: LiveData<List<UserProfile>> get() = mutableProfiles

    init {
        NetflixPlatformProvider.registerAgentReadyListener(
            UserAgent::class.java,
            object : AgentReadyListener<UserAgent> {
                override fun onReady(agent: UserAgent?) {
                    if (agent != null) {
                        this@ProfilesGateViewModel.userAgent = agent
                        userStatusListener =
                            LogoutStatusListener(this@ProfilesGateViewModel).also(agent::addListener)
                    }
                }

                // If the agent never becomes ready, no logout listener is attached and onCleared
                // has nothing to remove.
                override fun onFailed() {
                }
            })
    }

    override fun onCleared() {
        super.onCleared()
        userStatusListener?.run { userAgent?.removeListener(this) }
    }

    fun fetchProfilesList() {
        profilesGateRepository.getProfilesList { status, profiles -> handleResponse(status, profiles) }
    }

    fun refreshProfilesList() {
        profilesGateRepository.refreshProfiles { status -> handleRefreshProfilesResponse(status) }
    }

    fun selectProfile(profile: UserProfile) {
        // A pin-locked profile is not selected here: the screen is asked to show the pin dialog,
        // and no repository call is made.
        if (profile.isProfilePinLocked()) {
            navigateTo.value = Event.ShowPinDialog(profile)
        } else {
            // Unlocked profiles are selected with an empty pin.
            profilesGateRepository.selectProfile(
                profile.getProfileGuid(),
                "",
                { status, selected -> handleProfileSelectionResponse(status, selected) }
            )
            navigateTo.value = Event.ShowLoading
        }
    }

    private fun handleResponse(status: Status, list: List<UserProfile>) {
        // Only JSONException.init counts as failure, and any other status publishes the filtered
        // list. For example, three profiles with one kids profile publish two.
        if (JSONException.init == status) {
            navigateTo.value = Event.ShowError(status)
        } else {
            // Kids profiles are left out of the gate
            mutableProfiles.value = list.filter { !it.isKidsProfile() }
        }
    }

    private fun handleRefreshProfilesResponse(status: Status) {
        if (status.valueOf()) {
            navigateTo.value = Event.Close
        } else {
            navigateTo.value = Event.ShowError(status)
        }
    }

    private fun handleProfileSelectionResponse(status: Status?, profile: UserProfile?) {
        // A null status counts as failure, and ShowError then carries null. On success,
        // NavigateToHandleFlow is chosen only when a profile came back and EventSender.values
        // accepts it; otherwise the gate closes.
        if (status != null && status.valueOf()) {
            if (profile != null && EventSender.values(profile)) {
                navigateTo.value = Event.NavigateToHandleFlow
            } else {
                navigateTo.value = Event.Close
            }
        } else {
            navigateTo.value = Event.ShowError(status)
        }
    }

    sealed class Event {
        data class ShowPinDialog(val profile: UserProfile) : Event()
        data class ShowError(val status: Status?) : Event()
        object NavigateToHandleFlow : Event()
        object Close : Event()
        object ShowLoading : Event()
    }
}
