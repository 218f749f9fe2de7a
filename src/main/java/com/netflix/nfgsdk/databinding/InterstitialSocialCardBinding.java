/*
 * Inflates the interstitial_social_card layout and checks that its five expected child views
 * exist, exposing nothing but the NestedScrollView root. The checks act only as a guard: a layout
 * change that drops or renames one of these ids makes inflate throw instead of returning a
 * binding.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class InterstitialSocialCardBinding implements ViewBinding {
  private final NestedScrollView rootView;

  private InterstitialSocialCardBinding(NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static InterstitialSocialCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.interstitial_social_card, parent, false);
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked in this order, so if both social_card_play and social_card_title are missing, the
      // exception names social_card_play.
      id = R.id.social_card_invite;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.social_card_online;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.social_card_play;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.social_card_subtitle;
      if ((NetflixTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.social_card_title;
      if ((NetflixTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // Reaching here means all five lookups succeeded. None of the found views is stored, and
      // only the root is kept.
      return new InterstitialSocialCardBinding((NestedScrollView) rootView);
    }
    // getResourceName converts the failing id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
