/*
 * Drives the SDK sign-in flow by calling AuthRepository and turning each callback into an Event on
 * navigateTo, along with profile, country and country-code data for the dialogs. The expected
 * order is checkAuthStatus, handleWelcomeCta, login, then profile fetching and selection.
 * currentFlow records how far the flow has gone, so checkAuthStatus does not push WELCOME again.
 * Login configuration is requested once at construction. The repository callbacks write with
 * LiveData's value setter, which must run on the main thread.
 */
package com.netflix.mediaclient.ui.auth

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.b.values
import com.netflix.mediaclient.service.user.EventSender
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.webclient.model.leafs.game.login.NgpLoginConfigurationResponse
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.auth.login.phone.PhoneCode
import com.netflix.mediaclient.util.l10n.UserLocale

class SdkAuthViewModel(
    private val sdkAuthRepository: AuthRepository
) : ViewModel() {

    /**
     * This stays null until the welcome CTA, because WELCOME itself is never stored, so each
     * checkAuthStatus call before the CTA can emit WELCOME again.
     */
    internal var currentFlow: AuthFlow? = null
    private val navigateToData = MutableLiveData<Event>()
    private val profilesData = MutableLiveData<List<UserProfile>>()
    private val countriesData = MutableLiveData<List<NgpLoginConfigurationResponse.Countries>>()
    private val currentCountryCodeData = MutableLiveData<PhoneCode>()

    /**
     * Runs after the private LiveData fields above are created, so the config callback can write
     * countriesData even if it fires at once.
     */
    init {
        fetchLoginConfig()
    }

    val navigateTo: LiveData<Event> = navigateToData
    val profiles: LiveData<List<UserProfile>> = profilesData
    val countries: LiveData<List<NgpLoginConfigurationResponse.Countries>> = countriesData
    val currentCountryCode: LiveData<PhoneCode> = currentCountryCodeData


    fun checkAuthStatus() {
        if (currentFlow != null) return
        // A logged-in user gets no event here, so this call makes the activity show no dialog.
        if (!sdkAuthRepository.isLoggedIn()) {
            navigateToData.value = Event.NavigateTo(AuthFlow.WELCOME)
        }
    }

    fun handleWelcomeCta() {
        // Recording LOGIN stops later checkAuthStatus calls, such as after rotation, from
        // reopening the welcome dialog.
        navigateToData.value = Event.NavigateTo(destination = AuthFlow.LOGIN)
        currentFlow = AuthFlow.LOGIN
    }

    fun login(loginParams: LoginParams) {
        sdkAuthRepository.login(loginParams) { status -> handleLoginResponse(status) }
    }

    fun fetchProfilesList() {
        sdkAuthRepository.getProfilesList { status, list -> handleResponse(status, list) }
    }

    fun refreshProfilesList() {
        sdkAuthRepository.refreshProfiles { status -> handleRefreshProfilesResponse(status) }
    }

    fun selectProfile(profile: UserProfile) {

        // A PIN-locked profile goes to the PIN dialog, and no selection request is made here.
        if (profile.isProfilePinLocked) {
            navigateToData.value = Event.ShowPinDialog(profile)
            return
        }

        sdkAuthRepository.selectProfile(profile.profileGuid, "") { status, selected ->
            handleProfileSelectionResponse(status, selected)
        }
        // ShowLoading is posted after the request is issued, and the callback later replaces it
        // with Close, HANDLE_CREATION or an error.
        navigateToData.value = Event.ShowLoading
    }


    fun fetchLoginConfig() {
        sdkAuthRepository.fetchLoginConfig { status, response ->
            if (status.valueOf()) {
                val countries = response?.JSONException?.data?.countries
                if (countries != null) {
                    countriesData.value = countries
                }
            }
        }
    }

    fun handleCountryCodeSelected(code: PhoneCode) {
        currentCountryCodeData.value = code
    }

    fun getCurrentAppLocale(context: Context): UserLocale {
        return values.getLocaleManager(context).AuthFailureError()
    }

    private fun handleLoginResponse(status: Status?) {
        // A null status counts as failure and is passed on unchanged in ShowError.
        if (status != null && status.valueOf()) {
            navigateToData.value = Event.NavigateTo(AuthFlow.PROFILES_GATE)
            currentFlow = AuthFlow.PROFILES_GATE
            return
        }
        navigateToData.value = Event.ShowError(status, AuthFlow.LOGIN)
    }

    private fun handleResponse(status: Status?, list: List<UserProfile>) {
        // Only a status equal to JSONException.init is treated as an error, and any other status,
        // null included, publishes the list.
        if (JSONException.init == status) {
            navigateToData.value = Event.ShowError(status, AuthFlow.PROFILES_GATE)
            return
        }
        // Kids profiles are left out of the list
        profilesData.value = list.filter { !it.isKidsProfile }
    }

    private fun handleRefreshProfilesResponse(status: Status) {
        if (status.valueOf()) {
            navigateToData.value = Event.Close
            return
        }
        navigateToData.value = Event.ShowError(status, AuthFlow.PROFILES_GATE)
    }

    private fun handleProfileSelectionResponse(status: Status?, profile: UserProfile?) {
        if (status != null && status.valueOf()) {
            // A successful selection leads to HANDLE_CREATION when EventSender.values(profile) is
            // true, and to Close when it is false or the profile is null.
            if (profile != null && EventSender.values(profile)) {
                navigateToData.value = Event.NavigateTo(AuthFlow.HANDLE_CREATION)
                return
            }
            navigateToData.value = Event.Close
            return
        }
        // PROFILES_GATE errors make SdkAuthActivity finish, since it shows a dialog only for LOGIN
        // errors.
        navigateToData.value = Event.ShowError(status, AuthFlow.PROFILES_GATE)
    }

    /**
     * Data class events compare by value, so two NavigateTo(LOGIN) events are equal, while Close
     * and ShowLoading are singletons.
     */
    sealed class Event {
        data class NavigateTo(val destination: AuthFlow) : Event()
        data class ShowError(val status: Status?, val destination: AuthFlow) : Event()
        object ShowLoading : Event()
        object Close : Event()
        data class ShowPinDialog(val profile: UserProfile) : Event()
    }

    /**
     * HANDLE_CREATION is produced only by profile selection.
     */
    enum class AuthFlow {
        WELCOME,
        LOGIN,
        PROFILES_GATE,
        HANDLE_CREATION
    }

}
