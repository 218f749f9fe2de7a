/*
 * Inflates the interstitial leaderboard card layout and wraps its NestedScrollView root. No child
 * views are exposed, so callers reach the content only through the root.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.nfgsdk.R;

public final class InterstitialLeaderboardCardBinding implements ViewBinding {
    private final NestedScrollView rootView;
    private InterstitialLeaderboardCardBinding(final NestedScrollView rootView) {
        super();
        this.rootView = rootView;
    }

    public final NestedScrollView getNestedScrollView() {
        return this.rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * The parent is passed only to supply layout params; attachToRoot is false, so the caller adds
     * the returned view. The cast means the layout's top element must be a NestedScrollView.
     */
    public static InterstitialLeaderboardCardBinding inflate(final LayoutInflater inflater, final ViewGroup root) {
        final View view = inflater.inflate(R.layout.interstitial_leaderboard_card, root, false);
        // Child lookups are performed, but none of the children are kept.
        ViewBindings.findChildViewById(view, R.id.handle_card_title);
        // A lookup that finds nothing returns null, and that null is ignored here. So, unlike
        // bindings that check their children, a missing child never makes this inflation fail.
        ViewBindings.findChildViewById(view, R.id.leaderboard_card_sassycat);
        ViewBindings.findChildViewById(view, R.id.leaderboard_card_souless);
        ViewBindings.findChildViewById(view, R.id.leaderboard_card_sriracha);
        ViewBindings.findChildViewById(view, R.id.leaderboard_card_subtitle);
        ViewBindings.findChildViewById(view, R.id.leaderboard_card_title);
        ViewBindings.findChildViewById(view, R.id.social_card_invite);
        ViewBindings.findChildViewById(view, R.id.social_card_online);
        ViewBindings.findChildViewById(view, R.id.social_card_play);
        return new InterstitialLeaderboardCardBinding((NestedScrollView) view);
    }
}
