// Stand-in for the Gravity Engine SDK's logger, to android.util.Log.
package cn.gravity.android.utils;

import android.util.Log;

public final class GELog {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
