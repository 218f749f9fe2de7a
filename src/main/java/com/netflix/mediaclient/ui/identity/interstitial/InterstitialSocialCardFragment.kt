/*
 * Hosts a social card defined wholly by its layout; onCreateView inflates the binding and returns
 * its root, and nothing is set on the views in code.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.netflix.nfgsdk.databinding.InterstitialSocialCardBinding

class InterstitialSocialCardFragment : Fragment() {
    private var binding: InterstitialSocialCardBinding? = null

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated = InterstitialSocialCardBinding.inflate(inflater, container)
        binding = inflated
        return inflated.root
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // Dropped here since the fragment may outlive its view and would otherwise keep stale
        // views.
        binding = null
    }

    companion object {
        val TAG = "InterstitialSocialCardFragment_TAG"
    }
}
