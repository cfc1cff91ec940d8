/*
 * Starts the SDK when Android creates the application. It keeps this instance statically,
 * initializes the shared analytics tracker, and registers the floating menu manager for every
 * activity. The static getters, isDebug and queryAdPlatform all read through that instance, so
 * they require onCreate to have run first.
 */
package com.leyun.core;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.leyun.ad.AdPlatformType;
import com.leyun.core.statistics.ReportEventFactory;
import com.leyun.floatView.FloatMenuManager;

/**
 * The SDK's start: Android creates it from the manifest.
 */
public class AndroidApplication extends Application {

    /** Manifest meta-data naming an AdPlatformType. */
    public static final String AD_PLATFORM_KEY = "leyun_ad_platform";

    private static AndroidApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        ReportEventFactory.getTracker().init();
        registerActivityLifecycleCallbacks(new FloatMenuManager());
    }

    public static Application getApplication() {
        return application;
    }

    public static boolean isDebug() {
        // Reads the debuggable flag from the installed ApplicationInfo, so the result follows how
        // the build was made.
        return (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * The platform named by the manifest's meta-data, or null when it is absent or unknown.
     */
    public static AdPlatformType queryAdPlatform() {
        try {
            Bundle metaData = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A missing meta-data bundle gives a null name, which equals no enum name, so the
            // method returns null.
            String name = metaData == null ? null : metaData.getString(AD_PLATFORM_KEY);
            for (AdPlatformType type : AdPlatformType.values()) {
                // The match is exact and case-sensitive: "vivo" finds nothing, while "VIVO"
                // returns VIVO.
                if (type.name().equals(name)) {
                    return type;
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return null;
    }
}
