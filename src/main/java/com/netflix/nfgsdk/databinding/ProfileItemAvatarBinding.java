/*
 * Inflates the profile_item_avatar layout and exposes its single avatar image under a FrameLayout
 * root. It throws if the avatar is absent, so the field is never null.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.nfgsdk.R;

public final class ProfileItemAvatarBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final NetflixImageView avatar;

  private ProfileItemAvatarBinding(FrameLayout rootView, NetflixImageView avatar) {
    this.rootView = rootView;
    this.avatar = avatar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ProfileItemAvatarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // attachToParent is false, so parent supplies layout parameters only, and the caller must add
    // getRoot() to a container.
    View root = inflater.inflate(R.layout.profile_item_avatar, parent, false);
    int id = R.id.avatar;
    NetflixImageView avatar = ViewBindings.findChildViewById(root, id);
    if (avatar == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the inflated root is not a FrameLayout.
    return new ProfileItemAvatarBinding((FrameLayout) root, avatar);
  }
}
