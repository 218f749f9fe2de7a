/*
 * Starts the platform before each test with a user agent holding Alice and a PIN-locked Bob. The
 * gate is opened the way the SDK's UI opens it: the sign-in activity is started with a reason, it
 * forwards to ProfilesGateActivity, and then it finishes. The tests click profile tiles and read
 * the user agent's selections. Clicking a locked profile goes through the PIN dialog first.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.netflix.mediaclient.service.StandInUserAgent
import com.netflix.mediaclient.service.TestPlatform
import com.netflix.mediaclient.service.profile
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment
import com.netflix.nfgsdk.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The profiles gate (J6) and its PIN dialog (J7), whose view models reach the platform's user agent. */
@RunWith(RobolectricTestRunner::class)
class ProfilesGateActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * No profile is set as current here, so the gate decides which one gets selected.
     */
    private val userAgent = StandInUserAgent(TestPlatform.context(), profile("g1", "Alice"), profile("g2", "Bob", pinLocked = true))

    @Before
    fun start() { TestPlatform.start(userAgent) }

    @After
    fun stop() = TestPlatform.stop()

    /**
     * Tests that do not care about the reason use ssoTokenSignIn.
     */
    private fun openGate(reason: ProfileGateReason = ProfileGateReason.ssoTokenSignIn): ProfilesGateActivity {
        // The SDK's UI opens the gate through the sign-in activity, which hands the reason on.
        SdkAuthActivity.startSdkAuthActivityForProfileGate(app, reason)
        val auth = TestPlatform.open(SdkAuthActivity::class.java, shadowOf(app).nextStartedActivity)
        // The sign-in activity is already finishing after handing the reason on.
        assertTrue(auth.isFinishing)
        val activity = TestPlatform.open(ProfilesGateActivity::class.java, shadowOf(app).nextStartedActivity)
        // The tiles appear only after the view model answers, so the test waits for them.
        TestPlatform.await { tiles(activity).isNotEmpty() }
        return activity
    }

    /**
     * The root holds other views besides the tiles, so only ProfileView children are kept, in
     * layout order.
     */
    private fun tiles(activity: ProfilesGateActivity): List<ProfileView> {
        val root = activity.requireViewById<ConstraintLayout>(R.id.constraintLayoutRoot)
        return (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<ProfileView>()
    }

    @Test
    fun reasonOpensTheGateWhosePickedProfileIsSelected() {
        val activity = openGate(ProfileGateReason.currentProfileDeletedElsewhere)
        assertEquals(listOf("Alice", "Bob"), tiles(activity).map { it.profileName.text.toString() })

        tiles(activity)[0].performClick()
        TestPlatform.await { activity.isFinishing }
        // A profile without a lock is selected on click, with no PIN step, and finishes the gate.
        assertEquals(listOf("g1"), userAgent.selections)
    }

    @Test
    fun lockedProfileAsksForThePinAndOnlyTheRightOneSelectsIt() {
        val activity = openGate()
        tiles(activity)[1].performClick()
        // Idling lets the PIN dialog fragment's transaction run, so it can be found by its tag.
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.findFragmentByTag(ProfilePinDialogFragment.TAG) as ProfilePinDialogFragment
        val input = dialog.requireView().requireViewById<EditText>(R.id.pin_input)

        input.setText("1111")
        // A rejected PIN empties the field, which is the signal the test waits on before reading
        // the message.
        TestPlatform.await { input.text.isEmpty() }
        assertEquals(app.getString(R.string.label_pin_error),
            dialog.requireView().requireViewById<TextView>(R.id.pin_message).text.toString())
        assertFalse(activity.isFinishing)

        // The test expects this PIN to be accepted for Bob.
        input.setText("1234")
        TestPlatform.await { activity.isFinishing }
        // Only g2 is recorded, so the earlier wrong PIN selected nothing.
        assertEquals(listOf("g2"), userAgent.selections)
    }
}
