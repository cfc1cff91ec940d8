/*
 * Analytics contract for plain events, labelled events, events with parameters and ad error
 * reports, implemented by UmengAnalytics.
 */
package app.stats;

import com.leyun.core.tool.MapWrapper;

public interface AnalyticsTracker {

    void init();

    void onEvent(String event, String label);

    void onEvent(String adType, int errorCode, String errorMsg, int adPlatformErrorCode, String adPlatformErrorMsg);

    /**
     * @param eventId 统计事件的id
     * @param param 该事件需要统计的参数
     */
    void onEventObject(String eventId, MapWrapper param);

    void onEvent(String event);
}
