/*
 * Tests the HttpClient singleton against a local MockWebServer: JSON and form posts, a GET parsed
 * into a switch result, and failures from bad bodies or a closed server. The client answers
 * through a ResultListener whose results are queued. outcome polls that queue while running the
 * main looper, where the listener is called. A separate check shows that a TaskQueue built without
 * a listener does not run what is added to it.
 */
package com.leyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.leyun.ads.core.conf.LeyunAdNetworkConf;
import com.leyun.core.net.RequestApiService.AddictedSwitchResult;
import com.leyun.core.net.Result;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import R.AddictedSwitchCallback;
import R.HttpClient;
import R.ResultListener;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import task.TaskQueue;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    /**
     * Each test instance gets its own server, which start and stop bracket.
     */
    private final MockWebServer server = new MockWebServer();
    private final BlockingQueue<Object> outcomes = new LinkedBlockingQueue<>();
    /**
     * A success is queued as the parsed object, and a failure as a string starting with "failed:
     * ".
     */
    private final ResultListener listener = new ResultListener() {
        @Override public void onFailed(String error) { outcomes.add("failed: " + error); }
        @Override public void onSuccess(Object result) { outcomes.add(result); }
    };

    @Before
    public void start() throws Exception {
        server.start();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** The outcome, letting the main looper run what the client queued on it. */
    private Object outcome() throws InterruptedException {
        // Up to 250 rounds of 20 ms give about five seconds before giving up. Each round first
        // runs the queued main-looper work, which is where the listener fires.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Object outcome = outcomes.poll(20, TimeUnit.MILLISECONDS);
            if (outcome != null) {
                return outcome;
            }
        }
        throw new AssertionError("no outcome");
    }

    private String url() {
        return server.url("/api").toString();
    }

    @Test
    public void postJsonPostsTheBodyAndParsesOnTheMainThread() throws Exception {
        // An empty JSON object is enough to parse into LeyunAdNetworkConf.
        server.enqueue(new MockResponse().setBody("{}"));
        HttpClient.getInstance().postJson(url(), "{\"a\":1}", LeyunAdNetworkConf.class, listener);
        assertTrue(outcome() instanceof LeyunAdNetworkConf);
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("{\"a\":1}", request.getBody().readUtf8());
        assertEquals("application/json;charset=UTF-8", request.getHeader("Content-Type"));
    }

    @Test
    public void postFormPostsTheMapAsJsonAndGivesTheAdConf() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        // A LinkedHashMap keeps insertion order, so the serialized body can be compared as one
        // string: the string is quoted and the number is not.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("appId", "g1");
        params.put("version", 3);
        HttpClient.getInstance().postForm(url(), params, listener);
        assertTrue(outcome() instanceof LeyunAdNetworkConf);
        assertEquals("{\"appId\":\"g1\",\"version\":3}", server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void getParsesTheSwitchResultAndEachModeForwardsItsField() throws Exception {
        // Each field has a distinct value, so the mapping from mode to field can be read off the
        // output.
        server.enqueue(new MockResponse().setBody(
                "{\"data\":{\"adShowNum\":5,\"chaNum\":6,\"activeChaNum\":7,\"downNum\":8,\"deferUp\":9}}"));
        HttpClient.getInstance().get(url(), AddictedSwitchResult.class, listener);
        Object result = outcome();
        assertEquals("GET", server.takeRequest().getMethod());
        List<Object> values = new ArrayList<>();
        // Modes 0 to 4 forward adShowNum, chaNum, activeChaNum, downNum and deferUp in turn. A
        // null result gives -1 in every mode except mode 1, which gives 2.
        for (int mode = 0; mode <= 4; mode++) {
            new AddictedSwitchCallback(values::add, mode).call(result);
            new AddictedSwitchCallback(values::add, mode).call(null);
        }
        assertEquals(List.of(5, -1, 6, 2, 7, -1, 8, -1, 9, -1), values);
    }

    @Test
    public void badBodiesAndConnectionFailuresReachTheListener() throws Exception {
        for (int call = 0; call < 3; call++) {
            // Three responses are queued, one for each client call. The array body fails to parse,
            // so all three methods report the same parse failure.
            server.enqueue(new MockResponse().setBody("[1,2]"));
        }
        HttpClient client = HttpClient.getInstance();
        client.postJson(url(), "{}", Result.class, listener);
        assertEquals("failed: format network json failed", outcome());
        client.postForm(url(), new LinkedHashMap(), listener);
        assertEquals("failed: format network json failed", outcome());
        client.get(url(), Result.class, listener);
        assertEquals("failed: format network json failed", outcome());

        // The URL is kept before shutdown, so the calls target a port that no longer listens; only
        // the start of each message is checked.
        String closed = url();
        server.shutdown();
        client.postJson(closed, "{}", Result.class, listener);
        client.postForm(closed, new LinkedHashMap(), listener);
        client.get(closed, Result.class, listener);
        for (int call = 0; call < 3; call++) {
            String failure = (String) outcome();
            assertTrue(failure, failure.startsWith("failed: Failed to connect"));
        }

        // A TaskQueue with a null listener does not run the added task, so the queue stays empty
        // even after the looper idles.
        TaskQueue.of(null).add(value -> outcomes.add("queued without a listener"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(outcomes.isEmpty());
    }
}
