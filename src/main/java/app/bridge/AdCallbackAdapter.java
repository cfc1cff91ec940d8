/*
 * Relays ad, binder and reflection callbacks to a single stored target, with the kind value
 * choosing the interface that target is cast to. In the ad callbacks, kind 6 forwards to a
 * NativeAdInteraction and kind 7 to an ExpressAdInteraction. The default branch treats the target
 * as an AdHolder: it notifies the holder's DismissAdListener or adds an AdEventTask, then reports
 * a numbered event to AdReporter. Load callbacks split on kind 4, which goes to a NativeAdRequest,
 * while any other kind goes to an ExpressAdRequest. The kind and target type must agree, or the
 * first cast in a callback throws ClassCastException.
 */
package app.bridge;

import android.app.Activity;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;

import ad.AdError;
import ad.AdInteractionListener;
import ad.AdItem;
import ad.AdLoadListener;
import ad.ExpressAd;
import ad.ExpressAdInteraction;
import ad.ExpressAdRequest;
import ad.NativeAd;
import ad.NativeAdInteraction;
import ad.NativeAdRequest;

import adimpl.AdEventTask;
import adimpl.AdInstance;

import ads.listener.DismissAdListener;

import binder.BinderCall;
import binder.BinderReader;

import com.google.gson.internal.ObjectConstructor;

import core.ReportableAd;

import holder.AdHolder;

import oaid.OaidException;

import report.AdReporter;

import java.lang.ref.Reference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 广告回调 适配器
 * 按 kind 把回调转发给持有的目标
 */
public final class AdCallbackAdapter implements FlagMarker, ObjectConstructor, BinderCall, AdInteractionListener, AdLoadListener {
    /**
     * Selects the branch in each switching callback; the constructor does not check it against the
     * target's type.
     */
    public final int kind;
    /**
     * Its required type depends on kind and on the method called: a BinderReader for call, a
     * Constructor for construct, and an ad interaction or request object or an AdHolder for the ad
     * callbacks.
     */
    public final Object target;

    public AdCallbackAdapter(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    /** 通过 Binder 读取 结果 */
    @Override
    public String call(final IBinder iBinder) throws RemoteException {
        // The target must be a BinderReader.
        try {
            return ((BinderReader) target).read(iBinder);
        } catch (OaidException | RemoteException e) {
            // OaidException and RemoteException are rethrown unchanged, so the caller sees them
            // without wrapping.
            throw e;
        } catch (Exception e2) {
            // Any other failure from the reader is wrapped in OaidException, so callers have a
            // fixed set of exception types to handle.
            throw new OaidException(e2);
        }
    }

    /** 广告 展示 失败 */
    @Override
    public void onShowFailed(final AdError error) {
        switch (kind) {
            case 6: {
                ((NativeAdInteraction) target).onShowFailed(error);
            }
                return;
            case 7:
                ((ExpressAdInteraction) target).onShowFailed(error);
                return;
            default: {
                AdHolder holder = (AdHolder) target;
                // The failure is recorded by adding a task built from the holder, the error and 0
                // to the holder's listener state.
                AdEventTask task = new AdEventTask(holder, error, 0);
                holder.listenerState.add(task);
                Reference adRef = holder.adRef;
                // Event code 1 marks a show failure; the referenced ad is cast both to
                // ReportableAd and to AdInstance, so it must be both and must still be reachable,
                // or get() returns null and the placement read throws.
                AdReporter.report(1, (ReportableAd) adRef.get(), ((AdInstance) adRef.get()).placement);
                return;
            }
        }

    }

    /** 广告 加载 失败 */
    @Override
    public void onLoadFailed(final AdError error) {
        // Kind 4 means a native request; every other kind is handled as an express request.
        switch (kind) {
            case 4:
                ((NativeAdRequest) target).onLoadFailed(error);
                return;
            default:
                ((ExpressAdRequest) target).onLoadFailed(error);
        }
    }

    /** 广告 加载 完成 */
    @Override
    public void onLoaded(final ArrayList arrayList) {
        switch (kind) {
            case 4: {
                // Only the first element is used; an empty list makes get(0) throw
                // IndexOutOfBoundsException.
                AdItem item = (AdItem) arrayList.get(0);
                if (item instanceof NativeAd) {
                    ((NativeAdRequest) target).onNativeAdLoaded((NativeAd) item);
                } else {
                    // An item of the wrong ad type is turned into a load failure carrying a code-0
                    // error that applyDefaults fills in.
                    AdError error = new AdError(0);
                    error.applyDefaults();
                    ((NativeAdRequest) target).onLoadFailed(error);
                }
            }
                return;
            default: {
                AdItem item = (AdItem) arrayList.get(0);
                if (item instanceof ExpressAd) {
                    ((ExpressAdRequest) target).onExpressAdLoaded((ExpressAd) item);
                } else {
                    AdError error = new AdError(0);
                    error.applyDefaults();
                    ((ExpressAdRequest) target).onLoadFailed(error);
                }
            }
        }
    }

    /** 广告 展示 */
    @Override
    public void onShown(final Map map) {
        View view;
        Object value;
        switch (kind) {
            case 6: {
                // Copying into a fresh map lets a null map behave like an empty one, so the lookup
                // yields null instead of throwing.
                HashMap hashMap = new HashMap();
                if (map != null) {
                    hashMap.putAll(map);
                }
                synchronized (hashMap) {
                    value = hashMap.get("adView");
                    // isAssignableFrom accepts View and any subclass; a value of another type
                    // leaves view null.
                    if (value != null && View.class.isAssignableFrom(value.getClass())) {
                        view = (View) value;
                    } else {
                        view = null;
                    }
                }
                ((NativeAdInteraction) target).onShown();
            }
                return;
            case 7: {
                HashMap hashMap2 = new HashMap();
                if (map != null) {
                    hashMap2.putAll(map);
                }
                synchronized (hashMap2) {
                    value = hashMap2.get("adView");
                    if (value != null && View.class.isAssignableFrom(value.getClass())) {
                        view = (View) value;
                    } else {
                        view = null;
                    }
                }
                ((ExpressAdInteraction) target).onShown();
            }
                return;
            // Default kind reads both the activity and the view from the map in the same
            // null-tolerant way as the cases above.
            default: {
                Activity activity;
                HashMap hashMap3 = new HashMap();
                if (map != null) {
                    hashMap3.putAll(map);
                }
                synchronized (hashMap3) {
                    value = hashMap3.get("adActivity");
                    if (value != null && Activity.class.isAssignableFrom(value.getClass())) {
                        activity = (Activity) value;
                    } else {
                        activity = null;
                    }
                }
                synchronized (hashMap3) {
                    value = hashMap3.get("adView");
                    if (value != null && View.class.isAssignableFrom(value.getClass())) {
                        view = (View) value;
                    } else {
                        view = null;
                    }
                }
                AdHolder holder = (AdHolder) target;
                Object listener = holder.listenerState.listener;
                Reference adRef = holder.adRef;
                // A missing listener skips only the notification; the report below is still sent.
                if (listener != null) {
                    ((DismissAdListener) listener).onDisplayed(((AdInstance) adRef.get()).adId);
                }
                // Event code 3 marks the ad as shown, following the codes used here: 1 show
                // failure, 3 shown, 4 clicked, 5 closed.
                AdReporter.report(3, (ReportableAd) adRef.get(), ((AdInstance) adRef.get()).placement);
            }
        }
    }

    /** 通过 无参 构造器 创建 实例 */
    @Override
    public Object construct() {
        // target must be a Constructor; it is called with no arguments.
        Constructor constructor = (Constructor) target;
        try {
            // newInstance is called with no arguments, so the constructor must take none.
            return constructor.newInstance();
        } catch (InstantiationException e4) {
            // InstantiationException, for example from an abstract class, becomes an unchecked
            // RuntimeException.
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e4);
        } catch (InvocationTargetException e5) {
            // The exception thrown inside the constructor is unwrapped and used as the cause, not
            // the reflective wrapper.
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e5.getTargetException());
        } catch (IllegalAccessException e6) {
            // An access failure is raised as an AssertionError, treating it as a state that should
            // not occur.
            throw new AssertionError(e6);
        }
    }

    /** 标记 */
    public void markFlagged() {
        ((cn.gravity.android.utils.e_2) target).c[0] = true;
    }

    /** 广告 被点击 */
    @Override
    public void onClicked() {
        switch (kind) {
            case 6: {
                ((NativeAdInteraction) target).onClicked();
            }
                return;
            case 7:
                ((ExpressAdInteraction) target).onClicked();
                return;
            default: {
                AdHolder holder = (AdHolder) target;
                Object listener = holder.listenerState.listener;
                Reference adRef = holder.adRef;
                // The listener is optional; when present it receives the ad id of the referenced
                // AdInstance.
                if (listener != null) {
                    ((DismissAdListener) listener).onAdClicked(((AdInstance) adRef.get()).adId);
                }
                // Event code 4 records a click.
                AdReporter.report(4, (ReportableAd) adRef.get(), ((AdInstance) adRef.get()).placement);
            }
        }
    }

    /** 广告 被 关闭 */
    @Override
    public void onClosed() {
        switch (kind) {
            case 6:
                ((NativeAdInteraction) target).onClosed();
                return;
            case 7:
                ((ExpressAdInteraction) target).onClosed();
                return;
            default: {
                AdHolder holder = (AdHolder) target;
                // The ad view is removed from its container before the listener and the report, so
                // onDismissed runs after the view is already gone.
                Reference adRef = holder.adRef;
                ((AdInstance) adRef.get()).container.removeView(((AdInstance) adRef.get()).adView);
                Object listener = holder.listenerState.listener;
                if (listener != null) {
                    ((DismissAdListener) listener).onDismissed(((AdInstance) adRef.get()).adId);
                }
                // Event code 5 records the close.
                AdReporter.report(5, (ReportableAd) adRef.get(), ((AdInstance) adRef.get()).placement);
            }
        }
    }

    /** 销毁 */
    @Override
    public void onDestroy() {
        switch (kind) {
            case 6:
                // Kind 6 ignores destroy.
                return;
            case 7:
                ((ExpressAdInteraction) target).onDestroy();
                return;
            // For an AdHolder target, getClass only has an effect when target is null, in which
            // case it throws NullPointerException.
            default:
                ((AdHolder) target).getClass();
        }
    }

    /** 奖励 回调，无处理 */
    @Override
    public void onReward() {
    }
}
