/*
 * Inflates the country selector takeover layout and exposes its list and toolbar as fields of a
 * holder whose root is a ConstraintLayout. inflate does the inflation and the required-view checks
 * in one step, so callers get either a complete binding or an exception.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.nfgsdk.R;

public final class DialogCountrySelectorTakeoverBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  private DialogCountrySelectorTakeoverBinding(ConstraintLayout rootView,
      RecyclerView recyclerView, Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogCountrySelectorTakeoverBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Passing false for attachToParent means parent only supplies layout parameters, so the caller
    // must add getRoot() to a container itself.
    View rootView = inflater.inflate(R.layout.dialog_country_selector_takeover, parent, false);
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new DialogCountrySelectorTakeoverBinding((ConstraintLayout) rootView, recyclerView,
          toolbar);
    }
    // id still holds the id tried last, so the message names the first missing view. For example,
    // when only the toolbar is absent, the resource name ends in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
