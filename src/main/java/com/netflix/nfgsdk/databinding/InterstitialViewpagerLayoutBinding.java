/*
 * Wraps a layout inflated from interstitial_viewpager_layout, whose root is a CardView. It exposes
 * a ViewPager2 with its TabLayout and four navigation controls: back, next, done and close.
 * inflate creates the tree without attaching it to parent and hands it to the private bind. bind
 * resolves six ids in order and either builds the binding or throws, naming the first id that was
 * not found. Because bind is private, inflate is the only entry point, so every instance owns a
 * freshly inflated tree.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.nfgsdk.R;

public final class InterstitialViewpagerLayoutBinding implements ViewBinding {
  /**
   * This field is private, and callers reach it through getRoot, which returns the CardView type
   * rather than a plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final NetflixTextButton backButton;

  @NonNull
  public final NetflixImageView closeButton;

  @NonNull
  public final NetflixTextButton doneButton;

  @NonNull
  public final ViewPager2 interstitialPager;

  @NonNull
  public final TabLayout interstitialTabLayout;

  @NonNull
  public final NetflixTextButton nextButton;

  private InterstitialViewpagerLayoutBinding(@NonNull CardView rootView,
      @NonNull NetflixTextButton backButton, @NonNull NetflixImageView closeButton,
      @NonNull NetflixTextButton doneButton, @NonNull ViewPager2 interstitialPager,
      @NonNull TabLayout interstitialTabLayout, @NonNull NetflixTextButton nextButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.doneButton = doneButton;
    this.interstitialPager = interstitialPager;
    this.interstitialTabLayout = interstitialTabLayout;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * attachToRoot is false, so the caller must add getRoot() to parent. A non-null parent still
   * lets the root's layout attributes become LayoutParams of the parent's type, and a null parent
   * is allowed.
   */
  @NonNull
  public static InterstitialViewpagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.interstitial_viewpager_layout, parent, false);
    return bind(root);
  }

  /**
   * Lookups run in field order, from back_button to next_button. If both closeButton and
   * done_button were absent, the exception would name closeButton because it is checked first.
   */
  @NonNull
  private static InterstitialViewpagerLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back_button;
      NetflixTextButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      NetflixImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      NetflixTextButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.interstitial_pager;
      ViewPager2 interstitialPager = ViewBindings.findChildViewById(rootView, id);
      if (interstitialPager == null) {
        break missingId;
      }

      id = R.id.interstitial_tab_layout;
      TabLayout interstitialTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (interstitialTabLayout == null) {
        break missingId;
      }

      id = R.id.next_button;
      NetflixTextButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The cast runs only after all six views are found. It throws ClassCastException if the
      // layout root is not a CardView.
      return new InterstitialViewpagerLayoutBinding((CardView) rootView, backButton, closeButton,
          doneButton, interstitialPager, interstitialTabLayout, nextButton);
    }
    // An id that the resources do not know would make getResourceName throw
    // Resources.NotFoundException instead of reaching the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
