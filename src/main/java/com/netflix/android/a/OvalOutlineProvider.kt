/*
 * Supplies an outline over the view's padded area with corners rounded by half its height. It
 * rebuilds one reused Rect from measured sizes on each call, so a measure pass must already have
 * run.
 */
package com.netflix.android.a

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

class OvalOutlineProvider internal constructor() : ViewOutlineProvider() {
    private val rect = Rect()

    override fun getOutline(view: View, outline: Outline) {
        val topPadding = view.paddingTop
        val leftPadding = view.paddingLeft
        val rightPadding = view.measuredWidth - view.paddingRight
        val bottomPadding = view.measuredHeight - view.paddingBottom

        rect.apply {
            top = topPadding
            left = leftPadding
            right = rightPadding
            bottom = bottomPadding
        }

        // (h + h) / 4 equals h / 2: a 100 by 40 box gets radius 20, so both short ends become
        // semicircles.
        outline.setRoundRect(rect, (rect.height() + rect.height()) / 4f)
    }
}
