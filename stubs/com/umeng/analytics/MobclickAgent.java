// Stand-in for Umeng's MobclickAgent: each page and event is recorded through UMConfigure.record.
// In AUTO page mode it follows every activity itself; the legacy modes rely on onResume and onPause.
package com.umeng.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;
import java.util.TreeMap;

public final class MobclickAgent {

    /**
     * Only two modes here; Umeng's PageMode also has MANUAL and LEGACY_MANUAL.
     */
    public enum PageMode {
        AUTO, LEGACY_AUTO
    }

    private static PageMode pageMode = PageMode.AUTO;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
        UMConfigure.record("pageMode " + mode);
    }

    /** Called by UMConfigure.init: pages of the application's activities, while in AUTO mode. */
    public static void followActivities(Application application) {
        application.registerActivityLifecycleCallbacks(new shell.ActivityLifecycleAdapter() {
            @Override
            public void onActivityResumed(Activity activity) {
                if (pageMode == PageMode.AUTO) {
                    onResume(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (pageMode == PageMode.AUTO) {
                    onPause(activity);
                }
            }
        });
    }

    public static void onResume(Context context) {
        UMConfigure.record("onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        UMConfigure.record("onPause " + context.getClass().getName());
    }

    public static void onEvent(Context context, String event) {
        UMConfigure.record("onEvent " + event);
    }

    public static void onEvent(Context context, String event, String label) {
        UMConfigure.record("onEvent " + event + " " + label);
    }

    public static void onEventObject(Context context, String event, Map<String, Object> params) {
        UMConfigure.record("onEventObject " + event + " " + new TreeMap<>(params));
    }
}
