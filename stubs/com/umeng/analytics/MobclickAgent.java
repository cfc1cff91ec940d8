// Stand-in for Umeng's MobclickAgent: each page and event is recorded through UMConfigure.record.
package com.umeng.analytics;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;
import java.util.TreeMap;

public final class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        UMConfigure.record("pageMode " + mode);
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
