/*
 * Hosts a leaderboard card defined wholly by its layout: onCreateView inflates the binding and
 * returns its root without setting any data on the views in code.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.netflix.nfgsdk.databinding.InterstitialLeaderboardCardBinding

class InterstitialLeaderboardCardFragment : Fragment() {
    private var binding: InterstitialLeaderboardCardBinding? = null

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated = InterstitialLeaderboardCardBinding.inflate(inflater, container)
        binding = inflated
        return inflated.root
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the fragment can outlive its view, and keeping the binding would hold on
        // to the destroyed view tree.
        binding = null
    }

    companion object {
        val TAG = "InterstitialLeaderboardCardFragment_TAG"
    }
}
