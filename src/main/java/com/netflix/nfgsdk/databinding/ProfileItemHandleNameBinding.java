/*
 * Inflates the profile_item_handle_name layout and exposes a name label, a handle label with its
 * container and a lock icon, all under a ConstraintLayout root. inflate checks the four views one
 * by one and throws on the first that is missing, so a returned binding has all four fields set.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class ProfileItemHandleNameBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final NetflixTextView handleName;

  public final LinearLayout handleNameContainer;

  public final NetflixTextView name;

  public final NetflixImageView profileIconLock;

  private ProfileItemHandleNameBinding(ConstraintLayout rootView, NetflixTextView handleName,
      LinearLayout handleNameContainer, NetflixTextView name, NetflixImageView profileIconLock) {
    this.rootView = rootView;
    this.handleName = handleName;
    this.handleNameContainer = handleNameContainer;
    this.name = name;
    this.profileIconLock = profileIconLock;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Here each check throws inline rather than breaking out of a labeled block. The effect is the
   * same: the first missing id in the order handle_name, handle_name_container, name,
   * profile_icon_lock is reported.
   */
  public static ProfileItemHandleNameBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(R.layout.profile_item_handle_name, parent, false);
    int id = R.id.handle_name;
    NetflixTextView handleName = ViewBindings.findChildViewById(root, id);
    if (handleName == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // id is reassigned before each lookup, so it always matches the view just checked when the
    // message is built.
    id = R.id.handle_name_container;
    LinearLayout handleNameContainer = ViewBindings.findChildViewById(root, id);
    if (handleNameContainer == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.name;
    NetflixTextView name = ViewBindings.findChildViewById(root, id);
    if (name == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.profile_icon_lock;
    NetflixImageView profileIconLock = ViewBindings.findChildViewById(root, id);
    if (profileIconLock == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast to ConstraintLayout happens last, after every child lookup has succeeded.
    return new ProfileItemHandleNameBinding((ConstraintLayout) root, handleName, handleNameContainer,
        name, profileIconLock);
  }
}
