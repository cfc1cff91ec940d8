/*
 * Sends analytics events and custom crash logs to the Umeng SDK. Call init before the other
 * methods: it pre-initializes and initializes UMConfigure with the application, enables logging in
 * debug builds, sets legacy page mode and registers ActivityPageTracker. Event methods pass the
 * application context to MobclickAgent, and ad errors become a parameter map sent under a
 * per-platform event id.
 */
package app.stats;

import text.StringUtils;

import android.app.Application;

import com.leyun.ad.AdPlatformType;
import com.leyun.core.AndroidApplication;
import com.leyun.core.tool.MapWrapper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;

import java.util.HashMap;

public class UmengAnalytics implements AnalyticsTracker {

    @Override
    public void init() {
        Application application = AndroidApplication.getApplication();

        UMConfigure.preInit(application, null, null);
        UMConfigure.setLogEnabled(AndroidApplication.isDebug());
        UMConfigure.init(application, null, null, UMConfigure.DEVICE_TYPE_PHONE, null);
        // Legacy auto page mode, as activity pause and resume are reported by ActivityPageTracker
        // below; AUTO would count each of them a second time.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);

        application.registerActivityLifecycleCallbacks(new ActivityPageTracker());
    }

    public void onCatchEvent(String event, Throwable throwable) {
        // Attaches the event string to a custom crash log for the throwable, without rethrowing
        // it.
        UMCrash.generateCustomLog(throwable, event);
    }

    @Override public void onEvent(String event) {

        MobclickAgent.onEvent(AndroidApplication.getApplication(), event);
    }

    /**
     * param.getAll supplies the map sent as the event's parameters, and a null param throws.
     */
    @Override public void onEventObject(String eventId, MapWrapper param) {
        //这里是umeng提供的api，其中第一个参数是该application的contex对象
        MobclickAgent.onEventObject(AndroidApplication.getApplication(),
                eventId,
                param.getAll());
    }

    @Override
    public void onEvent(String event, String label) {
        MobclickAgent.onEvent(AndroidApplication.getApplication(), event, label);
    }

    @Override
    public void onEvent(String adType, int errorCode, String errorMsg, int adPlatformErrorCode, String adPlatformErrorMsg) {
        // VIVO and VIVOSUB share one event id, OPPO and OPPOASTORE share another, and XIAOMI and
        // XIAOMIMIG share a third.
        String eventId = null;
        //根据当前广告平台设置日志统计事件id和需要发送的错误信息
        if (AndroidApplication.queryAdPlatform() == AdPlatformType.VIVO
                || AndroidApplication.queryAdPlatform() == AdPlatformType.VIVOSUB) {
            eventId = "vivo-it-aderror";
            if(AndroidApplication.queryAdPlatform() == AdPlatformType.VIVOSUB) {
                // Only VIVOSUB prefixes its message, so "timeout" becomes "vivoSub:timeout" and
                // the two platforms stay distinguishable under one event.
                adPlatformErrorMsg = StringUtils.concat("vivoSub:", adPlatformErrorMsg);
            }
        }else if(AndroidApplication.queryAdPlatform() == AdPlatformType.OPPO
                || AndroidApplication.queryAdPlatform() == AdPlatformType.OPPOASTORE) {
            eventId = "oppo-it-aderror";
        }else if(AndroidApplication.queryAdPlatform() == AdPlatformType.XIAOMI
                || AndroidApplication.queryAdPlatform() == AdPlatformType.XIAOMIMIG) {
            eventId = "xiaomi-it-aderror";
        }else if(AndroidApplication.queryAdPlatform() == AdPlatformType.HUAWEI) {
            eventId = "huawei-it-aderror";
        }else {
            // Any other platform sends nothing at all.
            return;
        }
        //用事件用于传递的信息
        HashMap<String, Object> eventParams = new HashMap<>();
        // The int codes are boxed as Integer values in the map.
        eventParams.put("adType", adType);
        eventParams.put("errorCode", errorCode);
        eventParams.put("errorMsg", errorMsg);
        eventParams.put("adPlatformErrorCode", adPlatformErrorCode);
        eventParams.put("adPlatformErrorMsg", adPlatformErrorMsg);
        //触发事件
        MobclickAgent.onEventObject(AndroidApplication.getApplication(), eventId, eventParams);
    }
}
