/*
 * Binds the pin_dialog layout: a ConstraintLayout that holds a progress spinner, a PIN EditText,
 * an error icon, a message and a forgot link. inflate produces a tree that is not attached to
 * parent. The private bind looks up the five ids in order and builds the binding only when all of
 * them are present; otherwise it throws, naming the first id that is missing. Some field names
 * differ from their ids; for example, progressBar is found under dialog_pin_progress_spinner.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class PinDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NetflixTextView pinForgot;

  @NonNull
  public final ImageView pinIcInputError;

  @NonNull
  public final EditText pinInput;

  @NonNull
  public final NetflixTextView pinMessage;

  private PinDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull NetflixTextView pinForgot, @NonNull ImageView pinIcInputError,
      @NonNull EditText pinInput, @NonNull NetflixTextView pinMessage) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.pinForgot = pinForgot;
    this.pinIcInputError = pinIcInputError;
    this.pinInput = pinInput;
    this.pinMessage = pinMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot is false, so the root is not added to parent. parent only shapes the root's
   * LayoutParams, and it may be null.
   */
  @NonNull
  public static PinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.pin_dialog, parent, false);
    return bind(root);
  }

  @NonNull
  private static PinDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The field is named progressBar, but the lookup uses dialog_pin_progress_spinner, so
      // renaming one does not rename the other. A missing spinner is reported as
      // dialog_pin_progress_spinner.
      id = R.id.dialog_pin_progress_spinner;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pin_forgot;
      NetflixTextView pinForgot = ViewBindings.findChildViewById(rootView, id);
      if (pinForgot == null) {
        break missingId;
      }

      id = R.id.pin_ic_input_error;
      ImageView pinIcInputError = ViewBindings.findChildViewById(rootView, id);
      if (pinIcInputError == null) {
        break missingId;
      }

      id = R.id.pin_input;
      // The type here is a plain EditText, so any EditText subclass in the layout still matches. A
      // view of an unrelated type fails with ClassCastException at this assignment.
      EditText pinInput = ViewBindings.findChildViewById(rootView, id);
      if (pinInput == null) {
        break missingId;
      }

      id = R.id.pin_message;
      NetflixTextView pinMessage = ViewBindings.findChildViewById(rootView, id);
      if (pinMessage == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The ConstraintLayout cast fails if the layout
      // root changes type.
      return new PinDialogBinding((ConstraintLayout) rootView, progressBar, pinForgot,
          pinIcInputError, pinInput, pinMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
