package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.AuthFailureError

class InterstitialHandleCardFragment : Fragment() {
    private var binding: AuthFailureError? = null

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated = AuthFailureError.JSONException(inflater, container)
        binding = inflated

        // Every field is filled from fixed resources rather than user data, so the card shows the
        // same sample profile each time its view is created.
        inflated.values.NetworkError.setImageResource(R.drawable.super_gal)
        inflated.values.`Request$ResourceLocationType`.setText(getString(R.string.intersititial_handle_card_profile_name))
        inflated.values.values.setText(getString(R.string.handle_example_sassycat))
        inflated.values.AuthFailureError.setVisibility(View.VISIBLE)

        return inflated.values()
    }

    public override fun onDestroyView() {
        // The binding is cleared once the view is destroyed, so the fragment, which can outlive
        // its view, holds no dead view tree.
        super.onDestroyView()
        binding = null
    }

    companion object {
        val TAG = "InterstitialHandleCardFragment_TAG"
    }
}
