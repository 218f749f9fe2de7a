/*
 * Binds the two text views of the recaptcha_disclaimer layout inside a parent that the caller
 * supplies. inflate adds the layout's views to parent and then uses parent itself as the root, so
 * getRoot returns the caller's ViewGroup rather than a new view. bind looks up both ids below that
 * root and throws, naming the first one that is missing.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class RecaptchaDisclaimerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NetflixTextView recaptchaInfo;

  @NonNull
  public final NetflixTextView recaptchaNotbot;

  private RecaptchaDisclaimerBinding(@NonNull View rootView,
      @NonNull NetflixTextView recaptchaInfo, @NonNull NetflixTextView recaptchaNotbot) {
    this.rootView = rootView;
    this.recaptchaInfo = recaptchaInfo;
    this.recaptchaNotbot = recaptchaNotbot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required, because the inflated views are attached to it and bind then searches the
   * whole parent. A child that parent already had, with the same id, would be returned if it comes
   * first in child order.
   */
  @NonNull
  public static RecaptchaDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.recaptcha_disclaimer, parent);
    return bind(parent);
  }

  @NonNull
  private static RecaptchaDisclaimerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recaptcha_info;
      NetflixTextView recaptchaInfo = ViewBindings.findChildViewById(rootView, id);
      if (recaptchaInfo == null) {
        break missingId;
      }

      id = R.id.recaptcha_notbot;
      NetflixTextView recaptchaNotbot = ViewBindings.findChildViewById(rootView, id);
      if (recaptchaNotbot == null) {
        break missingId;
      }

      // There is no cast here: rootView is stored as a plain View, so any parent type is accepted.
      return new RecaptchaDisclaimerBinding(rootView, recaptchaInfo, recaptchaNotbot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
