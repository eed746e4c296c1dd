/*
 * Checks WebViewApp. create loads the local page with platform, origin, version and app id in the
 * query, then waits until the page reports ready. Events and method invocations go from native
 * code to the page, and a page callback reaches the given method only once. Nothing is sent while
 * the page is not loaded.
 */
package mobi.oneway.sdk.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import mobi.oneway.sdk.WebAppPage;
import mobi.oneway.sdk.bridge.AdShowBridge;
import mobi.oneway.sdk.core.SdkConfig;
import mobi.oneway.sdk.core.SdkPaths;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewAppTest {
    /**
     * The enum constants serve as an event's category and name and are sent by their names.
     */
    enum Ads { ADS, SHOWN }

    private final List<String> answers = new ArrayList<>();

    /**
     * Public so that invokeMethod can call it through reflection with the callback's status and
     * first value.
     */
    public void answered(CallbackStatus status, String value) {
        answers.add(status + " " + value);
    }

    @Test
    public void createLoadsThePageAndWaitsForReady() throws Exception {
        // The flag is static and shared with later tests, so the finally block restores it.
        SdkPaths.useAssetHtml = true;
        try {
            WebAppPage page = WebAppPage.start();
            // The app id "app 1" is form-encoded as app+1.
            assertEquals("file:///android_asset/onewayAds.html?platform=android&origin=game&version=2.0&appId=app+1", page.loadedUrl);
            assertTrue(page.webView.getWebViewClient() instanceof BridgeWebViewClient);
            assertTrue(page.webView.getWebChromeClient() instanceof BridgeChromeClient);
            assertEquals("javascript:window.nativebridge.handleCallback([[\"ready\",\"OK\",[]]]);", page.sent());
        } finally {
            SdkPaths.useAssetHtml = false;
        }
        // Calling create on the test's own thread throws; WebAppPage avoids this by calling it
        // from a worker thread.
        assertThrows(IllegalThreadStateException.class, () -> WebViewApp.create(new SdkConfig("game", "2.0")));
    }

    @Test
    public void nativeAndPageCallEachOther() throws Exception {
        WebAppPage page = WebAppPage.start(new AdShowBridge());
        assertTrue(page.loadedUrl.startsWith("file://" + SdkPaths.getLocalHtmlPath() + "?platform=android&"));
        assertTrue(WebViewApp.sendEvent(Ads.ADS, Ads.SHOWN, 3));
        assertEquals("javascript:window.nativebridge.handleEvent([\"ADS\",\"SHOWN\",3]);", page.sent());

        assertTrue(WebViewApp.getInstance().invokeMethod("webview", "show", this,
                getClass().getMethod("answered", CallbackStatus.class, String.class), "ad-1"));
        String js = page.sent();
        assertTrue(js, js.startsWith("javascript:window.nativebridge.handleInvocation([\"webview\",\"show\","));
        // The invocation's arguments form a JSON array whose third entry is the generated callback
        // id.
        String id = new JSONArray(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'))).getString(2);
        page.bridge.handleCallback(id, "OK", "[\"shown\"]");
        // A second callback for the same id is ignored, so answered runs once.
        page.bridge.handleCallback(id, "OK", "[\"again\"]");
        assertEquals(List.of("OK shown"), answers);

        // An unknown method answers ERROR INVOCATION_FAILED with the class and method names, in
        // the same batch as the successful call.
        js = page.invoke("[[\"AdShowBridge\",\"getVersionName\",[],\"a\"],[\"AdShowBridge\",\"noSuchMethod\",[],\"b\"]]");
        assertTrue(js, js.startsWith("javascript:window.nativebridge.handleCallback([[\"a\",\"OK\",[\"2.0.0\"]],"
                + "[\"b\",\"ERROR\",[\"INVOCATION_FAILED\",\"AdShowBridge\",\"noSuchMethod\","));
    }

    @Test
    public void nothingReachesThePageUntilLoaded() throws Exception {
        WebAppPage page = WebAppPage.start(new AdShowBridge());
        // With loaded cleared, events, invocations and the page's calls all return without sending
        // anything.
        WebViewApp.getInstance().setLoaded(false);
        String before = page.sent();
        assertFalse(WebViewApp.sendEvent(Ads.ADS, Ads.SHOWN));
        assertFalse(WebViewApp.getInstance().invokeStaticMethod("webview", "show", null));
        // The page's invocation draws no reply, so the last loaded URL is unchanged.
        assertEquals(before, page.invoke("[[\"AdShowBridge\",\"getVersionName\",[],\"a\"]]"));
    }
}
