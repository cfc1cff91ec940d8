/*
 * Builds one dynamic proxy over AnalyticsTracker, with a ReportEventProxy as its handler.
 * handleInvocation sends one call to every tracker in TRACKERS in array order. All callers share
 * that single proxy through getTracker.
 */
package com.leyun.core.statistics;

import app.stats.AnalyticsTracker;
import app.stats.ReportEventProxy;
import app.stats.UmengAnalytics;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Hands out one AnalyticsTracker that forwards every call to each tracker the app has.
 */
public final class ReportEventFactory {

    /**
     * Adding a tracker here makes every forwarded call reach it as well, in array order.
     */
    private static final AnalyticsTracker[] TRACKERS = {new UmengAnalytics()};

    private static final AnalyticsTracker TRACKER = (AnalyticsTracker) Proxy.newProxyInstance(
            AnalyticsTracker.class.getClassLoader(), new Class[]{AnalyticsTracker.class}, new ReportEventProxy());

    private ReportEventFactory() {
    }

    public static AnalyticsTracker getTracker() {
        return TRACKER;
    }

    /**
     * Calls the method on each tracker and returns the last result, so toString, equals and
     * hashCode of the proxy answer too.
     */
    public static Object handleInvocation(Object proxy, Method method, Object[] args) {
        Object result = null;
        for (AnalyticsTracker tracker : TRACKERS) {
            try {
                result = method.invoke(tracker, args);
            } catch (ReflectiveOperationException e) {
                // A failing tracker stops the loop, so the trackers after it miss that call.
                throw new IllegalStateException(e);
            }
        }
        return result;
    }
}
