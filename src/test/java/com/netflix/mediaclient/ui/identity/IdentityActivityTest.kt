/*
 * Runs IdentityActivity twice, once with no platform and once signed in. In the signed-in case the
 * user agent's GraphQL calls go through the agents started against a local MockWebServer.
 * TestPlatform.answer sets the reply for each operation name, and TestPlatform.sent returns the
 * requests recorded under it. Typing into the handle field triggers the availability query, and
 * clicking the creation button triggers the set-handle mutation. The main looper is advanced after
 * each action, and the test then waits for the view to change.
 */
package com.netflix.mediaclient.ui.identity

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.ShadowMslClientLoader
import com.netflix.mediaclient.service.StandInUserAgent
import com.netflix.mediaclient.service.TestPlatform
import com.netflix.mediaclient.service.profile
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.R
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The game-handle screen (J9): its view model reaches the user agent, whose GraphQL client is the program's over the MSL transport. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMslClientLoader::class])
class IdentityActivityTest {
    private val server = MockWebServer()
    /**
     * This stays null in tests that never call startSignedIn, hence the safe calls in stop.
     */
    private var agents: NetflixPlatform? = null

    @After
    fun stop() {
        TestPlatform.stop()
        // The agents' handler thread is quit here, before the server shuts down.
        agents?.values()?.getHandlerThread()?.quit()
        server.shutdown()
    }

    /** A signed-in account whose user agent's GraphQL client goes over the real transport to [server]. */
    private fun startSignedIn() {
        val alice = profile("g1", "Alice")
        TestPlatform.start(StandInUserAgent(TestPlatform.context(), alice).apply {
            current = alice
            // The agents must be started before graphQl is assigned, because the repository is
            // read from the user agent they create.
            agents = TestPlatform.startAgents(server)
            graphQl = agents!!.values().valueOf(UserAgent::class.java).getGraphQlRepository()
        })
    }

    @Test
    fun withoutThePlatformItShowsTheErrorDialog() {
        // No TestPlatform.start comes before this, so the screen opens without a platform and is
        // expected to show the unknown login failure dialog.
        TestPlatform.open(IdentityActivity::class.java)
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(dialog.context.getString(R.string.error_login_failure_unknown_message),
            dialog.requireViewById<TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun checksTheTypedHandleThenSavesItAndReturnsOk() {
        startSignedIn()
        // Both answers are registered before the activity opens, so the first query already gets
        // its reply.
        TestPlatform.answer("upiHandleAvailability", MockResponse().setBody("""{"data":{"upiHandleAvailability":{"__typename":"UPIHandleAvailable","localizedDescription":null}}}"""))
        TestPlatform.answer("UpiSetHandle", MockResponse().setBody("""{"data":{"setHandle":{"__typename":"UPISetHandleSuccess","handle":{"fullHandle":"SassyCat#1"}}}}"""))
        val activity = TestPlatform.open(IdentityActivity::class.java)

        activity.requireViewById<EditText>(R.id.handle_input_field).setText("SassyCat")
        // This advances the main looper's clock by 300 ms, so tasks posted with a delay up to that
        // length run before the wait.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        val helper = activity.requireViewById<TextView>(R.id.handle_helper_text)
        TestPlatform.await { helper.text.toString() == activity.getString(R.string.handle_available_text) }
        // The body buffer is cloned so that reading it as UTF-8 leaves the recorded request
        // intact. The check is that the typed text went out as the handle field.
        assertTrue(TestPlatform.sent("upiHandleAvailability").last().body.clone().readUtf8().contains("\"handle\":\"SassyCat\""))

        activity.requireViewById<TextView>(R.id.handle_creation_button).performClick()
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        TestPlatform.await { activity.isFinishing }
        // Exactly one set-handle request proves the click sent the mutation once.
        assertEquals(1, TestPlatform.sent("UpiSetHandle").size)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun anAvailabilityAnswerTheClientCannotReadShowsTheHandleAsUnavailable() {
        startSignedIn()
        // A body that is not JSON cannot be parsed as a GraphQL answer.
        TestPlatform.answer("upiHandleAvailability", MockResponse().setBody("not json"))
        val activity = TestPlatform.open(IdentityActivity::class.java)

        activity.requireViewById<EditText>(R.id.handle_input_field).setText("SassyCat")
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        val helper = activity.requireViewById<TextView>(R.id.handle_helper_text)
        // An unreadable answer ends in the same helper text as a handle that is not available.
        TestPlatform.await { helper.text.toString() == activity.getString(R.string.handle_error_not_available) }
        // A single recorded request shows the failed answer was not retried.
        assertEquals(1, TestPlatform.sent("upiHandleAvailability").size)
    }
}
