package com.netflix.mediaclient.service.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.netflix.mediaclient.service.TestPlatform;
import com.netflix.mediaclient.service.configuration.c.ConfigRequestFactory;
import com.netflix.mediaclient.service.webclient.model.leafs.NgpConfigData;
import com.netflix.mediaclient.service.webclient.volley.ParsingException;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The configuration agent: web client from the endpoint setting, stored flags, config requests. */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationAgentTest {
    private static final String BASE = "http://localhost:8080/nq";

    @After
    public void clearEndpoint() {
        System.clearProperty(com.netflix.mediaclient.service.configuration.b.values.ENDPOINT_PROPERTY);
    }

    private static valueOf agent() {
        return new valueOf(TestPlatform.INSTANCE.context(), new String[] {"network"},
                new com.netflix.mediaclient.service.configuration.b.values());
    }

    @Test
    public void webClientExistsOnlyWithEndpointSettingAndBuildsItsUrls() {
        assertNull(agent().NoConnectionError());

        System.setProperty(com.netflix.mediaclient.service.configuration.b.values.ENDPOINT_PROPERTY, BASE);
        com.netflix.mediaclient.service.webclient.valueOf webClient = agent().NoConnectionError();
        assertEquals(BASE, webClient.NetworkError().toString());
        assertEquals(BASE + "/msl", webClient.JSONException("/msl").toString());
    }

    @Test
    public void flagsComeFromTheConfigurationStoredBefore() {
        NgpConfigData stored = NgpConfigData.NetworkError("{\"disableSso\":true,\"revokedPkgs\":[\"a.b\"]}");
        new ConfigStore(RuntimeEnvironment.getApplication()).update(stored);

        valueOf agent = agent();
        agent.ParseError();

        assertTrue(agent.Request());
        assertTrue(agent.logD());
        assertFalse(agent.logI());
        assertEquals(List.of("a.b"), new ArrayList<>(agent.getRevokedPackages()));
    }

    @Test
    public void plainConfigRequestAsksForTheConfigKeyAndParsesTheAnswer() throws Exception {
        System.setProperty(com.netflix.mediaclient.service.configuration.b.values.ENDPOINT_PROPERTY, BASE);
        valueOf agent = agent();
        com.netflix.mediaclient.service.webclient.volley.valueOf<?> request =
                (com.netflix.mediaclient.service.webclient.volley.valueOf<?>) new ConfigRequestFactory(
                        RuntimeEnvironment.getApplication(), agent).createRequest(null,
                        com.netflix.mediaclient.service.configuration.c.ConfigParser.addNgpConfigKey(new ArrayList<>()),
                        null);
        request.valueOf(agent.NoConnectionError());

        assertEquals(BASE + "?method=get&path=%5B%22ngpConfig%22%5D", request.getUrl());
        com.netflix.mediaclient.service.configuration.b.ParseError parsed =
                com.netflix.mediaclient.service.configuration.c.ConfigParser.parseConfig("{\"ngpConfig\":{\"disableSso\":true}}");
        assertTrue(parsed.NetworkError.disableSso);
        assertThrows(ParsingException.class,
                () -> com.netflix.mediaclient.service.configuration.c.ConfigParser.parseConfig("{}"));
    }
}
