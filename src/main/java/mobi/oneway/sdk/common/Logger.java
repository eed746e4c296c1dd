/*
 * Writes to logcat under the single tag OnewaySdk, with no on/off switch. error and exception both
 * log at error level.
 */
package mobi.oneway.sdk.common;

import android.util.Log;

public class Logger {
    private static final String TAG = "OnewaySdk";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void exception(String message, Exception e) {
        Log.e(TAG, message, e);
    }
}
