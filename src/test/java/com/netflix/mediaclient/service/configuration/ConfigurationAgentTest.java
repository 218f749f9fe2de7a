/*
 * Exercises the configuration agent valueOf under Robolectric. Plain instances from agent() check
 * the web client built from the endpoint system property and the URL of a config request.
 * started() runs the agent inside an AgentManager, with the app's own NgpStoreProvider registered,
 * then polls Request() until the start ends. Headers passed through PreferenceUtils over the same
 * data object are read back from the provider by stored(), and a second start shows a stored
 * device id token reaching a fresh data object.
 */
package com.netflix.mediaclient.service.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;

import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.service.AgentManager;
import com.netflix.mediaclient.service.TestPlatform;
import com.netflix.mediaclient.service.configuration.b.values;
import com.netflix.mediaclient.service.configuration.c.ConfigRequestFactory;
import com.netflix.mediaclient.service.webclient.model.leafs.NgpConfigData;
import com.netflix.mediaclient.service.webclient.volley.ParsingException;
import com.netflix.mediaclient.util.PreferenceUtils;
import com.netflix.nfgsdk.internal.storage.cp.NgpStoreProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The configuration agent: web client from the endpoint setting, stored flags, config requests, token headers. */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationAgentTest {
    /**
     * The endpoint under test; expected URLs are built as BASE plus a suffix.
     */
    private static final String BASE = "http://localhost:8080/nq";

    @After
    public void clearEndpoint() {
        // This runs after every test, because some tests set the property and others need it
        // absent, such as the null check in the first test.
        System.clearProperty(com.netflix.mediaclient.service.configuration.b.values.ENDPOINT_PROPERTY);
    }

    private static valueOf agent() {
        return new valueOf(TestPlatform.INSTANCE.context(), new String[] {"network"},
                new com.netflix.mediaclient.service.configuration.b.values());
    }

    /** Starts the agent over {@code data} in a registry; this app's store provider counts as a same-signer app's. */
    private static valueOf started(values data) throws InterruptedException {
        // The provider is registered under the same authority that stored() queries.
        Robolectric.setupContentProvider(NgpStoreProvider.class, "com.netflix.nfgsdk");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("0102")};
        com.netflix.nfgsdk.internal.PlatformClientContext client = TestPlatform.INSTANCE.context();
        valueOf agent = new valueOf(client, new String[0], data);
        // A registry holding only this agent, set before the start call.
        agent.setAgentRegistry(new AgentManager(client, new Agent[] {agent}));
        // The cast selects the overload that takes com.netflix.mediaclient.service.values, and
        // null passes none.
        agent.NetworkError((com.netflix.mediaclient.service.values) null);
        // The poll waits up to 400 × 5 ms, about 2 s, and returns the agent either way; callers
        // assert on Request() themselves.
        for (int i = 0; i < 400 && !agent.Request(); i++) {
            Thread.sleep(5);
        }
        return agent;
    }

    /** The store provider's column as another app's ContentResolver query sees it, once written. */
    private static String stored(String column) throws InterruptedException {
        Uri uri = Uri.parse("content://com.netflix.nfgsdk/ngp/ngpstore");
        // The query is retried because the write lands later, with the sleep in the update clause
        // after each miss. Each cursor is closed by the try-with-resources, and after about 2 s
        // the method returns null.
        for (int i = 0; i < 400; i++, Thread.sleep(5)) {
            try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                    .query(uri, new String[] {column}, null, null, null)) {
                // A row can exist while the column is still null, so both checks are needed.
                if (cursor.moveToFirst() && cursor.getString(0) != null) {
                    return cursor.getString(0);
                }
            }
        }
        return null;
    }

    @Test
    public void webClientExistsOnlyWithEndpointSettingAndBuildsItsUrls() {
        // Without the endpoint property there is no web client.
        assertNull(agent().NoConnectionError());

        System.setProperty(com.netflix.mediaclient.service.configuration.b.values.ENDPOINT_PROPERTY, BASE);
        com.netflix.mediaclient.service.webclient.valueOf webClient = agent().NoConnectionError();
        assertEquals(BASE, webClient.NetworkError().toString());
        // JSONException appends its path to the base URL, here giving BASE + "/msl".
        assertEquals(BASE + "/msl", webClient.JSONException("/msl").toString());
    }

    @Test
    public void flagsComeFromTheConfigurationStoredBefore() throws Exception {
        NgpConfigData stored = NgpConfigData.parse("{\"disableSso\":true,\"revokedPkgs\":[\"a.b\"]}");
        // The configuration is written before the start, so the agent reads it while starting.
        new ConfigStore(RuntimeEnvironment.getApplication()).update(stored);

        valueOf agent = started(new values());

        assertTrue(agent.Request());
        assertTrue(agent.logD());
        assertFalse(agent.logI());
        // The result is copied into a list so it compares by value with List.of.
        assertEquals(List.of("a.b"), new ArrayList<>(agent.getRevokedPackages()));
    }

    @Test
    public void plainConfigRequestAsksForTheConfigKeyAndParsesTheAnswer() throws Exception {
        System.setProperty(com.netflix.mediaclient.service.configuration.b.values.ENDPOINT_PROPERTY, BASE);
        valueOf agent = agent();
        // addNgpConfigKey adds the ngpConfig key, which shows up in the URL as the percent-encoded
        // JSON array ["ngpConfig"].
        com.netflix.mediaclient.service.webclient.volley.valueOf<?> request =
                (com.netflix.mediaclient.service.webclient.volley.valueOf<?>) new ConfigRequestFactory(
                        RuntimeEnvironment.getApplication(), agent).createRequest(null,
                        com.netflix.mediaclient.service.configuration.c.ConfigParser.addNgpConfigKey(new ArrayList<>()),
                        null);
        // The request is given the agent's web client before getUrl is read.
        request.valueOf(agent.NoConnectionError());

        assertEquals(BASE + "?method=get&path=%5B%22ngpConfig%22%5D", request.getUrl());
        com.netflix.mediaclient.service.configuration.b.ParseError parsed =
                com.netflix.mediaclient.service.configuration.c.ConfigParser.parseConfig("{\"ngpConfig\":{\"disableSso\":true}}");
        assertTrue(parsed.NetworkError.disableSso);
        // An answer without an ngpConfig object is rejected with ParsingException.
        assertThrows(ParsingException.class,
                () -> com.netflix.mediaclient.service.configuration.c.ConfigParser.parseConfig("{}"));
    }

    @Test
    public void ssoTokenHeaderOfAReplyEndsInTheSharedStore() throws Exception {
        values data = new values();
        started(data);
        // what the MSL client does with a reply's headers
        new PreferenceUtils(data).valueOf(Map.of("X-Netflix-SsoToken", List.of("sso-1")));

        // The token is stored as a JSON object in the ngpssostore column.
        assertEquals("{\"ssoToken\":\"sso-1\"}", stored("ngpssostore"));
    }

    @Test
    public void deviceIdHeaderEndsInTheSharedStoreAndTheNextStartHandsItToTheMslClient() throws Exception {
        values data = new values();
        started(data);
        new PreferenceUtils(data).valueOf(Map.of("X-Netflix-DeviceIdToken", List.of("dev-1")));
        assertEquals("{\"deviceIdToken\":\"dev-1\"}", stored("ngpdeviceidstore"));

        values next = new values();
        // A new data object and a second start read the token back from the provider row written
        // by the first start.
        started(next);
        assertEquals("dev-1", next.Request$ResourceLocationType());
    }
}
