/*
 * Hosts the profile selection screen. On creation it gets two view models scoped to the activity
 * and observes their navigateTo streams. Each event goes to a companion handler, which either
 * finishes the activity, starts identity creation, shows the pin dialog, or updates progress and
 * error UI on the fragment or dialog found by tag. Results for request code 1001 either refresh
 * the profile list or hide the progress view.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModel
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModelFactory
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.R

class ProfilesGateActivity : SdkBaseActivity() {
    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen. The
         * reason is stored by its enum name under EXTRA_REASON, and a null reason adds no extra.
         */
        fun startProfilesGatesActivity(context: Context, reason: ProfileGateReason? = null) {
            val intent = Intent(context, ProfilesGateActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                reason?.let {
                    putExtra(EXTRA_REASON, reason.name)
                }
            }
            context.startActivity(intent)
        }

        /**
         * ShowLoading returns quietly when the gate fragment is not attached under its tag.
         * ShowError hides progress first, if the fragment exists, and then chooses which dialog to
         * show.
         */
        private fun handleEvent(activity: ProfilesGateActivity, event: ProfilesGateViewModel.Event) {
            when (event) {
                ProfilesGateViewModel.Event.Close -> activity.finish()
                is ProfilesGateViewModel.Event.NavigateToHandleFlow -> IdentityActivity.startIdentityCreationActivity(
                    activity
                )
                is ProfilesGateViewModel.Event.ShowPinDialog -> {
                    // The dialog's tag must match the literal that handlePinEvent uses to find it
                    // again.
                    ProfilePinDialogFragment.newInstance(event.profile.profileGuid).show(
                        activity.supportFragmentManager,
                        "ProfilePinDialogFragment_TAG"
                    )
                }
                is ProfilesGateViewModel.Event.ShowLoading -> {
                    val fragment =
                        activity.supportFragmentManager.findFragmentByTag(ProfilesGateFragment.TAG) as? ProfilesGateFragment
                            ?: return
                    fragment.showProgress(true)
                }
                is ProfilesGateViewModel.Event.ShowError -> {
                    val fragment =
                        activity.supportFragmentManager.findFragmentByTag(ProfilesGateFragment.TAG) as? ProfilesGateFragment
                    fragment?.showProgress(false)
                    // A null status makes this comparison false, so it falls to the generic
                    // dialog. Only the profile-switch authentication error gets the login-required
                    // dialog, which cannot be cancelled and whose OK button kills the app. Every
                    // other error gets a cancellable switch-profile error dialog.
                    if (event.status?.NetworkError() == StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR) {
                        activity.displayServiceAgentDialog(
                            activity.getString(R.string.error_title_login_required),
                            activity.getString(R.string.nflx_membership_changed_error) +
                                    StringUtils.LINE_SEPARATOR +
                                    activity.getString(
                                        R.string.error_code,
                                        StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR.AuthFailureError().toString()
                                    ),
                            activity.getString(R.string.label_ok),
                            { activity.killApp("Log in required") },
                            false
                        )
                    } else {
                        activity.displayServiceAgentDialog(
                            activity.getString(R.string.nflx_switch_profile_error),
                            null,
                            true
                        )
                    }
                }
            }
        }

        /**
         * Each branch compares the event against a pin view model event. Events that match no
         * branch are ignored. Every branch except Close returns early when the pin dialog is not
         * found by tag.
         */
        private fun handlePinEvent(activity: ProfilesGateActivity, event: ProfilePinViewModel.Event) {
            when {
                event == ProfilePinViewModel.Event.Close -> {
                    val dialog =
                        activity.supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG") as? ProfilePinDialogFragment
                    dialog?.dismiss()
                    // The activity finishes even when no pin dialog was showing.
                    activity.finish()
                }
                event == ProfilePinViewModel.Event.NavigateToHandleCreationFlow -> {
                    // Identity creation starts before the dialog lookup, so it still happens when
                    // the dialog is absent.
                    IdentityActivity.startIdentityCreationActivity(activity)
                    val dialog =
                        activity.supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG") as? ProfilePinDialogFragment
                            ?: return
                    dialog.dismiss()
                }
                event is ProfilePinViewModel.Event.ShowError -> {
                    val dialog =
                        activity.supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG") as? ProfilePinDialogFragment
                            ?: return
                    dialog.handlePinError()
                }
                event == ProfilePinViewModel.Event.Loading -> {
                    val dialog =
                        activity.supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG") as? ProfilePinDialogFragment
                            ?: return
                    dialog.showProgress(true)
                }
            }
        }

        const val EXTRA_REASON = "reason"
        const val TAG = "ProfilesGateActivity"
    }

    /**
     * Both view models are assigned in onCreate before their observers are attached.
     */
    private lateinit var viewModel: ProfilesGateViewModel
    private lateinit var pinViewModel: ProfilePinViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment asks ViewModelProvider for this same class with the activity as owner, so
        // both share one instance and its events and profile list.
        viewModel = ViewModelProvider(this, ProfilesGateViewModelFactory()).get(ProfilesGateViewModel::class.java)
        viewModel.navigateTo.observe(this, { event -> handleEvent(this, event) })
        pinViewModel = ViewModelProvider(this, ProfilePinViewModelFactory()).get(ProfilePinViewModel::class.java)
        pinViewModel.navigateTo.observe(this, { event -> handlePinEvent(this, event) })
        setContentView(R.layout.profiles_gate_activity)
        // After recreation the fragment manager restores the fragment itself, so a new one is
        // added only on first creation. commitNow makes it findable by tag immediately, which the
        // event handlers rely on.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ProfilesGateFragment.newInstance(), ProfilesGateFragment.TAG)
                .commitNow()
        }
    }

    override fun getNetflixActivityName() = NetflixActivityStateManager.NetflixActivityName.ProfilesGateActivity

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1001 is handled. RESULT_OK reloads the profiles through the view
        // model, RESULT_CANCELED hides the fragment's progress view, and any other result code is
        // ignored.
        if (requestCode == 1001) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    viewModel.refreshProfilesList()
                }
                Activity.RESULT_CANCELED -> {
                    (supportFragmentManager.findFragmentByTag(ProfilesGateFragment.TAG) as? ProfilesGateFragment)?.showProgress(
                        false
                    )
                }
                else -> return
            }
        }
    }

    /**
     * super is not called, so the default back handling never runs.
     */
    override fun onBackPressed() {
        // Back presses are ignored on the profiles gate.
    }
}
