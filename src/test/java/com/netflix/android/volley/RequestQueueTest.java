/*
 * Robolectric tests for the request queue as it is built for DataRequestSender. Requests go to a
 * local MockWebServer, and each reply or error is recorded in one shared list. deliver adds a
 * request and pumps the main looper until one outcome arrives, so each test checks a response, an
 * error type, a retry count or cancellation through that list. The last test reads the private
 * network queue by reflection to catch a request parked behind busy dispatchers.
 */
package com.netflix.android.volley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.netflix.nfgsdk.internal.graphql.data.e.JSONException;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RequestQueueTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Filled by both the success and error paths of TextRequest; each test expects exactly one
     * entry.
     */
    private final List<Object> delivered = new ArrayList<>();
    private RequestQueue queue;

    /** A GET whose reply body is delivered as text. */
    private final class TextRequest extends Request<String> {
        TextRequest(String path) {
            // Method 0 is GET, which the first test checks on the server side; errors go straight
            // into delivered.
            super(0, server.url(path).toString(), error -> delivered.add(error));
        }

        @Override
        protected Response<String> parseNetworkResponse(JSONException response) {
            return Response.success(new String(response.body, StandardCharsets.UTF_8), null);
        }

        @Override
        protected void deliverResponse(String response) {
            // A response delivered off the main thread is replaced by a marker text, so comparing
            // against the body also proves which thread delivered it.
            delivered.add(Looper.getMainLooper().isCurrentThread() ? response : "delivered off the main thread");
        }
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        // the queue as the connection provider builds it for DataRequestSender
        queue = new com.netflix.mediaclient.net.valueOf(RuntimeEnvironment.getApplication()).valueOf(
                new com.netflix.android.volley.a.NoCache(),
                new com.netflix.android.volley.a.BasicNetwork(new com.netflix.android.volley.a.HurlStack(null, null)),
                4, "msl");
        // start launches the dispatcher threads; without it, added requests are never taken off
        // the queues.
        queue.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Polls every 20 ms for up to 10 s and idles the Robolectric main looper each time so that
     * deliveries posted there run; a timeout shows up as a size mismatch rather than a hang.
     */
    private Object deliver(Request<?> request) throws InterruptedException {
        queue.add(request);
        long end = System.currentTimeMillis() + 10000;
        while (delivered.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.shadowMainLooper().idle();
        }
        // Requiring exactly one entry also catches a request that was delivered twice, for example
        // as both a response and an error.
        assertEquals(1, delivered.size());
        return delivered.get(0);
    }

    @Test
    public void addedRequestIsSentAndItsResponseDeliveredOnTheMainThread() throws Exception {
        server.enqueue(new MockResponse().setBody("hello"));
        assertEquals("hello", deliver(new TextRequest("/a")));
        assertEquals("GET", server.takeRequest(1, TimeUnit.SECONDS).getMethod());
    }

    @Test
    public void serverErrorReachesTheErrorListener() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("oops"));
        // The cast fails the test if a 500 reply arrives as any other error type; the network
        // response keeps the status and the raw body.
        ServerError error = (ServerError) deliver(new TextRequest("/b"));
        assertEquals(500, error.networkResponse.statusCode);
        assertEquals("oops", new String(error.networkResponse.body, StandardCharsets.UTF_8));
    }

    @Test
    public void authFailureIsRetriedUnderTheRetryPolicyThenDelivered() throws Exception {
        for (int i = 0; i < 3; i++) {
            // Three 401 replies cover the first attempt and both retries, so the last retry still
            // fails and the error is delivered.
            server.enqueue(new MockResponse().setResponseCode(401));
        }
        assertTrue(deliver(new TextRequest("/c")) instanceof AuthFailureError);
        // the default policy allows two retries
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void unreachableServerGivesNoConnectionError() throws Exception {
        TextRequest request = new TextRequest("/d");
        // Shutting the server down after the URL was taken leaves the request pointing at a port
        // with nothing listening.
        server.shutdown();
        assertTrue(deliver(request) instanceof NoConnectionError);
    }

    @Test
    public void cancellingARequestNeverAddedToAQueueOnlyFlagsIt() {
        TextRequest request = new TextRequest("/e");
        // A request that is in no queue can still be flagged as cancelled; the flag is the only
        // effect checked.
        request.cancel();
        assertTrue(request.isCanceled());
    }

    @Test
    public void cancellingACachedRequestWaitingForTheNetworkLetsTheNextOneForItsUrlRun() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        // Requests for /busy block in the server until the latch is released, and any other path
        // is answered with its own path as the body.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if ("/busy".equals(request.getPath())) {
                    release.await(10, TimeUnit.SECONDS);
                }
                return new MockResponse().setBody(request.getPath());
            }
        });
        // keep all four network dispatchers busy
        List<TextRequest> busy = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            TextRequest request = new TextRequest("/busy");
            // With the cache disabled, these requests skip the cache path and go straight to the
            // network dispatchers.
            request.disableCache();
            busy.add(request);
            queue.add(request);
        }
        for (int i = 0; i < 4; i++) {
            // Four recorded requests prove that all four dispatchers are blocked inside a network
            // call.
            assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        }
        TextRequest waiting = new TextRequest("/f");
        // This request is cacheable, so it goes through the cache path first and then has to wait
        // in networkQueue because no dispatcher is free.
        queue.add(waiting);
        Field field = RequestQueue.class.getDeclaredField("networkQueue");
        field.setAccessible(true);
        Collection<?> networkQueue = (Collection<?>) field.get(queue);
        // Polls up to 500 times at 10 ms intervals for the request to reach the network queue.
        for (int i = 0; i < 500 && !networkQueue.contains(waiting); i++) {
            Thread.sleep(10);
        }
        assertTrue(networkQueue.contains(waiting));

        waiting.cancel();
        busy.forEach(Request::cancel);
        release.countDown();
        // After the waiting request is cancelled, the busy ones are cancelled and the server is
        // released, a new /f request must be sent and answered with its own path; the busy
        // requests are cancelled too because deliver expects a single entry.
        assertEquals("/f", deliver(new TextRequest("/f")));
    }
}
