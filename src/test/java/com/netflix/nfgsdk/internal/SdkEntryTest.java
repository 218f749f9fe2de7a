/*
 * Drives the SDK entry points under Robolectric with MSL client loading shadowed and a local
 * MockWebServer for the test platform. The After method stops both the platform and the server.
 * One test checks that constructing Request refuses a null context, and that it throws
 * UnsupportedOperationException for the real context before storing an id or setting a platform.
 * Another builds SDK state values from interface proxies and checks the dispatcher's handler
 * registration. The third logs a custom event, a deep link and a push event, then reads them back
 * from the log uploads the server received.
 */
package com.netflix.nfgsdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.android.api.msg.NetflixMessaging;
import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.cl.Logger;
import com.netflix.mediaclient.service.NetflixPlatform;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.service.ShadowMslClientLoader;
import com.netflix.mediaclient.service.TestPlatform;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.util.PreferenceUtils;
import com.netflix.nfgsdk.internal.a.NetflixDiscreteEvent;
import com.netflix.nfgsdk.internal.b.RsaStringEncryptor;
import com.netflix.nfgsdk.internal.d.MessagingEventHandler;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The SDK entry as a game reaches it, and the state, dispatch and logging jobs behind its stop. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMslClientLoader.class)
public class SdkEntryTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();

    /**
     * Shuts the test platform down before the server it sends to.
     */
    @After
    public void stopPlatform() throws Exception {
        TestPlatform.INSTANCE.stop();
        server.shutdown();
    }

    /** Interface stand-in answering the named no-argument methods (others: null/false). */
    @SuppressWarnings("unchecked")
    private static <T> T answering(Class<T> type, Map<String, Object> answers) {
        // Answers by method name only, so overloads share one answer and arguments are ignored.
        // Unmapped methods returning boolean give false; all others give null.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> answers.containsKey(method.getName()) ? answers.get(method.getName())
                        : method.getReturnType() == boolean.class ? (Object) false : null);
    }

    @Test
    public void entryStopsInGameAppContextAtTheEncodedUniqueIdSource() {
        // The null context is refused with exactly this message.
        assertEquals("applicationContext can't be null",
                assertThrows(RuntimeException.class, () -> new Request(null)).getMessage());
        UnsupportedOperationException stop = assertThrows(UnsupportedOperationException.class, () -> new Request(app));
        assertTrue(stop.getMessage().contains("encoded and not decoded"));
        // nothing after the stop ran: no id stored, no platform built
        assertNull(PreferenceUtils.getString(app, "nf_game_unique_id", null));
        assertNull(NetflixPlatformProvider.INSTANCE.getNetflixPlatform());
        // NetflixSdkImpl's crash-reporter set-up would stop next, at the profile-id cipher's empty table
        assertThrows(LinkageError.class, () -> RsaStringEncryptor.currentProfileId(app));
    }

    @Test
    public void stateFollowsTheCurrentProfileAndReachesEachHandlerOnce() {
        // The profile answers only the three getters whose results the state is checked for below.
        UserProfile profile = answering(UserProfile.class, Map.of(
                "getGamerProfileId", "gp-1", "getLoggingId", "log-1", "getGamerAccessToken", "tok"));
        UserAgent signedIn = answering(UserAgent.class, Map.of("getCurrentProfile", profile, "getCurrentAppLanguage", "pt-BR"));
        UserAgent signedOut = answering(UserAgent.class, Map.of());

        // The second argument is the prior state; an all-null one makes this the first state.
        NetflixSdkState first = NetflixSdkUtils.createSdkState(signedIn, new NetflixSdkState(null, null));
        assertEquals("gp-1", first.currentProfile.gamerProfileId);
        assertEquals("tok", first.currentProfile.netflixAccessToken);
        // The app language pt-BR is split into language pt and country BR.
        assertEquals("pt", first.currentProfile.locale.language);
        assertEquals("BR", first.currentProfile.locale.country);
        // a language without a country part that the script check takes
        UserAgent noCountry = answering(UserAgent.class, Map.of("getCurrentProfile", profile, "getCurrentAppLanguage", ""));
        assertNull(NetflixSdkUtils.createSdkState(noCountry, first).currentProfile.locale.country);
        // A signed-out agent has no current profile, so the new state's current profile is null.
        // Its previous profile is the very object held by first.
        NetflixSdkState second = NetflixSdkUtils.createSdkState(signedOut, first);
        assertNull(second.currentProfile);
        assertSame(first.currentProfile, second.previousProfile);

        // Without a platform the session agent never comes; the registered handlers still get events.
        SdkEventDispatcher dispatcher = new SdkEventDispatcher(null);
        List<Object> seen = new ArrayList<>();
        NetflixSdkEventHandler handler = new NetflixSdkEventHandler() {
            @Override public void onUserStateChange(NetflixSdkState state) { seen.add(state); }
            @Override public void onNetflixUiVisible() { seen.add("visible"); }
            @Override public void onNetflixUiHidden() { seen.add("hidden"); }
        };
        dispatcher.registerHandler(handler);
        // The same handler is registered twice, yet each event appears once below, so a duplicate
        // registration adds nothing.
        dispatcher.registerHandler(handler);
        dispatcher.onUserStateChange(second);
        dispatcher.onNetflixUiVisible();
        // onNetflixUiHidden is never fired, so only the state change and the visible event appear,
        // in call order.
        assertEquals(List.of(second, "visible"), seen);
    }

    @Test
    public void customEventsDeepLinksAndPushEventsReachTheClientLogPathAsMslMessages() throws Exception {
        // Starting the agents sends client log uploads to the local server, where they are read
        // back below.
        TestPlatform.INSTANCE.startAgents(server);
        // The asserts below expect the source extra to be appended to the URL as a query parameter
        // and sharedUuid to be reported as uuid.
        Intent push = new Intent(Intent.ACTION_VIEW, Uri.parse("https://localhost/title?id=1"))
                .putExtra("source", "samurai").putExtra("sharedUuid", "u-1");
        NetflixSdkUtils.trackDeepLink(push);
        // what NetflixSdkImpl.sendCLEvent logs
        Logger.INSTANCE.logEvent(new NetflixDiscreteEvent("LevelDone", "{\"level\":3}"));
        // the platform counts as started (a real start stops at the encoded secure store)
        new MessagingEventHandler(answering(NetflixPlatform.class, Map.of("NetworkError", true)))
                .handleEvent(NetflixMessaging.MessagingEventType.PushNotificationReceived, "{}");
        // Flushing pushes queued events out so an upload reaches the server.
        Logger.INSTANCE.flush();

        String[] sent = {null};
        // Polls the cl2 requests until one body mentions PushNotificationReceived. Each body is
        // read from a clone, so the request's own buffer stays unread.
        TestPlatform.INSTANCE.await(() -> (sent[0] = TestPlatform.INSTANCE.sent("cl2").stream()
                .map(r -> r.getBody().clone().readUtf8()).filter(body -> body.contains("PushNotificationReceived"))
                .findFirst().orElse(null)) != null);
        JSONArray events = new JSONArray(sent[0]);
        // The discrete event is second to last and the push event is last, so both went out in one
        // upload, in logging order.
        JSONObject event = events.getJSONObject(events.length() - 2);
        assertEquals("[\"DiscreteEvent\",\"LevelDone\"]", event.getJSONArray("type").toString());
        assertEquals(3, event.getInt("level"));
        String contexts = event.getJSONArray("context").toString();
        // The slashes appear as \/ because org.json escapes them when serializing.
        assertTrue(contexts, contexts.contains("\"url\":\"https:\\/\\/localhost\\/title?id=1&source=samurai\""));
        assertTrue(contexts, contexts.contains("\"uuid\":\"u-1\""));
        assertTrue(events.getJSONObject(events.length() - 1).toString().contains("PushNotificationReceived"));
        // A payload that is not JSON is reported under a key kept in an emptied table: the call stops there.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> new NetflixDiscreteEvent("LevelDone", "{"));
    }
}
