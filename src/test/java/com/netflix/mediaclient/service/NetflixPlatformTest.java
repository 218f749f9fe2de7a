/*
 * Drives NetflixPlatformImpl under Robolectric with small agents that record their start order in
 * a shared list and report a chosen status, or none at all. The start helper builds the platform,
 * registers a callback that stores a failure status or sets a success flag, and only then calls
 * JSONException to begin. awaitOutcome alternates short sleeps with draining the main looper until
 * one of those two fields changes. The tests cover dependency ordering, failure and time-out
 * outcomes, rejection of bad dependency graphs, ready listeners, and the provider when its factory
 * throws.
 */
package com.netflix.mediaclient.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.JSONException;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.configuration.ConfigurationAgent;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Platform start: agents in dependency order, the outcome callback, ready listeners, time-out. */
@RunWith(RobolectricTestRunner.class)
public class NetflixPlatformTest {
    /**
     * Appended by every TestAgent's doInit; it is synchronized because starts may run off the test
     * thread, while the assertions read it in insertion order.
     */
    private final List<String> started = Collections.synchronizedList(new ArrayList<>());
    /**
     * Stays null until the failure callback fires; awaitOutcome stops on this field or on
     * succeeded, whichever changes first.
     */
    private Status outcome;
    private boolean succeeded;

    /** Reports the given status from its start (none: never reports). */
    class TestAgent extends NetworkError {
        private final String name;
        /**
         * When null, doInit never calls setStatus, so the platform keeps waiting on this agent;
         * the time-out test relies on this.
         */
        private final Status result;

        TestAgent(String name, Status result, String... dependencies) {
            // The dependency strings are matched against other agents' AuthFailureError values, so
            // "root" refers to the Root agent.
            super(TestPlatform.INSTANCE.context(), dependencies);
            this.name = name;
            this.result = result;
        }

        @Override
        protected void doInit() {
            // The name is recorded before any status is set, so agents that never report still
            // appear in the start order.
            started.add(name);
            if (result != null) {
                setStatus(result);
            }
        }

        @Override
        public String AuthFailureError() {
            return name;
        }
    }

    /**
     * A distinct subclass, so that ready listeners can be registered by its class.
     */
    class Root extends TestAgent {
        Root(Status result) { super("root", result); }
    }

    /**
     * This agent is never given to a platform, so registering a listener for its class must fail.
     */
    class Unregistered extends TestAgent {
        Unregistered() { super("unregistered", null); }
    }

    private NetflixPlatformImpl start(Agent... agents) {
        NetflixPlatformImpl platform = new NetflixPlatformImpl(TestPlatform.INSTANCE.context(), agents, null);
        // The callback is registered before JSONException, so an outcome reported at once is not
        // missed.
        platform.AuthFailureError(new Request.ResourceLocationType() {
            @Override public void onInitializationFailed(Status status) { outcome = status; }
            @Override public void onInitialized(UserAgent userAgent) { succeeded = true; }
        });
        platform.JSONException();
        return platform;
    }

    /** Runs background starts and main-looper posts until the outcome is known. */
    private void awaitOutcome() throws InterruptedException {
        // The loop gives up after 500 passes of 5 ms, about 2.5 s, without failing itself; the
        // assertions that follow catch a missing outcome.
        for (int i = 0; i < 500 && outcome == null && !succeeded; i++) {
            Thread.sleep(5);
            // Under Robolectric's paused looper, tasks posted to the main thread run only when it
            // is idled.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void startsAgentsInDependencyOrderAndReportsSuccessToCallbackAndListeners() throws Exception {
        Root root = new Root(JSONException.valueOf);
        // Root is passed last, so the expected order can come only from the dependencies, not from
        // the array order.
        NetflixPlatformImpl platform = start(
                new TestAgent("leaf", JSONException.valueOf, "middle"),
                new TestAgent("middle", JSONException.valueOf, "root"),
                root);
        awaitOutcome();

        assertTrue(succeeded);
        // Root has no dependencies, middle needs root, and leaf needs middle, which gives exactly
        // this order.
        assertEquals(List.of("root", "middle", "leaf"), started);
        assertTrue(platform.NetworkError());
        Agent[] ready = new Agent[1];
        platform.AuthFailureError(Root.class, new AgentReadyListener<Root>() {
            @Override public void onReady(Root agent) { ready[0] = agent; }
            @Override public void onFailed() { }
        });
        // The looper is idled before the assertion, so an answer that is posted also arrives.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(root, ready[0]);
    }

    @Test
    public void failingAgentEndsStartWithItsStatusAndFailsItsListeners() throws Exception {
        // Root fails with logVDump, and leaf waits on root.
        NetflixPlatformImpl platform = start(
                new TestAgent("leaf", JSONException.valueOf, "root"),
                new Root(JSONException.logVDump));
        // The listener is registered before the outcome, so it is still pending when the start
        // fails.
        boolean[] failed = new boolean[1];
        platform.AuthFailureError(Root.class, new AgentReadyListener<Root>() {
            @Override public void onReady(Root agent) { }
            @Override public void onFailed() { failed[0] = true; }
        });
        awaitOutcome();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(succeeded);
        assertEquals(StatusCode.INTERNAL_ERROR, outcome.NetworkError());
        // Leaf is never started because the agent it depends on failed.
        assertEquals(List.of("root"), started);
        assertFalse(platform.NetworkError());
        assertTrue(failed[0]);
    }

    @Test
    public void agentThatNeverReportsEndsStartWithTimeout() {
        NetflixPlatformImpl platform = start(new Root(null));
        // Advancing the clock by 91 s passes the platform's start time-out without any agent
        // reporting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));

        assertEquals(StatusCode.INIT_SERVICE_TIMEOUT, outcome.NetworkError());
        assertFalse(platform.NetworkError());
    }

    @Test
    public void sharedDependencyBelowTheFirstLevelIsAccepted() throws Exception {
        // This is a diamond: b needs c and d, and both of those need root, so root is reachable
        // twice, yet each agent must start exactly once (five starts).
        start(
                new TestAgent("a", JSONException.valueOf, "b"),
                new TestAgent("b", JSONException.valueOf, "c", "d"),
                new TestAgent("c", JSONException.valueOf, "root"),
                new TestAgent("d", JSONException.valueOf, "root"),
                new Root(JSONException.valueOf));
        awaitOutcome();

        assertTrue(succeeded);
        assertEquals(5, started.size());
        assertEquals("root", started.get(0));
        // c and d may start in either order at positions 1 and 2, so only the first entry and the
        // last two are asserted.
        assertEquals(List.of("b", "a"), started.subList(3, 5));
    }

    @Test
    public void badDependenciesAndUnknownAgentClassesAreRejected() {
        // A dependency on a name that no agent has is rejected in the constructor.
        assertThrows(IllegalArgumentException.class,
                () -> new NetflixPlatformImpl(TestPlatform.INSTANCE.context(), new Agent[] {new TestAgent("a", null, "missing")}, null));
        // The a↔b cycle passes the constructor, and is rejected only when JSONException starts the
        // platform.
        NetflixPlatformImpl cyclic = new NetflixPlatformImpl(TestPlatform.INSTANCE.context(), new Agent[] {
                new Root(null), new TestAgent("a", null, "b"), new TestAgent("b", null, "a")}, null);
        assertThrows(IllegalArgumentException.class, cyclic::JSONException);
        // Unregistered.class matches no agent on this platform.
        assertThrows(IllegalStateException.class, () -> cyclic.AuthFailureError(Unregistered.class,
                new AgentReadyListener<Unregistered>() {
                    @Override public void onReady(Unregistered agent) { }
                    @Override public void onFailed() { }
                }));
    }

    @Test
    public void registeredAgentsAnswerTheirListenersAndTheMslAgentFails() throws Exception {
        // As ConfigurationAgentTest shows, the configuration agent's web client exists only while
        // this property is set, so it is set before the agents are built.
        System.setProperty(com.netflix.mediaclient.service.configuration.b.values.ENDPOINT_PROPERTY, "http://localhost/graphql");
        PlatformClientContext context = TestPlatform.INSTANCE.context();
        com.netflix.mediaclient.service.configuration.b.values data = new com.netflix.mediaclient.service.configuration.b.values();
        // The agents chain through their dependency names: the configuration agent needs "network"
        // and the msl agent needs "config".
        NetflixPlatformImpl platform = start(
                new com.netflix.mediaclient.service.b.NoConnectionError(context,
                        com.netflix.mediaclient.service.b.values.valueOf(context.getContext()), new String[0]),
                new com.netflix.mediaclient.service.d.DataRequestSender(context, new String[0],
                        new com.netflix.mediaclient.net.valueOf(context.getContext())),
                new com.netflix.mediaclient.service.configuration.valueOf(context, new String[] {"network"}, data),
                new com.netflix.mediaclient.service.msl.valueOf(context, data, new String[] {"config"}));
        // Slot 0 answers for the configuration agent and slot 1 for the msl agent; the string
        // "failed" marks onFailed.
        Object[] answers = new Object[2];
        platform.AuthFailureError(ConfigurationAgent.class, new AgentReadyListener<ConfigurationAgent>() {
            @Override public void onReady(ConfigurationAgent agent) { answers[0] = agent; }
            @Override public void onFailed() { answers[0] = "failed"; }
        });
        platform.AuthFailureError(com.netflix.mediaclient.service.msl.values.class,
                new AgentReadyListener<com.netflix.mediaclient.service.msl.values>() {
            @Override public void onReady(com.netflix.mediaclient.service.msl.values agent) { answers[1] = agent; }
            @Override public void onFailed() { answers[1] = "failed"; }
        });
        awaitOutcome();
        // The agent posts its listeners' answers after the one that carries the outcome.
        for (int i = 0; i < 400 && answers[1] == null; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.clearProperty(com.netflix.mediaclient.service.configuration.b.values.ENDPOINT_PROPERTY);

        // The configuration agent still gets onReady even though the platform start as a whole
        // fails.
        assertTrue(answers[0] instanceof com.netflix.mediaclient.service.configuration.valueOf);
        assertEquals("failed", answers[1]);
        // The msl agent's failure becomes the start's outcome, with INTERNAL_ERROR.
        assertEquals(StatusCode.INTERNAL_ERROR, outcome.NetworkError());
    }

    @Test
    public void platformStartStopsAtTheEncodedAgentAndListenersFailAtOnce() {
        // The provider's factory throws, and afterwards the provider holds no platform.
        assertThrows(UnsupportedOperationException.class,
                () -> NetflixPlatformProvider.INSTANCE.createNetflixPlatform(TestPlatform.INSTANCE.context()));
        assertNull(NetflixPlatformProvider.INSTANCE.getNetflixPlatform());
        boolean[] failed = new boolean[1];
        NetflixPlatformProvider.registerAgentReadyListener(Root.class, new AgentReadyListener<Root>() {
            @Override public void onReady(Root agent) { }
            @Override public void onFailed() { failed[0] = true; }
        });
        // This is asserted without idling the looper, so with no platform the listener must fail
        // synchronously.
        assertTrue(failed[0]);
    }
}
