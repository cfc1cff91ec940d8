/*
 * Turns an ad event code into one analytics event that carries the code, ad id and placement.
 */
package report;

import com.leyun.core.statistics.ReportEventFactory;
import com.leyun.core.tool.MapWrapper;

import core.ReportableAd;

/**
 * Sends one analytics event per ad report. Codes: 1 show failed, 3 shown, 4 clicked, 5 closed.
 */
public final class AdReporter {

    public static final String EVENT_ID = "leyun_ad_report";

    private AdReporter() {
    }

    public static void report(int code, ReportableAd ad, String placement) {
        // Goes through the shared tracker proxy, so every tracker receives the same parameter map.
        ReportEventFactory.getTracker().onEventObject(EVENT_ID,
                new MapWrapper().put("code", code).put("adId", ad.getAdId()).put("placement", placement));
    }
}
