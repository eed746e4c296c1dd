/*
 * Process-wide static holders for the application context, the current context and the app ID.
 * They are unsynchronized and null until set, so setAppContext must run before
 * SdkPaths.getLocalHtmlPath reads it.
 */
package mobi.oneway.sdk.core;

import android.content.Context;

public class SdkContext {
    private static Context appContext;
    private static Context currentContext;
    private static String appId;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static Context getCurrentContext() {
        return currentContext;
    }

    public static void setCurrentContext(Context context) {
        currentContext = context;
    }

    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String id) {
        appId = id;
    }
}
