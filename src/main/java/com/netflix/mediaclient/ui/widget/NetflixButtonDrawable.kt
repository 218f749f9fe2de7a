/*
 * Builds a button background from button attributes: the companion helpers derive the ripple
 * color, a filled rounded content layer and a rounded mask, all passed to the RippleDrawable
 * constructor. With borderless ripple, content and mask are both null, so the ripple is drawn
 * unbounded with no background.
 */
package com.netflix.mediaclient.ui.widget

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import com.netflix.android.volley.a.AuthFailureError

class NetflixButtonDrawable(attributes: NetflixButtonAttributes) : RippleDrawable(Companion.createRippleColor(attributes), Companion.createContent(attributes), Companion.createMask(attributes)) {
    companion object : AuthFailureError("NetflixButtonDrawable") {
        /**
         * valueOf yields a single-color list, so the ripple uses the same color in every state.
         */
        private fun createRippleColor(attributes: NetflixButtonAttributes): ColorStateList {
            val list = ColorStateList.valueOf(attributes.rippleColor);
            return list;
        }

        private fun createMask(attributes: NetflixButtonAttributes): Drawable? {
            if (attributes.borderlessRipple) {
                return null;
            }
            var drawable = ShapeDrawable()
            var f = attributes.cornerRadius
            // Eight values give x and y radii for all four corners; null inset and inner radii
            // make a solid rounded rectangle that bounds the ripple.
            drawable.setShape(RoundRectShape(floatArrayOf(f, f, f, f, f, f, f, f), null, null));
            return drawable;
        }

        private fun createContent(attributes: NetflixButtonAttributes): Drawable? {
            if (attributes.borderlessRipple) {
                return null;
            }
            var gradientDrawable = GradientDrawable()
            // A zero or negative width leaves the shape without a border.
            if (attributes.strokeWidth > 0) {
                gradientDrawable.setStroke(attributes.strokeWidth, attributes.strokeColor);
            }
            gradientDrawable.setColor(attributes.buttonColor);
            gradientDrawable.setCornerRadius(attributes.cornerRadius);
            return gradientDrawable;
        }
    }
}
