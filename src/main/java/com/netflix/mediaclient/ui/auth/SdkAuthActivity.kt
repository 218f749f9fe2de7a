/*
 * Hosts the SDK sign-in dialogs and turns SdkAuthViewModel events into UI: the welcome and login
 * dialog fragments, a jump to ProfilesGateActivity, or finishing. Callers start it through the
 * companion helpers. An intent with a "reason" extra skips the view model and forwards to the
 * profiles gate, both at creation and in onNewIntent. Otherwise onCreate asks the view model for
 * the auth status and observes navigateTo. That LiveData keeps its last event, so a re-created
 * activity receives it again, and the dialog helpers look fragments up by tag so repeats do not
 * stack dialogs.
 */
package com.netflix.mediaclient.ui.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.service.NoConnectionError
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.auth.login.LoginDialogFragment
import com.netflix.mediaclient.ui.auth.welcome.WelcomeDialogFragment
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.util.values
import com.netflix.nfgsdk.R

class SdkAuthActivity : SdkBaseActivity() {

    /**
     * Assigned in onCreate only after the profile-gate check, so on that early-return path it
     * stays uninitialized and must not be read.
     */
    private lateinit var viewModel: SdkAuthViewModel

    /**
     * If the intent carries a profile-gate reason, handleProfileGateReason opens the gate and
     * finishes this activity, and onCreate stops there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        log("onCreate()")

        if (handleProfileGateReason(intent)) return

        values.valueOf()
        values.values(this)

        // ViewModelProvider returns the instance kept across configuration changes, so its
        // currentFlow survives rotation and checkAuthStatus does not restart the welcome step once
        // login has begun.
        viewModel = ViewModelProvider(this, SdkAuthViewModelFactory()).get(SdkAuthViewModel::class.java)
        viewModel.checkAuthStatus()
        // Observing after checkAuthStatus still delivers the WELCOME event, because LiveData hands
        // its current value to an observer once the activity is started.
        viewModel.navigateTo.observe(this) { event ->
            handleEvent(event)
        }

        // Keeps a touch outside the window from finishing the activity, matching the
        // non-cancelable dialogs shown below.
        setFinishOnTouchOutside(false)

    }

    /**
     * NavigateTo returns early, and ShowError falls through to the Close check, which cannot match
     * it; ShowLoading and ShowPinDialog are only logged.
     */
    private fun handleEvent(event: SdkAuthViewModel.Event) {
        log("VM navigate event $event")
        if (event is SdkAuthViewModel.Event.NavigateTo) {
            val destination = event.destination
            log("launchDialog $destination")
            // HANDLE_CREATION takes the empty else branch, so it leaves the current dialog in
            // place.
            when (destination) {
                SdkAuthViewModel.AuthFlow.WELCOME -> {
                    // When values.Request() is false, the welcome dialog waits for the
                    // device-requirements notice, and that notice's OK callback opens it.
                    if (!values.Request()) {
                        displayServiceAgentDialog(
                            getString(R.string.ngp_device_requirements_not_met_title),
                            getString(R.string.npg_device_requirements_not_met_message),
                            getString(R.string.label_ok),
                            { showWelcomeDialog() }, true)
                        // Returning here keeps the welcome dialog from opening before the notice
                        // is dismissed.
                        return
                    }
                    showWelcomeDialog()
                }

                SdkAuthViewModel.AuthFlow.LOGIN -> showLoginDialog()

                SdkAuthViewModel.AuthFlow.PROFILES_GATE -> {
                    log("showProfilesGate and finish activity")
                    // Starts the gate without a reason extra, unlike handleProfileGateReason, then
                    // closes this activity.
                    startActivity(Intent(this, ProfilesGateActivity::class.java))
                    finish()
                }

                else -> {}
            }
            return;
        }

        if (event is SdkAuthViewModel.Event.ShowError) {
            val error = event
            log("showErrorDialog and launch flow: ${error.destination} error: ${error.status}")
            when (error.destination) {
                SdkAuthViewModel.AuthFlow.LOGIN -> {
                    // The === check compares by reference, so only that exact status instance
                    // takes this path, and for it neither the login dialog nor handleErrors runs.
                    if (error.status === JSONException.dumpExlusiveSessions) {
                        // If either the client or its SDK UI is null, the error is dropped and the
                        // activity stays as it is.
                        val client = NoConnectionError.valueOf() ?: return
                        val service = client.getSdkUi() ?: return
                        service.onAppUpdateRequired()
                        return
                    }
                    // Shows or resets the login dialog before handleErrors, so the form is back in
                    // place when the error is handled.
                    showLoginDialog()
                    handleErrors(error.status)
                }
                else -> {
                    // Errors for any other flow, such as failed profile requests, end the
                    // activity.
                    finish()
                }

            }
        }

        if (event == SdkAuthViewModel.Event.Close) {
            log("VM navigate close event")
            finish()
        }

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without a reason extra the new intent is ignored, and the activity's own intent is not
        // replaced.
        handleProfileGateReason(intent)

    }

    override fun onResume() {
        log("onResume()")
        super.onResume()
    }

    override fun onPause() {
        log("onPause()")
        super.onPause()
    }

    override fun finish() {
        log("finishing activity...")
        super.finish()
    }


    override fun getNetflixActivityName(): NetflixActivityStateManager.NetflixActivityName {
        return NetflixActivityStateManager.NetflixActivityName.SdkAuthActivity
    }

    override fun onDestroy() {
        log("onDestroy() activity")
        super.onDestroy()
    }


    private fun showLoginDialog() {

        // Dismissing welcome first keeps both dialogs from showing together when moving from the
        // welcome step to login.
        val welcomeFrag = supportFragmentManager.findFragmentByTag(WelcomeDialogFragment.TAG)
        (welcomeFrag as? WelcomeDialogFragment)?.let { fragment ->
            fragment.dismiss()
        }

        val loginFrag = supportFragmentManager.findFragmentByTag(LoginDialogFragment.TAG)
        // An existing login dialog is reset rather than duplicated, and a fragment of another type
        // under that tag is left alone.
        if (loginFrag == null) {
            val dialog = LoginDialogFragment()
            dialog.isCancelable = false
            dialog.show(supportFragmentManager, LoginDialogFragment.TAG)
        } else {
            (loginFrag as? LoginDialogFragment)?.let { fragment ->
                fragment.reset()
            }
        }

    }

    private fun showWelcomeDialog() {
        val welcomeFrag = supportFragmentManager.findFragmentByTag(WelcomeDialogFragment.TAG)
        // Shown only when absent, so a repeated WELCOME event after re-creation doesn't add a
        // second copy.
        if (welcomeFrag == null) {
            val dialog = WelcomeDialogFragment()
            dialog.isCancelable = false
            dialog.show(supportFragmentManager, WelcomeDialogFragment.TAG)
        }
    }

    companion object {
        const val TAG = "SdkAuthActivity"
        private fun log(str: String) {
            Log.d(TAG, str)
        }

        fun startSdkAuthActivity(context: Context) {
            val starter = Intent(context, SdkAuthActivity::class.java).apply {
                // NEW_TASK is required when the caller's context is not an activity, such as an
                // application or service context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(starter)
        }

        fun startSdkAuthActivityForProfileGate(
            context: Context, reason: ProfileGateReason
        ) {
            val starter = Intent(context, SdkAuthActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // The enum name is stored so handleProfileGateReason can turn it back with
                // valueOf.
                putExtra("reason", reason.name)
            }
            context.startActivity(starter)
        }

    }

    private fun handleProfileGateReason(intent: Intent): Boolean {
        val reasonString = intent.getStringExtra("reason") ?: return false
        // Enum valueOf throws IllegalArgumentException for a name that is not a ProfileGateReason
        // constant.
        val reason = ProfileGateReason.valueOf(reasonString)
        ProfilesGateActivity.startProfilesGatesActivity(this, reason)
        // Returning true after finishing tells onCreate to skip all of its setup.
        finish()
        return true
    }

}
