/*
 * Shows the sign-in form as a full-screen dialog that shares the activity-scoped SdkAuthViewModel,
 * so other fragments of that activity see the same currentCountryCode. A login click checks the
 * fields, switches to the progress view, fetches a reCAPTCHA token and then calls viewModel.login.
 * The host brings the form back with reset().
 */
package com.netflix.mediaclient.ui.auth.login

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.service.user.JSONException
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.ui.auth.RecaptchaManager
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.auth.login.phone.CountrySelectorTakeoverDialogFragment
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.LoginLayoutBinding

/**
 * The sign-in form: checks that both fields are filled, takes a reCAPTCHA token and hands the
 * credentials to the view model, which reports the result as a navigation event.
 */
class LoginDialogFragment : AppCompatDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; callbacks check it for null instead of
     * touching a destroyed view.
     */
    private var binding: LoginLayoutBinding? = null
    /**
     * Stays null if the fragment has no activity when its view is created. Every use is null-safe,
     * so login and the country observer are then skipped.
     */
    private var viewModel: SdkAuthViewModel? = null

    /** The dialog window wraps its content unless sized; the form fills the screen and scrolls. */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LoginLayoutBinding.inflate(inflater, container)
        this.binding = binding
        activity?.let {
            viewModel = ViewModelProvider(it, SdkAuthViewModelFactory()).get(SdkAuthViewModel::class.java)
        }
        val form = binding.loginForm
        form.loginActionBtn.setOnClickListener { onLoginClicked() }
        form.showPassword.setOnClickListener {
            // hidden is true while the text is masked. Example: CLASS_TEXT with VARIATION_PASSWORD
            // becomes CLASS_TEXT with VARIATION_VISIBLE_PASSWORD, and the next tap reverses it;
            // the text class is kept each time.
            val hidden = (form.loginPassword.inputType and InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD
            form.loginPassword.inputType = InputType.TYPE_CLASS_TEXT or
                if (hidden) InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        form.countryPicker.setOnClickListener {
            // Passes the id of the country already chosen, or null when none is set yet.
            CountrySelectorTakeoverDialogFragment.newInstance(viewModel?.currentCountryCode?.value?.id)
                .show(parentFragmentManager, CountrySelectorTakeoverDialogFragment.TAG)
        }
        viewModel?.currentCountryCode?.observe(this) { code -> form.countryPicker.updateFlag(code.id) }
        return binding.root
    }

    private fun onLoginClicked() {
        val form = binding?.loginForm ?: return
        // The email is trimmed but the password is not, so a password of only spaces counts as
        // filled while an email of only spaces counts as empty.
        val email = form.loginEmail.text?.toString()?.trim().orEmpty()
        val password = form.loginPassword.text?.toString().orEmpty()
        // Both fields are checked before the early return, so with both empty both messages show
        // at once.
        form.emailInlineError.visibility = if (email.isEmpty()) View.VISIBLE else View.GONE
        form.emailInlineError.setText(R.string.login_error_email_empty)
        form.passwordInlineError.visibility = if (password.isEmpty()) View.VISIBLE else View.GONE
        form.passwordInlineError.setText(R.string.login_error_password_empty)
        if (email.isEmpty() || password.isEmpty()) return

        // Progress is shown before the activity check. If the activity is gone, the form stays
        // hidden and the button disabled until reset().
        showProgress(true)
        val activity = activity ?: return
        // The country is read when the button is tapped, so a change made while the captcha is
        // pending is not sent.
        val countryCode = viewModel?.currentCountryCode?.value?.id
        // Login is attempted even when response.error is set; the error travels in LoginParams
        // with the token, and responseTime is converted with toLong().
        RecaptchaManager(activity).getRecaptcha { response ->
            viewModel?.login(
                LoginParams(email, password, countryCode, response.token, response.error,
                    response.responseTime.toLong(), JSONException.SIZE_320)
            )
        }
    }

    private fun showProgress(show: Boolean) {
        val binding = binding ?: return
        // The form becomes INVISIBLE, not GONE, so it keeps its space while the progress group
        // shows.
        binding.loginStatusGroup.visibility = if (show) View.VISIBLE else View.GONE
        binding.loginForm.root.visibility = if (show) View.INVISIBLE else View.VISIBLE
        // A disabled button blocks a second submission while one is pending.
        binding.loginForm.loginActionBtn.isEnabled = !show
    }

    /** Back to the filled form after a failed sign-in, so the user can correct it. */
    fun reset() {
        showProgress(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding with the view; later calls such as showProgress then find null and
        // return.
        binding = null
    }

    companion object {
        const val TAG = "LoginDialogFragment_TAG"
    }
}
