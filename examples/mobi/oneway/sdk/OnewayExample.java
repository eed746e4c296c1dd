/*
 * Drives the Oneway SDK's web app under Robolectric while playing its page. WebViewApp.create runs
 * on a worker thread, and the main looper is idled so the web view gets built. The test then fires
 * onPageFinished and feeds JSON invocations to the web view's webviewbridge interface, as the page
 * would. After each step printSent shows what the app last loaded into the page. Finally the
 * activity the SDK started is built from its Intent and sent a back key.
 */
package mobi.oneway.sdk;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import java.util.concurrent.FutureTask;

import mobi.oneway.sdk.bridge.AdShowBridge;
import mobi.oneway.sdk.core.SdkConfig;
import mobi.oneway.sdk.core.SdkContext;
import mobi.oneway.sdk.webview.OnewayWebView;
import mobi.oneway.sdk.webview.WebViewApp;
import mobi.oneway.sdk.webview.WebViewBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The Oneway SDK in Robolectric: the web app is created, and this example plays its page through the bridge. */
@RunWith(RobolectricTestRunner.class)
public class OnewayExample {
    /**
     * Shadow of the SDK's web view; it is set in showAd, and printSent needs it set first.
     */
    private ShadowWebView page;

    private void printSent() {
        // Runs the tasks posted to the main looper first, so any load the app posted is applied
        // before the URL is read.
        shadowOf(getMainLooper()).idle();
        System.out.println("app -> page: " + page.getLastLoadedUrl());
    }

    @Test
    public void showAd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkContext.setAppContext(app);
        SdkContext.setCurrentContext(app);
        SdkContext.setAppId("supergalaxybaby");
        AdShowBridge ads = new AdShowBridge();
        FutureTask<Boolean> create = new FutureTask<>(() -> WebViewApp.create(new SdkConfig("unity", SdkBuild.versionName, ads)));
        Thread worker = new Thread(create);
        worker.start();
        while (worker.getState() != Thread.State.TIMED_WAITING) {
            Thread.sleep(5); // create has posted the web view's creation and waits for the page
        }
        shadowOf(getMainLooper()).idle();
        OnewayWebView webView = WebViewApp.getInstance().getWebView();
        page = shadowOf(webView);
        System.out.println("page loaded: " + page.getLastLoadedUrl());

        // The page: finishes loading, says it is ready and asks for the ad URL, then shows an ad
        webView.getWebViewClient().onPageFinished(webView, page.getLastLoadedUrl());
        WebViewBridge bridge = (WebViewBridge) page.getJavascriptInterface("webviewbridge");
        // Each inner array names a class, a method, its argument array and a string id, and two
        // invocations go in one batch.
        bridge.handleInvocation("[[\"WebViewApp\",\"setReady\",[true],\"1\"],[\"AdShowBridge\",\"getAdUrl\",[],\"2\"]]");
        // get blocks the test thread until the worker's create call returns its Boolean.
        System.out.println("create returned: " + create.get());
        printSent();
        bridge.handleInvocation("[[\"AdShowBridge\",\"showAd\",[1,[\"webview\"],0,[4],4096,false,\"Super Galaxy Baby\"],\"3\"]]");
        printSent();

        Intent started = shadowOf(app).getNextStartedActivity();
        System.out.println("started: " + started.getComponent().getClassName() + " " + started.getExtras());
        AdShowActivity activity = Robolectric.buildActivity(AdShowActivity.class, started).setup().get();
        // True when the web view sits in the activity's window, because both then share one root
        // view.
        System.out.println("AdShowActivity shows the web view: " + (webView.getRootView() == activity.getWindow().getDecorView()));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        printSent();
    }
}
