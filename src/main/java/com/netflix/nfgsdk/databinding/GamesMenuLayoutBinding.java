/*
 * Inflates the games menu layout and exposes its ConstraintLayout root, a header TextView and a
 * profile ImageView. The static inflate method looks up each required child by id in turn, and it
 * builds the binding only once both children are found.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.nfgsdk.R;

public final class GamesMenuLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView messageHeader;
    public final ImageView profileIconImage;
    private GamesMenuLayoutBinding(final ConstraintLayout rootView, final TextView messageHeader, final ImageView profileIconImage) {
        super();
        this.rootView = rootView;
        this.messageHeader = messageHeader;
        this.profileIconImage = profileIconImage;
    }

    public final ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * The layout is inflated with no parent and not attached, so the caller must add the returned
     * root to a view hierarchy. The root is cast to ConstraintLayout, so the layout's top element
     * must be one.
     */
    public static GamesMenuLayoutBinding inflate(final LayoutInflater inflater) {
        final View inflate = inflater.inflate(R.layout.games_menu_layout, null, false);
        // id always holds the lookup in progress, so the exception names the first missing view.
        // For example, if the header is missing, it reports message_header and never looks for the
        // image.
        int id = R.id.message_header;
        final TextView textView = ViewBindings.findChildViewById(inflate, id);
        if (textView != null) {
            id = R.id.profile_icon_image_view;
            final ImageView imageView = ViewBindings.findChildViewById(inflate, id);
            if (imageView != null) {
                return new GamesMenuLayoutBinding((ConstraintLayout)inflate, textView, imageView);
            }
        }
        final String missingId = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
