/*
 * Wraps an already-inflated layout whose root is a LinearLayout and exposes its two text views as
 * fields. bind checks that both views exist before it builds the holder, so a binding object never
 * carries a null view.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.nfgsdk.R;

public final class CurrentLocationBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView currentLocationLabel;

  public final TextView text;

  private CurrentLocationBinding(LinearLayout rootView, TextView currentLocationLabel,
      TextView text) {
    this.rootView = rootView;
    this.currentLocationLabel = currentLocationLabel;
    this.text = text;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up currentLocationLabel first, then text. If either is absent, the exception names the
   * first one found missing. A root that is not a LinearLayout fails the cast with
   * ClassCastException.
   */
  public static CurrentLocationBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.currentLocationLabel;
      TextView currentLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationLabel == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new CurrentLocationBinding((LinearLayout) rootView, currentLocationLabel, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
