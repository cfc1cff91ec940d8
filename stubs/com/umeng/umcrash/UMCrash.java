// Stand-in for Umeng's UMCrash: a custom crash log is recorded through UMConfigure.record.
package com.umeng.umcrash;

import com.umeng.commonsdk.UMConfigure;

public final class UMCrash {

    public static void generateCustomLog(Throwable throwable, String type) {
        UMConfigure.record("customLog " + type + " " + throwable);
    }
}
