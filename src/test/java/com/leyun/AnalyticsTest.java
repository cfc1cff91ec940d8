/*
 * Checks the analytics layer by reading back what it logs with ShadowLog. The cases are page
 * resume and pause, plain and object events sent through the tracker from ReportEventFactory, ad
 * errors sent under an event named by the configured ad platform, and caught exceptions turned
 * into custom logs. records and lastRecord are shared with the other tests, which read the same
 * log.
 */
package com.leyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.stats.AnalyticsTracker;
import app.stats.UmengAnalytics;

import com.leyun.core.AndroidApplication;
import com.leyun.core.statistics.ReportEventFactory;
import com.leyun.core.tool.MapWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    /**
     * Collects every message logged under the analytics tag, in logging order.
     */
    static List<String> records() {
        List<String> lines = new ArrayList<>();
        ShadowLog.getLogsForTag("Umeng").forEach(item -> lines.add(item.msg));
        return lines;
    }

    /**
     * Indexes size minus one, so it throws if nothing has been logged yet.
     */
    static String lastRecord() {
        List<String> lines = records();
        return lines.get(lines.size() - 1);
    }

    @Test
    public void resumedAndPausedActivitiesAreReportedAsPages() {
        // setup drives the activity through resume, and pause follows. The resume must appear
        // exactly once and the pause must be the newest record.
        Robolectric.buildActivity(Activity.class).setup().pause();
        List<String> lines = records();
        assertEquals(1, Collections.frequency(lines, "onResume android.app.Activity"));
        assertEquals("onPause android.app.Activity", lastRecord());
    }

    @Test
    public void eventsGoThroughTheTrackerProxy() {
        AnalyticsTracker tracker = ReportEventFactory.getTracker();
        tracker.onEvent("level_start");
        assertEquals("onEvent level_start", lastRecord());
        tracker.onEvent("level_end", "won");
        assertEquals("onEvent level_end won", lastRecord());
        // MapWrapper is filled through chained put calls, and the logged object prints item before
        // price.
        tracker.onEventObject("shop", new MapWrapper().put("item", "sword").put("price", 3));
        assertEquals("onEventObject shop {item=sword, price=3}", lastRecord());
        // toString must begin with the UmengAnalytics class name, which shows the tracker hands
        // even Object methods on to that implementation.
        assertFalse(tracker.equals(null));
        tracker.hashCode();
        assertTrue(tracker.toString().startsWith(UmengAnalytics.class.getName()));
    }

    @Test
    public void adErrorsAreSentUnderThePlatformsEvent() {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest meta-data is reached through the package manager shadow, so the ad platform
        // key can change between calls. The loop shows that the tracker reads the key on every
        // event.
        Bundle metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        // Each row gives the platform value, the expected event prefix and the expected prefix of
        // the platform message; only the second row adds a message prefix.
        String[][] cases = {{"VIVO", "vivo", ""}, {"VIVOSUB", "vivo", "vivoSub:"}, {"OPPO", "oppo", ""}, {"OPPOASTORE", "oppo", ""},
                {"XIAOMI", "xiaomi", ""}, {"XIAOMIMIG", "xiaomi", ""}, {"HUAWEI", "huawei", ""}};
        for (String[] platform : cases) {
            metaData.putString(AndroidApplication.AD_PLATFORM_KEY, platform[0]);
            ReportEventFactory.getTracker().onEvent("reward", 4, "load failed", 40, "no fill");
            // The five arguments become adType, errorCode, errorMsg, adPlatformErrorCode and
            // adPlatformErrorMsg. For example, the value OPPO logs an event named oppo-it-aderror.
            assertEquals("onEventObject " + platform[1] + "-it-aderror {adPlatformErrorCode=40, adPlatformErrorMsg=" + platform[2]
                    + "no fill, adType=reward, errorCode=4, errorMsg=load failed}", lastRecord());
        }
        // An unlisted platform value and a missing key must both log nothing, so the record count
        // stays the same.
        int sent = records().size();
        metaData.putString(AndroidApplication.AD_PLATFORM_KEY, "OTHER");
        ReportEventFactory.getTracker().onEvent("reward", 4, "load failed", 40, "no fill");
        metaData.remove(AndroidApplication.AD_PLATFORM_KEY);
        ReportEventFactory.getTracker().onEvent("reward", 4, "load failed", 40, "no fill");
        assertEquals(sent, records().size());
    }

    @Test
    public void caughtEventsBecomeCustomCrashLogs() {
        // The caught exception is logged through its toString, after the event name.
        new UmengAnalytics().onCatchEvent("save", new IllegalStateException("disk full"));
        assertEquals("customLog save java.lang.IllegalStateException: disk full", lastRecord());
    }
}
