/*
 * Drives a screen where the user creates or changes a player handle for their profile.
 * onCreateView takes a view model scoped to the host activity, observes its event and profile
 * streams, asks it for the profile list and wires the input field, toolbar and save button. Each
 * edit is validated on the device for length, pattern and whether it differs from the current
 * handle; only text that passes all of these is sent to the view model for an availability check,
 * whose result returns as an event. Saving calls setHandle, and the SetHandleResult event either
 * finishes the activity with RESULT_OK or shows a dialog. Every method that touches binding or
 * viewModel needs onCreateView to have run first.
 */
package com.netflix.mediaclient.ui.identity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.identity.interstitial.InterstitialDialogFragment
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.IdentityFragmentBinding
import com.netflix.nfgsdk.internal.playeridentity.HandleStatus as JSONException
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest

class IdentityFragment : NetflixFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException, so onNetworkChange must not be called before the view
     * exists.
     */
    private lateinit var binding: IdentityFragmentBinding
    /**
     * True only when there is no saved state; it decides whether the profile's handle is copied
     * into the input field, so text restored after recreation is not replaced.
     */
    private var isFirstCreate = true

    /**
     * Taken from the activity's ViewModelProvider, so it lives as long as the activity and the
     * same instance is returned across configuration changes.
     */
    private lateinit var viewModel: IdentityViewModel

    companion object {
        const val TAG = "IdentityFragment"

        fun newInstance(): IdentityFragment {
            return IdentityFragment()
        }
    }

    /**
     * Stays null until the profile LiveData emits; updateDescription and the unchanged-handle test
     * in onHandleTextChanged treat null as a profile without a handle.
     */
    private var profile: UserProfile? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = IdentityFragmentBinding.inflate(inflater, container)

        //get viewModel from activity
        activity?.let {
            viewModel = ViewModelProvider(it, IdentityViewModelFactory()).get(IdentityViewModel::class.java)
        }

        isFirstCreate = savedInstanceState == null

        // Events are dispatched by their type. An availability result whose status is null is
        // ignored.
        viewModel.uiEvents.observe(this){ e ->
            if(e is IdentityViewModel.Event.HandleAvailabilityResult){
                val status = e.status ?: return@observe
                when (status.status) {
                    JSONException.Ok -> showHandleAvailable()
                    else -> {
                        //alert fields
                        val serverErrorCode = status.alert?.message?.localizedStringFields?.value

                        //query
                        val dispatchedEvent = when(status.status){
                            JSONException.Ok -> showHandleAvailable()
                            JSONException.NetworkError -> showHandleError(status,
                                IdentityViewModel.HandleCheckError.NETWORK_ERROR
                            )
                            JSONException.ServerInternalError -> showHandleError(
                                status,
                                IdentityViewModel.HandleCheckError.SERVER_INTERNAL_ERROR
                            )
                            JSONException.Unknown -> showHandleError(status,
                                IdentityViewModel.HandleCheckError.NOT_AVAILABLE
                            )
                            JSONException.ModerationError -> showHandleError(status,
                                IdentityViewModel.HandleCheckError.NOT_AVAILABLE
                            )
                            JSONException.UnavailableError -> showHandleError(status,
                                IdentityViewModel.HandleCheckError.NOT_AVAILABLE
                            )
                            JSONException.ValidationError -> showHandleError(status,
                                IdentityViewModel.HandleCheckError.INVALID_CHAR
                            )
                            else -> {}
                        }
                    }
                }
            } else if(e is IdentityViewModel.Event.SetHandleResult) {
                    handleSetHandleResult(e.status)
            } else if (e == IdentityViewModel.Event.Error) {
                showErrorDialog(getString(R.string.error_login_failure_unknown_title), getString(R.string.error_login_failure_unknown_message))
            }
        }

        // The profile may arrive after the view is built, so the name, avatar, button text and
        // title are filled in by handleProfileChanged and not here.
        viewModel.profile.observe(this, this::handleProfileChanged)

        viewModel.fetchProfilesList()

        // Runs before any profile is known, so the creation text is shown first with an empty
        // name; handleProfileChanged calls it again once the profile arrives.
        updateDescription()
        // onTextChanged also fires for the setText in handleProfileChanged, so a prefilled handle
        // passes through the same validation as typed text.
        binding.handleInputField.addTextChangedListener(object: TextWatcher{
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onHandleTextChanged(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.handleToolbar.setNavigationOnClickListener(this::onNavigationClick)

        binding.handleCreationButton.setOnClickListener(this::onSaveClicked)

        return binding.root
    }

    private fun onNavigationClick(v: View){
        // Does nothing when the fragment is not attached to an activity.
        activity?.onBackPressed() ?: return
    }

    /**
     * When the check returns true, the button stays disabled and the spinner stays visible until
     * the SetHandleResult event reaches handleSetHandleResult. When it returns false, a
     * NetworkError result is built here and handled at once, which shows the no-network dialog
     * without calling the view model.
     */
    private fun onSaveClicked(v: View){
        val available = com.netflix.mediaclient.util.JSONException.values(activity)
        if(available){
            viewModel.setHandle(binding.handleInputField.text.toString())
            binding.handleCreationButton.isEnabled = false
            binding.loadingIndicator.visibility = View.VISIBLE
        } else {
            binding.handleInputField.text
            handleSetHandleResult(SetHandleRequest.Result(JSONException.NetworkError, null, null))
        }
    }

    /**
     * The button is re-enabled and the spinner hidden before the null check, so a null result
     * still leaves the screen usable.
     */
    private fun handleSetHandleResult(status: SetHandleRequest.Result?){
        binding.handleCreationButton.isEnabled = true
        binding.loadingIndicator.visibility = View.GONE

        status ?: return

        when(status.status){
            // On success the host activity gets RESULT_OK with an empty Intent and is finished. If
            // the fragment is detached, nothing happens.
            JSONException.Ok ->{
                val intent = Intent()
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finish() ?: return
            }
            JSONException.NetworkError -> {
                val title = getString(R.string.error_no_network_title)
                val message = getString(R.string.error_no_network_message)
                showErrorDialog(title,message)
            }
            JSONException.ServerInternalError -> {
                val title = getString(R.string.error_login_failure_unknown_title)
                val message = getString(R.string.error_login_failure_unknown_message)
                showErrorDialog(title,message)
            }
            else -> {
                // Other statuses use the server's alert fields when present. A dialog is shown
                // only when the host is a NetflixActivity; otherwise nothing is shown.
                val alertFields = status.alert
                if(activity is NetflixActivity) {
                    val serviceAgentTitle = (alertFields?.title
                        ?.localizedStringFields?.value ?: getString(R.string.handle_error_dialog_title))
                    val serverMessage = (alertFields?.message
                        ?.localizedStringFields?.value ?: getString(R.string.handle_error_dialog_message_generic))


                    // Stays null when the alert has no errorCode, and a null code matches none of
                    // the three codes below.
                    var errorCode : Int? = null
                    alertFields?.errorCode?.apply{
                        errorCode = Integer.parseInt(this)
                    }

                    val regexErrorCode = StatusCode.PUBLIC_HANDLE_REGEX_VALIDATION_ERROR.AuthFailureError()
                    val moderationErrorCode = StatusCode.PUBLIC_HANDLE_MODERATION_ERROR.AuthFailureError()
                    val unavailableErrorCode = StatusCode.PUBLIC_HANDLE_UNAVAILABLE_ERROR.AuthFailureError()
                    // Only the regex-validation, moderation and unavailable codes are recognised.
                    // For example, an alert whose errorCode equals the moderation code selects
                    // PUBLIC_HANDLE_MODERATION_ERROR, and that code is appended to the message.
                    // Any other code leaves statusCode null, so the dialog shows only the server
                    // message or the generic fallback.
                    val statusCode = when(errorCode){
                        regexErrorCode -> StatusCode.PUBLIC_HANDLE_REGEX_VALIDATION_ERROR
                        moderationErrorCode -> StatusCode.PUBLIC_HANDLE_MODERATION_ERROR
                        unavailableErrorCode -> StatusCode.PUBLIC_HANDLE_UNAVAILABLE_ERROR
                        else -> null
                    }

                    var dialogMessage: String = serverMessage
                    statusCode?.apply {
                        // For a recognised code, the message becomes serverMessage +
                        // StringUtils.LINE_SEPARATOR + the formatted error_code string carrying that code.
                        dialogMessage += StringUtils.LINE_SEPARATOR + getString(R.string.error_code, "${this.AuthFailureError()}")
                    }

                    // Uses the server's dismiss label when there is one, otherwise the standard OK
                    // label.
                    var okLabel = alertFields?.dismissAction?.label?.localizedStringFields?.value
                    if (okLabel == null) {
                        okLabel = getString(R.string.label_ok)
                    }

                    (activity as NetflixActivity).displayServiceAgentDialog(
                        serviceAgentTitle,
                        dialogMessage,
                        okLabel,
                        this::onServiceAgentDialogOk,
                        true
                    )
                }
            }
        }
    }

    /**
     * The OK callback of the service-agent dialog does nothing.
     */
    private fun onServiceAgentDialogOk(){}

    /**
     * A null title falls back to the handle error dialog title. This overload is called without a
     * button label, unlike the call in handleSetHandleResult.
     */
    private fun showErrorDialog(title: String?,message: String){
        (activity as NetflixActivity).displayServiceAgentDialog(
            title ?: getString(R.string.handle_error_dialog_title),
            message,
            this::onErrorDialogOk,
            true
        )
    }

    private fun onErrorDialogOk(){}

    /**
     * Shows the creation text when the profile has no handle, or there is no profile, and the
     * management text otherwise. The profile name, or an empty string, is put into the resource
     * before Html.fromHtml renders its markup.
     */
    private fun updateDescription(){
        val resId =
            if (profile?.getFullHandle().isNullOrEmpty()) {
                R.string.handle_creation_description_text
            } else {
                R.string.handle_management_description_text
            }
            

        val descriptionText = (Html.fromHtml(
            getString(
                resId,
                profile?.getProfileName() ?: ""
            )
        ))
        binding.handleDesc.text = descriptionText
        // Tapping the description opens the help interstitial.
        binding.handleDesc.setOnClickListener(this::onHelpClicked)
    }

    private fun onHelpClicked(v: View){
        // Does nothing when the fragment is detached; otherwise a new InterstitialDialogFragment
        // is shown under its own TAG.
        val fm = activity?.supportFragmentManager ?: return
        InterstitialDialogFragment()
            .show(fm, InterstitialDialogFragment.TAG)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * The counter updates on every edit, and any pending availability check is cancelled before
     * the new text is judged. The checks run in order: empty, too short, too long, pattern, then
     * same as the current handle. For example, with minLength 3 and maxLength 16, "ab" is reported
     * too short, a 17-character string as too long, and a string of 3 to 16 characters goes on to
     * the regex.
     */
    private fun onHandleTextChanged(s: String) {
        //Update character counter
        val counterText = s.length.toString()
        binding.handleTextCounter.text = getString(R.string.handle_character_counter, counterText)


        viewModel.cancelHandleAvailabilityCheck()

        when{
            s.isNullOrEmpty() -> {
                clearHandleState()
                return
            }
            // Each error found on the device is wrapped in a start and end of the validate-input
            // session. The status built here carries alert fields created from the
            // regex-validation code, and showHandleError prefers any message those fields hold.
            s.isNotEmpty() && s.length < viewModel.minLength -> {
                viewModel.startValidateInputCLSession()
                val alertFields = viewModel.createAlertFieldsWithErrorCodeForCL(StatusCode.PUBLIC_HANDLE_REGEX_VALIDATION_ERROR.AuthFailureError().toString())
                val status = CheckHandleAvailabilityRequest.Result(
                    JSONException.ValidationError,
                    alertFields
                )
                showHandleError(status, IdentityViewModel.HandleCheckError.TOO_SHORT_COUNT)
                viewModel.endValidateInputCLSession(status)
                return
            }
            // Catches any length above maxLength.
            s.length >= viewModel.maxLength + 1 && s.length <= Int.MAX_VALUE -> {
                val alertFields = viewModel.createAlertFieldsWithErrorCodeForCL(StatusCode.PUBLIC_HANDLE_REGEX_VALIDATION_ERROR.AuthFailureError().toString())
                val status = CheckHandleAvailabilityRequest.Result(
                    JSONException.ValidationError,
                    alertFields
                )
                viewModel.startValidateInputCLSession()
                showHandleError(
                    status,
                    IdentityViewModel.HandleCheckError.MAX_COUNT_EXCEEDED
                )
                viewModel.endValidateInputCLSession(status)
                return
            }
            // Regex.matches requires the whole string to match, not just part of it.
            !viewModel.regex.matches(s) -> {
                val alertFields = viewModel.createAlertFieldsWithErrorCodeForCL(StatusCode.PUBLIC_HANDLE_REGEX_VALIDATION_ERROR.AuthFailureError().toString())
                val status = CheckHandleAvailabilityRequest.Result(
                    JSONException.ValidationError,
                    alertFields
                )
                viewModel.startValidateInputCLSession()
                showHandleError(
                    status,
                    IdentityViewModel.HandleCheckError.INVALID_CHAR
                )
                viewModel.endValidateInputCLSession(status)
                return
            }
            // Compares without regard to case, so "Player" against a current handle "player"
            // counts as unchanged. The state is cleared and the save button stays disabled.
            profile?.getFullHandle()?.run { this.equals(s, ignoreCase = true) } == true -> {
                // clear the state if the handle has not changed
                clearHandleState()
                return
            }
            else     -> {
                // Only this branch asks the server. It shows the checking text, disables save and
                // waits for a HandleAvailabilityResult event. If the check returns false, it
                // reports a network error locally instead.
                if(com.netflix.mediaclient.util.JSONException.values(activity)) {
                    binding.handleHelperText.text = getString(R.string.handle_checking_text)
                    binding.handleHelperText.setTextColor(resources.getColor(R.color.primary_text_color))
                    binding.handleEntryContainer.setBackgroundResource(R.drawable.handle_input_text_background)
                    binding.loadingView?.visibility = View.VISIBLE
                    binding.handleCreationButton.isEnabled = false
                    viewModel.checkHandleAvailability(s)
                } else {
                    val alertFields = viewModel.createAlertFieldsWithErrorCodeForCL(StatusCode.NETWORK_ERROR.AuthFailureError().toString())
                    val status = CheckHandleAvailabilityRequest.Result(
                        JSONException.NetworkError,
                        alertFields
                    )
                    viewModel.startValidateInputCLSession()
                    showHandleError(status, IdentityViewModel.HandleCheckError.NETWORK_ERROR)
                    viewModel.endValidateInputCLSession(status)
                }
                return
            }
        }
    }


    /**
     * Uses the server's alert message when present. Otherwise the text comes from the error kind:
     * the too-short and too-long messages are formatted with minLength or maxLength, and any kind
     * not listed falls back to the not-available text. Every error disables save.
     */
    private fun showHandleError(status: CheckHandleAvailabilityRequest.Result?,errorType: IdentityViewModel.HandleCheckError){
        val message = status?.alert?.message?.localizedStringFields?.value
            ?: when(errorType){
                IdentityViewModel.HandleCheckError.TOO_SHORT_COUNT ->
                    getString(R.string.handle_error_dialog_message_short, viewModel.minLength)
                IdentityViewModel.HandleCheckError.MAX_COUNT_EXCEEDED ->
                    getString(R.string.handle_error_dialog_message_long, viewModel.maxLength)
                IdentityViewModel.HandleCheckError.INVALID_CHAR ->
                    getString(R.string.handle_error_invalid_character)
                IdentityViewModel.HandleCheckError.NETWORK_ERROR ->
                    getString(R.string.error_no_network_title)
                IdentityViewModel.HandleCheckError.SERVER_INTERNAL_ERROR ->
                    getString(R.string.error_login_failure_unknown_message)
                else ->
                    getString(R.string.handle_error_not_available)
            }

        binding.handleHelperText.text = message
        binding.handleEntryContainer.setBackgroundResource(R.drawable.handle_input_error_background)
        binding.handleHelperText.setTextColor(resources.getColor(R.color.handle_input_text_border_error))
        binding.loadingView?.visibility = View.GONE
        binding.handleCreationButton.isEnabled = false
    }

    /**
     * Shows the handle as available and enables the save button. Among the input states, this is
     * the only one that enables it.
     */
    private fun showHandleAvailable(){
        binding.handleHelperText.text = getString(R.string.handle_available_text)
        binding.handleEntryContainer.setBackgroundResource(R.drawable.handle_input_available_background)
        binding.handleHelperText.setTextColor(resources.getColor(R.color.handle_input_text_border_available))
        binding.loadingView?.visibility = View.GONE
        binding.handleCreationButton.isEnabled = true
    }

    /**
     * Resets the input to neutral styling with no helper text and keeps save disabled. It also
     * cancels a pending check, because it is reached from paths other than onHandleTextChanged.
     */
    private fun clearHandleState(){
        viewModel.cancelHandleAvailabilityCheck()
        binding.handleHelperText.text = ""
        binding.handleHelperText.setTextColor(resources.getColor(R.color.primary_text_color))
        binding.handleEntryContainer.setBackgroundResource(R.drawable.handle_input_text_background)
        binding.loadingView?.visibility = View.GONE
        binding.handleCreationButton.isEnabled = false
    }

    /**
     * Re-runs the whole validation on the current text, so a change in the network result can
     * start a fresh availability check or show the network error.
     */
    fun onNetworkChange(){
        onHandleTextChanged(binding.handleInputField.text.toString())
    }

    /**
     * The profile is stored and updateDescription runs before the null return, so a null profile
     * still resets the description to the creation text.
     */
    private fun handleProfileChanged(userProfile: UserProfile?) {
        //update fragment with profile data
        profile = userProfile

        updateDescription()

        val profile = profile ?: return

        binding.profileAvatar.profileName.text = profile.getProfileName()

        // show the game handle hint
        binding.profileAvatar.profileHandle.text = getString(R.string.game_handle_hint)

        // show the game handle #
        binding.profileAvatar.profileHandleContainer.visibility = View.VISIBLE

        // Prefills only on a fresh creation. The setText fires the text watcher, and a text equal
        // to the current handle ends in clearHandleState.
        if(isFirstCreate) {
            // load profile handle if it exists
            binding.handleInputField.setText(profile.getFullHandle())
        }

        // load profile avatar
        with(binding.profileAvatar.avatar) {
            // The avatar is loaded with the activity as the Glide context and is skipped when the
            // fragment is detached.
            activity?.run {
                    Glide.with(this)
                        .load(profile.getAvatarUrl())
                        .into(this@with)
            }
        }

        //update button text
        //if there isn't one selected
        binding.handleCreationButton.text = if(profile.getFullHandle().isNullOrEmpty()){
            // Both the button label and the toolbar title depend on whether the profile already
            // has a handle: creation wording when it has none, management wording otherwise.
            getText(R.string.handle_creation_button_text)
        } else {
            getText(R.string.manage_handle_save_button)
        }

        binding.handleToolbar.title = if(profile.getFullHandle().isNullOrEmpty()){
            getText(R.string.create_game_handle_title)
        } else {
            getText(R.string.manage_game_handle_title)
        }
    }
}
