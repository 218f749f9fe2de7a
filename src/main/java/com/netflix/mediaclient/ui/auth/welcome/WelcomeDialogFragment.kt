/*
 * Shows a welcome dialog on a transparent window background and passes its two buttons on. The
 * main button calls handleWelcomeCta on the activity-scoped SdkAuthViewModel and then dismisses
 * the dialog. The sign-out view dismisses the dialog and finishes the host activity. The binding
 * exists only between onCreateView and onDestroyView, so the listeners set in onViewCreated depend
 * on onCreateView having run first.
 */
package com.netflix.mediaclient.ui.auth.welcome

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.WelcomeGamesLayoutBinding

class WelcomeDialogFragment : AppCompatDialogFragment() {
    private var binding: WelcomeGamesLayoutBinding? = null
    private var viewModel: SdkAuthViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = WelcomeGamesLayoutBinding.inflate(inflater, container)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        activity?.let {
            val factory = SdkAuthViewModelFactory()
            // The provider is keyed on the activity, so it returns the view model stored for that
            // activity rather than one owned by this dialog. If activity is null, viewModel stays
            // null and the button only dismisses.
            this.viewModel = ViewModelProvider(it, factory).get(SdkAuthViewModel::class.java)
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.button.setOnClickListener { onCtaClicked(it) }
        // The user is not signed in here, so "sign out" leaves the sign-in flow.
        view.findViewById<View>(R.id.signout)!!.setOnClickListener { dismiss(); activity?.finish() }
    }

    private fun onCtaClicked(view: View?) {
        this.viewModel?.handleWelcomeCta()
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog object can outlive its view, so the binding is released here; the !! uses
        // assume a live view.
        this.binding = null
    }

    companion object {
        val TAG = "WelcomeFragment_TAG"
    }
}
