package com.netflix.mediaclient.util;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/** Glide targets for views that are not ImageViews. */
public final class Request$ResourceLocationType {
    private Request$ResourceLocationType() {
    }

    /** A target that shows the loaded image as the view's background. */
    public static CustomViewTarget<View, Drawable> AuthFailureError(View view) {
        return new CustomViewTarget<View, Drawable>(view) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
            }

            @Override
            protected void onResourceCleared(Drawable placeholder) {
                view.setBackground(placeholder);
            }
        };
    }
}
