/*
 * Rewrites a pair of measure specs so a view keeps a width-to-height ratio: the caller fills Spec
 * with its incoming specs, calls updateMeasureSpec and reads the specs back.
 */
package com.netflix.mediaclient.ui.widget

import android.view.View
import android.view.ViewGroup

object AspectRatioMeasure {
    // Width and height measure specs, adjusted in place to keep the aspect ratio
    class Spec {
        var width = 0
        var height = 0
    }
    fun updateMeasureSpec(spec: Spec, aspectRatio: Float?, layoutParams: ViewGroup.LayoutParams?, widthPadding: Int, heightPadding: Int) {
        // A null, zero or negative ratio, or missing layout params, leaves both specs unchanged.
        val isInvalidRatio = aspectRatio == null || aspectRatio <= 0
        if (isInvalidRatio || layoutParams == null) return

        // Height takes priority, so when both dimensions are 0 or WRAP_CONTENT, only height is
        // derived. For example, width 300, widthPadding 20, ratio 2.0 and heightPadding 10 give
        // (300 - 20) / 2 + 10 = 150, which resolveSize then limits by the incoming height spec.
        if (layoutParams.height == 0 || layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Calculate our desired height
            val desiredHeight = (((View.MeasureSpec.getSize(spec.width) - widthPadding) / aspectRatio!!) + heightPadding).toInt()
            spec.height = View.MeasureSpec.makeMeasureSpec(View.resolveSize(desiredHeight, spec.height), View.MeasureSpec.EXACTLY)
        } else if (layoutParams.width == 0 || layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Calculate our desired width
            val desiredWidth = (((View.MeasureSpec.getSize(spec.height) - heightPadding) * aspectRatio!!) + widthPadding).toInt()
            spec.width = View.MeasureSpec.makeMeasureSpec(View.resolveSize(desiredWidth, spec.width), View.MeasureSpec.EXACTLY)
        }
    }
}
