/*
 * Shows a dialog that collects a profile PIN and sends it to a ProfilePinViewModel scoped to the
 * activity. onCreateView inflates the binding, reads the profile id from the arguments, gets the
 * view model and wires up the views. When four characters are typed, the field is disabled and the
 * PIN goes to selectProfile. handlePinError and showProgress then switch the dialog between its
 * error, input and spinner states. The showingProgress flag stops the text watcher from submitting
 * again while the spinner is shown.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.PinDialogBinding

/**
 * Dialog shown when collecting PIN for a profile.
 */
class ProfilePinDialogFragment : AppCompatDialogFragment() {

    /**
     * Non-null from inflation in onCreateView until onDestroyView, so the !! uses in bindView
     * depend on running after inflate.
     */
    private var binding: PinDialogBinding? = null
    private var profileId: String? = null
    private var pinEditText: EditText? = null
    private var progressBar: ProgressBar? = null
    private var errorIcon: ImageView? = null
    private var errorText: NetflixTextView? = null

    private var viewModel: ProfilePinViewModel? = null
    /**
     * Set only by showProgress; while true, text changes are ignored.
     */
    private var showingProgress = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PinDialogBinding.inflate(inflater, container)

        profileId = arguments?.getString(KEY_PROFILE_ID)

        // The view model belongs to the activity, so the activity shares the same instance. If no
        // activity is attached, viewModel stays null and no PIN is ever submitted.
        activity?.run {
            viewModel = ViewModelProvider(this, ProfilePinViewModelFactory()).get(ProfilePinViewModel::class.java)
        }

        bindView()
        return binding!!.root
    }

    private fun bindView() {
        pinEditText = binding!!.pinInput
        progressBar = binding!!.progressBar
        errorIcon = binding!!.pinIcInputError
        errorText = binding!!.pinMessage

        binding!!.pinForgot.setOnClickListener {
            openProfileLock(this, it)
        }
        pinEditText?.setOnEditorActionListener(EditorActionListener(this))
        pinEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no-op
            }

            override fun afterTextChanged(s: Editable?) {
                val pin = s.toString()
                if (showingProgress) return

                // For example, typing "1234" disables the field and submits "1234". Shorter text
                // re-enables the field and clears any error.
                if (pin.length >= 4) {
                    this@ProfilePinDialogFragment.pinEditText?.isEnabled = false
                    activity?.run {
                        processUserInputPin(this, s.toString())
                    }
                } else {
                    this@ProfilePinDialogFragment.pinEditText?.isEnabled = true
                    this@ProfilePinDialogFragment.pinEditText?.setError(null, null)
                    showErrorIcon(false)
                }
            }
        })
        focusPinEditText()
    }

    fun handlePinError() {
        // Clearing fires afterTextChanged, which returns early if progress is still shown. That is
        // why the field is re-enabled here before showProgress(false).
        pinEditText?.text?.clear()
        pinEditText?.isEnabled = true
        errorText?.setText(R.string.label_pin_error)
        showErrorIcon(true)
        showProgress(false)
        focusPinEditText()
    }

    private fun processUserInputPin(activity: Activity, pin: String) {
        // Without a profile id or view model the PIN is dropped, and the field stays disabled
        // until the text changes.
        val profileId = profileId ?: return
        val viewModel = viewModel ?: return
        viewModel.selectProfile(profileId, pin)
    }

    /**
     * Uses the same four-character threshold as the text watcher.
     */
    internal fun longEnoughToManuallySubmit(length: Int): Boolean {
        return length >= 4
    }

    private fun showErrorIcon(show: Boolean) {
        errorIcon ?: return
        errorIcon?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showProgress(show: Boolean) {
        showingProgress = show
        progressBar?.visibility = if (show) View.VISIBLE else View.GONE
        pinEditText ?: return
        // INVISIBLE keeps the field's layout space, so the dialog keeps its size while the spinner
        // shows.
        pinEditText?.visibility = if (show) View.INVISIBLE else View.VISIBLE
    }

    private fun focusPinEditText() {
        pinEditText ?: return
        // An already focused field gets no focus-change event, so the keyboard is shown directly.
        if (pinEditText?.isFocused == true) {
            inputMethodManager(activity)?.showSoftInput(pinEditText, InputMethodManager.SHOW_IMPLICIT)
            return
        }

        // Show the keyboard shortly after the field gains focus
        pinEditText?.setOnFocusChangeListener { v, hasFocus ->
            pinEditText?.postDelayed({
                if (hasFocus) {
                    inputMethodManager(activity)?.showSoftInput(pinEditText, InputMethodManager.SHOW_IMPLICIT)
                }
            }, 100)
        }
        // The listener must be registered before this call, or the focus gain it triggers would
        // not show the keyboard.
        pinEditText?.requestFocus()
    }

    override fun onDismiss(dialog: DialogInterface) {
        pinEditText?.let {
            inputMethodManager(activity)?.hideSoftInputFromWindow(it.windowToken,
                    InputMethodManager.HIDE_IMPLICIT_ONLY)
        }
        // Every dismissal cancels the selection in the view model, whether or not a PIN was
        // submitted.
        viewModel?.cancelPinSelection()
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so it no longer holds the destroyed view hierarchy.
        binding = null
    }

    companion object {
        const val TAG = "ProfilePinDialogFragment_TAG"

        private const val KEY_PROFILE_ID = "profileId"
        private const val LOCK_URL = "http://www.netflix.com/profiles/lock/"

        /**
         * Putting the profile id in the arguments lets it survive fragment recreation;
         * onCreateView reads it back.
         */
        fun newInstance(profileId: String): ProfilePinDialogFragment {
            val args = Bundle()
            args.putString(KEY_PROFILE_ID, profileId)

            val dialog = ProfilePinDialogFragment()
            dialog.arguments = args

            return dialog
        }

        private fun openProfileLock(fragment: ProfilePinDialogFragment, view: View) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(LOCK_URL + fragment.profileId))
            val activity = fragment.activity
            // The browser intent is started only if an activity resolves it, which avoids
            // ActivityNotFoundException.
            if (activity?.let { intent.resolveActivity(it.packageManager) } != null) {
                fragment.startActivity(intent)
            }
        }

        private fun inputMethodManager(activity: Activity?): InputMethodManager? {
            // Returns null when the fragment has no activity, which turns the keyboard calls into
            // no-ops.
            return activity?.let { it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }
        }
    }
}
