/*
 * Manages a profile's public handle: it loads the profile list to pick up that profile's handle
 * rules (length bounds and regex), and runs debounced availability checks and handle saves as
 * coroutines. Results go out through one LiveData event stream. Each network action is wrapped in
 * a Logger session (ValidateInput or EditProfile) that starts after the debounce and then ends, is
 * rejected or is cancelled according to the response. A new request first cancels the pending job
 * of its kind and that kind's open session, and onCleared cancels both sessions.
 */
package com.netflix.mediaclient.ui.identity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.InputKind
import com.netflix.cl.model.ProfileSettings
import com.netflix.cl.model.event.session.ValidateInputRejected
import com.netflix.cl.model.event.session.action.ActionFailed
import com.netflix.cl.model.event.session.action.EditProfile
import com.netflix.cl.model.event.session.action.ValidateInput
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.playeridentity.HandleStatus as ResponseStatus
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class IdentityViewModel(private val repository: IdentityRepository) : ViewModel() {

    /**
     * These start at the companion fallbacks, and handleResponse overwrites them whenever a
     * non-null profile arrives.
     */
    var regex: Regex = Regex(FALLBACK_REGEX)
    var minLength: Int = MIN_LENGTH
    var maxLength: Int = MAX_LENGTH

    /**
     * All results, errors and completions share this one stream, written with value, so writers
     * must be on the main thread.
     */
    private val _uiEvents: MutableLiveData<Event> = MutableLiveData()
    val uiEvents: LiveData<Event> get() = _uiEvents

    private val _profile = MutableLiveData<UserProfile>()
    val profile : LiveData<UserProfile> get() = _profile

    /**
     * Each job holds the latest pending coroutine so that a newer call can cancel it during its
     * debounce or request.
     */
    private var availabilityJob: Job? = null
    private var setHandleJob: Job? = null
    /**
     * These are set together in startValidateInputCLSession and cleared together in
     * endValidateInputCLSession, so at most one ValidateInput session is tracked.
     */
    private var validateInput: ValidateInput? = null
    private var validateSessionId: Long? = null

    private var editProfileSessionId: Long? = null
    private var editProfile: EditProfile? = null

    fun fetchProfilesList() {
        repository.getProfilesList { status, list, profile ->
            handleResponse(status, list, profile)
        }
    }

    /**
     * Calls for "ab" and then "abc" within 300 ms cancel the first job during its delay, so only
     * "abc" is sent and logged.
     */
    fun checkHandleAvailability(handle: String) {
        cancelHandleAvailabilityCheck()
        availabilityJob = viewModelScope.launch {
            // debounce before sending the request
            delay(300)
            startValidateInputCLSession()
            val status = repository.checkHandleAvailability(handle)
            // Both isActive checks matter: a job cancelled mid-request has already had its session
            // cancelled, and a newer job may own the shared session id by then, so ending it here
            // would close the newer session with a stale result.
            if (isActive) endValidateInputCLSession(status)
            if (isActive) {
                _uiEvents.value = Event.HandleAvailabilityResult(handle, status)
            }
        }
    }

    fun setHandle(handle: String) {
        // Cancelling the open EditProfile session before the job keeps a superseded save from
        // being logged as success or failure.
        endEditProfileCLSession(null, cancelled = true)
        setHandleJob?.cancel()
        setHandleJob = viewModelScope.launch {
            // debounce before sending the request
            delay(300)
            startEditProfileCLSession(handle)
            val status = repository.setHandle(handle)
            if (isActive) endEditProfileCLSession(status)

            if (isActive) {
                _uiEvents.value = Event.SetHandleResult(handle, status)
            }
        }
    }

    fun cancelHandleAvailabilityCheck() {
        endValidateInputCLSession(null, cancelled = true)
        availabilityJob?.cancel()
    }

    /**
     * Any session still open is cancelled first, so a new check never leaves an orphaned session
     * behind.
     */
    fun startValidateInputCLSession() {
        if (this.validateSessionId != null) {
            // finish existing session
            endValidateInputCLSession(null, cancelled = true)
        }

        ValidateInput(
            inputKind = InputKind.publicHandle
        ).apply {
            this@IdentityViewModel.validateInput = this
            this@IdentityViewModel.validateSessionId = Logger.startSession(this)
        }
        "startValidateInputCLSession ${this.validateSessionId}".tag()
    }

    /**
     * The outcome is chosen in order: cancelled wins, then an Ok status ends normally, and
     * anything else, including a null status, is logged as a rejection.
     */
    fun endValidateInputCLSession(status: CheckHandleAvailabilityRequest.Result?, cancelled: Boolean = false) {

        validateSessionId?.run {
            when {
                cancelled -> Logger.cancelSession(validateSessionId)
                status?.status == ResponseStatus.Ok -> {
                    Logger.endSession(validateSessionId)
                }

                else -> {
                    validateInput?.let {
                        // Provide a fallback value if the code is unavailable due to an unexpected response
                        val errorCode = status?.alert?.errorCode
                            ?: StatusCode.PUBLIC_HANDLE_UNAVAILABLE_ERROR.value.toString()
                        ValidateInputRejected(it, errorCode).also(Logger::endSession)
                        "endValidateInputCLSession: rejected $errorCode".tag()
                    }
                }
            }
        }

        // The state is cleared even when no session was open, so calling this repeatedly does
        // nothing further.
        this.validateSessionId = null
        this.validateInput = null
    }

    /**
     * Unlike the validate path, the fields are cleared only when a session was open, and
     * ActionFailed may receive a null error code because there is no fallback.
     */
    private fun endEditProfileCLSession(
        status: SetHandleRequest.Result?,
        cancelled: Boolean = false
    ) {
        editProfileSessionId?.run {
            when {
                cancelled -> Logger.cancelSession(editProfileSessionId)
                status?.status == ResponseStatus.Ok -> {
                    Logger.endSession(editProfileSessionId)
                }

                else -> {
                    editProfile?.also {
                        Logger.endSession(ActionFailed(it, status?.alert?.errorCode))
                        "endEditProfileCLSession: action failed ${status?.alert?.errorCode}".tag()
                    }
                }
            }
            editProfileSessionId = null
            editProfile = null
        }
    }

    /**
     * Jobs in viewModelScope are cancelled with the ViewModel, but the Logger sessions they opened
     * must be cancelled explicitly.
     */
    override fun onCleared() {
        super.onCleared()
        endValidateInputCLSession(null, cancelled = true)
        endEditProfileCLSession(null, cancelled = true)
    }

    fun createAlertFieldsWithErrorCodeForCL(errorCode: String): AlertFields {
        // Only the error code, the third constructor argument, is filled in; all other fields are
        // null.
        return AlertFields(null, null, errorCode, null, null)
    }

    sealed class Event {
        object Finish : Event()
        object Loading : Event()
        object Error : Event()
        data class HandleAvailabilityResult(val handle: String, val status: CheckHandleAvailabilityRequest.Result?) : Event()
        data class SetHandleResult(val handle: String, val status: SetHandleRequest.Result?) : Event()
    }

    enum class HandleCheckError {
        NETWORK_ERROR,
        NOT_AVAILABLE,
        INVALID_CHAR,
        MAX_COUNT_EXCEEDED,
        TOO_SHORT_COUNT,
        SERVER_INTERNAL_ERROR
    }

    private fun handleResponse(status: Status, list: List<UserProfile>, profile: UserProfile?) {
        // When the platform cannot be reached the previous limits and regex stay in place and no
        // profile is posted.
        if (JSONException.init == status) {
            _uiEvents.value = Event.Error
            return
        }

        // With no current profile, the existing limits and regex are kept and nothing is posted.
        if (profile == null) return

        val handleConfiguration = profile.handleConfiguration

        // Each bound falls back on its own, so a configuration with minLength 4 and no maxLength
        // gives a range of 4 to 16.
        minLength = handleConfiguration?.minLength ?: MIN_LENGTH
        maxLength = handleConfiguration?.maxLength ?: MAX_LENGTH

        // A pattern that fails to compile is only logged, and regex keeps its previous value
        // rather than resetting to FALLBACK_REGEX, while the new lengths stay applied.
        try {
            val regExString = handleConfiguration?.pattern ?: FALLBACK_REGEX
            regex = Regex(regExString)
        } catch (ex : Exception) {
            "Exception compiling the regex pattern ${handleConfiguration?.pattern}".tag()
        }
        _profile.value = profile
    }

    private fun startEditProfileCLSession(
        handle: String,
    ) {
        if (this.editProfileSessionId != null) {
            // finish existing session
            endEditProfileCLSession(null, cancelled = true)
        }
        // Before any profile has loaded, no session starts, so the later end call finds no id and
        // logs nothing, though setHandle still posts its result.
        val profile = this._profile.value ?: return

        ProfileSettings(
            handle = handle,
        ).let {
            EditProfile(
                requestedFrom = AppView.letsPlayButton,
                profileId = profile.profileGuid,
                settings = it,
            )
        }
            .apply {
                this@IdentityViewModel.editProfile = this
                this@IdentityViewModel.editProfileSessionId =
                    Logger.startSession(this)
            }
        "startEditProfileCLSession: ${editProfileSessionId}".tag()
    }

    companion object {

        const val TAG = "IdentityViewModel_TAG"

        const val MIN_LENGTH = 3

        const val MAX_LENGTH = 16

        /**
         * This accepts 3 to 16 Latin-script letters or digits, the same bounds as MIN_LENGTH and
         * MAX_LENGTH.
         */
        const val FALLBACK_REGEX = "^[\\p{script=latin}0-9]{3,16}$"
    }
}
