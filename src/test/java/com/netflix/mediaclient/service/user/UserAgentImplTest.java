package com.netflix.mediaclient.service.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.msl.d.NetworkError;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.ui.api.ProfileGateReason;
import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * The user agent's jobs, with its requests answered by a stand-in of the transport: each request
 * handed to the MSL agent (or to the network agent) gets the next canned body, parsed and
 * delivered by the request's own code.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAgentImplTest {
    private static final String OWNER = "OWNER_GUID";
    private static final String KID = "KID_GUID";
    private static final String LOGOUT_OK = "{\"data\":{\"ngpLogout\":{\"message\":\"bye\"}}}";

    private final Context context = RuntimeEnvironment.getApplication();
    private final ArrayDeque<String> answers = new ArrayDeque<>();
    private final List<Object> sent = new ArrayList<>();
    private final Set<String> mslUsers = new HashSet<>();
    private final List<String> calls = new ArrayList<>();
    private final List<NgpStoreApi.LogoutStoreBlob> logoutBlobs = new ArrayList<>();
    private final Map<Class<?>, Object> agents = new HashMap<>();
    private final Events events = new Events();
    private String ssoToken;
    private NgpStoreApi.LogoutStoreBlob otherAppsLogout;
    private UserAgentImpl agent;

    /** Interface stand-in: answers "name/arity" from the given pairs, else a default value. */
    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, Object... pairs) {
        Map<String, Function<Object[], Object>> answers = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            answers.put((String) pairs[i], (Function<Object[], Object>) pairs[i + 1]);
        }
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            Object[] args = a == null ? new Object[0] : a;
            Function<Object[], Object> f = answers.get(m.getName() + "/" + args.length);
            if (f != null) {
                return f.apply(args);
            }
            Class<?> r = m.getReturnType();
            return r == boolean.class ? (Object) false : r == int.class ? (Object) 0 : r == long.class ? (Object) 0L : null;
        });
    }

    /** Delivers the next canned body to the request as the transport would; none: no answer. */
    private Object answer(Object request) {
        sent.add(request);
        NetworkError<?> r = (NetworkError<?>) request;
        String body = answers.poll();
        if (body != null) {
            try {
                r.valueOf(r.values(body));
            } catch (com.netflix.android.volley.VolleyError e) {
                r.deliverError(e);
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    @Before
    public void setUp() {
        Object msl = fake(com.netflix.mediaclient.service.msl.values.class,
                "JSONException/1", (Function<Object[], Object>) a -> mslUsers.contains((String) a[0]),
                "JSONException/2", (Function<Object[], Object>) a -> mslUsers.remove((String) a[0]) | mslUsers.add((String) a[1]),
                "AuthFailureError/1", (Function<Object[], Object>) a -> answer(a[0]),
                "ServerError/0", (Function<Object[], Object>) a -> calls.add("msl reset"));
        Object network = fake(com.netflix.mediaclient.service.d.values.class,
                "JSONException/1", (Function<Object[], Object>) a -> answer(a[0]));
        Object config = fake(com.netflix.mediaclient.service.configuration.ConfigurationAgent.class);
        agents.put(com.netflix.mediaclient.service.msl.values.class, msl);
        agents.put(com.netflix.mediaclient.service.d.values.class, network);
        agents.put(com.netflix.mediaclient.service.configuration.ConfigurationAgent.class, config);
        agents.put(com.netflix.mediaclient.service.b.AuthFailureError.class, fake(com.netflix.mediaclient.service.b.AuthFailureError.class));
        NgpStoreApi store = fake(NgpStoreApi.class,
                "writeLogoutStore/1", (Function<Object[], Object>) a -> logoutBlobs.add((NgpStoreApi.LogoutStoreBlob) a[0]),
                "readLogoutStore/1", (Function<Object[], Object>) a -> {
                    NgpStoreApi.values<NgpStoreApi.LogoutStoreBlob> cb = (NgpStoreApi.values<NgpStoreApi.LogoutStoreBlob>) a[0];
                    cb.onNgpStoreReadDone(cb.isResponseValid(otherAppsLogout) ? otherAppsLogout : null);
                    return null;
                },
                "readSsoStore/1", (Function<Object[], Object>) a -> {
                    NgpStoreApi.NgpSsoStoreBlob blob = new NgpStoreApi.NgpSsoStoreBlob();
                    blob.ssoToken = ssoToken;
                    ((NgpStoreApi.values<NgpStoreApi.NgpSsoStoreBlob>) a[0]).onNgpStoreReadDone(blob);
                    return null;
                });
        com.netflix.mediaclient.service.JSONException registry = fake(com.netflix.mediaclient.service.JSONException.class,
                "valueOf/1", (Function<Object[], Object>) a -> agents.get(a[0]),
                "JSONException/1", (Function<Object[], Object>) a -> "msl".equals(a[0]) ? msl : "config".equals(a[0]) ? config : null,
                "valueOf/0", (Function<Object[], Object>) a -> store);
        Object ui = fake(com.netflix.mediaclient.ui.api.SdkUiApi.class,
                "showProfileGate/1", (Function<Object[], Object>) a -> calls.add("gate " + a[0]),
                "showLoginPasswordUi/0", (Function<Object[], Object>) a -> calls.add("password ui"));
        PlatformClientContext client = fake(PlatformClientContext.class,
                "valueOf/0", (Function<Object[], Object>) a -> context,
                "AuthFailureError/0", (Function<Object[], Object>) a -> ui);
        // As the platform does: the registry is set, then the agent starts (nothing stored: no request).
        agent = new UserAgentImpl(client, new String[] {"msl"});
        agents.put(UserAgent.class, agent);
        agent.JSONException(registry);
        agent.ParseError();
        idle();
        sent.clear();
        agent.addListener(events);
    }

    private static String profile(String guid, String name, boolean owner, boolean pinLocked) {
        return "{\"__typename\":\"Profile\",\"guid\":\"" + guid + "\",\"userId\":\"" + OWNER + "\",\"name\":\"" + name
                + "\",\"isAccountOwner\":" + owner + ",\"isKids\":false,\"isPinLocked\":" + pinLocked
                + ",\"primaryLanguage\":\"en\",\"avatar\":{\"url\":\"https://localhost/a.png\"},"
                + "\"publicIdentity\":null,\"publicIdentityConfiguration\":null}";
    }

    private static String account(String ownerName) {
        return "{\"__typename\":\"Account\",\"ownerGuid\":\"" + OWNER + "\",\"profiles\":["
                + profile(OWNER, ownerName, true, false) + "," + profile(KID, "Kid", false, true) + "]}";
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void signIn() {
        answers.add("{\"data\":{\"ngpLogin\":{\"__typename\":\"LoginSuccess\",\"account\":" + account("Owner") + "}}}");
        agent.loginUser(new LoginParams("user@localhost", "secret", null, null, null, 0L, null), events);
        idle();
    }

    private void offline() {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private StatusCode last() {
        return events.last.NetworkError();
    }

    /** Records what the callback and the status listeners are told. */
    static final class Events extends GameUserManager.values implements UserStatusListener {
        final List<String> seen = new ArrayList<>();
        Status last;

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
        signIn();
        assertEquals(StatusCode.OK, last());
        assertEquals("login " + OWNER + " Owner", events.seen.get(0));
        assertTrue(events.seen.contains("onLogin"));
        assertEquals(2, agent.getAllProfiles().length);
        // The MSL user moves from the temporary id to the account owner; requests go under it.
        assertEquals(Set.of(OWNER), mslUsers);
        assertEquals(OWNER, agent.getMSLUserCredentialRegistry().AuthFailureError());
        assertEquals(OWNER, agent.getMSLUserCredentialRegistry(OWNER).AuthFailureError());
        assertEquals(OWNER, agent.getUserCredentialRegistry().AuthFailureError());
        assertNull(agent.getMSLUserCredentialRegistry(KID));
        // No gamer ids yet: the profile gate must follow.
        assertEquals(UserAgent.UserState.SignedInForceSelectProfile, agent.getUserState());
    }

    @Test
    public void failedPasswordSignInIsRetriedOnceAndReportsTheCause() {
        String badPassword = "{\"data\":{\"ngpLogin\":{\"__typename\":\"LoginFailure\",\"cause\":\"INCORRECT_PASSWORD\"}}}";
        answers.add(badPassword);
        answers.add(badPassword);
        agent.loginUser(new LoginParams("user@localhost", "wrong", null, null, null, 0L, null), events);
        idle();
        assertEquals(2, sent.size());
        assertEquals(StatusCode.USER_SIGNIN_FAILURE_INCORRECT_PASSWORD, last());
        assertFalse(agent.isUserLoggedIn());
    }

    @Test
    public void unreadableSignInAnswerIsAFailure() {
        answers.add("{}");
        answers.add("not json");
        agent.loginUser(new LoginParams("user@localhost", "secret", null, null, null, 0L, null), events);
        idle();
        assertEquals(StatusCode.USER_SIGNIN_AUI_DGS_BAD_RESPONSE, last());
        assertNull(agent.getAllProfiles());
    }

    @Test
    public void successAnswersWithoutTheirPayloadStillAnswerTheCaller() {
        List<Status> told = new ArrayList<>();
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
        answers.add("{\"data\":{\"account\":null}}");
        agent.refreshProfiles(events);
        idle();
        assertEquals(StatusCode.UNKNOWN, last());
        assertEquals("Owner", agent.getCurrentProfile().getProfileName());

        answers.add("{\"data\":{\"account\":" + account("Owner renamed") + "}}");
        agent.refreshProfiles(events);
        idle();
        assertEquals(StatusCode.OK, last());
        assertEquals("Owner renamed", agent.getCurrentProfile().getProfileName());
    }

    @Test
    public void onlineSwitchTakesTheServersIdsAndOfflineSwitchChecksTheStoredPin() {
        signIn();
        answers.add("{\"data\":{\"ngpProfileSwitch\":{\"__typename\":\"NGPProfileSwitchSuccess\","
                + "\"accessToken\":{\"token\":\"T1\"},\"ngpProfile\":{\"id\":\"G1\",\"loggingId\":\"L1\"},\"ngpAuthenticatedUser\":{\"id\":\"U1\"}}}}");
        agent.selectProfile(KID, "1234", events);
        idle();
        assertEquals(StatusCode.OK, last());
        UserProfile kid = agent.getCurrentProfile();
        assertEquals(KID, kid.getProfileGuid());
        assertEquals("G1", kid.getGamerProfileId());
        assertEquals(UserAgent.UserState.SignedIn, agent.getUserState());
        assertEquals(KID, agent.getMSLUserCredentialRegistry().AuthFailureError());
        assertTrue(events.seen.contains("onProfileChange true"));

        offline();
        agent.selectProfile(KID, "0000", events);
        idle();
        assertEquals(StatusCode.PROFILE_ACCESS_PIN_INCORRECT, last());
        assertTrue(events.seen.contains("onProfileChange false"));
        agent.selectProfile(KID, "1234", events);
        idle();
        assertEquals(StatusCode.OK, last());
        assertEquals(2, sent.size());
    }

    @Test
    public void offlineSwitchToAnUnknownOrNeverSwitchedProfileIsRefused() {
        signIn();
        offline();
        agent.selectProfile("NO_SUCH_GUID", null, events);
        idle();
        assertEquals(StatusCode.SWITCH_PROFILE_UNKNOWN_ID, last());
        agent.selectProfile(OWNER, null, events);
        idle();
        assertEquals(StatusCode.SWITCH_PROFILE_OFFLINE_IDS_MISSING, last());
    }

    @Test
    public void signOutClearsTheUserAndTellsOtherAppsAndListeners() {
        signIn();
        answers.add(LOGOUT_OK);
        agent.logoutUser(events);
        idle();
        assertEquals(StatusCode.OK, last());
        assertFalse(agent.isUserLoggedIn());
        assertNull(agent.getMSLUserCredentialRegistry().AuthFailureError());
        assertTrue(calls.contains("msl reset"));
        assertEquals(1, logoutBlobs.size());
        assertEquals(context.getPackageName(), logoutBlobs.get(0).writer);
        assertTrue(events.seen.contains("onLogout " + UserAgent.LogoutReason.UserInitiated));
    }

    @Test
    public void anotherAppsLaterSignOutSignsOutHereWithoutANewRecord() {
        signIn();
        otherAppsLogout = new NgpStoreApi.LogoutStoreBlob();
        otherAppsLogout.writer = "other.app";
        otherAppsLogout.sharedSignOutTime = System.currentTimeMillis() + 60_000;
        answers.add(LOGOUT_OK);
        agent.logV().JSONException();
        idle();
        assertFalse(agent.isUserLoggedIn());
        assertTrue(logoutBlobs.isEmpty());
        assertTrue(events.seen.contains("onLogout " + UserAgent.LogoutReason.SharedLogout));
    }

    @Test
    public void ssoSignInAfterAnMslLogoutAndASignOutAfterItStillRun() {
        signIn();
        answers.add(LOGOUT_OK);
        agent.requestMslLogout();
        idle();
        assertFalse(agent.isUserLoggedIn());
        assertTrue(events.seen.contains("onLogout " + UserAgent.LogoutReason.MSL));

        ssoToken = "SSO";
        answers.add("{\"data\":{\"ngpSSOLogin\":{\"__typename\":\"NGPSSOLoginSuccess\",\"account\":" + account("Owner") + "}}}");
        agent.startSsoFlow();
        idle();
        assertTrue(calls.contains("gate " + ProfileGateReason.ssoTokenSignIn));
        assertTrue(agent.isUserLoggedIn());

        answers.add(LOGOUT_OK);
        agent.logoutUser(events);
        idle();
        assertFalse(agent.isUserLoggedIn());
        assertEquals(2, logoutBlobs.size());
    }

    @Test
    public void ssoSignInWithoutATokenFallsBackToThePasswordScreen() {
        agent.startSsoFlow();
        idle();
        assertTrue(calls.contains("password ui"));
        assertTrue(sent.isEmpty());
    }
}
