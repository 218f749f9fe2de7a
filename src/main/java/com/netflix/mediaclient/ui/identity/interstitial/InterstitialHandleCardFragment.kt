/*
 * Shows a fixed sample profile card: onCreateView inflates the layout and fills its nested avatar
 * views with a bundled image plus name and example-handle strings from resources. The binding is
 * held only from onCreateView until onDestroyView clears it.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.InterstitialHandleCardBinding

class InterstitialHandleCardFragment : Fragment() {
    private var binding: InterstitialHandleCardBinding? = null

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated = InterstitialHandleCardBinding.inflate(inflater, container)
        binding = inflated

        inflated.profileAvatar.avatar.setImageResource(R.drawable.super_gal)
        inflated.profileAvatar.profileName.setText(getString(R.string.intersititial_handle_card_profile_name))
        inflated.profileAvatar.profileHandle.setText(getString(R.string.handle_example_sassycat))
        // The handle container is forced visible here, so it shows whatever visibility the layout
        // gives it by default.
        inflated.profileAvatar.profileHandleContainer.setVisibility(View.VISIBLE)

        return inflated.root
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        val TAG = "InterstitialHandleCardFragment_TAG"
    }
}
