/*
 * Remembers which Netflix screen was showing when the last started Netflix activity stopped
 * without finishing, and relaunches that screen when a non-Netflix activity later starts. Start
 * and stop callbacks keep an atomic count of started Netflix activities, and a name is captured
 * only when that count drops to zero. Create and explicit-finish callbacks clear any remembered
 * name. onCheckUserAuth reads the calling activity's manifest launch mode until one lookup
 * succeeds, and restoring stays enabled only while that mode is singleTask or no lookup has
 * succeeded yet.
 */
package com.netflix.mediaclient.ui

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.errors.SdkErrorActivity
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import java.util.concurrent.atomic.AtomicInteger

object NetflixActivityStateManager {
    const val TAG = "netflixActivityState"

    /**
     * Defaults to true, so restoring is enabled until onCheckUserAuth has read a launch mode.
     */
    private var shouldRestoreActivity = true
    /**
     * Set only after a successful lookup, so a failed lookup is tried again on the next
     * onCheckUserAuth call.
     */
    private var hasCheckedLaunchMode = false
    private val activityCount = AtomicInteger()

    /**
     * Screen waiting to be relaunched; Unknown means nothing is pending.
     */
    private var lastActivityName = NetflixActivityName.Unknown

    enum class NetflixActivityName {
        SdkAuthActivity,
        SdkErrorActivity,
        MenuActivity,
        /**
         * Restored by launching ProfilesGateActivity, the same as the ProfilesGateActivity entry.
         */
        IdentityActivity,
        ProfilesGateActivity,
        Unknown;
    }

    /**
     * Any newly created Netflix activity cancels a pending restore.
     */
    fun onNetflixActivityCreate(netflixActivity: NetflixActivity) {
        lastActivityName = NetflixActivityName.Unknown
    }

    fun onNetflixActivityStart(netflixActivity: NetflixActivity) {
        activityCount.incrementAndGet()
    }

    fun onNetflixActivityStop(netflixActivity: NetflixActivity) {
        // Read before the decrement so that a stop arriving with the count already at zero records
        // nothing. Example: count 1 gives wasActive true, the count becomes 0, and a non-finishing
        // activity's name is saved; count 0 gives wasActive false and nothing is saved.
        val wasActive = activityCount.get() > 0

        activityCount.decrementAndGet()

        // An activity that is finishing is never saved, so it is never relaunched.
        if (wasActive && activityCount.get() <= 0 && !netflixActivity.isFinishing) {
            lastActivityName = netflixActivity.netflixActivityName
        }
    }

    fun onNetflixActivityExplicitFinish(netflixActivityName: NetflixActivityName) {
        lastActivityName = NetflixActivityName.Unknown
    }

    fun onCheckUserAuth(activity: Activity) {
        if (hasCheckedLaunchMode) {
            return
        }
        try {
            val manager = activity.packageManager
            val info = manager.getActivityInfo(activity.componentName, PackageManager.GET_META_DATA)
            // Only a singleTask launch mode keeps restoring on; any other mode turns it off for as
            // long as this object lives.
            shouldRestoreActivity = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
            hasCheckedLaunchMode = true
        } catch (e: PackageManager.NameNotFoundException) {
        }
    }

    /**
     * Restarts the last remembered Netflix activity when a non-Netflix activity is started.
     */
    fun onAnyActivityStart(activity: Activity) {
        if (shouldRestoreActivity) {
            // The name is cleared before launching, so each remembered screen is restored at most
            // once.
            if (activity !is NetflixActivity && lastActivityName != NetflixActivityName.Unknown) {
                val activityName = lastActivityName
                lastActivityName = NetflixActivityName.Unknown

                when(activityName) {
                    NetflixActivityName.SdkAuthActivity -> {
                        SdkAuthActivity.startSdkAuthActivity(activity)
                    }
                    NetflixActivityName.SdkErrorActivity -> {
                        SdkErrorActivity.startSdkErrorActivity(activity, null)
                    }
                    NetflixActivityName.MenuActivity -> {
                        MenuActivity.startMenuSettingsActivity(activity)
                    }
                    NetflixActivityName.IdentityActivity -> {
                        ProfilesGateActivity.startProfilesGatesActivity(activity)
                    }
                    NetflixActivityName.ProfilesGateActivity -> {
                        ProfilesGateActivity.startProfilesGatesActivity(activity)
                    }
                    NetflixActivityName.Unknown -> {
                       // nothing to restore
                    }
                }
            }
        }
    }
}
