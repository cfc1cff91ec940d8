// Stand-in for Umeng's UMConfigure (its AARs do not load without bytecode verification off).
// It records what it is given as log lines under one tag and sends nothing anywhere.
package com.umeng.commonsdk;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

public final class UMConfigure {

    public static final String TAG = "Umeng";
    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean initialized;

    public static void preInit(Context context, String appKey, String channel) {
        Log.i(TAG, "preInit " + context.getPackageName());
    }

    public static void setLogEnabled(boolean enabled) {
        Log.i(TAG, "log " + enabled);
    }

    /**
     * Ignores appKey, channel and pushSecret, unlike Umeng's init, which starts its SDK under that
     * appKey.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        initialized = true;
        Log.i(TAG, "init deviceType=" + deviceType);
        MobclickAgent.followActivities((Application) context.getApplicationContext());
    }

    /** Records one line once init has run; before that it is dropped. */
    public static void record(String line) {
        if (initialized) {
            Log.i(TAG, line);
        }
    }
}
