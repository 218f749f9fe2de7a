/*
 * Rebuilds all its children on each setProfiles call: one vertical column per UserProfile, with
 * the avatar above the name, handle and lock icon, recorded in items with its profile. Selection
 * is tracked only by guid in selectedGuid. updateUIForSelectedProfile restyles every recorded
 * column, and a click on an unselected column restyles first and then tells the listener.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.databinding.ProfileItemAvatarBinding
import com.netflix.nfgsdk.databinding.ProfileItemHandleNameBinding

/**
 * Row of profile avatars in the menu, each over its profile's name, handle and lock. The current
 * profile is shown fully opaque; tapping another profile marks it and tells the listener.
 */
class ProfileSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface OnProfileSelectedListener {
        fun onProfileSelected(profileInfo: UserProfile, avatarView: View?)
    }

    private var listener: OnProfileSelectedListener? = null
    /**
     * Pairs each shown profile with its column and is cleared together with the views, so it
     * refers only to columns currently shown.
     */
    private val items = mutableListOf<Pair<UserProfile, View>>()
    /**
     * Null until setProfiles runs; clicks compare against it to ignore the profile already
     * selected.
     */
    private var selectedGuid: String? = null

    fun setProfileSelectedListener(listener: OnProfileSelectedListener) {
        this.listener = listener
    }

    fun setProfiles(profiles: List<*>, currentProfile: UserProfile) {
        removeAllViews()
        items.clear()
        // Entries that are not UserProfile are dropped; an empty list leaves the row empty.
        profiles.filterIsInstance<UserProfile>().forEach { profile ->
            val column = LinearLayout(context).apply { orientation = VERTICAL }
            val item = ProfileItemAvatarBinding.inflate(LayoutInflater.from(context), column)
            item.avatar.showImage(profile.avatarUrl)
            item.avatar.contentDescription = profile.profileName
            val label = ProfileItemHandleNameBinding.inflate(LayoutInflater.from(context), column)
            label.name.text = profile.profileName
            label.handleName.text = profile.fullHandle
            label.profileIconLock.visibility = if (profile.isProfilePinLocked) View.VISIBLE else View.GONE
            column.addView(item.root)
            column.addView(label.root)
            column.setOnClickListener {
                // Tapping the current profile does nothing. The listener gets the avatar view, not
                // the whole column.
                if (profile.profileGuid != selectedGuid) {
                    updateUIForSelectedProfile(profile.profileGuid)
                    listener?.onProfileSelected(profile, item.avatar)
                }
            }
            addView(column)
            items += profile to column
        }
        // currentProfile need not be in the list; if no guid matches, every column shows at half
        // opacity.
        updateUIForSelectedProfile(currentProfile.profileGuid)
    }

    fun updateUIForSelectedProfile(profileGuid: String) {
        selectedGuid = profileGuid
        items.forEach { (profile, item) ->
            val selected = profile.profileGuid == profileGuid
            item.isSelected = selected
            // Example: with three profiles and the second one's guid, the columns get alpha 0.5, 1
            // and 0.5.
            item.alpha = if (selected) 1f else 0.5f
        }
    }
}
