/*
 * Draws one Drawable inside a host View as a NetflixImageView layer, placing it by gravity and
 * keeping its tint, layout direction, state and hotspot in step with the host. Swapping the
 * drawable moves the drawable callback from the old one to the new one and marks cached bounds
 * dirty, as onMeasured also does. Bounds are computed lazily on the next draw from the view's size
 * and the insidePadding choice, then reused until marked dirty again.
 */
package com.netflix.mediaclient.ui.widget

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View

import com.netflix.android.volley.a.AuthFailureError

class DrawableLayer(
    private val view : View,
    private val insidePadding : Boolean = true
) : NetflixImageView.Layer {

    companion object : AuthFailureError("DrawableLayer")

    var drawable: Drawable? = null
        // Function: Mutator
        // Set callback binding to the drawable
        // @param n : Drawable
        set(n) {
            // Setting the same instance does nothing. The old drawable loses its callback and is
            // unscheduled from the view, so it can no longer invalidate or animate through this
            // host.
            if (field != n) {
                var t = field
                if (t != null) {
                    t.callback = null
                    view.unscheduleDrawable(t)
                }

                field = n
                if (n != null) {
                    // The new drawable takes the layer's current tint and mode, and the view as
                    // callback, so its invalidations reach the host.
                    n.setTintList(tintList)
                    n.setTintMode(tintMode)
                    n.callback = view
                    if (NetflixImageView.SUPPORT_DRAWABLE_LAYOUT_DIRECTION) {
                        n.layoutDirection = view.layoutDirection
                    }
                }
                // Pushes the view's current state into the new drawable, then forces bounds
                // recomputation and a relayout because its intrinsic size may differ.
                drawableStateChanged()
                boundsDirty = true
                view.requestLayout()
            }
        }

    var tintList : ColorStateList? = null
        set(n) {
            if (field != n) {
                field = n
                // The tint is kept even with no drawable, so the drawable setter can apply it to a
                // later drawable.
                drawable?.setTintList(n)
            }
        }

    var tintMode : PorterDuff.Mode = PorterDuff.Mode.SRC_IN
        set(n) {
            if (field != n) {
                field = n
                drawable?.setTintMode(n)
            }
        }

    // Layout direction of the drawable, falling back to the view's
    override var layoutDirection : Int
        get() {
            if (NetflixImageView.SUPPORT_DRAWABLE_LAYOUT_DIRECTION) {
                val n = drawable?.layoutDirection
                if (n != null) {
                    return n
                }
            }
            return view.layoutDirection
        }
        set(layoutDirection) {
            // The value is not stored here. With no drawable, or without support, the getter keeps
            // returning the view's direction.
            if (NetflixImageView.SUPPORT_DRAWABLE_LAYOUT_DIRECTION) {
                drawable?.setLayoutDirection(layoutDirection)
            }
        }

    private var boundsDirty = true
    private val paddedBounds = Rect()
    private val gravityBounds = Rect()
    var gravity = 119
        set(n) {
            if (field != n) {
                var n2 = n
                // Each axis whose mask bits are all zero gets a default bit ORed in, so the stored
                // value always has bits set on both masks.
                if ((n2 and 8388615) == 0) {
                    n2 = n2 or 8388611
                }
                if ((n2 and 112) == 0) {
                    n2 = n2 or 48
                }
                field = n2
                if (drawable != null) {
                    view.requestLayout()
                }
            }
        }

    override fun onMeasured(measuredWidth: Int, measuredHeight: Int) {
        boundsDirty = true
    }

    override fun draw(canvas: Canvas) {
        val d = drawable ?: return
        if (boundsDirty) {
            boundsDirty = false

            val padded = paddedBounds
            // With insidePadding true, the drawable is placed in the whole view rectangle. With
            // false, it is placed in the area left inside the view's padding.
            if (insidePadding) {
                padded.set(0, 0, view.width, view.height)
            } else {
                padded.set(view.paddingLeft, view.paddingTop, view.width - view.paddingRight, view.height - view.paddingBottom)
            }
            // Gravity.apply fits the drawable's intrinsic size into the padded rectangle,
            // resolving relative gravity by the view's layout direction, and writes the result
            // into gravityBounds.
            Gravity.apply(gravity, d.intrinsicWidth, d.intrinsicHeight, padded, gravityBounds, view.layoutDirection)
            d.bounds = gravityBounds
        }
        d.draw(canvas)
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        drawable?.setHotspot(x, y)
    }

    override fun jumpDrawablesToCurrentState() {
        drawable?.jumpToCurrentState()
    }

    override fun drawableStateChanged() {
        val d = drawable ?: return
        // Only stateful drawables receive the view's drawable state. Others are left as they are.
        if (d.isStateful) {
            d.state = view.drawableState
        }
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // Only the current drawable is claimed, so a replaced drawable is not.
        return who == drawable
    }
}
