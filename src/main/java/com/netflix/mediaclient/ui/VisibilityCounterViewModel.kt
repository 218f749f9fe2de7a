package com.netflix.mediaclient.ui

import androidx.lifecycle.ViewModel

/**
 * Lives as long as one SDK screen (across configuration changes) and counts it as visible SDK UI
 * in UiVisibilityManager for that time.
 */
class VisibilityCounterViewModel : ViewModel() {
    init {
        UiVisibilityManager.incrementActivityCounter()
    }

    override fun onCleared() {
        super.onCleared()
        UiVisibilityManager.decrementActivityCounter()
    }
}
