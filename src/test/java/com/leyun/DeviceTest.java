/*
 * Covers the device-identifier plumbing: binder reads of an OAID, the keyguard reflection probe,
 * reader failure handling, GravityEngineSDK callbacks and string forms, and the vendor code chosen
 * by SDK level and brand. Most classes are reached through the shared TypedWrapper and
 * AdCallbackAdapter types. Each case builds these with its own arguments and integer tags.
 */
package com.leyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.OaidKeyguard;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.os.RemoteException;

import app.bridge.AdCallbackAdapter;
import app.device.VendorChecker;
import app.sdk.TypedWrapper;

import cn.gravity.android.GravityEngineSDK;
import cn.gravity.android.utils.e_2;

import com.android.deviceidentifier.reader.impl.AlternateReader;
import com.android.deviceidentifier.reader.impl.DefaultReader;
import com.android.deviceidentifier.reader.impl.SecondaryReader;

import continuations.OaidCallback;

import core.ReaderBase;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import logging.OaidLogger;

import oaid.OaidException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import service.ServiceBindingTask;
import service.ServiceHost;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    @Test
    public void binderReadsPassTheAnswerAndWrapOtherErrors() throws Exception {
        // The answer from a BinderReader lambda comes straight back from call.
        assertEquals("oaid-1", new AdCallbackAdapter((binder.BinderReader) b -> "oaid-1", 2).call(new Binder()));
        // An OaidException passes through as itself. Any other runtime error is wrapped in an
        // OaidException that carries the original as its cause.
        RuntimeException[] thrown = {new OaidException("no service"), new IllegalStateException("bad parcel")};
        for (RuntimeException error : thrown) {
            try {
                new AdCallbackAdapter((binder.BinderReader) b -> { throw error; }, 2).call(new Binder());
                fail();
            } catch (OaidException e) {
                assertSame(error, error instanceof OaidException ? e : e.getCause());
            }
        }
        // A RemoteException is neither wrapped nor swallowed: call rethrows the same instance.
        RemoteException remote = new RemoteException("dead");
        try {
            new AdCallbackAdapter((binder.BinderReader) b -> { throw remote; }, 2).call(new Binder());
            fail();
        } catch (RemoteException e) {
            assertSame(remote, e);
        }
    }

    @Test
    public void keyguardOaidIsReadWhereTheDeviceHasIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // One callback object receives every fetch, and its oaid and error fields hold what the
        // latest fetch delivered.
        OaidCallback callback = new OaidCallback(null, null);
        // A wrapper around only a context uses the real keyguard manager, which lacks the methods.
        // Support is therefore false, the fetch reports a NoSuchMethodException, and two lines are
        // logged under the OAID logger tag.
        TypedWrapper plain = new TypedWrapper(context);
        assertFalse(plain.isOaidSupported());
        plain.fetchOaid(callback);
        assertNull(callback.oaid);
        assertTrue(callback.error instanceof NoSuchMethodException);
        assertEquals(2, ShadowLog.getLogsForTag(OaidLogger.TAG).size());

        // With tag 25 and the OaidKeyguard subclass, the probe finds both methods and returns
        // their answers.
        TypedWrapper device = new TypedWrapper(25, new OaidKeyguard(context), context);
        assertTrue(device.isOaidSupported());
        device.fetchOaid(callback);
        assertEquals("oaid-42", callback.oaid);
    }

    @Test
    public void readerFailuresMarkTheReaderAndRaiseTheFlag() {
        // Each pair gives the outer wrapper's tag and the reader it wraps; SecondaryReader appears
        // under two tags.
        Object[][] cases = {{6, new DefaultReader()}, {12, new AlternateReader()}, {14, new SecondaryReader()}, {18, new SecondaryReader()}};
        for (Object[] c : cases) {
            ReaderBase reader = (ReaderBase) c[1];
            // A reader in state 1 moves to 2 on failure and stores the message and the error. A
            // reader left in state 0, as below, keeps its state and gets no error, but the flag is
            // still raised.
            reader.state = 1;
            reader.callback = "callback";
            e_2 flag = new e_2();
            // The reader is nested in an inner wrapper with tag 0, and the flag reaches the outer
            // wrapper through an adapter with tag 0.
            TypedWrapper wrapper = new TypedWrapper((int) c[0], new TypedWrapper(0, reader, null), new AdCallbackAdapter(flag, 0));
            Exception error = new Exception("refused");
            wrapper.onConnectFailed(error);
            assertEquals(2, reader.state);
            assertEquals("连接失败", reader.message);
            assertSame(error, reader.error);
            assertTrue(flag.c[0]);
            wrapper.clearCallback();
            assertNull(reader.callback);
        }
        DefaultReader done = new DefaultReader();
        e_2 flag = new e_2();
        new TypedWrapper(8, new TypedWrapper(0, done, null), new AdCallbackAdapter(flag, 0)).onConnectFailed(new Exception());
        assertEquals(0, done.state);
        assertNull(done.error);
        assertTrue(flag.c[0]);

        // Wrapping a ServiceHost yields a target list that holds one binding task pointing back at
        // that same host.
        ServiceHost host = new ServiceHost();
        ArrayList<?> tasks = (ArrayList<?>) new TypedWrapper(host).target;
        assertEquals(1, tasks.size());
        assertSame(host, ((ServiceBindingTask) tasks.get(0)).host);
    }

    @Test
    public void gravityCallbacksAndDescriptions() {
        TypedWrapper engine = new TypedWrapper(new cn.gravity.android.y());
        // The wrapper's payload is a Handler whose looper thread carries this worker name.
        assertEquals("GravityEngine.sdk.saveMessageWorker", ((android.os.Handler) engine.payload).getLooper().getThread().getName());
        // Success with a JSON string logs "initialize success" and then profileSetOnce with that
        // JSON; failure logs "initialize error" with the reason.
        new TypedWrapper(0, new GravityEngineSDK(), "{\"first_open\":1}").onSuccess(null, null);
        new TypedWrapper(0, new GravityEngineSDK(), "{}").onFailed("timeout", null);
        StringBuilder log = new StringBuilder();
        // The messages are joined with '|' so that the order and the content are compared as one
        // string.
        ShadowLog.getLogsForTag("GravityEngineSDK").forEach(item -> log.append(item.msg).append('|'));
        assertEquals("initialize success|profileSetOnce {\"first_open\":1}|initialize error timeout|", log.toString());
        // Tag 2 takes the version and then the name, and prints as RomInfo with the name first.
        assertEquals("RomInfo{name=MIUI, version=14.0}", new TypedWrapper(2, "14.0", "MIUI").toString());
        // A TreeMap keeps the printed order fixed, and the wrapper's toString prints the map it
        // holds.
        Map<String, String> creators = new TreeMap<>(Map.of("a", "b"));
        assertEquals("{a=b}", new TypedWrapper(creators).toString());
    }

    @Test
    public void vendorCodeFollowsSdkLevelAndBrand() {
        // Before any override of SDK_INT, the vendor code kind is 2.
        assertEquals(2, new VendorChecker().vendorCode.kind);
        // At SDK 27 each listed brand gives a kind, and the last brand leaves vendorCode null. At
        // 25, huawei also gets null.
        String[][] brands = {{"HUAWEI", "3"}, {"oppo", "5"}, {"vivo", "3"}, {"Xiaomi", "4"}, {"samsung", null}};
        try {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
            for (String[] brand : brands) {
                ShadowBuild.setBrand(brand[0]);
                VendorChecker checker = new VendorChecker();
                // The brand is passed as the assertion message, so a failing row names itself.
                assertEquals(brand[0], brand[1], checker.vendorCode == null ? null : String.valueOf(checker.vendorCode.kind));
            }
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
            ShadowBuild.setBrand("huawei");
            assertNull(new VendorChecker().vendorCode);
        } finally {
            // SDK_INT is a static field that later tests also read, so finally restores it even
            // when an assertion fails.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }
}
