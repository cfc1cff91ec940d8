/*
 * Logs OAID messages at debug level and errors with their stack trace, all under one tag.
 */
package logging;

import android.util.Log;

public final class OaidLogger {

    public static final String TAG = "OAID";

    private OaidLogger() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logError(Throwable error) {
        // String.valueOf lets a null error still produce a message.
        Log.e(TAG, String.valueOf(error), error);
    }
}
