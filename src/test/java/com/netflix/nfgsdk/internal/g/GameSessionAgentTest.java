/*
 * Runs the session agent JSONException inside an AgentManager registry and starts it by polling
 * until it reports ready, then checks what it logs and decides. Log events are caught by pointing
 * Logger's sink at a list between two flushes and are filtered by their type array. Some tests
 * start the whole agent set from TestPlatform against a MockWebServer, with MSL client loading
 * shadowed. TestPlatform and the server are stopped after each test.
 */
package com.netflix.nfgsdk.internal.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.cl.Logger;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.service.AgentManager;
import com.netflix.mediaclient.service.ShadowMslClientLoader;
import com.netflix.mediaclient.service.TestPlatform;
import com.netflix.mediaclient.service.user.GameUserManager;
import com.netflix.mediaclient.service.user.LoginParams;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.service.user.UserAgentImpl;
import com.netflix.mediaclient.service.user.a.e.CheckGamingAccessRequest;
import com.netflix.mediaclient.service.webclient.model.leafs.game.GamingAccessResponse;
import com.netflix.mediaclient.ui.errors.SdkErrorActivity;
import com.netflix.mediaclient.ui.menu.MenuActivity;
import com.netflix.mediaclient.util.PreferenceUtils;
import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.internal.graphql.data.e.NoConnectionError;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The game-session agent in the agent registry beside the MSL and user agents, as the platform holds it:
 * started, it tracks the app's foreground and background; the offline token decides offline access; an access
 * check reads the renewed token of a granted answer.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSessionAgentTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The platform context that every agent and request in these tests is built with.
     */
    private final PlatformClientContext client = TestPlatform.INSTANCE.context();
    /**
     * This local HTTP server is handed to TestPlatform.startAgents and shut down after each test.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        TestPlatform.INSTANCE.stop();
        server.shutdown();
    }

    /**
     * Builds the MSL, user and session agents by hand, then gives the user agent the registry
     * before the session starts over that same registry.
     */
    private JSONException startedSession() throws InterruptedException {
        UserAgentImpl user = new UserAgentImpl(client, new String[0]);
        JSONException session = new JSONException(client, new String[0]);
        Agent msl = new com.netflix.mediaclient.service.msl.valueOf(client,
                new com.netflix.mediaclient.service.configuration.b.values(), new String[0]);
        AgentManager registry = new AgentManager(client, new Agent[] {msl, user, session});
        user.setAgentRegistry(registry);
        return startedSession(session, registry);
    }

    /** Starts {@code session} over the agents of {@code registry}. */
    private static JSONException startedSession(JSONException session, com.netflix.mediaclient.service.JSONException registry)
            throws InterruptedException {
        // The registry is set before NetworkError starts the session, and the start gets a null
        // callback, so readiness is learnt only by polling Request.
        session.setAgentRegistry(registry);
        session.NetworkError((com.netflix.mediaclient.service.values) null);
        // Polls up to 400 times at 5 ms, about two seconds; if Request never turns true, the
        // session is returned anyway and the test's own asserts fail.
        for (int i = 0; i < 400 && !session.Request(); i++) {
            Thread.sleep(5);
        }
        // Robolectric runs tasks posted to the main looper only when it is idled, so this runs
        // whatever the start queued.
        shadowOf(Looper.getMainLooper()).idle();
        return session;
    }

    @Test
    public void startedSessionLogsTheAppMovingBetweenForegroundAndBackground() throws Exception {
        List<JSONObject> logged = new ArrayList<>();
        // Flushing before the sink is set keeps events from earlier work out of the list, and
        // setting the sink to null afterwards stops later logging from writing into it.
        Logger.INSTANCE.flush();
        Logger.setSink(logged::addAll);
        JSONException session = startedSession();
        assertTrue(session.isSessionActive());
        // The expected list pairs these two calls with backgrounded>foregrounded and
        // foregrounded>backgrounded, after the start's own none>backgrounded.
        session.ServerError();
        session.NoConnectionError();
        Logger.INSTANCE.flush();
        Logger.setSink(null);

        List<String> states = new ArrayList<>();
        for (JSONObject event : logged) {
            // Only AppStateChanged events count, and each is written as oldState>newState so the
            // order of transitions is compared as one list.
            if (event.getJSONArray("type").toString().contains("game.AppStateChanged")) {
                states.add(event.getString("oldState") + ">" + event.getString("newState"));
            }
        }
        assertEquals(List.of("none>backgrounded", "backgrounded>foregrounded", "foregrounded>backgrounded"), states);
        // no profile is activated, so no gameplay session was started
        assertFalse(logged.toString().contains("GameplayStart"));
    }

    @Test
    @Config(shadows = ShadowMslClientLoader.class)
    public void profileActivatedWhileBackgroundedStartsNoGameplaySession() throws Exception {
        // Takes the registry of the full agent set, so the session below runs beside the
        // platform's own user agent instead of one built by hand.
        com.netflix.mediaclient.service.JSONException agents = TestPlatform.INSTANCE.startAgents(server, null).values();
        List<JSONObject> logged = new ArrayList<>();
        Logger.INSTANCE.flush();
        Logger.setSink(logged::addAll);
        JSONException session = startedSession(new JSONException(client, new String[0]), agents);
        UserAgent user = agents.valueOf(UserAgent.class);
        assertFalse(user.isCurrentProfileActivated());

        // the platform started in the background, and the app stays there while the user signs in
        TestPlatform.INSTANCE.answer("NgpLogin", new MockResponse().setBody("{\"data\":{\"ngpLogin\":{\"__typename\":\"LoginSuccess\","
                + "\"account\":{\"__typename\":\"Account\",\"ownerGuid\":\"G1\",\"profiles\":[{\"__typename\":\"Profile\",\"guid\":\"G1\","
                + "\"userId\":\"G1\",\"name\":\"Ann\",\"isAccountOwner\":true,\"isKids\":false,\"isPinLocked\":false}]}}}}"));
        // The one-element array lets the anonymous callback hand back the login status, and the
        // wait below ends once it is filled.
        Status[] done = new Status[1];
        user.loginUser(new LoginParams("user@localhost", "secret", null, null, null, 0L, null), new GameUserManager.values() {
            @Override public void onLoginComplete(Status status, String guid, String name) { done[0] = status; }
        });
        TestPlatform.INSTANCE.await(() -> done[0] != null);
        assertTrue(user.isCurrentProfileActivated());
        // The user state changes after the profile is active, but the app was never foregrounded,
        // so the log must hold no GameplayStart.
        session.onUserStateChange(new NetflixSdkState(null, null));
        Logger.INSTANCE.flush();

        assertFalse(logged.toString().contains("GameplayStart"));
    }

    @Test
    @Config(shadows = ShadowMslClientLoader.class)
    public void gameplayStartAndStopCarryOneSessionIdAndTheStopItsDuration() throws Exception {
        // Only the platform's client context is needed here; the started agents are not used.
        TestPlatform.INSTANCE.startAgents(server, null);    // the platform holds the client context that gameplay times read
        List<JSONObject> logged = new ArrayList<>();
        Logger.INSTANCE.flush();
        Logger.setSink(logged::addAll);
        NoConnectionError sink = new NoConnectionError();
        // startGameplay and stopGameplay bracket one gameplay session, and its id is read between
        // them while it is still current.
        sink.startGameplay();
        String id = sink.currentSessionId();
        sink.stopGameplay();
        Logger.INSTANCE.flush();
        Logger.setSink(null);

        List<String> ids = new ArrayList<>();
        for (JSONObject event : logged) {
            String type = event.getJSONArray("type").toString();
            if (type.contains("game.Gameplay")) {
                ids.add(event.optString("gameSessionId", null));
                // has("duration") must equal whether the type is GameplayStop, so only the stop
                // event carries a duration.
                assertEquals(type.contains("GameplayStop"), event.has("duration"));
            }
        }
        assertNotNull(id);
        // Exactly two gameplay events, both carrying the id read mid-session, which shows that
        // start and stop share one id.
        assertEquals(List.of(id, id), ids);
    }

    @Test
    public void sdkScreensCountAsHiddenOnlyWhenTheLastOneStops() {
        com.netflix.mediaclient.android.app.AuthFailureError activities = new com.netflix.mediaclient.android.app.AuthFailureError(client);
        List<String> seen = new ArrayList<>();
        // The listener's values records "shown" and valueOf records "hidden".
        activities.valueOf(new com.netflix.nfgsdk.e.valueOf.valueOf_2() {
            @Override public void values() { seen.add("shown"); }
            @Override public void valueOf() { seen.add("hidden"); }
        });
        Activity menu = Robolectric.buildActivity(MenuActivity.class).get();
        Activity error = Robolectric.buildActivity(SdkErrorActivity.class).get();
        // Two SDK screens start, and the second start adds no second "shown"; stopping the error
        // screen leaves the menu started, so "hidden" comes only when the menu stops.
        activities.onActivityStarted(menu);
        activities.onActivityStarted(error);
        activities.onActivityStopped(error);
        assertEquals(List.of("shown"), seen);
        activities.onActivityStopped(menu);
        assertEquals(List.of("shown", "hidden"), seen);
    }

    @Test
    public void offlineAccessHoldsWithoutATokenAndAStoredTokenStopsAtItsEncodedParser() throws Exception {
        JSONException session = startedSession();
        // With no offline token stored, access holds.
        assertTrue(session.hasGameAccess());

        // Once a token is stored under this preference key, hasGameAccess reads it and throws
        // UnsupportedOperationException, which is what this test expects.
        PreferenceUtils.putString(app, "pref_ngp_offlinetoken", "token-1");
        assertThrows(UnsupportedOperationException.class, session::hasGameAccess);

        // a logout drops the stored token, and access holds again
        session.logV();
        assertNull(PreferenceUtils.getString(app, "pref_ngp_offlinetoken", null));
        assertTrue(session.hasGameAccess());
    }

    @Test
    public void grantedAccessAnswerHandsOnTheRenewedTokenThatTheCheckAsksFor() throws Exception {
        GamingAccessResponse[] granted = new GamingAccessResponse[1];
        // The listener keeps the granted response; onError records nothing, so a failed check
        // leaves granted[0] null.
        CheckGamingAccessRequest check = new CheckGamingAccessRequest(new GameAccessListener() {
            @Override public void onSuccess(GamingAccessResponse response) { granted[0] = response; }
            @Override public void onError(Status status) { }
        }, "ngp-1", "gat-1", "en", client);
        // eventAdded gives the request's query text, which must ask for renewedAccessToken, the
        // field that the answer below fills.
        assertTrue(check.eventAdded().contains("renewedAccessToken {"));

        // values turns the raw body into what valueOf takes, and valueOf ends in the listener's
        // onSuccess, whose response gives gat-2 as its access token.
        check.valueOf(check.values("{\"data\":{\"ngpCheckAccess\":{\"renewedAccessToken\":{\"token\":\"gat-2\"}}}}"));
        assertEquals("gat-2", granted[0].getAccessToken());
    }
}
