/*
 * Tests library code bundled with the app. The cases cover the constructor choice made for Gson
 * deserialization, Kotlin continuations forwarding results, location and GNSS callbacks relayed
 * through transports, a messenger service that registers and relays clients, and the login
 * callback of the user-center adapter. Small nested types steer construction, and Completion keeps
 * the last value it was resumed with.
 */
package com.leyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import account.AccountCallback;

import android.content.Intent;
import android.location.GnssStatus;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import androidx.core.location.GnssStatusCompat;
import androidx.core.location.LocationListenerCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.core.location.TransportCallbackRunnable;

import app.coroutine.ContextSuspendContinuation;
import app.coroutine.SuspendContinuation;
import app.sdk.TypedWrapper;

import com.blankj.utilcode.util.MessengerUtils;
import com.blankj.utilcode.util.c;
import com.google.gson.InstanceCreator;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.leyun.xiaomiAdapter.usercenter.MiUserCenter;

import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import login.LoginParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import R.JsonResultHandler;

@RunWith(RobolectricTestRunner.class)
public class MiscTest {

    /**
     * It has only a private no-argument constructor, so building it shows that non-public
     * constructors are called.
     */
    static final class Private {
        final boolean built;

        private Private() {
            built = true;
        }
    }

    /**
     * Its constructor always throws, so the test can see the failure rethrown as a
     * RuntimeException with the original as its cause.
     */
    static final class Throwing {
        Throwing() {
            throw new IllegalStateException("no");
        }
    }

    /**
     * It lacks a no-argument constructor, so an instance can only be made without running a
     * constructor, which leaves built false.
     */
    static final class NoDefault {
        final boolean built;

        NoDefault(int ignored) {
            built = true;
        }
    }

    @Test
    public void gsonConstructorsFollowTheType() {
        // The wrapper is built over an empty creator map, so no type has a registered
        // InstanceCreator.
        TypedWrapper constructors = new TypedWrapper(new HashMap());
        assertTrue(((Private) constructors.createConstructor(TypeToken.get(Private.class)).construct()).built);
        try {
            constructors.createConstructor(TypeToken.get(Throwing.class)).construct();
            fail();
        } catch (RuntimeException e) {
            assertEquals("no", e.getCause().getMessage());
        }
        // Each row pairs a requested type with the class the built object must be. Map with String
        // keys gives LinkedTreeMap, while Map with Integer keys gives LinkedHashMap.
        Object[][] cases = {
                {SortedSet.class, TreeSet.class}, {new TypeToken<EnumSet<TimeUnit>>() { }.getType(), EnumSet.class},
                {Set.class, LinkedHashSet.class}, {Queue.class, ArrayDeque.class}, {List.class, ArrayList.class},
                {ConcurrentNavigableMap.class, ConcurrentSkipListMap.class}, {ConcurrentMap.class, ConcurrentHashMap.class},
                {SortedMap.class, TreeMap.class}, {new TypeToken<Map<Integer, String>>() { }.getType(), LinkedHashMap.class},
                {new TypeToken<Map<String, String>>() { }.getType(), LinkedTreeMap.class},
        };
        for (Object[] c : cases) {
            Object built = constructors.createConstructor(TypeToken.get((Type) c[0])).construct();
            assertTrue(c[0] + " built " + built.getClass(), ((Class<?>) c[1]).isInstance(built));
        }
        // NoDefault is still built, but its field stays false, which proves no constructor ran.
        Object allocated = constructors.createConstructor(TypeToken.get(NoDefault.class)).construct();
        assertTrue(allocated instanceof NoDefault && !((NoDefault) allocated).built);
        // A registered InstanceCreator wins: the object comes from the lambda, which calls the
        // constructor, so built is true.
        TypedWrapper registered = new TypedWrapper(Map.of(NoDefault.class, (InstanceCreator<NoDefault>) type -> new NoDefault(1)));
        assertTrue(((NoDefault) registered.createConstructor(TypeToken.get(NoDefault.class)).construct()).built);
    }

    /**
     * A minimal completion with an empty context that stores whatever resumeWith hands it, raw
     * Result values included.
     */
    static final class Completion implements Continuation<Object> {
        Object result;

        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            this.result = result;
        }
    }

    @Test
    public void continuationsPassValuesAndFailuresToTheirCompletion() {
        Completion first = new Completion();
        Completion second = new Completion();
        List<Continuation<Object>> continuations = List.of(new SuspendContinuation(first),
                new ContextSuspendContinuation(second, EmptyCoroutineContext.INSTANCE));
        for (Continuation<Object> continuation : continuations) {
            // A plain value passes straight through to each completion.
            continuation.resumeWith("done");
        }
        assertEquals("done", first.result);
        assertEquals("done", second.result);
        IllegalStateException failure = new IllegalStateException("cancelled");
        // A failure made with createFailure arrives as a Result.Failure holding the same
        // exception.
        new SuspendContinuation(first).resumeWith(ResultKt.createFailure(failure));
        new ContextSuspendContinuation(second, EmptyCoroutineContext.INSTANCE).resumeWith(ResultKt.createFailure(failure));
        assertSame(failure, ((Result.Failure) first.result).exception);
        assertSame(failure, ((Result.Failure) second.result).exception);
    }

    @Test
    public void locationsAndGnssStatusesReachTheirCallbacksOnTheirExecutor() {
        List<Object> delivered = new ArrayList<>();
        LocationListenerCompat listener = delivered::add;
        // other behaves the same but is a separate object from the listener the transport holds.
        LocationListenerCompat other = delivered::add;
        LocationManagerCompat.LocationListenerTransport transport = new LocationManagerCompat.LocationListenerTransport(listener);
        Location here = new Location("gps");
        Location there = new Location("network");
        // Tag 2 delivers a single location and tag 1 a list, in order. The run naming other
        // delivers nothing, since only three entries result: here, here, there.
        new TransportCallbackRunnable(transport, listener, here, 2).run();
        new TransportCallbackRunnable(transport, listener, List.of(here, there), 1).run();
        new TransportCallbackRunnable(transport, other, here, 2).run();
        assertEquals(List.of(here, here, there), delivered);

        delivered.clear();
        // A direct executor runs callbacks inline, so each delivery can be checked right away.
        Executor executor = Runnable::run;
        GnssStatusCompat.Callback callback = delivered::add;
        GnssStatusCompat compat = GnssStatusCompat.wrap(null);
        // The first run passes the executor the transport holds, and the second passes a new
        // method reference, which is a different object. Only one compat delivery appears from the
        // two runs.
        new TransportCallbackRunnable(new LocationManagerCompat.GpsStatusTransport(callback, executor), executor, compat, 0).run();
        new TransportCallbackRunnable(new LocationManagerCompat.GpsStatusTransport(callback, executor), (Executor) Runnable::run, compat, 0).run();
        GnssStatus status = new GnssStatus.Builder().build();
        // The PreR transport wraps the raw GnssStatus in a GnssStatusCompat before delivering it.
        new TransportCallbackRunnable(new LocationManagerCompat.PreRGnssStatusTransport(callback, executor), executor, status, 3).run();
        assertEquals(2, delivered.size());
        assertSame(compat, delivered.get(0));
        assertSame(status, ((GnssStatusCompat) delivered.get(1)).status);
    }

    @Test
    public void messengerServerRegistersRelaysAndRemovesClients() throws Exception {
        // The service is created through Robolectric and bound directly, which gives a Messenger
        // into its handler.
        MessengerUtils.ServerService service = Robolectric.buildService(MessengerUtils.ServerService.class).create().get();
        Messenger server = new Messenger(service.onBind(new Intent()));
        List<Integer> received = new ArrayList<>();
        Messenger client = new Messenger(new Handler(Looper.getMainLooper(), m -> received.add(m.what)));
        Messenger replaced = new Messenger(new Handler(Looper.getMainLooper()));
        List<String> subscribed = new ArrayList<>();
        // A handler is registered under "scores" and removed at the end, so it cannot reach other
        // tests.
        c.a.put("scores", data -> subscribed.add(data.getString("MESSENGER_UTILS")));
        Bundle toSubscriber = new Bundle();
        toSubscriber.putString("MESSENGER_UTILS", "scores");
        // Each row gives what and arg1. The first what 0 registers replaced under 7, and the
        // second registers client in its place. The first what 2 reaches the subscriber and
        // client, and what 9 leaves no trace. what 1 removes 7, so the last what 2 reaches only
        // the subscriber.
        int[][] messages = {{0, 7}, {0, 7}, {2, 0}, {9, 0}, {1, 7}, {2, 0}};
        for (int[] sent : messages) {
            Message message = Message.obtain(null, sent[0], sent[1], 0);
            message.replyTo = sent == messages[0] ? replaced : client;
            message.setData(toSubscriber);
            server.send(message);
            shadowOf(Looper.getMainLooper()).idle();
            // After the second registration, key 7 holds the later messenger, so registering the
            // same key again replaces the earlier entry.
            if (sent == messages[1]) {
                assertSame(client, service.a_6.get(7));
            }
        }
        c.a.remove("scores");
        assertEquals(List.of(2), received);
        assertEquals(List.of("scores", "scores"), subscribed);
        assertTrue(service.a_6.isEmpty());
    }

    @Test
    public void loginResultReachesTheAccountCallback() {
        Calls calls = new Calls();
        LoginParams params = new LoginParams();
        // true gives onSuccess with the params object, while false and null both give onFailed.
        for (Boolean result : new Boolean[]{true, false, null}) {
            new JsonResultHandler(new MiUserCenter(), null, params, calls.as(AccountCallback.class)).call(result);
        }
        assertEquals(List.of("onSuccess", "onFailed", "onFailed"), calls.names);
        assertSame(params, calls.args.get(0)[0]);
    }
}
