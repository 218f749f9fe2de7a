/*
 * Starts the platform with a user agent that has two profiles, Alice and a PIN-locked Bob, and is
 * signed in as Alice. It then opens MenuActivity. The test waits for the view model to fill the
 * screen before checking profile names and lock icons, the icon and the version label. It then
 * checks that sign-out, once confirmed, finishes the activity and clears loggedIn on that same
 * user agent.
 */
package com.netflix.mediaclient.ui.menu

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.netflix.mediaclient.service.StandInUserAgent
import com.netflix.mediaclient.service.TestPlatform
import com.netflix.mediaclient.service.profile
import com.netflix.nfgsdk.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The menu (J8), whose view model reaches the platform's user agent: it shows the profiles (names, lock), the app icon and versions, signs out, closes. */
@RunWith(RobolectricTestRunner::class)
class MenuActivityTest {
    private val alice = profile("g1", "Alice")
    /**
     * The test keeps this instance so it can read loggedIn after sign-out; Bob's pinLocked flag is
     * what drives the second lock icon.
     */
    private val userAgent = StandInUserAgent(TestPlatform.context(), alice, profile("g2", "Bob", pinLocked = true)).apply { current = alice; loggedIn = true }

    @After
    fun stop() = TestPlatform.stop()

    /**
     * The platform is started before the activity opens, because the activity's view model reaches
     * the user agent through it.
     */
    private fun open(): MenuActivity {
        TestPlatform.start(userAgent)
        return TestPlatform.open(MenuActivity::class.java)
    }

    @Test
    fun opensWithProfilesAndVersionsAndSignsOutAfterConfirmation() {
        val activity = open()
        val handleButton = activity.requireViewById<TextView>(R.id.manage_game_handle_button)
        // The handle button's text changing to the create label signals that the view model has
        // loaded, so the later checks read a filled screen.
        TestPlatform.await { handleButton.text.toString() == activity.getString(R.string.menu_create_game_handle_button) }
        // The selector's children are read in layout order, one per profile.
        val profiles = activity.requireViewById<ViewGroup>(R.id.profile_selector).let { row -> (0 until row.childCount).map { row.getChildAt(it) } }
        assertEquals(listOf("Alice", "Bob"), profiles.map { it.requireViewById<TextView>(R.id.name).text.toString() })
        // The lock icon follows pinLocked: hidden for Alice, shown for Bob.
        assertEquals(listOf(View.GONE, View.VISIBLE), profiles.map { it.requireViewById<View>(R.id.profile_icon_lock).visibility })
        assertNotNull(activity.requireViewById<ImageView>(R.id.netflixImageView).drawable)
        // The label is the SDK-version format string filled with this exact version text.
        assertEquals(activity.getString(R.string.label_help_sdk_version, "0.8.0+1148.b4bfa22c"),
            activity.requireViewById<TextView>(R.id.ngpUserVer).text.toString())
        val signOut = activity.requireViewById<View>(R.id.signOutSetting)
        assertEquals(View.VISIBLE, signOut.visibility)

        signOut.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestPlatform.await { activity.isFinishing }
        assertFalse(userAgent.loggedIn)
    }

    @Test
    fun closeButtonClosesTheMenu() {
        val activity = open()
        assertFalse(activity.isFinishing)
        activity.requireViewById<View>(R.id.closeButton).performClick()
        // Close finishes the activity at once, with no wait needed.
        assertTrue(activity.isFinishing)
    }
}
