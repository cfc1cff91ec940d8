// Stand-in for the Gravity Engine SDK: it logs what it is given.
package cn.gravity.android;

import cn.gravity.android.utils.GELog;

public class GravityEngineSDK {

    public void profileSetOnceBatchProcess(String properties) {
        GELog.d("GravityEngineSDK", "profileSetOnce " + properties);
    }
}
