/*
 * Builds an MSL agent with fresh configuration data and a registry holding it and a
 * DataRequestSender, then runs doInit. The test expects an IllegalStateException whose cause is an
 * UnsupportedOperationException with the message the assertion checks.
 */
package com.netflix.mediaclient.service.msl;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.service.AgentManager;
import com.netflix.mediaclient.service.TestPlatform;
import com.netflix.mediaclient.service.configuration.b.values;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message-security agent's start: it builds the MSL client callback and asks for the client. */
@RunWith(RobolectricTestRunner.class)
public class MslAgentTest {
    @Test
    public void startBuildsTheClientCallbackAndStopsAtTheEncodedClientClass() {
        PlatformClientContext context = TestPlatform.INSTANCE.context();
        valueOf msl = new valueOf(context, new values(), new String[] {"config"});
        // The registry is set before doInit and lists the agent itself next to a
        // DataRequestSender.
        msl.setAgentRegistry(new AgentManager(context, new Agent[] {msl, new com.netflix.mediaclient.service.d.DataRequestSender(
                context, new String[0], new com.netflix.mediaclient.net.valueOf(context.getContext()))}));

        IllegalStateException e = assertThrows(IllegalStateException.class, msl::doInit);
        // String.valueOf(e.getCause()) becomes the failure message, so a mismatch prints the
        // actual cause, even when it is null.
        assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof UnsupportedOperationException
                && e.getCause().getMessage().contains("encoded and not decoded"));
    }
}
