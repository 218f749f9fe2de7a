package com.netflix.mediaclient.util;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Map;

/**
 * Glide targets for views that are not ImageViews. An instance is one request of the MSL edge
 * envelope: path, method, headers, query and payload.
 */
public final class Request$ResourceLocationType {
    public final String valueOf;
    public final String JSONException;
    public final Map<String, String> values;
    public final String NetworkError;
    public final String AuthFailureError;

    public Request$ResourceLocationType(String path, String method, Map<String, String> headers, String query, String payload) {
        this.valueOf = path;
        this.JSONException = method;
        this.values = headers;
        this.NetworkError = query;
        this.AuthFailureError = payload;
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
