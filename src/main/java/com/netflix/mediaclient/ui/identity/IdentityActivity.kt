/*
 * Hosts the identity-creation screen: onCreate inflates the layout and adds an IdentityFragment to
 * the container under the tag "IdentityFragment", and onNetworkChange uses that same tag to find
 * the fragment and pass the event on. A logging session opens in onStart and closes in onStop, so
 * each visible period has its own session id. Callers launch the screen through the companion
 * helper and get the result back under REQUEST_CODE.
 */
package com.netflix.mediaclient.ui.identity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.session.NavigationLevel
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.nfgsdk.R

class IdentityActivity : SdkBaseActivity() {
    private var sessionId: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.identity_activity)
        // A non-null saved state means the fragment manager restores the existing fragment, so
        // adding one only on a fresh start keeps a single instance.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, IdentityFragment.newInstance(), "IdentityFragment")
                .commitNow()
        }
    }

    override fun onStart() {
        super.onStart()
        // Closes any session still held before opening a new one, so at most one id is stored at a
        // time.
        if(sessionId != null) {
            sessionId?.let { Logger.endSession(it) }
            sessionId = null
        }
        sessionId =
            Logger.startSession(NavigationLevel(AppView.editPublicHandle, null))
    }

    override fun onStop() {
        super.onStop()
        sessionId?.let { Logger.endSession(it) }
        sessionId = null
    }

    override fun onNetworkChange() {
        super.onNetworkChange()
        // The lookup returns null when no fragment holds the tag, and the type check then skips
        // forwarding.
        val fragment = supportFragmentManager.findFragmentByTag("IdentityFragment")
        if (fragment is IdentityFragment) {
            fragment.onNetworkChange()
        }
    }

    override fun getNetflixActivityName(): NetflixActivityStateManager.NetflixActivityName {
        return NetflixActivityStateManager.NetflixActivityName.IdentityActivity
    }

    companion object {
        /**
         * The same code comes back with the activity result, so callers can tell this result apart
         * from others.
         */
        const val REQUEST_CODE = 1001

        // Convenience function for caller to start the identity creation activity for a result
        fun startIdentityCreationActivity(activity: Activity) {
            val intent = Intent(activity, IdentityActivity::class.java)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
