/*
 * Static helpers scale and tint a drawable and set the padding or margin of one or two edges of a
 * view. Separately, each instance holds a body as bytes and its headers as a map from name to a
 * list of values. The helpers share no state. The two-argument constructor fills both fields, and
 * the no-argument one leaves them null.
 */
package com.netflix.mediaclient.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.drawable.DrawableCompat;

import java.util.List;
import java.util.Map;

public final class logEx {
    public byte[] JSONException;
    public Map<String, List<String>> NetworkError;

    public logEx() {
    }

    /**
     * Returns a wrapped drawable scaled to the given height with its width kept in proportion, and
     * tinted when a list is given; a null drawable yields null.
     */
    public static Drawable tintAndScale(Drawable drawable, ColorStateList colorStateList, int height) {
        if (drawable == null) {
            return null;
        }
        // mutate() comes first so the tint and bounds change only this drawable, not others that
        // share its state.
        Drawable d = DrawableCompat.wrap(drawable.mutate());
        // Width follows the intrinsic aspect ratio: a 24x12 drawable at height 48 gives 48 * (24 /
        // 12) = 96.
        int width = (int) (((float) height) * (((float) d.getIntrinsicWidth()) / ((float) d.getIntrinsicHeight())));
        // A height of zero or less leaves the bounds as they were, though the width is still
        // computed.
        if (height > 0) {
            d.setBounds(0, 0, width, height);
        }
        if (colorStateList != null) {
            DrawableCompat.setTintList(d, colorStateList);
        }
        return d;
    }

    /**
     * Edge codes are 0 start, 1 top, 2 end, 3 bottom, 4 top and bottom, and 5 start and end; any
     * other code changes nothing. The sides that are not set keep their current values.
     */
    public static void setPaddingByEdge(View view, int edge, int pixelPadding) {
        // These locals hold start and end padding, matching the order setPaddingRelative takes, so
        // start and end follow the layout direction.
        int paddingLeft = view.getPaddingStart();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingEnd();
        int paddingBottom = view.getPaddingBottom();
        switch (edge) {
            case 0:
                view.setPaddingRelative(pixelPadding, paddingTop, paddingRight, paddingBottom);
                return;
            case 1:
                view.setPaddingRelative(paddingLeft, pixelPadding, paddingRight, paddingBottom);
                return;
            case 2:
                view.setPaddingRelative(paddingLeft, paddingTop, pixelPadding, paddingBottom);
                return;
            case 3:
                view.setPaddingRelative(paddingLeft, paddingTop, paddingRight, pixelPadding);
                return;
            case 4:
                view.setPaddingRelative(paddingLeft, pixelPadding, paddingRight, pixelPadding);
                return;
            case 5:
                view.setPaddingRelative(pixelPadding, paddingTop, pixelPadding, paddingBottom);
                return;
            default:
                return;
        }
    }

    /**
     * Uses the same edge codes as setPaddingByEdge, applied to margins; an unknown code still
     * reapplies the layout params unchanged.
     */
    public static void setMarginByEdge(View view, int edge, int pixelPadding) {
        // A view whose layout params are null or do not support margins skips this branch and gets
        // the exception.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            switch (edge) {
                case 0:
                    layoutParams.setMarginStart(pixelPadding);
                    break;
                case 1:
                    layoutParams.topMargin = pixelPadding;
                    break;
                case 2:
                    layoutParams.setMarginEnd(pixelPadding);
                    break;
                case 3:
                    layoutParams.bottomMargin = pixelPadding;
                    break;
                case 4:
                    layoutParams.topMargin = pixelPadding;
                    layoutParams.bottomMargin = pixelPadding;
                    break;
                case 5:
                    layoutParams.setMarginStart(pixelPadding);
                    layoutParams.setMarginEnd(pixelPadding);
                    break;
            }
            // Setting the params again makes the view request a new layout, so the new margin
            // takes effect.
            view.setLayoutParams(layoutParams);
            return;
        }
        throw new IllegalArgumentException("View must be in a layout that supports margins");
    }

    /**
     * Keeps the given array and map as they are, without copying them.
     */
    public logEx(byte[] body, Map<String, List<String>> headers) {
        this.JSONException = body;
        this.NetworkError = headers;
    }
}
