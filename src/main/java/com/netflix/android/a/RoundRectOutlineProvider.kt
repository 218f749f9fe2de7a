/*
 * Supplies a round-rect outline over the view's padded, measured area with a fixed radius,
 * optionally pushing the top or bottom edge outward by that radius.
 */
package com.netflix.android.a

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

class RoundRectOutlineProvider internal constructor(private val insetTop: Boolean, private val radius: Int, private val insetBottom: Boolean) : ViewOutlineProvider() {
    private val rect = Rect()

    override fun getOutline(view: View, outline: Outline) {
        val measuredHeight = view.measuredHeight - view.paddingBottom

        rect.apply {
            // With insetTop, paddingTop 0 and radius 12 give top -12, so the top corners lie above
            // the view and only the lower corners show rounded; insetBottom does the mirror case.
            top = if (insetTop) view.paddingTop - radius else view.paddingTop
            left = view.paddingLeft
            right = view.measuredWidth - view.paddingRight
            bottom = if (insetBottom) measuredHeight + radius else measuredHeight
        }

        outline.setRoundRect(rect, radius.toFloat())
    }
}
