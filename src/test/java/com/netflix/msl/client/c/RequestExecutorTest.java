package com.netflix.msl.client.c;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.netflix.mediaclient.util.logEx;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.a.VolleyError;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * RequestExecutor against a stand-in MSL stack: the control writes the message context's payload
 * to the connection MslUrlConnection opens and hands back the connection's body as the reply.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestExecutorTest {
    /**
     * Holds each proxied call as "SimpleName.methodArgCount", plus "release" from the connection.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Collects the bytes the control writes to the connection.
     */
    private final ByteArrayOutputStream sent = new ByteArrayOutputStream();
    /**
     * The response has to carry this same map instance, and the test checks it with assertSame.
     */
    private final Map<String, List<String>> replyHeaders = new HashMap<>(Collections.singletonMap("X-Reply", Collections.singletonList("1")));
    /**
     * The message context the control receives, kept for the assertions.
     */
    private com.netflix.msl.a.JSONException context;
    /**
     * When null, the reply has no error header. When set, the control attaches an error whose code
     * is this value.
     */
    private Integer errorCode;

    /** An interface whose calls are answered by name (and logged). */
    @SuppressWarnings("unchecked")
    private <T> T fake(Class<T> type, Map<String, Object> answers) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            // The key is the method name plus its argument count, so a call with no arguments
            // gives "valueOf0" and a four-argument call gives "NetworkError4". Null args counts as
            // zero, and a key not in the map is answered with null.
            String key = method.getName() + (args == null ? 0 : args.length);
            calls.add(type.getSimpleName() + "." + key);
            return answers.get(key);
        });
    }

    private com.netflix.msl.client.valueOf client() {
        // The connection answers with "reply", hands back replyHeaders, writes into sent, and logs
        // release.
        com.netflix.msl.client.c.AuthFailureError connection = new com.netflix.msl.client.c.AuthFailureError() {
            public InputStream getInputStream() { return new ByteArrayInputStream("reply".getBytes(StandardCharsets.UTF_8)); }
            public Map<String, List<String>> getHeaders() { return replyHeaders; }
            public OutputStream getOutputStream() { return sent; }
            public void release() { calls.add("release"); }
        };
        Map<String, Object> endpoints = new HashMap<>();
        // The endpoint proxy answers a no-argument valueOf and a one-argument values with the path
        // and the URL. Its four-argument NetworkError returns the connection.
        endpoints.put("valueOf0", "/ichnaea/cl2");
        endpoints.put("values1", "http://localhost/ichnaea/cl2");
        endpoints.put("NetworkError4", connection);
        Map<String, Object> callbacks = new HashMap<>();
        // The handler's no-argument call of this name returns the endpoint proxy.
        callbacks.put("Request$ResourceLocationType0", fake(com.netflix.msl.client.d.Request.class, endpoints));
        com.netflix.msl.client.d.ParseError handler = fake(com.netflix.msl.client.d.ParseError.class, callbacks);

        // The control takes the message context and opens the exchange through the remote. It
        // writes the payload into the exchange's output one byte at a time, then reads the reply
        // from the exchange's input.
        VolleyError control = (ctx, messageContext, remote) -> {
            try {
                context = messageContext;
                com.netflix.msl.io.logWx.NetworkError exchange = remote.NetworkError();
                OutputStream out = exchange.JSONException();
                messageContext.valueOf(new com.netflix.msl.a.Request() {
                    public void write(int b) throws java.io.IOException { out.write(b); }
                });
                InputStream in = exchange.valueOf();
                Map<String, Object> header = new HashMap<>();
                // The error header answers with errorCode. Its nested value answers valueOf0 with
                // 1.
                header.put("AuthFailureError0", errorCode);
                header.put("NetworkError0", fake(com.netflix.msl.a.NetworkError.values.class, Collections.singletonMap("valueOf0", 1)));
                // An error object exists only when errorCode was set, so the reply's values()
                // gives null otherwise.
                com.netflix.msl.a.NetworkError error = errorCode == null ? null : fake(com.netflix.msl.a.NetworkError.class, header);
                // The future is already complete, so execute gets the reply without waiting on
                // another thread.
                return CompletableFuture.completedFuture(new VolleyError.NoConnectionError(new com.netflix.msl.a.Request$ResourceLocationType() {
                    public int read() throws java.io.IOException { return in.read(); }
                    public com.netflix.msl.a.NetworkError values() { return error; }
                    public int ParseError() { return in.hashCode(); }
                }));
            } catch (Exception e) {
                // Checked exceptions are rethrown as unchecked ones.
                throw new RuntimeException(e);
            }
        };
        Map<String, Object> parts = new HashMap<>();
        // The client proxy answers logVx0 with the handler and logDx0 with the control.
        parts.put("logVx0", handler);
        parts.put("logDx0", control);
        return fake(com.netflix.msl.client.valueOf.class, parts);
    }

    @Test
    public void sendsThePayloadAndReturnsTheReplyWithItsConnectionsHeaders() throws Exception {
        com.netflix.msl.client.valueOf client = client();
        // The headers, the user id and the two null arguments go in alongside the payload.
        logEx response = new RequestExecutor(client).execute("payload".getBytes(StandardCharsets.UTF_8),
                Collections.singletonMap("X-Req", "1"), "user-1", null, null);

        // The reply body comes from the connection's input.
        assertArrayEquals("reply".getBytes(StandardCharsets.UTF_8), response.JSONException);
        assertSame(replyHeaders, response.NetworkError);
        assertEquals("payload", sent.toString("UTF-8"));
        // The user id passed to execute reaches the message context, and so does the client.
        assertEquals("user-1", context.logV());
        assertSame(client, context.logVx());
        // The connection is released once the reply has been read.
        assertTrue(calls.contains("release"));
    }

    @Test
    public void anErrorHeaderRunsItsHandlerThrowsAndStillReleasesTheConnection() throws Exception {
        // The control reads errorCode when execute calls it, so setting it before execute is
        // enough.
        errorCode = 106046;
        try {
            new RequestExecutor(client()).execute(new byte[1], null, null, null, null);
            fail();
        } catch (MslErrorException e) {
            // The thrown exception carries the code from the error header.
            assertEquals(106046, e.getError().AuthFailureError());
        }
        // The handler's no-argument valueOf ran for the error. The connection was still released,
        // even though execute threw.
        assertTrue(calls.contains("ParseError.valueOf0"));
        assertTrue(calls.contains("release"));
    }
}
