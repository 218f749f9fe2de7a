/*
 * Inflates the identity_fragment layout and gathers the handle-entry screen's views into one
 * holder rooted at a NestedScrollView. inflate checks required views in a fixed order and treats
 * loading_view as optional. It turns the profile_avatar subtree into a nested ProfileViewBinding,
 * so callers reach that avatar through profileAvatar rather than through a plain View. Objects are
 * built only through inflate, and every field is final and set once by the private constructor.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class IdentityFragmentBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final NetflixTextButton handleCreationButton;

  public final NetflixTextView handleDesc;

  public final LinearLayout handleEntryContainer;

  public final NetflixTextView handleHelperText;

  public final TextInputEditText handleInputField;

  public final NetflixTextView handleTextCounter;

  public final Toolbar handleToolbar;

  public final ProgressBar loadingIndicator;

  /**
   * The only View field that can be null. Each of the other View fields was checked non-null by
   * inflate.
   */
  public final ProgressBar loadingView;

  /**
   * Holds the result of ProfileViewBinding.bind for the profile_avatar view, not the view itself.
   */
  public final ProfileViewBinding profileAvatar;

  private IdentityFragmentBinding(NestedScrollView rootView,
      NetflixTextButton handleCreationButton, NetflixTextView handleDesc,
      LinearLayout handleEntryContainer, NetflixTextView handleHelperText,
      TextInputEditText handleInputField, NetflixTextView handleTextCounter, Toolbar handleToolbar,
      ProgressBar loadingIndicator, ProgressBar loadingView, ProfileViewBinding profileAvatar) {
    this.rootView = rootView;
    this.handleCreationButton = handleCreationButton;
    this.handleDesc = handleDesc;
    this.handleEntryContainer = handleEntryContainer;
    this.handleHelperText = handleHelperText;
    this.handleInputField = handleInputField;
    this.handleTextCounter = handleTextCounter;
    this.handleToolbar = handleToolbar;
    this.loadingIndicator = loadingIndicator;
    this.loadingView = loadingView;
    this.profileAvatar = profileAvatar;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static IdentityFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Inflated without attaching to parent, so the caller adds getRoot() to the hierarchy; parent
    // only informs the layout parameters.
    View rootView = inflater.inflate(R.layout.identity_fragment, parent, false);
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in declaration order and stop at the first null. With handle_desc missing, id
      // is R.id.handle_desc at the break, and the later views are never looked up.
      id = R.id.handle_creation_button;
      NetflixTextButton handleCreationButton = ViewBindings.findChildViewById(rootView, id);
      if (handleCreationButton == null) {
        break missingId;
      }

      ViewBindings.findChildViewById(rootView, R.id.handle_creation_button_container);

      id = R.id.handle_desc;
      NetflixTextView handleDesc = ViewBindings.findChildViewById(rootView, id);
      if (handleDesc == null) {
        break missingId;
      }

      id = R.id.handle_entry_container;
      LinearLayout handleEntryContainer = ViewBindings.findChildViewById(rootView, id);
      if (handleEntryContainer == null) {
        break missingId;
      }

      id = R.id.handle_helper_text;
      NetflixTextView handleHelperText = ViewBindings.findChildViewById(rootView, id);
      if (handleHelperText == null) {
        break missingId;
      }

      // This container and handle_text_input_layout below must exist for inflate to succeed,
      // although neither is stored in a field.
      id = R.id.handle_helper_text_container;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.handle_input_field;
      TextInputEditText handleInputField = ViewBindings.findChildViewById(rootView, id);
      if (handleInputField == null) {
        break missingId;
      }

      id = R.id.handle_text_counter;
      NetflixTextView handleTextCounter = ViewBindings.findChildViewById(rootView, id);
      if (handleTextCounter == null) {
        break missingId;
      }

      id = R.id.handle_text_input_layout;
      if ((TextInputLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.handle_toolbar;
      Toolbar handleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (handleToolbar == null) {
        break missingId;
      }

      // loading_indicator is required, while loading_view, looked up next, is not, even though
      // both are ProgressBar instances.
      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // Optional view; may be null.
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);

      // Checked last, so a layout missing both loading_indicator and profile_avatar reports
      // loading_indicator.
      id = R.id.profile_avatar;
      View profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }
      ProfileViewBinding binding_profileAvatar = ProfileViewBinding.bind(profileAvatar);

      // The cast assumes the layout root is a NestedScrollView; any other root type fails here
      // with ClassCastException.
      return new IdentityFragmentBinding((NestedScrollView) rootView, handleCreationButton,
          handleDesc, handleEntryContainer, handleHelperText, handleInputField, handleTextCounter,
          handleToolbar, loadingIndicator, loadingView, binding_profileAvatar);
    }
    // Reached only through a break. id then holds the id whose lookup returned null, which
    // getResourceName turns into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
