/*
 * Starts the platform's agents against a MockWebServer with a proxy SdkUiApi that records every
 * screen call, takes the UserAgentImpl from them and listens to it through Events. The tests drive
 * sign-in, profile refresh, profile switch, sign-out and SSO sign-in. Each server answer is queued
 * per GraphQL operation name with TestPlatform.answer. Results are checked through the callback
 * status, listener events, profiles, MSL user registry, requests recorded by TestPlatform.sent,
 * and the ngpstore preferences behind the shared store. call clears events.last, runs one
 * operation and blocks until its status arrives, so operations go one at a time.
 */
package com.netflix.mediaclient.service.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.net.ConnectivityManager;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.ShadowMslClientLoader;
import com.netflix.mediaclient.service.TestPlatform;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.ui.api.ProfileGateReason;
import com.netflix.mediaclient.ui.api.SdkUiApi;
import com.netflix.nfgsdk.internal.storage.cp.NgpStoreProvider;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The user agent's jobs over the platform's own agents, network queue and MSL agent; only the MSL
 * client (an encoded class reference) is a test double, which posts each message to a local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMslClientLoader.class)
public class UserAgentImplTest {
    /**
     * OWNER also serves as every profile's userId and as the account's ownerGuid, so the account
     * owner's profile guid equals the owner guid.
     */
    private static final String OWNER = "OWNER_GUID";
    private static final String KID = "KID_GUID";

    private final Context context = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    /**
     * Serves both as the callback of each call and as the registered status listener.
     */
    private final Events events = new Events();
    /**
     * The proxy below adds each method name here, followed by a space and the first argument when
     * there is one.
     */
    private final List<String> screens = new ArrayList<>();
    private UserAgentImpl agent;

    @Before
    public void setUp() {
        // The shared store: this app's provider, found as a same-signer app's.
        Robolectric.setupContentProvider(NgpStoreProvider.class, "com.netflix.nfgsdk");
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
                new Signature[] {new Signature("0102")};
        SdkUiApi ui = (SdkUiApi) Proxy.newProxyInstance(SdkUiApi.class.getClassLoader(), new Class<?>[] {SdkUiApi.class},
                (p, m, a) -> {
                    // Every SdkUiApi method lands in this handler, which returns null; that works
                    // for void or object returns, but a primitive return type would fail on
                    // unboxing.
                    screens.add(m.getName() + (a == null ? "" : " " + a[0]));
                    return null;
                });
        // The user agent is looked up by the UserAgent class and cast to the implementation, so
        // tests can reach methods such as logV.
        agent = (UserAgentImpl) TestPlatform.INSTANCE.startAgents(server, ui).values().valueOf(UserAgent.class);
        // Registered once here, so onLogin, onLogout and onProfileChange from every operation in a
        // test are added to events.seen.
        agent.addListener(events);
    }

    /** The shared store's records (the provider's preferences), as the apps of the same signer leave them. */
    private SharedPreferences store() {
        // Mode 0 is Context.MODE_PRIVATE.
        return context.getSharedPreferences("ngpstore", 0);
    }

    @After
    public void tearDown() throws Exception {
        TestPlatform.INSTANCE.stop();
        server.shutdown();
    }

    /**
     * Every profile built here has OWNER as userId, is not a kids profile, and has no public
     * identity.
     */
    private static String profile(String guid, String name, boolean owner, boolean pinLocked) {
        return "{\"__typename\":\"Profile\",\"guid\":\"" + guid + "\",\"userId\":\"" + OWNER + "\",\"name\":\"" + name
                + "\",\"isAccountOwner\":" + owner + ",\"isKids\":false,\"isPinLocked\":" + pinLocked
                + ",\"primaryLanguage\":\"en\",\"avatar\":{\"url\":\"https://localhost/a.png\"},"
                + "\"publicIdentity\":null,\"publicIdentityConfiguration\":null}";
    }

    /**
     * Two profiles: the unlocked owner named ownerName, and KID named Kid and PIN-locked, which
     * the switch tests use for the PIN check.
     */
    private static String account(String ownerName) {
        return "{\"__typename\":\"Account\",\"ownerGuid\":\"" + OWNER + "\",\"profiles\":["
                + profile(OWNER, ownerName, true, false) + "," + profile(KID, "Kid", false, true) + "]}";
    }

    private static MockResponse body(String json) {
        return new MockResponse().setBody(json);
    }

    /** Runs the call and waits for its callback's status. */
    private StatusCode call(Runnable call) {
        // Cleared first, so a status left over from an earlier call cannot end the wait below.
        events.last = null;
        call.run();
        TestPlatform.INSTANCE.await(() -> events.last != null);
        // The Status getter returns the StatusCode that the tests compare.
        return events.last.NetworkError();
    }

    private StatusCode signIn(MockResponse... answers) {
        // Queues the answers for NgpLogin; the failure tests pass two so that the second login
        // attempt also gets an answer.
        TestPlatform.INSTANCE.answer("NgpLogin", answers);
        // Apart from the address and password, the LoginParams fields are null or zero; events
        // serves as the callback.
        return call(() -> agent.loginUser(new LoginParams("user@localhost", "secret", null, null, null, 0L, null), events));
    }

    private StatusCode signIn() {
        // A LoginSuccess answer carrying the two-profile account, with the owner named Owner.
        return signIn(body("{\"data\":{\"ngpLogin\":{\"__typename\":\"LoginSuccess\",\"account\":" + account("Owner") + "}}}"));
    }

    private void offline() {
        // A null active network makes the device look offline to code that reads
        // ConnectivityManager, which the switch tests use to reach the offline path.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Records what the callback and the status listeners are told. */
    static final class Events extends GameUserManager.values implements UserStatusListener {
        final List<String> seen = new ArrayList<>();
        /**
         * volatile, so the test thread polling in call sees a status written by a callback on
         * another thread.
         */
        volatile Status last;

        /**
         * Only the login callback adds to seen, as login, guid, name, and the password test reads
         * this as the first entry.
         */
        @Override public void onLoginComplete(Status s, String guid, String name) { last = s; seen.add("login " + guid + " " + name); }
        @Override public void onLogoutComplete(Status s, String message) { last = s; }
        @Override public void onProfileChangeComplete(Status s, String guid, String name) { last = s; }
        @Override public void onRefreshProfilesComplete(Status s) { last = s; }
        @Override public void onLogin() { seen.add("onLogin"); }
        @Override public void onLogout(UserAgent.LogoutReason reason) { seen.add("onLogout " + reason); }
        @Override public void onProfileChange(boolean ok) { seen.add("onProfileChange " + ok); }
    }

    @Test
    public void passwordSignInStoresTheAccountAndHandsItsCredentialsOn() {
        // Queued before sign-in because a successful login goes on to fetch an SSO token; SSO-1
        // later turns up in the shared store.
        TestPlatform.INSTANCE.answer("CreateSSOToken", body("{\"data\":{\"createSSOToken\":\"SSO-1\"}}"));
        assertEquals(StatusCode.OK, signIn());
        assertEquals("login " + OWNER + " Owner", events.seen.get(0));
        assertTrue(events.seen.contains("onLogin"));
        assertEquals(2, agent.getAllProfiles().length);
        assertTrue(TestPlatform.INSTANCE.sent("NgpLogin").get(0).getBody().readUtf8().contains("secret"));
        // The MSL user moves from the temporary id to the account owner; requests go under it.
        assertEquals(OWNER, agent.getMSLUserCredentialRegistry().AuthFailureError());
        // Only the signed-in owner has a registry entry; KID, never switched to, has none.
        assertEquals(OWNER, agent.getMSLUserCredentialRegistry(OWNER).AuthFailureError());
        assertNull(agent.getMSLUserCredentialRegistry(KID));
        // No gamer ids yet: the profile gate must follow.
        assertEquals(UserAgent.UserState.SignedInForceSelectProfile, agent.getUserState());
        // The signed-in user's SSO token is left for the same signer's apps.
        TestPlatform.INSTANCE.await(() -> "{\"ssoToken\":\"SSO-1\"}".equals(store().getString("ngpssostore", null)));
    }

    @Test
    public void failedPasswordSignInIsRetriedOnceAndReportsTheCause() {
        String badPassword = "{\"data\":{\"ngpLogin\":{\"__typename\":\"LoginFailure\",\"cause\":\"INCORRECT_PASSWORD\"}}}";
        // Both attempts get INCORRECT_PASSWORD, so the cause maps to its own status, exactly two
        // NgpLogin requests go out, and no user ends up signed in.
        assertEquals(StatusCode.USER_SIGNIN_FAILURE_INCORRECT_PASSWORD, signIn(body(badPassword), body(badPassword)));
        assertEquals(2, TestPlatform.INSTANCE.sent("NgpLogin").size());
        assertFalse(agent.isUserLoggedIn());
    }

    @Test
    public void unreadableSignInAnswerIsAFailure() {
        // The first body has no data and the second is not JSON, so both attempts fail to read;
        // the status is the bad-response code and no profiles are stored.
        assertEquals(StatusCode.USER_SIGNIN_AUI_DGS_BAD_RESPONSE, signIn(body("{}"), body("{not json")));
        assertNull(agent.getAllProfiles());
    }

    @Test
    public void serverErrorReachesTheSignInCallbackAsServerError() {
        // One 500 answer for each of the two attempts.
        assertEquals(StatusCode.SERVER_ERROR, signIn(new MockResponse().setResponseCode(500), new MockResponse().setResponseCode(500)));
    }

    @Test
    public void successAnswersWithoutTheirPayloadStillAnswerTheCaller() {
        List<Status> told = new ArrayList<>();
        // Feeds the two handlers directly with a LoginSuccess and an NGPSSOLoginSuccess that both
        // have null fields. Each still reports a failure status instead of staying silent:
        // NGP_LOGIN_UNKNOWN_ERROR first, then CONSUME_SSO_TOKEN_FAILURE. If the success path ran,
        // a null would be added and the second assertion would throw.
        new com.netflix.mediaclient.service.user.a.AuthFailureError(new LoginParams("u", "p", null, null, null, 0L, null), (r, s) -> told.add(s))
                .valueOf(new com.netflix.nfgsdk.internal.graphql.data.Request.AuthFailureError(
                        new com.netflix.nfgsdk.internal.graphql.data.Request.JSONException("LoginSuccess", null, null)));
        new com.netflix.mediaclient.service.user.a.values("SSO", context, null, new com.netflix.mediaclient.service.user.a.values.NetworkError() {
            @Override public void values(com.netflix.mediaclient.service.user.b.JSONException user) { told.add(null); }
            @Override public void valueOf(Status status) { told.add(status); }
        }).valueOf(new com.netflix.nfgsdk.internal.graphql.data.logVx.valueOf(
                new com.netflix.nfgsdk.internal.graphql.data.logVx.values("NGPSSOLoginSuccess", null, null)));
        assertEquals(StatusCode.NGP_LOGIN_UNKNOWN_ERROR, told.get(0).NetworkError());
        assertEquals(StatusCode.CONSUME_SSO_TOKEN_FAILURE, told.get(1).NetworkError());
    }

    @Test
    public void profileRefreshReplacesTheListAndKeepsTheCurrentProfile() {
        signIn();
        // The first answer has a null account, so the refresh reports UNKNOWN and the list is
        // kept. The second answer replaces the list, and the current profile, still OWNER, takes
        // the new name.
        TestPlatform.INSTANCE.answer("RefreshAccount", body("{\"data\":{\"account\":null}}"),
                body("{\"data\":{\"account\":" + account("Owner renamed") + "}}"));
        assertEquals(StatusCode.UNKNOWN, call(() -> agent.refreshProfiles(events)));
        assertEquals("Owner", agent.getCurrentProfile().getProfileName());

        assertEquals(StatusCode.OK, call(() -> agent.refreshProfiles(events)));
        assertEquals("Owner renamed", agent.getCurrentProfile().getProfileName());
    }

    @Test
    public void onlineSwitchTakesTheServersIdsAndOfflineSwitchChecksTheStoredPin() {
        signIn();
        // The success answer carries a token plus ids G1, L1 and U1; the switch stores G1 on the
        // kid's profile.
        TestPlatform.INSTANCE.answer("NgpProfileSwitch", body("{\"data\":{\"ngpProfileSwitch\":{\"__typename\":\"NGPProfileSwitchSuccess\","
                + "\"accessToken\":{\"token\":\"T1\"},\"ngpProfile\":{\"id\":\"G1\",\"loggingId\":\"L1\"},\"ngpAuthenticatedUser\":{\"id\":\"U1\"}}}}"));
        // The offline checks below accept 1234 and reject 0000, and only this online switch
        // supplied a PIN.
        assertEquals(StatusCode.OK, call(() -> agent.selectProfile(KID, "1234", events)));
        UserProfile kid = agent.getCurrentProfile();
        assertEquals(KID, kid.getProfileGuid());
        assertEquals("G1", kid.getGamerProfileId());
        assertEquals(UserAgent.UserState.SignedIn, agent.getUserState());
        assertEquals(KID, agent.getMSLUserCredentialRegistry().AuthFailureError());
        assertTrue(events.seen.contains("onProfileChange true"));

        offline();
        // Offline, a wrong PIN is refused with PROFILE_ACCESS_PIN_INCORRECT and listeners get
        // onProfileChange false. The right PIN succeeds, and the server still saw only the one
        // NgpProfileSwitch request.
        assertEquals(StatusCode.PROFILE_ACCESS_PIN_INCORRECT, call(() -> agent.selectProfile(KID, "0000", events)));
        assertTrue(events.seen.contains("onProfileChange false"));
        assertEquals(StatusCode.OK, call(() -> agent.selectProfile(KID, "1234", events)));
        assertEquals(1, TestPlatform.INSTANCE.sent("NgpProfileSwitch").size());
    }

    @Test
    public void offlineSwitchToAnUnknownOrNeverSwitchedProfileIsRefused() {
        signIn();
        offline();
        // An unknown guid is refused as unknown, while OWNER exists but was never switched to
        // online, so it has no stored ids for an offline switch.
        assertEquals(StatusCode.SWITCH_PROFILE_UNKNOWN_ID, call(() -> agent.selectProfile("NO_SUCH_GUID", null, events)));
        assertEquals(StatusCode.SWITCH_PROFILE_OFFLINE_IDS_MISSING, call(() -> agent.selectProfile(OWNER, null, events)));
    }

    @Test
    public void signOutClearsTheUserAndItsMslTokensAndTellsOtherAppsAndListeners() {
        signIn();
        TestPlatform.INSTANCE.answer("NgpLogout", body("{\"data\":{\"ngpLogout\":{\"message\":\"bye\"}}}"));
        // After sign-out, both the current and OWNER's MSL registry entries are gone, and the
        // logoutstore record in the shared store names this app's package.
        assertEquals(StatusCode.OK, call(() -> agent.logoutUser(events)));
        assertEquals(1, TestPlatform.INSTANCE.sent("NgpLogout").size());
        assertFalse(agent.isUserLoggedIn());
        assertNull(agent.getMSLUserCredentialRegistry().AuthFailureError());
        assertNull(agent.getMSLUserCredentialRegistry(OWNER));
        assertTrue(events.seen.contains("onLogout " + UserAgent.LogoutReason.UserInitiated));
        TestPlatform.INSTANCE.await(() -> String.valueOf(store().getString("logoutstore", null)).contains(context.getPackageName()));
    }

    @Test
    public void anotherAppsLaterSignOutSignsOutHereWithoutANewRecord() {
        signIn();
        // Another package wrote this record, and its sharedSignOutTime is 60000 ms, one minute, in
        // the future, so it is later than this session's sign-in.
        String record = "{\"writer\":\"other.app\",\"sharedSignOutTime\":" + (System.currentTimeMillis() + 60_000) + "}";
        store().edit().putString("logoutstore", record).commit();
        // After logV().JSONException() is called, the sign-out happens asynchronously, hence the
        // wait below.
        agent.logV().JSONException();
        TestPlatform.INSTANCE.await(() -> !agent.isUserLoggedIn());
        assertTrue(events.seen.contains("onLogout " + UserAgent.LogoutReason.SharedLogout));
        // The record is left unchanged, so this sign-out writes no logoutstore record of its own,
        // unlike a user-initiated one.
        assertEquals(record, store().getString("logoutstore", null));
    }

    @Test
    public void ssoSignInAfterAnMslLogoutTakesTheSharedTokenAndOpensTheProfileGate() {
        signIn();
        agent.requestMslLogout();
        // requestMslLogout signs the user out asynchronously, and listeners get the reason MSL.
        TestPlatform.INSTANCE.await(() -> events.seen.contains("onLogout " + UserAgent.LogoutReason.MSL));
        assertFalse(agent.isUserLoggedIn());

        // Puts a token in the shared store as another app would; startSsoFlow then sends it in
        // NgpSSOLogin.
        store().edit().putString("ngpssostore", "{\"ssoToken\":\"SSO\"}").commit();
        TestPlatform.INSTANCE.answer("NgpSSOLogin", body("{\"data\":{\"ngpSSOLogin\":{\"__typename\":\"NGPSSOLoginSuccess\",\"account\":" + account("Owner") + "}}}"));
        agent.startSsoFlow();
        // A successful SSO sign-in opens the profile gate with reason ssoTokenSignIn, which the UI
        // proxy records.
        TestPlatform.INSTANCE.await(() -> screens.contains("showProfileGate " + ProfileGateReason.ssoTokenSignIn));
        assertTrue(agent.isUserLoggedIn());
        assertTrue(TestPlatform.INSTANCE.sent("NgpSSOLogin").get(0).getBody().readUtf8().contains("SSO"));
    }

    @Test
    public void ssoSignInWithoutATokenFallsBackToThePasswordScreen() {
        // No sign-in precedes this test, so no SSO token was stored; the flow shows the password
        // screen and sends no NgpSSOLogin.
        agent.startSsoFlow();
        TestPlatform.INSTANCE.await(() -> screens.contains("showLoginPasswordUi"));
        assertTrue(TestPlatform.INSTANCE.sent("NgpSSOLogin").isEmpty());
    }
}
