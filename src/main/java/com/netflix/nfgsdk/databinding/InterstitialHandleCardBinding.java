/*
 * Inflates the interstitial_handle_card layout and exposes only its nested profile avatar binding,
 * under a NestedScrollView root. inflate requires handle_card_title and profile_avatar to be
 * present. It then binds the avatar subtree through ProfileViewBinding, so callers reach those
 * views through profileAvatar.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class InterstitialHandleCardBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final ProfileViewBinding profileAvatar;

  private InterstitialHandleCardBinding(NestedScrollView rootView, ProfileViewBinding profileAvatar) {
    this.rootView = rootView;
    this.profileAvatar = profileAvatar;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static InterstitialHandleCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.interstitial_handle_card, parent, false);
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      ViewBindings.findChildViewById(rootView, R.id.handle_card_subtitle);

      // handle_card_title must exist for inflate to succeed, yet no field keeps it. If it is
      // missing, the exception names it and profile_avatar is never looked up.
      id = R.id.handle_card_title;
      if ((NetflixTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.profile_avatar;
      View profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }
      // The binding exposes the result of ProfileViewBinding.bind, not the raw view.
      ProfileViewBinding binding_profileAvatar = ProfileViewBinding.bind(profileAvatar);

      // The cast requires the layout root to be a NestedScrollView; otherwise ClassCastException
      // is thrown.
      return new InterstitialHandleCardBinding((NestedScrollView) rootView, binding_profileAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
