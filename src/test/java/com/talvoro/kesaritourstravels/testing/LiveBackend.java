/*
 * Watches the app's real request queue rather than replacing it. watch() adds a listener that logs
 * each queued URL and counts finished requests, and awaitFinished runs the main looper until that
 * count reaches the test's target, failing after 20 seconds with the logged URLs. call and
 * markPaid bypass Volley altogether and make a blocking HttpURLConnection request on the test's
 * thread.
 */
package com.talvoro.kesaritourstravels.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.RequestQueue;
import com.talvoro.kesaritourstravels.network.MyApplication;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * stubs/server as a test meets it (the build starts it; see README): the app's own Volley queue
 * sends it the requests, and this waits until they are answered and delivered. Its markPaid is
 * the test's own call that sets an order paid, which the billing stand-in never does by itself.
 */
public class LiveBackend {

    /** The URLs of the requests the app queued, in order. */
    public final List<String> urls = Collections.synchronizedList(new ArrayList<>());
    /**
     * Cumulative count of REQUEST_FINISHED events since watch(); volatile because the listener may
     * run on one of Volley's threads.
     */
    private volatile int finished;

    public static LiveBackend watch() {
        LiveBackend backend = new LiveBackend();
        // Only requests queued after this call are seen, and nothing here removes the listener
        // again.
        MyApplication.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                backend.urls.add(request.getUrl());
            } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                backend.finished++;
            }
        });
        return backend;
    }

    /** Runs the main looper until `count` requests in all have been answered and delivered. */
    public void awaitFinished(int count) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (finished < count && System.currentTimeMillis() < deadline) {
            // Deliveries reach the app only when idle runs the main looper; the sleep lets the
            // network threads progress between rounds.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (finished < count) {
            // The URLs in the message show which requests had been queued when time ran out.
            throw new AssertionError("only " + finished + " of " + count + " requests finished: " + urls);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A GET or POST straight to the server, as a test's own call; returns the body. */
    public static String call(String method, String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        // getInputStream throws IOException for a 4xx or 5xx answer, so a failing call fails the
        // test rather than returning an error body.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The test's own call that marks the order paid. */
    public static void markPaid(String orderId) throws IOException {
        // The body is discarded; only that the call succeeds matters.
        call("POST", "https://login.travel-app.example/test/charge/" + orderId);
    }
}
