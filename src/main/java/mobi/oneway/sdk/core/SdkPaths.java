package mobi.oneway.sdk.core;

import java.io.File;

public class SdkPaths {
    // True: the web app page bundled in the assets; false: the copy kept in the app's files
    public static boolean useAssetHtml = false;

    public static String getLocalHtmlPath() {
        return new File(SdkContext.getAppContext().getFilesDir(), "onewayAds.html").getPath();
    }
}
