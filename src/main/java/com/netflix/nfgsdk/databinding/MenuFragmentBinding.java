/*
 * Binds the menu_fragment layout, which is rooted at a NestedScrollView. It exposes the settings
 * rows, buttons and profile selector, plus a nested DeviceInfoBinding for the device details
 * block. inflate creates the tree without attaching it, and the private bind checks the ids in a
 * fixed order. bind hands the aboutDevice subtree to DeviceInfoBinding.bind before it checks the
 * remaining views. Either every required view is found and the binding is built, or a
 * NullPointerException names the first id that failed, which may be an id inside the nested
 * layout.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.menu.ProfileSelectorView;
import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.nfgsdk.R;

public final class MenuFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * This field is a nested binding, not a view. Its root is the view with id aboutDevice,
   * reachable through deviceInfo.getRoot().
   */
  @NonNull
  public final DeviceInfoBinding deviceInfo;

  @NonNull
  public final LinearLayout accountSettings;

  @NonNull
  public final NetflixImageView closeButton;

  @NonNull
  public final LinearLayout communityGuidelinesSettings;

  @NonNull
  public final LinearLayout helpSettings;

  @NonNull
  public final NetflixTextButton manageGameHandleButton;

  @NonNull
  public final ConstraintLayout menu;

  @NonNull
  public final ProfileSelectorView profileSelector;

  @NonNull
  public final NetflixTextButton signOutSetting;

  private MenuFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull DeviceInfoBinding deviceInfo, @NonNull LinearLayout accountSettings,
      @NonNull NetflixImageView closeButton, @NonNull LinearLayout communityGuidelinesSettings,
      @NonNull LinearLayout helpSettings, @NonNull NetflixTextButton manageGameHandleButton,
      @NonNull ConstraintLayout menu, @NonNull ProfileSelectorView profileSelector,
      @NonNull NetflixTextButton signOutSetting) {
    this.rootView = rootView;
    this.deviceInfo = deviceInfo;
    this.accountSettings = accountSettings;
    this.closeButton = closeButton;
    this.communityGuidelinesSettings = communityGuidelinesSettings;
    this.helpSettings = helpSettings;
    this.manageGameHandleButton = manageGameHandleButton;
    this.menu = menu;
    this.profileSelector = profileSelector;
    this.signOutSetting = signOutSetting;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * The tree is inflated without being attached to parent, so the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.menu_fragment, parent, false);
    return bind(root);
  }

  @NonNull
  private static MenuFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.aboutDevice;
      View aboutDeviceView = ViewBindings.findChildViewById(rootView, id);
      if (aboutDeviceView == null) {
        break missingId;
      }
      // This runs before the account_settings lookup. A missing view inside the device info block
      // therefore throws from the nested bind, with that block's own id, ahead of any later
      // missing id here. The nested bind also requires the aboutDevice view to be a
      // ConstraintLayout.
      DeviceInfoBinding deviceInfo = DeviceInfoBinding.bind(aboutDeviceView);

      id = R.id.account_settings;
      LinearLayout accountSettings = ViewBindings.findChildViewById(rootView, id);
      if (accountSettings == null) {
        break missingId;
      }

      ViewBindings.findChildViewById(rootView, R.id.centerGuideline);

      id = R.id.closeButton;
      NetflixImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.community_guidelines_settings;
      LinearLayout communityGuidelinesSettings = ViewBindings.findChildViewById(rootView, id);
      if (communityGuidelinesSettings == null) {
        break missingId;
      }

      id = R.id.help_settings;
      LinearLayout helpSettings = ViewBindings.findChildViewById(rootView, id);
      if (helpSettings == null) {
        break missingId;
      }

      id = R.id.manage_game_handle_button;
      NetflixTextButton manageGameHandleButton = ViewBindings.findChildViewById(rootView, id);
      if (manageGameHandleButton == null) {
        break missingId;
      }

      id = R.id.menu;
      ConstraintLayout menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      // bind fails when the netflixImageView view is absent, even though no field keeps it.
      id = R.id.netflixImageView;
      NetflixImageView netflixImageView = ViewBindings.findChildViewById(rootView, id);
      if (netflixImageView == null) {
        break missingId;
      }

      id = R.id.profile_selector;
      ProfileSelectorView profileSelector = ViewBindings.findChildViewById(rootView, id);
      if (profileSelector == null) {
        break missingId;
      }

      id = R.id.signOutSetting;
      NetflixTextButton signOutSetting = ViewBindings.findChildViewById(rootView, id);
      if (signOutSetting == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds. The NestedScrollView cast throws
      // ClassCastException if the layout root has another type.
      return new MenuFragmentBinding((NestedScrollView) rootView, deviceInfo, accountSettings,
          closeButton, communityGuidelinesSettings, helpSettings, manageGameHandleButton, menu,
          profileSelector, signOutSetting);
    }
    // If the aboutDevice lookup itself fails, the message names aboutDevice. A failure inside that
    // block is reported by DeviceInfoBinding.bind before execution gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
