/*
 * The int kind decides which of several unrelated callback roles an instance plays, and target and
 * payload hold that role's two collaborators. Each constructor fixes kind and fills the pair, and
 * each method casts the fields to the types its role expects, so a method may only be called on an
 * instance built for its role. The roles are: re-showing a reward video, checking and reading the
 * OAID through reflective KeyguardManager calls, and picking Gson object constructors from a map
 * of instance creators. Others pass OkHttp results into a TaskQueue, handle GravityEngine
 * initialization, and update reader state when a connection fails or a callback is cleared.
 */
package app.sdk;

import access.AccessibleSetter;

import app.bridge.AdCallbackAdapter;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.HandlerThread;

import cn.gravity.android.GravityEngineSDK;
import cn.gravity.android.InitializeCallback;
import cn.gravity.android.utils.GELog;

import com.android.deviceidentifier.reader.impl.AlternateReader;
import com.android.deviceidentifier.reader.impl.DefaultReader;
import com.android.deviceidentifier.reader.impl.SecondaryReader;
import com.google.gson.InstanceCreator;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import com.leyun.ads.LeyunAds;

import continuations.OaidCallback;

import core.ReaderBase;

import factory.CollectionFactory;

import java.io.IOException;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;

import listener.Marker;

import logging.OaidLogger;

import oaid.ChainedCallback;
import oaid.OaidException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import R.ResultListener;

import service.ServiceBindingTask;
import service.ServiceHost;

import task.TaskQueue;

import ui.DelegatingAdapter;
import ui.ResponseTask;

import util.StringHelper;

/**
 * Implementing all these interfaces lets one instance be registered with any of the matching SDKs,
 * but only the methods of the role chosen by kind are meaningful.
 */
public final class TypedWrapper implements Marker, Callback, InitializeCallback, ChainedCallback {
    // Selects which of the merged behaviours this instance performs.
    public final int kind;
    /**
     * Primary collaborator of the current role, for example the Activity, KeyguardManager,
     * AccessibleSetter, GravityEngineSDK, a wrapper around a reader, or a list of binding tasks;
     * it is cast at each use.
     */
    public Object target;
    /**
     * Second collaborator, for example LeyunAds, the Context, the instance-creator map, a
     * TaskQueue, a ServiceHost, or the AdCallbackAdapter flagged by the reader callbacks.
     */
    public Object payload;

    /**
     * Leaves target and payload null; both fields are public, so the caller assigns them before
     * any role method runs.
     */
    public TypedWrapper(int kind) {
        this.kind = kind;
    }

    /**
     * General form used by roles without a dedicated constructor, such as the reader callbacks and
     * kind 2, where payload is the name and target the version printed by toString.
     */
    public TypedWrapper(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Kind 0: both onFailed() and onReward call autoShowRewardVideoAd on this Activity.
     */
    public TypedWrapper(Activity activity, LeyunAds ads) {
        this.kind = 0;
        this.payload = ads;
        this.target = activity;
    }

    /**
     * Shows the reward video again on the stored Activity whenever failure is reported.
     */
    @Override
    public void onFailed() {
        ((LeyunAds) this.payload).autoShowRewardVideoAd((Activity) this.target);
    }

    /**
     * Kind 24: the map's keys are a Type or raw Class and its values are InstanceCreators.
     * AccessibleSetter.INSTANCE is kept to open non-public constructors, and toString prints the
     * map.
     */
    public TypedWrapper(Map payload) {
        this.kind = 24;
        this.target = AccessibleSetter.INSTANCE;
        this.payload = payload;
    }

    // Queries the hidden KeyguardManager method reporting OAID support.
    @Override
    public boolean isOaidSupported() {
        // payload is the Context and target the KeyguardManager; if either is null the answer is
        // false.
        if (this.payload != null && this.target != null) {
            try {
                // The isSupported method is looked up only on the manager's runtime class, since
                // getDeclaredMethod ignores inherited methods. A missing method throws
                // NoSuchMethodException, and a null return makes requireNonNull throw inside the
                // try, so both cases end in false.
                return Objects.requireNonNull((Boolean) this.target.getClass().getDeclaredMethod("isSupported").invoke(this.target));
            } catch (Exception e) {
                // The error is logged and the check reports false, so no reflection failure
                // reaches the caller.
                OaidLogger.logError(e);
                return false;
            }
        }
        return false;
    }

    // Reads the OAID through the hidden KeyguardManager method.
    @Override
    public void fetchOaid(OaidCallback oaidCallback) {
        KeyguardManager keyguardManager;
        // Without a Context the method returns and the callback is never invoked, so a caller must
        // not wait on it in that case.
        if (this.payload == null) {
            return;
        }
        // A Context without a KeyguardManager is reported through onError rather than dropped.
        if ((keyguardManager = (KeyguardManager) this.target) == null) {
            oaidCallback.onError(new OaidException("KeyguardManager not found"));
            return;
        }
        try {
            // Any reflection failure, including an exception thrown by obtainOaid itself, is
            // caught below and reaches onError.
            Object result = keyguardManager.getClass().getDeclaredMethod("obtainOaid").invoke(keyguardManager);
            if (result != null) {
                String oaid = result.toString();
                OaidLogger.log("OAID obtain success: " + oaid);
                oaidCallback.onResult(oaid);
                return;
            }
            // A null OAID is turned into an exception so it takes the same logging and onError
            // path as reflection failures.
            throw new OaidException("OAID obtain failed");
        } catch (Exception e) {
            OaidLogger.logError(e);
            oaidCallback.onError(e);
        }
    }

    /**
     * An instance creator registered for the full or else the raw type wins, then the type's own
     * no-arg constructor. Otherwise a collection or map factory is chosen, and anything else falls
     * to OaidCallback built from the raw and full type.
     */
    public ObjectConstructor createConstructor(TypeToken typeToken) {
        Type type = typeToken.getType();
        Class rawType = typeToken.getRawType();
        Map instanceCreators = (Map) this.payload;
        // The full type is checked before the raw type, so a creator for List<String> wins over
        // one for List. If only List.class is registered, a List<String> token misses on type and
        // then hits on rawType.
        if (instanceCreators.get(type) != null || instanceCreators.get(rawType) != null) {
            InstanceCreator creator = (InstanceCreator) (instanceCreators.get(type) != null ? instanceCreators.get(type) : instanceCreators.get(rawType));
            // The lambda captures type, so the creator receives the full parameterized Type on
            // every call.
            return () -> creator.createInstance(type);
        }
        ObjectConstructor collectionConstructor = null;
        AdCallbackAdapter defaultConstructor = null;
        try {
            // With no arguments, getDeclaredConstructor finds a no-arg constructor of any
            // visibility. Interfaces such as List have none and throw NoSuchMethodException, which
            // is swallowed so the fallbacks below are tried.
            AccessibleObject declaredConstructor = rawType.getDeclaredConstructor();
            // Only a constructor that reports itself inaccessible is passed to the
            // AccessibleSetter in target before it is wrapped.
            if (!declaredConstructor.isAccessible()) {
                ((AccessibleSetter) this.target).makeAccessible(declaredConstructor);
            }
            defaultConstructor = new AdCallbackAdapter(declaredConstructor, 1);
        } catch (NoSuchMethodException unused) {
        }
        // A concrete class with a no-arg constructor returns here even if it is a collection or a
        // map.
        if (defaultConstructor != null) {
            return defaultConstructor;
        }
        // No usable no-arg constructor: fall back to a collection or map implementation.
        if (Collection.class.isAssignableFrom(rawType)) {
            // Narrower interfaces are tested first because each is also a Set or Collection. If
            // Set came before SortedSet or EnumSet, the general factory would be picked.
            if (SortedSet.class.isAssignableFrom(rawType)) {
                collectionConstructor = new CollectionFactory(13);
            } else if (EnumSet.class.isAssignableFrom(rawType)) {
                // EnumSet is handled apart from the numbered factories and receives the full type
                // rather than a factory number.
                collectionConstructor = new DelegatingAdapter(type, 3);
            } else if (Set.class.isAssignableFrom(rawType)) {
                collectionConstructor = new CollectionFactory(14);
            } else if (Queue.class.isAssignableFrom(rawType)) {
                collectionConstructor = new CollectionFactory(15);
            } else {
                collectionConstructor = new CollectionFactory(16);
            }
        } else if (Map.class.isAssignableFrom(rawType)) {
            // ConcurrentNavigableMap is tested before ConcurrentMap and SortedMap because it is
            // both.
            if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                collectionConstructor = new CollectionFactory(17);
            } else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                collectionConstructor = new CollectionFactory(9);
            } else if (SortedMap.class.isAssignableFrom(rawType)) {
                collectionConstructor = new CollectionFactory(10);
            } else if ((type instanceof ParameterizedType) && !String.class.isAssignableFrom(TypeToken.get(((ParameterizedType) type).getActualTypeArguments()[0]).getRawType())) {
                collectionConstructor = new CollectionFactory(11);
            } else {
                collectionConstructor = new CollectionFactory(12);
            }
        }
        // A type that is neither a collection nor a map and has no no-arg constructor gets an
        // OaidCallback built from the raw and full type.
        return collectionConstructor != null ? collectionConstructor : new OaidCallback(rawType, type);
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        // If the TaskQueue has no listener the failure is dropped. Otherwise only the exception
        // message is passed on, and getMessage may return null.
        Object listener = ((TaskQueue) this.payload).listener;
        if (listener != null) {
            ((ResultListener) listener).onFailed(iOException.getMessage());
        }
    }

    @Override
    public void onResponse(final Call call, Response response) throws IOException {
        // string() reads the whole body and closes it, so the body can be consumed only once and
        // must be read before the task is queued.
        final String body = response.body().string();
        // The text, the call and this wrapper are packaged into a ResponseTask and added to the
        // TaskQueue in payload instead of being handled here.
        ResponseTask task = new ResponseTask(this, body, call, 1);
        ((TaskQueue) this.payload).add(task);
    }

    /**
     * Kind 4: the payload object is built on the Looper of a dedicated HandlerThread named for
     * message saving, started with priority value 1.
     */
    public TypedWrapper(cn.gravity.android.y engine) {
        this.kind = 4;
        this.target = engine;
        HandlerThread handlerThread = new HandlerThread("GravityEngine.sdk.saveMessageWorker", 1);
        // start() must come before getLooper(), because getLooper() waits until the thread has
        // created its Looper.
        handlerThread.start();
        this.payload = new cn.gravity.android.w_2(this, handlerThread.getLooper());
    }

    /**
     * The rewarded flag is ignored; the reward video is shown again exactly as in onFailed().
     */
    @Override
    public void onReward(boolean rewarded) {
        ((LeyunAds) this.payload).autoShowRewardVideoAd((Activity) this.target);
    }

    @Override
    public String toString() {
        // Kind 2 prints payload as the name and target as the version, and kind 24 prints the
        // creator map. Every other kind falls back to Object's default text.
        switch (this.kind) {
            case 2:
                return StringHelper.concat(new StringBuilder("RomInfo{name=").append((String) this.payload).append(", version="), (String) this.target, "}");

            case 24:
                return ((Map) this.payload).toString();
        }
        return super.toString();
    }

    @Override
    public void onSuccess(JSONObject adConfig, JSONObject firstTime) {
        // Runs after GravityEngine initializes: the String in payload goes to
        // profileSetOnceBatchProcess on the SDK in target, and both JSON arguments are unused.
        GELog.d("GravityEngineSDK", "initialize success");
        ((GravityEngineSDK) this.target).profileSetOnceBatchProcess((String) this.payload);
    }

    @Override
    public void onFailed(String message, JSONObject data) {
        // An initialization failure is only logged; data is ignored and nothing else happens.
        GELog.d("GravityEngineSDK", "initialize error " + message);
    }

    /**
     * Every case runs the same steps and differs only in the reader class it expects. Target is
     * itself a TypedWrapper whose target holds the reader, and a reader of another class throws
     * ClassCastException. The adapter in payload is flagged in every case.
     */
    public void onConnectFailed(Exception error) {
        switch (this.kind) {
            case 6: {
                ReaderBase reader = (DefaultReader) ((TypedWrapper) this.target).target;
                // A reader in state 0 keeps its state, message and error. Any other state becomes
                // 2 and stores the fixed message and the given error.
                if (reader.state != 0) {
                    reader.state = 2;
                    reader.message = "连接失败";
                    reader.error = error;
                }
                ((AdCallbackAdapter) this.payload).markFlagged();
                return;
            }
            case 8: {
                ReaderBase reader = (DefaultReader) ((TypedWrapper) this.target).target;
                if (reader.state != 0) {
                    reader.state = 2;
                    reader.message = "连接失败";
                    reader.error = error;
                }
                ((AdCallbackAdapter) this.payload).markFlagged();
                return;
            }
            case 10: {
                ReaderBase reader = (DefaultReader) ((TypedWrapper) this.target).target;
                if (reader.state != 0) {
                    reader.state = 2;
                    reader.message = "连接失败";
                    reader.error = error;
                }
                ((AdCallbackAdapter) this.payload).markFlagged();
                return;
            }
            case 12: {
                ReaderBase reader = (AlternateReader) ((TypedWrapper) this.target).target;
                if (reader.state != 0) {
                    reader.state = 2;
                    reader.message = "连接失败";
                    reader.error = error;
                }
                ((AdCallbackAdapter) this.payload).markFlagged();
                return;
            }
            case 14: {
                ReaderBase reader = (SecondaryReader) ((TypedWrapper) this.target).target;
                if (reader.state != 0) {
                    reader.state = 2;
                    reader.message = "连接失败";
                    reader.error = error;
                }
                ((AdCallbackAdapter) this.payload).markFlagged();
                return;
            }
            case 16: {
                ReaderBase reader = (DefaultReader) ((TypedWrapper) this.target).target;
                if (reader.state != 0) {
                    reader.state = 2;
                    reader.message = "连接失败";
                    reader.error = error;
                }
                ((AdCallbackAdapter) this.payload).markFlagged();
                return;
            }
            case 18: {
                ReaderBase reader = (SecondaryReader) ((TypedWrapper) this.target).target;
                if (reader.state != 0) {
                    reader.state = 2;
                    reader.message = "连接失败";
                    reader.error = error;
                }
                ((AdCallbackAdapter) this.payload).markFlagged();
                return;
            }
            case 20: {
                ReaderBase reader = (DefaultReader) ((TypedWrapper) this.target).target;
                if (reader.state != 0) {
                    reader.state = 2;
                    reader.message = "连接失败";
                    reader.error = error;
                }
                ((AdCallbackAdapter) this.payload).markFlagged();
                return;
            }
            default: {
                ReaderBase reader = (DefaultReader) ((TypedWrapper) this.target).target;
                if (reader.state != 0) {
                    reader.state = 2;
                    reader.message = "连接失败";
                    reader.error = error;
                }
                ((AdCallbackAdapter) this.payload).markFlagged();
            }
        }
    }

    /**
     * Clears the callback on the reader found through target's target, then flags the adapter in
     * payload. Kind 12 expects an AlternateReader, kinds 14 and 18 a SecondaryReader, and all
     * other kinds a DefaultReader.
     */
    public void clearCallback() {
        switch (this.kind) {
            case 6: {
                ((DefaultReader) ((TypedWrapper) this.target).target).callback = null;
                ((AdCallbackAdapter) this.payload).markFlagged();
                return;
            }
            case 8: {
                ((DefaultReader) ((TypedWrapper) this.target).target).callback = null;
                ((AdCallbackAdapter) this.payload).markFlagged();
                return;
            }
            case 10: {
                ((DefaultReader) ((TypedWrapper) this.target).target).callback = null;
                ((AdCallbackAdapter) this.payload).markFlagged();
                return;
            }
            case 12: {
                ((AlternateReader) ((TypedWrapper) this.target).target).callback = null;
                ((AdCallbackAdapter) this.payload).markFlagged();
                return;
            }
            case 14: {
                ((SecondaryReader) ((TypedWrapper) this.target).target).callback = null;
                ((AdCallbackAdapter) this.payload).markFlagged();
                return;
            }
            case 16: {
                ((DefaultReader) ((TypedWrapper) this.target).target).callback = null;
                ((AdCallbackAdapter) this.payload).markFlagged();
                return;
            }
            case 18: {
                ((SecondaryReader) ((TypedWrapper) this.target).target).callback = null;
                ((AdCallbackAdapter) this.payload).markFlagged();
                return;
            }
            case 20: {
                ((DefaultReader) ((TypedWrapper) this.target).target).callback = null;
                ((AdCallbackAdapter) this.payload).markFlagged();
                return;
            }
            default: {
                ((DefaultReader) ((TypedWrapper) this.target).target).callback = null;
                ((AdCallbackAdapter) this.payload).markFlagged();
            }
        }
    }

    /**
     * Kind 26: target starts as a one-element ArrayList holding a ServiceBindingTask created for
     * host with the int array {1}.
     */
    public TypedWrapper(ServiceHost host) {
        this.kind = 26;
        this.payload = host;
        this.target = new ArrayList();
        ((ArrayList<ServiceBindingTask>) this.target).add(new ServiceBindingTask(host, new int[]{1}));
    }

    /**
     * Kind 25: context must be non-null. getSystemService(KEYGUARD_SERVICE) may return null, which
     * isOaidSupported and fetchOaid both check.
     */
    public TypedWrapper(Context context) {
        this.kind = 25;
        this.payload = context;
        // getSystemService returns an untyped Object, stored as is; fetchOaid casts it to
        // KeyguardManager when it uses it.
        this.target = context.getSystemService(Context.KEYGUARD_SERVICE);
    }
}
