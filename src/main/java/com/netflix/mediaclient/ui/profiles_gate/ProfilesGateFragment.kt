/*
 * Shows the user's profiles as ProfileView tiles inside a ConstraintLayout flow. onCreateView
 * inflates the binding, gets the activity-scoped view model, observes its profile list, requests a
 * fetch and shows progress. Each list update hides progress and removes the tiles the flow
 * referenced before. It then builds one tile per profile and resets the flow's referenced ids.
 * Tapping a tile hands that profile to the view model's selectProfile.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.b.values
import com.netflix.mediaclient.service.user.logI
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.ProfilesGateLayoutBinding
import java.util.Locale

class ProfilesGateFragment : NetflixFragment() {

    companion object {
        fun newInstance(): ProfilesGateFragment {
            return ProfilesGateFragment()
        }

        /**
         * A null list only hides progress and leaves the current tiles in place. Otherwise the ids
         * still held by the flow identify the previous tiles, which are removed before new ones
         * are added.
         */
        private fun updateProfiles(fragment: ProfilesGateFragment, profiles: List<UserProfile>?) {
            fragment.showProgress(false)
            if (profiles == null) {
                return
            }
            val profilePin = fragment.binding!!.constraintLayoutRoot
            val referencedIds: IntArray = fragment.binding!!.profilesFlow.referencedIds
            for (id: Int in referencedIds) {
                profilePin.removeView(profilePin.findViewById<ProfileView>(id))
            }
            // Slot index gets the id of the tile for profiles[index]. For example, three profiles
            // give three ids, and the flow lays the tiles out in list order.
            val ids = IntArray(profiles.size)
            // Resources are rebuilt from a copy of the fragment's configuration with the locale
            // from the locale manager. The accessibility text therefore follows that locale.
            val localeSource: logI = values.getLocaleManager(fragment.binding!!.root.context)
            val tempLocale: Locale = localeSource.AuthFailureError().valueOf()
            val configuration = Configuration(fragment.resources.configuration)
            configuration.setLocale(tempLocale)
            val configuredResources: Resources =
                fragment.binding!!.root.context.createConfigurationContext(configuration).resources

            profiles.forEachIndexed { index, profile ->
                val profileView = ProfileView(fragment.binding!!.root.context).apply {
                    // Each tile needs its own id, because the flow references tiles by id and the
                    // next update finds them with findViewById.
                    id = View.generateViewId()
                    avatar.showImage(profile.avatarUrl)
                    avatar.contentDescription =
                        configuredResources.getString(R.string.accessibility_select_profile_formatter, profile.profileName)
                    // With no handle, the tile shows a hint text and an edit icon. The row is
                    // visible only when isHandleRequired is true, so a null handleConfiguration
                    // hides it.
                    if (profile.fullHandle.isNullOrEmpty()) {
                        profileHandle.text = fragment.getText(R.string.game_handle_hint)
                        profileHandleIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_icon_edit))
                        profileHandleContainer.visibility =
                                if (profile.handleConfiguration?.isHandleRequired == true) View.VISIBLE else View.GONE
                    } else {
                        profileHandle.text = profile.fullHandle
                        profileHandleIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_icon_game_controller))
                        profileHandleContainer.visibility = View.VISIBLE
                    }
                    profileName.text = profile.profileName
                    // The avatar's content description already includes the profile name, so the
                    // name label is kept out of accessibility.
                    profileName.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    // INVISIBLE keeps the lock icon's space in the layout, so tiles stay aligned
                    // whether or not a profile is locked.
                    pinLock.visibility = if (profile.isProfilePinLocked) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
                    ids[index] = id
                }

                profilePin.addView(profileView)
                profileView.setOnClickListener { view: View -> onProfileClicked(fragment, profile, view) }
            }

            fragment.binding!!.profilesFlow.referencedIds = ids
        }

        const val PROFILES_SIZE = 5
        const val TAG = "ProfilesGateFragment_TAG"
        /**
         * Called when user selects the profile in the flow.
         */
        private fun onProfileClicked(fragment: ProfilesGateFragment, userProfile: UserProfile, view: View) {
            val name = userProfile.profileName
            val isLocked = userProfile.isProfilePinLocked
            // Clicks are ignored while no view model has been obtained.
            fragment.viewModel ?: return
            fragment.viewModel?.selectProfile(userProfile)
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. showProgress and updateProfiles
     * dereference it with !!, so calling them without a view throws.
     */
    private var binding: ProfilesGateLayoutBinding? = null
    private var loadingView: ProgressBar? = null
    private var viewModel: ProfilesGateViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = ProfilesGateLayoutBinding.inflate(inflater, container)
        this.binding = binding
        loadingView = binding.root.findViewById(R.id.loading_view)

        activity?.let {
            // activity is null only when the fragment is detached, and then viewModel stays null
            // and no fetch happens.
            viewModel = ViewModelProvider(it, ProfilesGateViewModelFactory()).get(ProfilesGateViewModel::class.java)
        }
        this.viewModel?.profiles?.observe(this, { profiles -> updateProfiles(this, profiles) })
        this.viewModel?.fetchProfilesList()
        // The progress view stays until the first profiles update calls showProgress(false).
        showProgress(true)
        return binding.root
    }

    fun showProgress(showProgress: Boolean) {
        // True hides the profile content and shows the loading view, and false does the reverse.
        binding!!.constraintLayoutRoot.visibility = if (showProgress) View.GONE else View.VISIBLE
        loadingView?.visibility = if (showProgress) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
