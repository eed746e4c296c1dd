/*
 * isMainThread compares loopers. runOnMainThread always posts, so even from the main thread the
 * runnable runs later, never inline.
 */
package mobi.oneway.sdk.common;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
