/*
 * Turns a PIN-based profile selection into one-shot navigation events. selectProfile passes the
 * profile and PIN to the repository, and its callback maps the returned status and profile to an
 * Event on navigateTo. cancelPinSelection posts Cancelled without calling the repository.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import androidx.lifecycle.ViewModel

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.EventSender
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent

class ProfilePinViewModel(private val repository: IProfilePinRepository) : ViewModel() {
    sealed class Event {
        object Close : Event()
        object Cancelled : Event()
        data class ShowError(val status: Status) : Event()
        object Loading : Event()
        object NavigateToHandleCreationFlow : Event()
    }

    val navigateTo = SingleLiveEvent<Event>()

    fun selectProfile(profile: String, enteredPin: String) {
        repository.selectProfile(profile, enteredPin) { status, userProfile ->
            handleProfileSelectionResponse(status, userProfile)
        }
    }

    fun cancelPinSelection() {
        navigateTo.value = Event.Cancelled
    }

    private fun handleProfileSelectionResponse(status: Status, profile: UserProfile?) {
        // A passing status leads to the creation flow only for a non-null profile for which
        // EventSender.values returns true, and closes otherwise. A failing status is carried as-is
        // into ShowError.
        if (status.valueOf()) {
            if (profile != null && EventSender.values(profile)) {
                navigateTo.value = Event.NavigateToHandleCreationFlow
            } else {
                navigateTo.value = Event.Close
            }
        } else {
            navigateTo.value = Event.ShowError(status)
        }
    }

}
