/*
 * WebView client that logs page lifecycle events and errors, tells the OnewayWebView when a page
 * starts and finishes, and routes navigations according to the mode fixed at construction. In mode
 * 0 the WebView handles every URL itself. In any other mode, http and https URLs are loaded again
 * in the same view, and every other scheme is handed to an external VIEW intent started from the
 * hosting activity.
 */
package mobi.oneway.sdk.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

import mobi.oneway.sdk.common.ContextUtil;
import mobi.oneway.sdk.common.Logger;

public class BridgeWebViewClient extends WebViewClient {
    /**
     * Weak fallback activity, consulted only when no activity can be found through the view's
     * context.
     */
    private WeakReference<Activity> activityRef;
    private int urlMode = 0;

    public BridgeWebViewClient(int mode) {
        this.urlMode = mode;
    }

    /**
     * Returns the activity behind the view's context, else the fallback's referent, else null.
     */
    private Activity resolveActivity(OnewayWebView webView) {
        Activity activity = null;
        if (null != webView) {
            activity = ContextUtil.findActivity(webView);
        }

        if (null == activity) {
            activity = null == this.activityRef ? null : this.activityRef.get();
        }

        return activity;
    }

    /**
     * Returns true so the WebView does not also load the URL after it has been loaded here.
     */
    private boolean loadInPage(OnewayWebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }

    /**
     * Returns true only when an activity was found and started the intent. It returns false when
     * there is no activity or when starting fails, for example with no app for the scheme, and the
     * WebView then handles the URL itself.
     */
    private boolean openExternal(OnewayWebView webView, String url) {
        boolean ret = false;

        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.setFlags(805306368);
            Activity activity = this.resolveActivity(webView);
            if (null != activity) {
                activity.startActivity(intent);
                ret = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The cast on the next line assumes this client is attached only to an OnewayWebView.
        Logger.debug("onPageFinished: " + url);
        ((OnewayWebView)view).onPageLoaded();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger.debug("onPageStarted:" + url);
        ((OnewayWebView)view).onPageStarted(url);
    }

    @Override
    @Deprecated
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Only the legacy error overload is overridden, and the error is logged after the base
        // handling.
        super.onReceivedError(view, errorCode, description, failingUrl);
        Logger.error("webviewClient.onReceivedError: errorCode:" + errorCode + ", description: " + description + ", failingUrl:" + failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        // Only logging is added. The base class decides what happens to the handler.
        Logger.error("webviewClient.onReceivedSslError: " + error);
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // With a nonzero mode, an https URL is loaded in place, while a tel: URL goes to
        // openExternal.
        Logger.debug("Trying to load url: " + url);
        OnewayWebView webView = (OnewayWebView)view;
        // Mode 0 leaves every URL to the WebView; otherwise http(s) loads in place and other schemes open externally
        return this.urlMode == 0?false:(!URLUtil.isHttpUrl(url) && !URLUtil.isHttpsUrl(url)?this.openExternal(webView, url):this.loadInPage(webView, url));
    }
}
