/*
 * Checks AdShowBridge through a started web app page. The page's invocations arrive as JSON arrays
 * of class, method, arguments and callback id, and the bridge's replies come back as javascript:
 * URLs loaded into the web view. showAd must start AdShowActivity with the shared web view and its
 * options, and must answer bad arguments with error callbacks. The notify methods must reach the
 * OnewaySdkListener in order, and callWebMethod must send an invocation to the page.
 */
package mobi.oneway.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import mobi.oneway.sdk.AdShowActivity;
import mobi.oneway.sdk.OnewaySdkError;
import mobi.oneway.sdk.OnewaySdkListener;
import mobi.oneway.sdk.OnewayVideoFinishType;
import mobi.oneway.sdk.WebAppPage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdShowBridgeTest {
    private final List<String> heard = new ArrayList<>();
    private final AdShowBridge ads = new AdShowBridge();
    private WebAppPage page;

    @Before
    public void setUp() throws Exception {
        page = WebAppPage.start(ads);
    }

    private String showAd(String parameters) throws Exception {
        // Wraps the parameters as one invocation under callback id "s" and returns the JavaScript
        // sent back.
        return page.invoke("[[\"AdShowBridge\",\"showAd\"," + parameters + ",\"s\"]]");
    }

    private Intent startedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void showAdOpensTheActivityWithTheWebView() throws Exception {
        // By the assertions below, the arguments are activity id 7, the view list, orientation 0,
        // the key codes to forward (4 is back) and UI visibility 2, then a flag and a name.
        assertEquals("javascript:window.nativebridge.handleCallback([[\"s\",\"OK\",[]]]);",
                showAd("[7,[\"webview\"],0,[4],2,false,\"Galaxy\"]"));
        Intent intent = startedActivity();
        assertEquals(AdShowActivity.class.getName(), intent.getComponent().getClassName());

        // The activity is built from the started intent, so it receives the same extras.
        AdShowActivity activity = Robolectric.buildActivity(AdShowActivity.class, intent).setup().get();
        // The page's web view sits in a container added to the activity's content view.
        assertSame(activity.findViewById(android.R.id.content), ((View) page.webView.getParent()).getParent());
        assertEquals(0, activity.getRequestedOrientation());
        assertEquals(2, activity.getWindow().getDecorView().getSystemUiVisibility());
        // Back is in the key list, so the key is consumed and sent to the page as a KEY_DOWN event
        // with code 4 and activity id 7.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("javascript:window.nativebridge.handleEvent([\"ADSHOW\",\"KEY_DOWN\",4,7]);", page.sent());
    }

    @Test
    public void showAdErrors() throws Exception {
        // A null activity id fails with ACTIVITY_ID.
        assertEquals("javascript:window.nativebridge.handleCallback([[\"s\",\"ERROR\",[\"ACTIVITY_ID\",\"Activity ID NULL\"]]]);",
                showAd("[null,[\"webview\"],0,[4],2,false,\"Galaxy\"]"));
        // A key list entry that is not a number fails with CORRUPTED_KEYEVENTLIST, echoing the
        // list.
        String sent = showAd("[7,[\"webview\"],0,[\"back\"],2,false,\"Galaxy\"]");
        assertTrue(sent, sent.startsWith("javascript:window.nativebridge.handleCallback([[\"s\",\"ERROR\",[\"CORRUPTED_KEYEVENTLIST\",[\"back\"],"));
        // Neither failed call starts the activity.
        assertNull(startedActivity());
    }

    @Test
    public void notificationsVersionsAndWebMethod() throws Exception {
        ads.setListener(new OnewaySdkListener() {
            public void onAdReady(String adId) { heard.add("ready " + adId); }
            public void onAdStart(String adId) { heard.add("start " + adId); }
            public void onAdFinish(String adId, OnewayVideoFinishType type) { heard.add("finish " + adId + " " + type); }
            public void onSdkError(OnewaySdkError error, String message) { heard.add(error + " " + message); }
        });
        // Six invocations in one batch. The notify calls reach the listener in batch order, and
        // the replies for 5 and 6 come back in the same callback.
        String sent = page.invoke("[[\"AdShowBridge\",\"notifyAdReady\",[\"ad\"],\"1\"],[\"AdShowBridge\",\"notifyAdStart\",[\"ad\"],\"2\"],"
                + "[\"AdShowBridge\",\"notifyAdFinish\",[\"ad\",\"SKIPPED\"],\"3\"],[\"AdShowBridge\",\"notifySdkError\",[\"SHOW_ERROR\",\"no fill\"],\"4\"],"
                + "[\"AdShowBridge\",\"getAdUrl\",[],\"5\"],[\"AdShowBridge\",\"getVersionCode\",[],\"6\"]]");
        assertEquals(List.of("ready ad", "start ad", "finish ad SKIPPED", "SHOW_ERROR no fill"), heard);
        // The JSON reply escapes each slash as \/.
        assertTrue(sent, sent.contains("[\"5\",\"OK\",[\"https:\\/\\/ads.oneway.mobi\\/webview\\/2.0.0\\/release\\/config.json\"]],[\"6\",\"OK\",[200]]"));

        // Sends a webview show invocation with no callback, the null in third place, followed by
        // the ad id and the options.
        ads.callWebMethod("ad", new JSONObject("{\"skip\":5}"), null);
        assertEquals("javascript:window.nativebridge.handleInvocation([\"webview\",\"show\",null,\"ad\",{\"skip\":5}]);", page.sent());
    }
}
