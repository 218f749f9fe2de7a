/*
 * Starts the platform with a user agent that is signed in as Alice. It then shows the popup over a
 * resumed plain Activity, using the user agent taken from the platform's values. The test checks
 * the content view, the menu launch on click, and that the popup is still not showing after hide
 * and an activity recreate.
 */
package com.netflix.mediaclient.ui.game

import android.app.Activity
import android.view.View
import com.netflix.mediaclient.service.StandInUserAgent
import com.netflix.mediaclient.service.TestPlatform
import com.netflix.mediaclient.service.profile
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.menu.MenuActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The in-game menu bubble (J11): it shows for the platform's signed-in user, opens the menu, and stays hidden once hidden. */
@RunWith(RobolectricTestRunner::class)
class GamesMenuPopupWindowTest {
    @After
    fun stop() = TestPlatform.stop()

    @Test
    fun showsTheProfileOpensTheMenuAndStaysHiddenAfterHide() {
        val alice = profile("g1", "Alice")
        // The apply block marks Alice as current and signed in before the platform starts, so the
        // popup reads a signed-in user from its first show.
        val platform = TestPlatform.start(StandInUserAgent(TestPlatform.context(), alice).apply { current = alice; loggedIn = true })
        val controller = Robolectric.buildActivity(Activity::class.java)
        // setup drives the activity to resumed, which gives the popup a window to attach to.
        val game = controller.setup().get()
        val popup = GamesMenuPopupWindow(game)
        popup.show(platform.values().valueOf(UserAgent::class.java), game, 2)
        // Idling the main looper runs anything show posted, before isShowing is checked.
        ShadowLooper.idleMainLooper()
        assertTrue(popup.isShowing)
        val menuView = popup.contentView as GamesMenuView
        assertEquals(View.VISIBLE, menuView.visibility)

        menuView.performClick()
        // Clicking the bubble is expected to start MenuActivity, and the test compares only the
        // component class name of the recorded intent.
        assertEquals(MenuActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)

        popup.hide()
        // The recreate after hide checks that the hidden state holds across a new activity
        // instance, not just on the current one.
        controller.recreate()
        ShadowLooper.idleMainLooper()
        assertFalse(popup.isShowing)
    }
}
