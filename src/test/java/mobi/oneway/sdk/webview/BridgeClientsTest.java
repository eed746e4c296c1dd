/*
 * Checks the web view clients the web app installs. Page start and finish toggle WebViewApp's
 * loaded flag, and progress reported to the chrome client shows on the web view.
 * BridgeWebViewClient's mode decides whether a URL is left to the web view or handled by the
 * client.
 */
package mobi.oneway.sdk.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebViewClient;

import mobi.oneway.sdk.WebAppPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BridgeClientsTest {
    @Test
    public void pageStartFinishAndProgressReachTheWebView() throws Exception {
        WebAppPage page = WebAppPage.start();
        WebViewClient client = page.webView.getWebViewClient();
        // Starting a page clears the loaded flag even for a URL other than the app page, and
        // finishing it sets the flag again.
        client.onPageStarted(page.webView, "https://ads.oneway.mobi/other", null);
        assertFalse(WebViewApp.getInstance().isLoaded());
        client.onPageFinished(page.webView, "https://ads.oneway.mobi/other");
        assertTrue(WebViewApp.getInstance().isLoaded());
        page.webView.getWebChromeClient().onProgressChanged(page.webView, 60);
        assertEquals(60, page.webView.getProgress());
    }

    @Test
    public void urlModes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OnewayWebView webView = new OnewayWebView(activity);
        // Mode 0 returns false for every URL tried, so the web view loads it itself and no
        // activity starts.
        BridgeWebViewClient webViewLoadsAll = new BridgeWebViewClient(0);
        assertFalse(webViewLoadsAll.shouldOverrideUrlLoading(webView, "market://details?id=game"));
        assertFalse(webViewLoadsAll.shouldOverrideUrlLoading(webView, "https://ads.oneway.mobi/a"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Mode 1 claims both URLs. It loads the https one into the web view and hands market: to
        // an ACTION_VIEW intent.
        BridgeWebViewClient client = new BridgeWebViewClient(1);
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://ads.oneway.mobi/a"));
        assertEquals("https://ads.oneway.mobi/a", shadowOf(webView).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(webView, "market://details?id=game"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=game", opened.getDataString());
    }
}
