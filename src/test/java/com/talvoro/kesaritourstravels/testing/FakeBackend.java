/*
 * Stands in for the network under the app's Volley traffic. install() builds a one-thread
 * RequestQueue whose BasicNetwork calls back into this stack, then plants that queue in
 * MyApplication's private requestQueue field, so every request the app queues reaches
 * executeRequest. There each request is recorded in sent and matched by URL suffix against the
 * replies registered so far. Responses are handed over through the main looper, which runs only
 * when the test idles it. A test therefore registers its replies before acting and then calls
 * awaitAnswered to run the looper until the count of finished requests reaches its target.
 */
package com.talvoro.kesaritourstravels.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.ExecutorDelivery;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpResponse;
import com.android.volley.toolbox.NoCache;
import com.talvoro.kesaritourstravels.network.MyApplication;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend a test plays: installed as the request queue of MyApplication, it answers the app's
 * own Volley requests with the replies the test gives, by the URL's ending, and records what was
 * sent. A request that no reply matches gets a 404.
 */
public class FakeBackend extends BaseHttpStack {

    /** One request as the app sent it. */
    public static class Sent {
        public final String url;
        public final int method;
        /**
         * Null when the request has no body, as for a plain GET; otherwise the body's bytes read
         * as UTF-8.
         */
        public final String body;
        /**
         * A copy of request.getHeaders() taken at send time; the additionalHeaders the network
         * layer passes in are not included.
         */
        public final Map<String, String> headers;

        Sent(String url, int method, String body, Map<String, String> headers) {
            this.url = url;
            this.method = method;
            this.body = body;
            this.headers = headers;
        }
    }

    /**
     * Status per URL suffix, under the same keys as replies; LinkedHashMap keeps the order the
     * suffixes were first registered, and that order decides which suffix wins when several match.
     */
    private final Map<String, Integer> statuses = new LinkedHashMap<>();
    private final Map<String, Deque<String>> replies = new LinkedHashMap<>();
    /**
     * Synchronized because executeRequest adds to it from Volley's network thread while the test
     * reads it from its own thread.
     */
    public final List<Sent> sent = Collections.synchronizedList(new ArrayList<>());
    /**
     * Volatile so that increments made from the queue's threads are seen by the polling loop in
     * awaitAnswered.
     */
    private volatile int answered;

    public static FakeBackend install() {
        final FakeBackend backend = new FakeBackend();
        // NoCache sends every request on to executeRequest, and with one network thread the
        // requests are answered one at a time.
        RequestQueue queue = new RequestQueue(new NoCache(), new BasicNetwork(backend), 1,
                new ExecutorDelivery(new Handler(Looper.getMainLooper())));
        // REQUEST_FINISHED comes after the response or error has been handed to the request's
        // listener, or after a cancel, so this count tells awaitAnswered when the app's callbacks
        // have run.
        queue.addRequestEventListener(new RequestQueue.RequestEventListener() {
            @Override
            public void onRequestEvent(Request<?> request, int event) {
                if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                    backend.answered++;
                }
            }
        });
        queue.start();
        try {
            // Reflection writes the field on the running application, so whatever MyApplication
            // hands out from that field afterwards is this queue; a missing field fails the test
            // with AssertionError.
            Field field = MyApplication.class.getDeclaredField("requestQueue");
            field.setAccessible(true);
            field.set(MyApplication.getInstance(), queue);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return backend;
    }

    /** Answers every URL that ends with urlEnd (the first match wins) with status 200 and body. */
    public FakeBackend reply(String urlEnd, String body) {
        return reply(urlEnd, 200, body);
    }

    /**
     * A 4xx or 5xx status reaches the app as a Volley error carrying this body rather than as a
     * response.
     */
    public FakeBackend reply(String urlEnd, int status, String body) {
        return replies(urlEnd, status, body);
    }

    /** Answers the URLs that end with urlEnd with the bodies in turn; the last one then stays. */
    public FakeBackend replies(String urlEnd, int status, String... bodies) {
        statuses.put(urlEnd, status);
        // Calling this again for the same suffix replaces its bodies and status but keeps the
        // suffix's first place in the match order.
        replies.put(urlEnd, new ArrayDeque<>(Arrays.asList(bodies)));
        return this;
    }

    /** Runs the main looper until `count` requests in all have been answered and delivered. */
    public void awaitAnswered(int count) {
        // Wall-clock limit of 20 seconds; after it the test fails with how many requests were
        // answered.
        long deadline = System.currentTimeMillis() + 20_000;
        while (answered < count && System.currentTimeMillis() < deadline) {
            // Each idle runs the deliveries the network thread has posted to the main looper; the
            // sleep gives that thread time between rounds. The count is cumulative since install,
            // so a test that has seen 2 answers and expects one more waits for 3.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (answered < count) {
            throw new AssertionError("only " + answered + " of " + count + " requests answered");
        }
        // One more pass runs whatever the delivered responses posted in their turn.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public Sent last() {
        // Throws IndexOutOfBoundsException when nothing has been sent yet.
        return sent.get(sent.size() - 1);
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders) {
        String body;
        Map<String, String> headers = new LinkedHashMap<>();
        try {
            // getBody and getHeaders can throw AuthFailureError; any such failure fails the test
            // instead of reaching the app.
            byte[] bytes = request.getBody();
            body = bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
            headers.putAll(request.getHeaders());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Recorded before matching, so requests that end in a 404 are in sent too.
        sent.add(new Sent(request.getUrl(), request.getMethod(), body, headers));
        // Suffixes are tried in registration order: with "/list" and "s/list" both registered, a
        // URL ending in "s/list" gets whichever of the two was registered first.
        for (Map.Entry<String, Deque<String>> reply : replies.entrySet()) {
            if (request.getUrl().endsWith(reply.getKey())) {
                Deque<String> bodies = reply.getValue();
                // poll removes the head only while two or more bodies remain, and peek leaves the
                // last in place; with bodies a and b the answers run a, b, b, b.
                String next = bodies.size() > 1 ? bodies.poll() : bodies.peek();
                byte[] content = next.getBytes(StandardCharsets.UTF_8);
                // Every matched reply is labelled UTF-8 JSON, whatever its body holds.
                return new HttpResponse(statuses.get(reply.getKey()),
                        Collections.singletonList(new Header("Content-Type", "application/json; charset=utf-8")),
                        content);
            }
        }
        // An empty 404, which BasicNetwork turns into an error for the app.
        return new HttpResponse(404, Collections.<Header>emptyList(), new byte[0]);
    }
}
