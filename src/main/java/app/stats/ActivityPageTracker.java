/*
 * Lifecycle callbacks that report each activity's resume and pause to Umeng, so page time is
 * tracked without code in every activity.
 */
package app.stats;

import android.app.Activity;

import shell.ActivityLifecycleAdapter;

import com.umeng.analytics.MobclickAgent;

public final class ActivityPageTracker extends ActivityLifecycleAdapter {

    @Override
    public final void onActivityPaused(Activity activity) {
        MobclickAgent.onPause(activity);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        MobclickAgent.onResume(activity);
    }
}
