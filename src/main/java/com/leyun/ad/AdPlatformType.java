/*
 * Names are matched exactly, through name(), against the manifest value in
 * AndroidApplication.queryAdPlatform.
 */
package com.leyun.ad;

/**
 * The ad platform a build is made for, named by the manifest's meta-data.
 */
public enum AdPlatformType {
    VIVO,
    VIVOSUB,
    OPPO,
    OPPOASTORE,
    XIAOMI,
    XIAOMIMIG,
    HUAWEI
}
