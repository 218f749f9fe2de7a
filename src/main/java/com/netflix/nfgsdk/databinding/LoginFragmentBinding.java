/*
 * Binds an already-inflated login layout, whose root must be a ConstraintLayout. It exposes the
 * email and password inputs, inline error labels, action buttons, country picker and recaptcha
 * disclaimer as final fields. bind walks sixteen required ids in a fixed order and stores thirteen
 * of them. imageView and the two TextInputLayout ids are only checked for presence. bind creates
 * no views, so the caller supplies the root.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.netflix.mediaclient.ui.auth.login.RecaptchaDisclaimer;
import com.netflix.mediaclient.ui.auth.login.phone.CountryFlagPicker;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class LoginFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that was passed to bind, only cast.
   */
  private final ConstraintLayout rootView;

  public final CountryFlagPicker countryPicker;

  public final LinearLayout emailHolder;

  public final NetflixTextView emailInlineError;

  public final NetflixTextButton loginActionBtn;

  public final NetflixTextButton loginActionForgotPass;

  public final NetflixTextButton loginActionHelp;

  public final TextInputEditText loginEmail;

  public final TextInputEditText loginPassword;

  public final LinearLayout passwordHolder;

  public final NetflixTextView passwordInlineError;

  /**
   * Required like every other field here, so a layout variant without the recaptcha disclaimer
   * cannot be bound with this class.
   */
  public final RecaptchaDisclaimer recaptchaDisclaimer;

  public final NetflixTextButton recaptchaDisclaimerCta;

  public final NetflixTextView showPassword;

  private LoginFragmentBinding(ConstraintLayout rootView, CountryFlagPicker countryPicker,
      LinearLayout emailHolder, NetflixTextView emailInlineError,
      NetflixTextButton loginActionBtn, NetflixTextButton loginActionForgotPass,
      NetflixTextButton loginActionHelp, TextInputEditText loginEmail,
      TextInputEditText loginPassword, LinearLayout passwordHolder,
      NetflixTextView passwordInlineError, RecaptchaDisclaimer recaptchaDisclaimer,
      NetflixTextButton recaptchaDisclaimerCta, NetflixTextView showPassword) {
    this.rootView = rootView;
    this.countryPicker = countryPicker;
    this.emailHolder = emailHolder;
    this.emailInlineError = emailInlineError;
    this.loginActionBtn = loginActionBtn;
    this.loginActionForgotPass = loginActionForgotPass;
    this.loginActionHelp = loginActionHelp;
    this.loginEmail = loginEmail;
    this.loginPassword = loginPassword;
    this.passwordHolder = passwordHolder;
    this.passwordInlineError = passwordInlineError;
    this.recaptchaDisclaimer = recaptchaDisclaimer;
    this.recaptchaDisclaimerCta = recaptchaDisclaimerCta;
    this.showPassword = showPassword;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Every lookup searches rootView's descendants. Each failed lookup breaks out with id set to
   * that view, so the first missing id in check order is reported. With email_inline_error and
   * login_email both absent, the message names email_inline_error.
   */
  public static LoginFragmentBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // If rootView is not a ViewGroup, findChildViewById finds nothing, and the exception names
      // country_picker, the first id checked.
      id = R.id.country_picker;
      CountryFlagPicker countryPicker = ViewBindings.findChildViewById(rootView, id);
      if (countryPicker == null) {
        break missingId;
      }

      id = R.id.email_holder;
      LinearLayout emailHolder = ViewBindings.findChildViewById(rootView, id);
      if (emailHolder == null) {
        break missingId;
      }

      id = R.id.email_inline_error;
      NetflixTextView emailInlineError = ViewBindings.findChildViewById(rootView, id);
      if (emailInlineError == null) {
        break missingId;
      }

      // imageView, password_text_input_layout and username_text_input_layout are required but not
      // kept in fields. Removing any of them from the layout makes bind throw.
      id = R.id.imageView;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.login_action_btn;
      NetflixTextButton loginActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginActionBtn == null) {
        break missingId;
      }

      id = R.id.login_action_forgot_pass;
      NetflixTextButton loginActionForgotPass = ViewBindings.findChildViewById(rootView, id);
      if (loginActionForgotPass == null) {
        break missingId;
      }

      id = R.id.login_action_help;
      NetflixTextButton loginActionHelp = ViewBindings.findChildViewById(rootView, id);
      if (loginActionHelp == null) {
        break missingId;
      }

      id = R.id.login_email;
      TextInputEditText loginEmail = ViewBindings.findChildViewById(rootView, id);
      if (loginEmail == null) {
        break missingId;
      }

      id = R.id.login_password;
      TextInputEditText loginPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.password_holder;
      LinearLayout passwordHolder = ViewBindings.findChildViewById(rootView, id);
      if (passwordHolder == null) {
        break missingId;
      }

      id = R.id.password_inline_error;
      NetflixTextView passwordInlineError = ViewBindings.findChildViewById(rootView, id);
      if (passwordInlineError == null) {
        break missingId;
      }

      id = R.id.password_text_input_layout;
      if ((TextInputLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.recaptcha_disclaimer;
      RecaptchaDisclaimer recaptchaDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (recaptchaDisclaimer == null) {
        break missingId;
      }

      id = R.id.recaptcha_disclaimer_cta;
      NetflixTextButton recaptchaDisclaimerCta = ViewBindings.findChildViewById(rootView, id);
      if (recaptchaDisclaimerCta == null) {
        break missingId;
      }

      id = R.id.show_password;
      NetflixTextView showPassword = ViewBindings.findChildViewById(rootView, id);
      if (showPassword == null) {
        break missingId;
      }

      id = R.id.username_text_input_layout;
      if ((TextInputLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all checks pass. A root of another type
      // therefore fails with ClassCastException even when every child exists.
      return new LoginFragmentBinding((ConstraintLayout) rootView, countryPicker, emailHolder,
          emailInlineError, loginActionBtn, loginActionForgotPass, loginActionHelp, loginEmail,
          loginPassword, passwordHolder, passwordInlineError, recaptchaDisclaimer,
          recaptchaDisclaimerCta, showPassword);
    }
    // Reachable only through break missingId, so the constructor is never called with a null view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
