/*
 * Chrome client for the SDK's WebView that shortens console source paths to file names for logging
 * and passes page-load progress to the OnewayWebView.
 */
package mobi.oneway.sdk.webview;

import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.io.File;

import mobi.oneway.sdk.common.Logger;

public class BridgeChromeClient extends WebChromeClient {
    public BridgeChromeClient() {
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        try {
            File file = new File(sourceID);
            sourceID = file.getName();
        } catch (Exception e) {
            Logger.exception("console exception", e);
        }

        // This three-argument console callback is logged only on API levels below 19.
        if (Build.VERSION.SDK_INT < 19) {
            Logger.debug("JavaScript (sourceId=" + sourceID + ", line=" + lineNumber + "): " + message);
        }

    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The cast on the next line assumes this client is attached only to an OnewayWebView.
        Logger.debug("onProgressChanged:" + newProgress);
        ((OnewayWebView)view).setProgress(newProgress);
    }
}
