/*
 * Hosts MenuFragment under the tag "MenuFragment" and reacts to events from a ProfilePinViewModel.
 * onCreate builds the view model, subscribes to its navigateTo events, sets the layout and adds
 * the menu fragment. Each event acts either on the PIN dialog or on the menu fragment, both found
 * by tag. Network changes, back presses and results for request code 1001 are passed to the menu
 * fragment. A tag lookup gives null when that fragment is absent, so each of these steps is then
 * skipped.
 */
package com.netflix.mediaclient.ui.menu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModel
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModelFactory
import com.netflix.nfgsdk.R

class MenuActivity : SdkBaseActivity() {

    private lateinit var pinViewModel: ProfilePinViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is scoped to this activity, so after a configuration change the same
        // instance is returned.
        pinViewModel = ViewModelProvider(
            this,
            ProfilePinViewModelFactory()
        )[ProfilePinViewModel::class.java]

        // With the activity as lifecycle owner, events are delivered only while it is at least
        // started.
        pinViewModel.navigateTo.observe(this) { event ->
            handleNavigation(this, event)
        }

        setContentView(R.layout.menu_activity)
        // On recreation the fragment manager restores MenuFragment itself, and adding it again
        // would stack a duplicate; commitNow makes the fragment findable by tag at once.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, MenuFragment.newInstance(), "MenuFragment")
                .commitNow()
        }
    }

    /**
     * Close, NavigateToHandleCreationFlow and ShowError each return once handled; Loading does not
     * return, so the Cancelled check still runs after it.
     */
    private fun handleNavigation(activity: MenuActivity, event: ProfilePinViewModel.Event) {
        if (event == ProfilePinViewModel.Event.Close) {
            val fragment = activity.supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG")

            // The safe cast gives null when no PIN dialog is shown; the dismiss is then skipped,
            // but the activity still finishes.
            val pinFragment = fragment as? ProfilePinDialogFragment

            pinFragment?.dismiss()

            activity.finish()
            return
        }

        // Handle navigation event from ViewModel.
        if (event == ProfilePinViewModel.Event.NavigateToHandleCreationFlow) {
            // Navigate to handle creation activity.
            IdentityActivity.startIdentityCreationActivity(activity)

            // The identity activity has already been started, so only the dismiss depends on
            // finding the dialog.
            val fragment = activity.supportFragmentManager
                .findFragmentByTag("ProfilePinDialogFragment_TAG")

            val pinFragment = fragment as? ProfilePinDialogFragment
                ?: return

            pinFragment.dismiss()

            return
        }

        // ShowError is matched by type, while the other events are compared by equality.
        if (event is ProfilePinViewModel.Event.ShowError) {
            val fragment = activity.supportFragmentManager
                .findFragmentByTag("ProfilePinDialogFragment_TAG")
            val pinFragment = fragment as? ProfilePinDialogFragment
                ?: return
            pinFragment.handlePinError()
            return
        }

        if (event == ProfilePinViewModel.Event.Loading) {
            val fragment = activity.supportFragmentManager
                .findFragmentByTag("ProfilePinDialogFragment_TAG")
            val pinFragment = fragment as? ProfilePinDialogFragment
                ?: return
            pinFragment.showProgress(true)
        }

        // On cancel the menu fragment reloads its profile list.
        if(event == ProfilePinViewModel.Event.Cancelled) {
            val fragment = activity.supportFragmentManager
                .findFragmentByTag("MenuFragment")
            val pinFragment = fragment as? MenuFragment
                ?: return
            pinFragment.fetchProfilesList()
        }

    }

    override fun getNetflixActivityName(): NetflixActivityStateManager.NetflixActivityName =
        NetflixActivityStateManager.NetflixActivityName.MenuActivity

    override fun onNetworkChange() {
        super.onNetworkChange()
        val fragment = supportFragmentManager.findFragmentByTag("MenuFragment")
        if (fragment is MenuFragment) {
            fragment.onNetworkChange()
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag("MenuFragment")
        if (fragment is MenuFragment) {
            fragment.onActivityBackPressed()
        }
        // The fragment is notified first, and default back handling runs whether or not it was
        // found.
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result of RESULT_OK tells the fragment the handle changed, and RESULT_CANCELED only
        // hides its loading screen; any other result code, or any other request code, does nothing
        // here.
        if (requestCode == 1001) {
            val fragment = supportFragmentManager.findFragmentByTag("MenuFragment")
            if (resultCode == Activity.RESULT_OK) {
                if (fragment is MenuFragment) {
                    fragment.onHandleUpdated()
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (fragment is MenuFragment) {
                    fragment.hideLoadingScreen()
                }
            }
        }
    }

    companion object {
        /**
         * Starts this activity with no extras, using the caller's context.
         */
        fun startMenuSettingsActivity(context: Context) {
            context.startActivity(Intent(context, MenuActivity::class.java))
        }
    }
}
