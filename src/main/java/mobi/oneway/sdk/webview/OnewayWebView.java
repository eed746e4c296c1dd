/*
 * JavaScript is enabled so the page can reach the bridge. Page start and finish set WebViewApp's
 * loaded flag, but only while this is WebViewApp's current web view, so a replaced view cannot
 * change that flag. Progress is whatever setProgress last stored, not the engine's own value.
 */
package mobi.oneway.sdk.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

import mobi.oneway.sdk.common.ThreadUtil;

// The web view that runs the web app, with the bridge given to its page as window.webviewbridge
public class OnewayWebView extends WebView {
    private int progress;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public OnewayWebView(Context context) {
        super(context);
        this.getSettings().setJavaScriptEnabled(true);
        this.addJavascriptInterface(new WebViewBridge(), "webviewbridge");
    }

    public void invokeJavascript(final String js) {
        // WebView calls belong on the main thread, so the JavaScript is posted there and runs
        // later, even when called from that thread.
        ThreadUtil.runOnMainThread(new Runnable() {
            public void run() {
                OnewayWebView.this.loadUrl(js);
            }
        });
    }

    public void onPageStarted(String url) {
        this.setAppLoaded(false);
    }

    public void onPageLoaded() {
        this.setAppLoaded(true);
    }

    private void setAppLoaded(boolean loaded) {
        WebViewApp webViewApp = WebViewApp.getInstance();
        if (webViewApp != null && webViewApp.getWebView() == this) {
            webViewApp.setLoaded(loaded);
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public int getProgress() {
        return this.progress;
    }
}
