/*
 * Builds the menu screen by inflating its layout, wiring each button to a view-model call or an
 * external web page, and reacting to two LiveData streams from the view model: the profile list
 * and navigation events. A profile request reaches this screen as the Loading event, which dims
 * and disables the selector. updateProfiles, a refresh error or hideLoadingScreen brings it back.
 * Sign-out visibility and profile switching both use the same JSONException.values check on the
 * hosting activity. Profiles are fetched when the view is created and again on every resume that
 * follows a pause.
 */
package com.netflix.mediaclient.ui.menu

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.service.user.EventSender
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.util.JSONException
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.MenuFragmentBinding

class MenuFragment : NetflixFragment() {
    companion object {
        /**
         * Each URI is opened with ACTION_VIEW only when some installed app can handle it;
         * otherwise the tap does nothing.
         */
        private val GAMES_COMMUNITY_GUIDELINES_URI = Uri.parse(
            "https://help.vendor.example/legal/gamescommunityguidelines?appsource=android")
        private val ACCOUNT_URI = Uri.parse(
            "https://www.vendor.example/YourAccount?appsource=android")
        private val HELP_URI = Uri.parse(
            "https://www.vendor.example/help?appsource=android")

        const val TAG = "MenuFragment"

        fun newInstance() = MenuFragment()
    }

    private var loadingView: ProgressBar? = null
    /**
     * Set on the first pause and never cleared here, so every later resume refetches profiles; the
     * first resume after creation skips it because onCreateView has already fetched.
     */
    private var wasPaused = false
    private lateinit var binding: MenuFragmentBinding
    private lateinit var signOutSetting: NetflixTextButton
    /**
     * Obtained from the hosting activity's ViewModelProvider, so any other code in that activity
     * that asks for the same class gets this instance.
     */
    private lateinit var viewModel: MenuSettingsViewModel


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MenuFragmentBinding.inflate(inflater, container)
        loadingView = binding.root.findViewById(R.id.loading_view)

        // viewModel is lateinit, so this assignment has to happen before the observers below and
        // every other use of it.
        activity?.let {
            viewModel = ViewModelProvider(
                it,
                MenuSettingsViewModelFactory()
            ).get(
                MenuSettingsViewModel::class.java
            )
        }
        // Both observers are tied to the fragment's own lifecycle, so they stay registered until
        // the fragment is destroyed.
        viewModel.profiles.observe(this) { profiles: List<*>? -> updateProfiles(profiles) }
        fetchProfilesList()
        viewModel.navigateTo.observe(this) { event: MenuSettingsViewModel.Event -> handleNavigation(event) }


        // Shows the host app's launcher icon in the header image, read from the package's
        // application info.
        activity?.let {
            (it.packageName)?.let { packageName ->
                val packageInfo = activity?.packageManager?.getPackageInfo(
                    packageName,
                    PackageManager.GET_META_DATA
                )
                packageInfo?.applicationInfo?.icon?.let { icon ->
                    binding.root.findViewById<NetflixImageView>(R.id.netflixImageView)!!.setImageResource(icon)
                }
            }
        }

        binding.manageGameHandleButton.setOnClickListener { openIdentity() }
        // Tapping the header icon goes through the same gate check as the back press, then closes
        // the menu.
        binding.root.findViewById<NetflixImageView>(R.id.netflixImageView)!!.setOnClickListener { openProfileGate() }
        binding.profileSelector.setProfileSelectedListener(object :
            ProfileSelectorView.OnProfileSelectedListener {
            override fun onProfileSelected(profileInfo: UserProfile, avatarView: View?) =
                selectProfile(profileInfo)
        })
        binding.communityGuidelinesSettings.setOnClickListener { openGameGuidelines() }
        binding.accountSettings.setOnClickListener { openAccount() }
        binding.helpSettings.setOnClickListener { openHelp() }
        binding.closeButton.setOnClickListener { activity?.finish() }
        signOutSetting = binding.signOutSetting
        signOutSetting.setOnClickListener { confirmLogout() }

        // The ESN request is started here, and the observer fills in the label whenever the value
        // arrives.
        viewModel.fetchEsn()
        viewModel.getEsn().observe(this) { esn: String -> showEsn(esn) }
        // The long-press handler makes the game-app version and ESN rows visible. It returns true
        // to consume the press.
        binding.deviceInfo.ngpUserVer.setOnLongClickListener{ showDebugInfo() }
        binding.deviceInfo.ngpUserVer.text = getString(
            R.string.label_help_sdk_version,
            viewModel.getNgpVersion()
        )
        activity?.let {activity ->
            binding.deviceInfo.gameAppVersion.text = activity.getString(R.string.label_help_game_app_version, viewModel.getGameAppVersion(activity.applicationContext))
        }

        // This call reads signOutSetting, so it must stay after that field is assigned above.
        updateSignOutVisibility()


        return binding.root
    }

    /**
     * Close and ShowProfileSwitchError both end the activity. The offline error instead keeps the
     * menu open, reverts the selector and shows a dialog. The ShowPinDialog and
     * ShowHandleCreationFlow events do nothing when the fragment has no activity.
     */
    private fun handleNavigation(event: MenuSettingsViewModel.Event) {
        when (event) {
            MenuSettingsViewModel.Event.Close -> {
                activity?.finish() ?: return
            }
            is MenuSettingsViewModel.Event.ShowLogoutError -> {
                Toast.makeText(context, resources.getText(R.string.nflx_logout_error), Toast.LENGTH_LONG).show()
            }
            is MenuSettingsViewModel.Event.ShowProfileSwitchError -> {
                Toast.makeText(context, resources.getText(R.string.nflx_switch_profile_error), Toast.LENGTH_LONG).show()
                activity?.finish() ?: return
            }
            is MenuSettingsViewModel.Event.ShowProfileSwitchOfflineError -> {
                // Re-highlights the profile that is still active, so the selector does not keep
                // showing the choice that failed.
                viewModel.currentProfile?.let { binding.profileSelector.updateUIForSelectedProfile(it.profileGuid) }
                context?.let { ctx ->
                    AlertDialog.Builder(ctx, R.style.CustomAlertDialogStyle)
                        .setTitle(resources.getText(R.string.error_offline_switch_profile_title))
                        .setMessage(resources.getText(R.string.error_offline_switch_profile_message))
                        .setPositiveButton(android.R.string.ok, null).show()
                }
                loadingView?.visibility = ProgressBar.INVISIBLE ?: return
            }
            is MenuSettingsViewModel.Event.ShowRefreshProfilesError -> {
                Toast.makeText(context, resources.getText(R.string.error_no_network_message), Toast.LENGTH_LONG).show()
                hideLoadingScreen()
            }
            is MenuSettingsViewModel.Event.ShowPinDialog -> {
                activity?.let {
                    ProfilePinDialogFragment.newInstance(event.profile.profileGuid)
                        .show(it.supportFragmentManager, "ProfilePinDialogFragment_TAG")
                } ?: return
            }
            is MenuSettingsViewModel.Event.ShowHandleCreationFlow -> {
                activity?.let {
                    IdentityActivity.startIdentityCreationActivity(it as Activity)
                } ?: return
            }
            // Dims the selector to 40% opacity and disables it, so no second selection can start
            // while a request is running. hideLoadingScreen reverses all three changes.
            MenuSettingsViewModel.Event.Loading -> {
                binding.profileSelector.alpha = 0.4f
                binding.profileSelector.isEnabled = false
                loadingView?.visibility = ProgressBar.VISIBLE ?: return
            }
            else -> return
        }
    }

    /**
     * User wants to manage their Game Handle.
     */
    private fun openIdentity() {
        activity?.let {
            IdentityActivity.startIdentityCreationActivity(it as Activity)
        } ?: return
    }

    /**
     * Opens the profiles gate when the current profile allows it, then closes the menu.
     */
    private fun openProfileGate() {
        // The gate opens only when EventSender.values returns true for the current profile. The
        // activity finishes either way, including when there is no current profile.
        viewModel.currentProfile?.takeIf { EventSender.values(it) }?.run {
            val intent = Intent(activity, ProfilesGateActivity::class.java)
            startActivity(intent)
        }
        activity?.finish() ?: return
    }

    private fun openGameGuidelines() {
        val intent = Intent(Intent.ACTION_VIEW, GAMES_COMMUNITY_GUIDELINES_URI)
        // resolveActivity returns null when no installed app handles the intent, and in that case
        // nothing is started.
        activity?.packageManager?.let {packageManager ->
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            }
        } ?: return
    }

    private fun openAccount() {
        val intent = Intent(Intent.ACTION_VIEW, ACCOUNT_URI)
        activity?.packageManager?.let {packageManager ->
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            }
        } ?: return
    }

    private fun openHelp() {
        val intent = Intent(Intent.ACTION_VIEW, HELP_URI)
        activity?.packageManager?.let {packageManager ->
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            }
        } ?: return

    }

    /**
     * Logout runs only from the positive button; the Cancel button just dismisses the dialog.
     */
    private fun confirmLogout() {
        activity?.let {
            AlertDialog.Builder(it, R.style.CustomAlertDialogStyle)
                .setTitle(R.string.logout_confirmation_dialog_title)
                .setMessage(R.string.logout_confirmation_dialog_message)
                .setNegativeButton(R.string.label_cancel, null)
                .setPositiveButton(
                    R.string.logout_confirmation_dialog_cta
                )
                { dialog: DialogInterface?, which: Int -> logout(dialog, which) }.show()
        } ?: return
    }

    /**
     * Both arguments are unused; only the view model's logout is called.
     */
    private fun logout(di: DialogInterface?, i: Int) {
        viewModel.logout()
    }

    private fun showEsn(esn: String) {
        binding.deviceInfo.deviceEsn.text = getString(R.string.label_help_esn, esn)
    }

    /**
     * Returning true marks the long click as handled.
     */
    private fun showDebugInfo(): Boolean {
        binding.deviceInfo.gameAppVersion.visibility = View.VISIBLE
        binding.deviceInfo.deviceEsn.visibility = View.VISIBLE

        return true
    }

    /**
     * Also called from onResume after a pause.
     */
    fun fetchProfilesList() {
        viewModel.fetchProfilesList()
    }

    /**
     * Rechecks connectivity so the sign-out row matches the current network state.
     */
    fun onNetworkChange() {
        updateSignOutVisibility()
    }

    /**
     * Refreshes instead of plain fetching after a handle change, so the handle button can switch
     * between its create and manage labels.
     */
    fun onHandleUpdated() {
        viewModel.refreshProfilesList()
    }

    fun hideLoadingScreen() {
        binding.profileSelector.alpha = 1f
        binding.profileSelector.isEnabled = true
        loadingView?.visibility = ProgressBar.GONE ?: return
    }

    /**
     * Uses the same gate condition as openProfileGate, but it does not finish the activity.
     */
    fun onActivityBackPressed() {
        viewModel.currentProfile?.takeIf { EventSender.values(it) }?.run {
            val intent = Intent(activity, ProfilesGateActivity::class.java)
            startActivity(intent)
        }
    }

    private fun updateSignOutVisibility() {
        val isConnected: Boolean = JSONException.values(getActivity())
        // INVISIBLE keeps the row's space, so the surrounding layout does not shift when
        // connectivity changes.
        signOutSetting.visibility = if (isConnected) View.VISIBLE else View.INVISIBLE
    }

    override fun onResume() {
        super.onResume()
        if (wasPaused) {
            fetchProfilesList()
        }
    }

    override fun onPause() {
        super.onPause()
        wasPaused = true
    }

    /**
     * When the list or the current profile is null, the selector keeps its old contents, but the
     * loading state is still cleared below.
     */
    private fun updateProfiles(profiles: List<*>?) {
        profiles?.let {list ->
            viewModel.currentProfile?.let {
                binding.profileSelector.setProfiles(list, it)
                // For example, a null or empty fullHandle shows the create label, and any
                // non-empty handle shows the manage label.
                binding.manageGameHandleButton.text = if (it.fullHandle.isNullOrEmpty()) {
                    getText(R.string.menu_create_game_handle_button)
                }
                else {
                    getText(R.string.menu_manage_game_handle_button)
                }
            }
        }
        hideLoadingScreen()
    }

    /**
     * When the connectivity check fails, no switch request is sent and handleNoNetworkConnectivity
     * is called instead.
     */
    private fun selectProfile(profile: UserProfile) {
        val isConnected: Boolean = JSONException.values(getActivity())
        if (!isConnected) {
            viewModel.handleNoNetworkConnectivity()
        } else {
            viewModel.selectProfile(profile)
        }
    }
}
