/*
 * Robolectric tests of the ad callback bridge. AdCallbackAdapter forwards show, click, close and
 * load events to the listener or request interface it wraps. For an ad held in an AdHolder, it
 * also writes an analytics record for each event. Calls proxies record which listener methods are
 * reached, and AnalyticsTest reads back the logged report lines. The last test runs the rewarded
 * video flow on a real activity and checks that closing one ad puts the next one on screen.
 */
package com.leyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import ad.AdError;
import ad.ExpressAd;
import ad.ExpressAdInteraction;
import ad.ExpressAdRequest;
import ad.NativeAd;
import ad.NativeAdInteraction;
import ad.NativeAdRequest;

import adimpl.AdInstance;

import ads.listener.DismissAdListener;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.bridge.AdCallbackAdapter;
import app.sdk.TypedWrapper;

import com.leyun.ads.LeyunAds;

import holder.AdHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Builds the exact log line the reporter writes for one ad event, so tests compare whole
     * strings. For example, report(3, "banner-1", "home") gives "onEventObject leyun_ad_report
     * {adId=banner-1, code=3, placement=home}".
     */
    private static String report(int code, String adId, String placement) {
        return "onEventObject leyun_ad_report {adId=" + adId + ", code=" + code + ", placement=" + placement + "}";
    }

    @Test
    public void interactionsReachTheNativeAndExpressListeners() {
        AdError error = new AdError(3);
        Calls nativeCalls = new Calls();
        Calls expressCalls = new Calls();
        // Each adapter wraps a recording proxy of one interaction interface, and the same five
        // callbacks are then driven on both.
        AdCallbackAdapter[] adapters = {new AdCallbackAdapter(nativeCalls.as(NativeAdInteraction.class), 6),
                new AdCallbackAdapter(expressCalls.as(ExpressAdInteraction.class), 7)};
        for (AdCallbackAdapter adapter : adapters) {
            adapter.onShowFailed(error);
            adapter.onShown(null);
            adapter.onClicked();
            adapter.onClosed();
            adapter.onDestroy();
        }
        // The native interaction records only four names, so onDestroy does not reach it, while
        // the express interaction records all five.
        assertEquals(List.of("onShowFailed", "onShown", "onClicked", "onClosed"), nativeCalls.names);
        assertEquals(List.of("onShowFailed", "onShown", "onClicked", "onClosed", "onDestroy"), expressCalls.names);
        // The first express call is onShowFailed, and its argument is the very AdError instance
        // that was passed in.
        assertSame(error, expressCalls.args.get(0)[0]);
    }

    @Test
    public void loadsHandTheFirstItemOfTheRightTypeOrFail() {
        Calls calls = new Calls();
        NativeAd nativeAd = new NativeAd();
        ExpressAd expressAd = new ExpressAd();
        AdCallbackAdapter nativeRequest = new AdCallbackAdapter(calls.as(NativeAdRequest.class), 4);
        // For a list holding a native ad and then an express ad, the native request receives the
        // NativeAd.
        nativeRequest.onLoaded(new ArrayList<>(List.of(nativeAd, expressAd)));
        assertSame(nativeAd, calls.lastArg(0));
        // A list with no NativeAd ends in onLoadFailed, with an AdError whose code is 0 and whose
        // message is the unknown-message text.
        nativeRequest.onLoaded(new ArrayList<>(List.of(expressAd)));
        AdError wrongType = (AdError) calls.lastArg(0);
        assertEquals(0, wrongType.code);
        assertEquals(AdError.UNKNOWN_MESSAGE, wrongType.platformMessage);

        AdCallbackAdapter expressRequest = new AdCallbackAdapter(calls.as(ExpressAdRequest.class), 5);
        expressRequest.onLoaded(new ArrayList<>(List.of(expressAd)));
        assertSame(expressAd, calls.lastArg(0));
        // An express request given only a native ad also fails, as the fourth onLoadFailed in the
        // names list shows; its error object is not inspected.
        expressRequest.onLoaded(new ArrayList<>(List.of(nativeAd)));
        AdError failure = new AdError(9);
        expressRequest.onLoadFailed(failure);
        assertSame(failure, calls.lastArg(0));
        // Both requests share one Calls recorder, so the names interleave in call order across the
        // two requests.
        assertEquals(List.of("onNativeAdLoaded", "onLoadFailed", "onExpressAdLoaded", "onLoadFailed", "onLoadFailed"), calls.names);
    }

    @Test
    public void anAdOfTheSdkTellsItsListenerAndIsReported() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        View adView = new View(RuntimeEnvironment.getApplication());
        container.addView(adView);
        // The ad view sits inside a container so that closing can be seen to detach it.
        AdInstance ad = new AdInstance("banner-1", "home", container, adView);
        Calls calls = new Calls();
        // The holder pairs the ad instance with a dismiss-listener proxy, and each adapter
        // callback both reports and notifies that listener.
        AdCallbackAdapter adapter = new AdCallbackAdapter(new AdHolder(ad, calls.as(DismissAdListener.class)), 0);
        adapter.onShown(Map.of("adView", adView));
        // Each record is read right after its callback, so reporting is synchronous: shown gives
        // code 3, click 4, close 5 and show failure 1.
        assertEquals(report(3, "banner-1", "home"), AnalyticsTest.lastRecord());
        adapter.onClicked();
        assertEquals(report(4, "banner-1", "home"), AnalyticsTest.lastRecord());
        adapter.onClosed();
        assertNull(adView.getParent());
        assertEquals(report(5, "banner-1", "home"), AnalyticsTest.lastRecord());
        AdError error = new AdError(2);
        adapter.onShowFailed(error);
        assertEquals(report(1, "banner-1", "home"), AnalyticsTest.lastRecord());
        // Listener calls are only checked after the main looper runs, so they may be posted there
        // instead of being made inline.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("onDisplayed", "onAdClicked", "onDismissed", "onShowFailed"), calls.names);
        // The third listener call, onDismissed, receives the ad id as its first argument.
        assertEquals("banner-1", calls.args.get(2)[0]);
        assertSame(error, calls.lastArg(1));

        // With a null listener the adapter still reports and does not throw, and the recorder
        // gains no calls, staying at four names.
        AdCallbackAdapter withoutListener = new AdCallbackAdapter(new AdHolder(ad, null), 0);
        withoutListener.onShown(null);
        withoutListener.onShowFailed(error);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(report(1, "banner-1", "home"), AnalyticsTest.lastRecord());
        assertEquals(4, calls.names.size());
    }

    @Test
    public void rewardedVideoShowsReportsAndFollowsWithTheNext() {
        // The activity is fully set up so that the rewarded video view can be added to its content
        // frame.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        LeyunAds ads = new LeyunAds();
        ads.autoShowRewardVideoAd(activity);
        // The rewarded view is the content frame's newest child, the one autoShowRewardVideoAd
        // just added.
        ViewGroup adView = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals(report(3, LeyunAds.REWARD_VIDEO_ID, LeyunAds.AUTO_PLACEMENT), AnalyticsTest.lastRecord());
        adView.performClick();
        assertEquals(report(4, LeyunAds.REWARD_VIDEO_ID, LeyunAds.AUTO_PLACEMENT), AnalyticsTest.lastRecord());
        int children = content.getChildCount();
        // The ad view's second child closes it. The view leaves the frame, yet the child count is
        // unchanged, and the records end with a close followed by a new shown report, so another
        // ad took its place.
        adView.getChildAt(1).performClick();
        assertNull(adView.getParent());
        assertEquals(children, content.getChildCount());
        List<String> records = AnalyticsTest.records();
        assertEquals(List.of(report(5, LeyunAds.REWARD_VIDEO_ID, LeyunAds.AUTO_PLACEMENT), report(3, LeyunAds.REWARD_VIDEO_ID, LeyunAds.AUTO_PLACEMENT)),
                records.subList(records.size() - 2, records.size()));
        // onFailed on a wrapper of the activity and the ads object adds one more child to the
        // content frame.
        new TypedWrapper(activity, ads).onFailed();
        assertEquals(children + 1, content.getChildCount());
    }
}
