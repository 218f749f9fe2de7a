/*
 * Counts active UI activities and tells registered listeners when the UI as a whole becomes
 * visible or hidden. Going from zero to one reports visible at once. Dropping to zero schedules a
 * check half a second later on the main looper, which reports hidden only if the count is still
 * zero. notifiedVisible holds the last reported state, so the same state is never reported twice
 * in a row.
 */
package com.netflix.mediaclient.ui

import android.os.Handler
import android.os.Looper

object UiVisibilityManager {
    private val listeners = mutableSetOf<UiVisibilityListener>()

    private var notifiedVisible: Boolean = false
    private var visibleRequested: Boolean = false
    private var activityCounter: Int = 0

    fun registerUiVisibilityChangeListener(listener: UiVisibilityListener) {
        listeners.add(listener)
    }

    fun removeUiVisibilityChangeListener(listener: UiVisibilityListener) {
        listeners.remove(listener)
    }

    fun incrementActivityCounter() {
        if (activityCounter == 0) {
            visibleRequested = true
            notifyUiVisibility()
        }
        activityCounter++
    }

    fun decrementActivityCounter() {
        activityCounter--
        if (activityCounter == 0) {
            Handler(Looper.getMainLooper())
                .postDelayed({
                    updateVisibilityAfterDelay()
                }, 500)
        }
    }

    private fun updateVisibilityAfterDelay() {
        if (activityCounter == 0) {
            visibleRequested = false
            notifyUiVisibility()
        }
    }

    private fun notifyUiVisibility() {
        val visible = visibleRequested
        if (notifiedVisible != visible) {
            notifiedVisible = visible
            listeners.forEach {
                it.onNetflixUiVisibilityChange(visible)
            }
        }
    }

    interface UiVisibilityListener {
        fun onNetflixUiVisibilityChange(visible: Boolean)
    }
}
