/*
 * Each test passes a status to SdkErrorActivity's static starter, which puts it in a bundle. The
 * test then takes the intent that Robolectric recorded for that start and opens the activity from
 * it through TestPlatform. It inspects the latest dialog: its message text, whether it can be
 * cancelled, and its buttons. It also checks whether the activity is finishing.
 */
package com.netflix.mediaclient.ui.errors

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.ServerError
import com.netflix.mediaclient.service.TestPlatform
import com.netflix.nfgsdk.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The error screen (J2) as the SDK's UI opens it: an error status shows its dialog, any other status just closes. */
@RunWith(RobolectricTestRunner::class)
class SdkErrorActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = TestPlatform.stop()

    /** Starts the error screen with the status flattened into its bundle, as SdkUiImpl does. */
    private fun launch(status: com.netflix.mediaclient.android.app.Status) = SdkErrorActivity.startSdkErrorActivity(app, android.os.Bundle().apply {
        // Three values read from the status go under three fixed keys: an int, a flag and a
        // string. The accessor names are used as the status class declares them.
        putInt("status_code_int_value", status.NetworkError().AuthFailureError())
        putBoolean("status_code_should_show_message", status.Request())
        putString("status_code_should_display_message", status.JSONException())
    })

    /**
     * nextStartedActivity pops the intent that launch recorded, so each launch has to come before
     * exactly one openStarted.
     */
    private fun openStarted() = TestPlatform.open(SdkErrorActivity::class.java, shadowOf(app).nextStartedActivity)

    /**
     * requireViewById throws when the dialog has no message view, so a dialog of the wrong shape
     * fails the test instead of giving null.
     */
    private fun message(dialog: android.app.Dialog) = dialog.requireViewById<TextView>(android.R.id.message).text.toString()

    @Test
    fun networkErrorShowsTheNoNetworkDialogThatCannotBeDismissed() {
        launch(ServerError(StatusCode.NETWORK_ERROR))
        val activity = openStarted()
        val dialog = ShadowDialog.getLatestDialog()
        // The message is the no-network text followed by the error-code line. That line is
        // formatted with the status code's int value as a string.
        assertTrue(message(dialog).startsWith(app.getString(R.string.error_no_network_message)))
        assertTrue(message(dialog).endsWith(app.getString(R.string.error_code, StatusCode.NETWORK_ERROR.AuthFailureError().toString())))
        // A dialog that is not cancelable cannot be dismissed with back or an outside touch, which
        // is the "cannot be dismissed" part of the test name.
        assertFalse(shadowOf(dialog).isCancelable)
        // The activity stays open behind the dialog rather than finishing.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun appUpdateRequiredOffersTheStore() {
        launch(com.netflix.mediaclient.android.app.JSONException.dumpExlusiveSessions)
        openStarted()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(message(dialog).startsWith(app.getString(R.string.error_game_update_message)))
        // The click's effect only runs once the main looper is idled, and only then is the store
        // intent recorded.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store link is built from the running app's own package name.
        assertEquals("market://details?id=" + app.packageName, store.dataString)
    }

    @Test
    fun statusThatIsNoErrorClosesWithoutDialog() {
        launch(ServerError(StatusCode.OK))
        // For a status that is no error, the activity finishes at once. Robolectric resets its
        // dialog tracking between tests, so null here means no dialog was created at all.
        assertTrue(openStarted().isFinishing)
        assertNull(ShadowDialog.getLatestDialog())
    }
}
