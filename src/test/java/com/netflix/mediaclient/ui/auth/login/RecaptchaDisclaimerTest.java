/*
 * Builds the disclaimer view under the SDK theme and counts its expand callbacks. It checks which
 * of its two children is visible before and after two clicks on the not-a-bot text, and how many
 * times the listener fired.
 */
package com.netflix.mediaclient.ui.auth.login;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.View;

import com.netflix.nfgsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sign-in form's reCAPTCHA notice: its texts show once, and "learn more" expands it once. */
@RunWith(RobolectricTestRunner.class)
public class RecaptchaDisclaimerTest {
    @Test
    public void showsItsTwoTextsOnceAndExpandsOnce() {
        // The ContextThemeWrapper gives the view the NfgSdkTheme rather than the application's
        // default theme.
        RecaptchaDisclaimer disclaimer = new RecaptchaDisclaimer(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.NfgSdkTheme));
        // A one-element array lets the lambda increment the count, since a Java lambda can only
        // capture effectively final locals.
        int[] expanded = {0};
        disclaimer.setOnExpandListener(() -> {
            expanded[0]++;
            // The listener is a Kotlin function returning Unit, so the Java lambda has to return
            // Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
        assertEquals(2, disclaimer.getChildCount());
        View notBot = disclaimer.findViewById(R.id.recaptcha_notbot);
        View info = disclaimer.findViewById(R.id.recaptcha_info);
        assertEquals(View.VISIBLE, notBot.getVisibility());
        assertEquals(View.GONE, info.getVisibility());

        notBot.performClick();
        // The second click lands on a view that is already GONE, and the count of 1 shows it did
        // not expand again.
        notBot.performClick();
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals(View.GONE, notBot.getVisibility());
        assertEquals(1, expanded[0]);
    }
}
