/*
 * Opens the SDK's sign-in activity with a user agent that records each login, then goes through
 * the device-requirements dialog and the welcome screen to the login form. The tests cover the
 * welcome's sign-out, the show-password toggle, field validation, a successful sign-in, the login
 * sent when Play services is present, and a refused sign-in. openForm builds on openWelcome, and
 * after each click the main looper is idled so posted UI work runs before the next lookup by view
 * id or fragment tag.
 */
package com.netflix.mediaclient.ui.auth

import android.content.DialogInterface
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.common.GoogleSignatureVerifier
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.service.StandInUserAgent
import com.netflix.mediaclient.service.TestPlatform
import com.netflix.mediaclient.ui.auth.login.LoginDialogFragment
import com.netflix.mediaclient.ui.auth.login.phone.PhoneCode
import com.netflix.mediaclient.ui.auth.welcome.WelcomeDialogFragment
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.nfgsdk.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Sign-in (J3) as the SDK's UI opens it: the device check, the welcome, then the form, whose login reaches the platform's user agent. */
@RunWith(RobolectricTestRunner::class)
class SdkAuthActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * logins records each login this agent receives, and its loginStatus decides how a login is
     * answered.
     */
    private val userAgent = StandInUserAgent(TestPlatform.context())

    @After
    fun stop() = TestPlatform.stop()

    /**
     * Reads the text view with android.R.id.message that the dialog uses for its message.
     */
    private fun message(dialog: android.app.Dialog) = dialog.requireViewById<TextView>(android.R.id.message).text.toString()

    /** MediaDrm has no Widevine under Robolectric, so the device dialog shows first; its OK opens the welcome. */
    private fun openWelcome(): Pair<SdkAuthActivity, View> {
        // The platform is started with this user agent before the activity opens, so the form's
        // login reaches it.
        TestPlatform.start(userAgent)
        SdkAuthActivity.startSdkAuthActivity(app)
        // startSdkAuthActivity only sends an intent; Robolectric records it, and TestPlatform.open
        // builds the activity from that intent.
        val activity = TestPlatform.open(SdkAuthActivity::class.java, shadowOf(app).nextStartedActivity)
        // Runs the posted work that shows the device dialog.
        ShadowLooper.idleMainLooper()
        val deviceDialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.npg_device_requirements_not_met_message), message(deviceDialog))
        deviceDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling lets the welcome fragment attach before it is looked up by its tag.
        ShadowLooper.idleMainLooper()
        val welcome = activity.supportFragmentManager.findFragmentByTag(WelcomeDialogFragment.TAG) as WelcomeDialogFragment
        return activity to welcome.requireView()
    }

    private fun openForm(): Pair<SdkAuthActivity, View> {
        val (activity, welcome) = openWelcome()
        // The welcome's R.id.button opens the login form.
        welcome.requireViewById<View>(R.id.button).performClick()
        ShadowLooper.idleMainLooper()
        return activity to (activity.supportFragmentManager.findFragmentByTag(LoginDialogFragment.TAG) as LoginDialogFragment).requireView()
    }

    private fun submit(form: View, email: String, password: String) {
        form.requireViewById<EditText>(R.id.login_email).setText(email)
        form.requireViewById<EditText>(R.id.login_password).setText(password)
        form.requireViewById<View>(R.id.login_action_btn).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun welcomeSignOutLeavesTheSignInFlow() {
        val (activity, welcome) = openWelcome()
        welcome.requireViewById<View>(R.id.signout).performClick()
        // Sign-out finishes the activity straight away, with no looper idle needed.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun showPasswordRevealsThenHidesThePasswordAgain() {
        val (_, form) = openForm()
        val password = form.requireViewById<EditText>(R.id.login_password)
        val show = form.requireViewById<View>(R.id.show_password)
        // Each click flips the input type between a visible and a hidden password, both under
        // TYPE_CLASS_TEXT.
        show.performClick()
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.inputType)
        show.performClick()
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, password.inputType)
    }

    @Test
    fun formNeedsBothFieldsThenSignsInThroughThePlatformAndOpensTheGate() {
        val (activity, form) = openForm()
        // This uses the activity's store, so it is the view model whose country choice the form
        // shows; the flag image loads asynchronously, hence the wait.
        ViewModelProvider(activity, SdkAuthViewModelFactory()).get(SdkAuthViewModel::class.java)
            .handleCountryCodeSelected(PhoneCode("DE", "+49", "Germany"))
        TestPlatform.await { form.requireViewById<ImageView>(R.id.flagImage).drawable != null }
        // With an empty password, the inline error shows and no login reaches the user agent.
        submit(form, "player@example.com", "")
        assertEquals(View.VISIBLE, form.requireViewById<View>(R.id.password_inline_error).visibility)
        assertTrue(userAgent.logins.isEmpty())

        submit(form, "player@example.com", "secret")
        // Success finishes the activity, and the next started activity is the profile gate.
        TestPlatform.await { activity.isFinishing }
        // single() also proves that exactly one login was sent.
        val login = userAgent.logins.single()
        assertEquals("player@example.com", login.values())
        // No Play services here, so the login carries the reCAPTCHA error instead of a token.
        assertEquals(StatusCode.NGP_GPS_NOT_INSTALLED.AuthFailureError().toString(), login.Request())
        assertEquals(ProfilesGateActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    /** Play services' signature check wants Google's own keys; the rest of its availability check runs. */
    @Implements(GoogleSignatureVerifier::class)
    class GoogleSigned { companion object { @JvmStatic @Implementation fun zzb(info: PackageInfo?, testKeys: Boolean) = true } }

    @Test
    @Config(shadows = [GoogleSigned::class])
    fun withPlayServicesAvailableTheLoginIsSent() {
        // Installs both packages at the minimum version RecaptchaRequestHandler accepts.
        for (name in listOf("com.google.android.gms", "com.android.vending")) shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = name
            versionCode = RecaptchaRequestHandler.MIN_RECAPTCHA_V3_VERSION
            signatures = arrayOf(Signature("00"))
        })
        val (activity, form) = openForm()
        submit(form, "player@example.com", "secret")
        TestPlatform.await { activity.isFinishing }
        // Play services pass, so the handler asks for the login configuration, which the stand-in refuses.
        assertEquals(JSONException.NetworkError.NetworkError().AuthFailureError().toString(), userAgent.logins.single().Request())
    }

    @Test
    fun refusedSignInBringsTheFormBackUnderTheErrorAndItsCode() {
        // Every login is refused with this status, which the error dialog below shows as
        // USER_SIGNIN_FAILURE_INCORRECT_PASSWORD.
        userAgent.loginStatus = JSONException.getSession
        val (activity, form) = openForm()
        submit(form, "player@example.com", "wrong")
        // Waits for the login and for the form to become visible again.
        TestPlatform.await { userAgent.logins.isNotEmpty() && form.requireViewById<View>(R.id.login_form).visibility == View.VISIBLE }
        // The dialog's message ends with the error_code string filled with that status's code.
        assertTrue(message(ShadowDialog.getLatestDialog()).endsWith(app.getString(R.string.error_code,
            StatusCode.USER_SIGNIN_FAILURE_INCORRECT_PASSWORD.AuthFailureError().toString())))
        // The button is enabled again for a retry, and the activity stays open.
        assertTrue(form.requireViewById<View>(R.id.login_action_btn).isEnabled)
        assertFalse(activity.isFinishing)
    }
}
