package mobi.oneway.sdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import mobi.oneway.sdk.core.SdkConfig;
import mobi.oneway.sdk.core.SdkContext;
import mobi.oneway.sdk.webview.OnewayWebView;
import mobi.oneway.sdk.webview.WebViewApp;
import mobi.oneway.sdk.webview.WebViewBridge;

import org.robolectric.RuntimeEnvironment;

/** Test helper: creates the web app from a worker thread and plays its page through the bridge. */
public class WebAppPage {
    public final String loadedUrl;
    public final OnewayWebView webView;
    public final WebViewBridge bridge;

    private WebAppPage(String loadedUrl, OnewayWebView webView) {
        this.loadedUrl = loadedUrl;
        this.webView = webView;
        // The object the web app registered as the "webviewbridge" JavaScript interface.
        this.bridge = (WebViewBridge) shadowOf(webView).getJavascriptInterface("webviewbridge");
    }

    /** Creates the web app exposing apis; the page finishes loading and reports ready. */
    public static WebAppPage start(Object... apis) throws Exception {
        // "app 1" reaches the loaded URL encoded as appId=app+1.
        SdkContext.setAppContext(RuntimeEnvironment.getApplication());
        SdkContext.setCurrentContext(RuntimeEnvironment.getApplication());
        SdkContext.setAppId("app 1");
        // create blocks until the page reports ready. It therefore runs on a worker while this
        // thread drives the main looper and plays the page.
        FutureTask<Boolean> created = new FutureTask<>(() -> WebViewApp.create(new SdkConfig("game", "2.0", apis)));
        Thread worker = new Thread(created);
        worker.start();
        // Gives up after 1000 × 5 ms, about 5 s, and goes on regardless.
        for (int i = 0; i < 1000 && worker.getState() != Thread.State.TIMED_WAITING; i++) {
            Thread.sleep(5); // until create waits for the page
        }
        // Runs what create posted to the main thread, so the WebView exists and has a loaded URL.
        shadowOf(getMainLooper()).idle();
        OnewayWebView webView = WebViewApp.getInstance().getWebView();
        WebAppPage page = new WebAppPage(shadowOf(webView).getLastLoadedUrl(), webView);
        webView.getWebViewClient().onPageFinished(webView, page.loadedUrl);
        // Each invocation is [class, method, params, callback id]; this answers create's wait.
        page.invoke("[[\"WebViewApp\",\"setReady\",[true],\"ready\"]]");
        // Fails if create returned false or took over 10 s.
        assertTrue(created.get(10, TimeUnit.SECONDS));
        return page;
    }

    /** The page invokes native methods; answers what the app then sent to the page. */
    public String invoke(String invocations) throws Exception {
        this.bridge.handleInvocation(invocations);
        return sent();
    }

    /** The last JavaScript the app sent to the page, once the main looper has run. */
    public String sent() {
        shadowOf(getMainLooper()).idle();
        return shadowOf(this.webView).getLastLoadedUrl();
    }
}
