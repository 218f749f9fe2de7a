/*
 * Base activity that listens for connectivity broadcasts from onCreate to onDestroy and calls
 * onNetworkChange for subclasses once changes settle. Each broadcast cancels any queued check and
 * posts a fresh one a second later on the main handler, so a burst of broadcasts leads to a single
 * check. The check calls onNetworkChange only when NoConnectionError.valueOf returns false for
 * this activity.
 */
package com.netflix.mediaclient.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.service.NoConnectionError
import com.netflix.mediaclient.util.MainThreadUtils

abstract class SdkBaseActivity : NetflixActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Creates or fetches the VisibilityCounterViewModel scoped to this activity; the returned
        // instance is not kept.
        ViewModelProvider(this).get(VisibilityCounterViewModel::class.java)
        registerReceiver(
            connectivityReceiver,
            IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(connectivityReceiver)
        // Removes a pending delayed check so that it cannot run after the activity is destroyed.
        MainThreadUtils.MAIN_HANDLER.removeCallbacks(checkConnectionRunnable)
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    open fun onNetworkChange() {
    }

    /**
     * Property initializers run at construction, so the receiver and runnable exist before
     * onCreate registers the receiver.
     */
    private val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // remove any lingering action and replace with fresh request
            MainThreadUtils.MAIN_HANDLER.removeCallbacks(checkConnectionRunnable)
            // Example: broadcasts at 0 ms and 400 ms leave one check, which runs at about 1400 ms.
            MainThreadUtils.MAIN_HANDLER.postDelayed(checkConnectionRunnable, 1_000L)
        }
    }
    private val checkConnectionRunnable = Runnable {
        checkConnection(this@SdkBaseActivity)
    }

    companion object {
        const val TAG = "SdkBaseActivity"

        private fun checkConnection(activity: SdkBaseActivity) {
            if (!NoConnectionError.valueOf(activity)) {
                activity.onNetworkChange()
            }
        }
    }
}
