/*
 * Tests the connection returned by valueOf.values against a local MockWebServer. The body written
 * to its output stream is posted with the given headers once the input stream is read, and the
 * reply body and headers come back. Error replies and connect failures surface from read() as
 * IOExceptions, which are stored and rethrown on later reads instead of contacting the server
 * again.
 */
package com.netflix.mediaclient.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.netflix.android.volley.ServerError;
import com.netflix.msl.client.c.AuthFailureError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SimpleUrlConnectionTest {
    /**
     * The server is started fresh and shut down around each test, so enqueued replies and request
     * counts do not carry over between tests.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws IOException {
        server.start();
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    private AuthFailureError open() throws IOException {
        // The map becomes request headers, and the URL points at the local server.
        return new valueOf(null).values(server.url("/msl").toString(),
                Collections.singletonMap("X-Test", "1"), "tag");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[64];
        int n;
        // Reads in 64-byte chunks until read returns -1, so replies of any length are collected.
        while ((n = in.read(buffer, 0, buffer.length)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void postsBodyAndReadsReply() throws Exception {
        server.enqueue(new MockResponse().setBody("reply").addHeader("X-Reply", "yes"));
        AuthFailureError connection = open();
        // The body is written and closed before the reply is read.
        OutputStream body = connection.getOutputStream();
        body.write("request".getBytes(StandardCharsets.UTF_8));
        body.close();

        assertArrayEquals("reply".getBytes(StandardCharsets.UTF_8), readAll(connection.getInputStream()));
        assertEquals(Collections.singletonList("yes"), connection.getHeaders().get("X-Reply"));
        RecordedRequest request = server.takeRequest();
        // The connection posts even though the test never sets a method.
        assertEquals("POST", request.getMethod());
        assertEquals("1", request.getHeader("X-Test"));
        assertEquals("request", request.getBody().readUtf8());
        connection.release();
    }

    @Test
    public void errorReplyBecomesServerErrorWithBodyAndHeaders() throws Exception {
        // A 503 with a body and a header checks that all three survive into the error.
        server.enqueue(new MockResponse().setResponseCode(503).setBody("busy").addHeader("Retry-After", "5"));
        AuthFailureError connection = open();
        connection.getOutputStream().close();
        InputStream in = connection.getInputStream();
        try {
            in.read();
            fail("expected an IOException");
        } catch (WrappedVolleyIOException e) {
            // The cause is a ServerError whose network response keeps the status, the raw body and
            // the headers as a map.
            ServerError error = (ServerError) e.getCause();
            assertEquals(503, error.networkResponse.statusCode);
            assertArrayEquals("busy".getBytes(StandardCharsets.UTF_8), error.networkResponse.body);
            assertEquals("5", error.networkResponse.headers.get("Retry-After"));
            // the failure is kept: a second read rethrows it without another request
            try {
                in.read();
                fail("expected the stored failure");
            } catch (WrappedVolleyIOException again) {
                assertSame(e, again);
            }
        }
        // getRequestCount counts every request the server received during this test.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void failedConnectIsKeptForLaterReads() throws Exception {
        // The URL is taken before shutdown, so the connection targets a port with nothing
        // listening.
        String url = server.url("/msl").toString();
        server.shutdown();
        // Built directly with nulls for the other two arguments, without the factory that open
        // uses.
        AuthFailureError connection = new SimpleUrlConnection(url, null, null);
        InputStream in = connection.getInputStream();
        IOException[] failures = new IOException[3];
        for (int i = 0; i < failures.length; i++) {
            try {
                in.read();
                fail("expected a connect failure");
            } catch (IOException e) {
                failures[i] = e;
            }
        }
        // The first failure is the raw connect IOException, not wrapped the way a server error
        // reply is, and it is not compared with the later two.
        assertTrue(!(failures[0] instanceof WrappedVolleyIOException));
        // after the first read, the stored failure is rethrown instead of connecting again
        assertSame(failures[1], failures[2]);
    }
}
