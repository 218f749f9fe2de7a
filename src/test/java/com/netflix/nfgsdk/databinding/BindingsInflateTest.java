/*
 * Runs under Robolectric with the SDK theme applied and inflates each layout through its binding
 * class. Each check asserts that a view the binding looks up is non-null. Bindings that take a
 * parent get the shared FrameLayout, except two that get a fresh LinearLayout. Nested bindings
 * such as profileAvatar, loginForm and deviceInfo are reached through their outer binding, so the
 * layouts they include are checked as well.
 */
package com.netflix.nfgsdk.databinding;

import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.netflix.nfgsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every layout inflates through its binding class: ids and view types match what the bindings look up. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {
    /**
     * Wrapping the application in NfgSdkTheme lets theme attributes that the layouts reference
     * resolve while they inflate.
     */
    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.NfgSdkTheme);
    private final LayoutInflater inflater = LayoutInflater.from(context);

    @Test
    public void everyLayoutInflatesThroughItsBinding() {
        // One parent serves every two-argument inflate, and nothing asserts what it holds
        // afterwards.
        FrameLayout parent = new FrameLayout(context);
        // ProfileViewBinding and GamesMenuLayoutBinding use their one-argument inflate, with no
        // parent.
        assertNotNull(ProfileViewBinding.inflate(inflater).profileHandleContainer);
        assertNotNull(ProfilesGateLayoutBinding.inflate(inflater, parent).profilesFlow);
        assertNotNull(IdentityFragmentBinding.inflate(inflater, parent).profileAvatar.avatar);
        assertNotNull(InterstitialHandleCardBinding.inflate(inflater, parent).profileAvatar.profileName);
        assertNotNull(InterstitialLeaderboardCardBinding.inflate(inflater, parent).getRoot());
        assertNotNull(InterstitialSocialCardBinding.inflate(inflater, parent).getRoot());
        assertNotNull(InterstitialViewpagerLayoutBinding.inflate(inflater, parent).interstitialPager);
        assertNotNull(PinDialogBinding.inflate(inflater, parent).pinInput);
        assertNotNull(GamesMenuLayoutBinding.inflate(inflater).profileIconImage);
        assertNotNull(WelcomeGamesLayoutBinding.inflate(inflater, parent).button);
        assertNotNull(DialogCountrySelectorTakeoverBinding.inflate(inflater, parent).toolbar);
        // CurrentLocationBinding is bound to a view inflated from
        // list_item_country_selector_takeover rather than through an inflate of its own. That
        // layout's ids must therefore match what this binding looks up.
        assertNotNull(CurrentLocationBinding.bind(
                inflater.inflate(R.layout.list_item_country_selector_takeover, parent, false)).text);
        assertNotNull(ProfileItemAvatarBinding.inflate(inflater, parent).avatar);
        assertNotNull(ProfileItemHandleNameBinding.inflate(inflater, parent).handleName);
        // RecaptchaDisclaimerBinding and WidgetCountryFlagPickerBinding get a new LinearLayout as
        // parent instead of the shared FrameLayout.
        assertNotNull(RecaptchaDisclaimerBinding.inflate(inflater, new LinearLayout(context)).recaptchaInfo);
        assertNotNull(LoginLayoutBinding.inflate(inflater, parent).loginForm.recaptchaDisclaimer);
        assertNotNull(MenuFragmentBinding.inflate(inflater, parent).deviceInfo.deviceEsn);
        assertNotNull(WidgetCountryFlagPickerBinding.inflate(inflater, new LinearLayout(context)).flagImage);
    }
}
