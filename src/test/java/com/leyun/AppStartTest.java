/*
 * Checks what the application from the manifest and a first activity set up. The printlns only
 * echo state to the test output. The assertions check three things: AndroidApplication holds the
 * running application, the content frame's first child is the floating menu button, and the
 * analytics records run in an exact sequence from init through the first resume.
 */
package com.leyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.leyun.core.AndroidApplication;
import com.leyun.floatView.FloatMenuView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start as a game makes it: the application from the manifest, then a plain activity. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsAndActivityGetsTheFloatButton() {
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        assertEquals(RuntimeEnvironment.getApplication(), AndroidApplication.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnalyticsTest.records().forEach(line -> System.out.println("analytics: " + line));
        ViewGroup content = activity.findViewById(android.R.id.content);
        System.out.println("content: " + content.getChildAt(0));
        assertTrue(content.getChildAt(0) instanceof FloatMenuView);
        // The list is compared whole, so any extra or reordered record during start fails the
        // test.
        assertEquals(List.of("preInit com.leyun.core", "log false", "init deviceType=1", "pageMode LEGACY_AUTO", "onResume android.app.Activity"),
                AnalyticsTest.records());
    }
}
