package com.zenrimex.android.sdk.ads.nativead;

import static android.os.Looper.getMainLooper;
import static com.zenrimex.android.sdk.ads.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.zenrimex.android.sdk.ads.CannedAdServer;
import com.zenrimex.android.sdk.ads.RecordingMediation;
import com.zenrimex.android.sdk.ads.beans.YumiProviderBean;
import com.zenrimex.android.sdk.ads.publish.NativeContent;
import com.zenrimex.android.sdk.ads.self.view.TouchTrackingWebView;
import com.zenrimex.server.ZenrimexServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelfNativeAdapterTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingMediation mediation = new RecordingMediation();

    private SelfNativeAdapter adapter(int poolSpace) {
        SelfNativeAdapter adapter = new SelfNativeAdapter(activity, new YumiProviderBean("Zenrimex", 3, "app-9", "pause-menu"));
        adapter.setLayerListener(mediation);
        adapter.init();
        adapter.setCurrentPoolSpace(poolSpace);
        return adapter;
    }

    @Test
    public void preparedAdsReachTheMediationAsContentsThatShowClickAndRelease() throws Exception {
        try (ZenrimexServer server = new ZenrimexServer()) {
            adapter(2).onPrepareNative();
            idleUntil(() -> !mediation.events.isEmpty());
            JSONObject request = new JSONObject(server.requests().get(0).body);
            assertEquals("pause-menu", request.getString("adLocationID"));
            assertEquals("app-9", request.getJSONObject("app").getString("id"));
            assertEquals(2, request.getJSONObject("imp").getInt("adCount"));
            assertEquals(List.of("prepared 2"), mediation.events);

            NativeContent content = mediation.contents.get(1);
            assertEquals(2, content.getContentType());
            WebView view = (TouchTrackingWebView) content.getView();
            assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.contains("pause-menu-2"));
            FrameLayout root = new FrameLayout(activity);
            root.addView(view);
            content.getReportShowRunnable().run(root);
            shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://api.zenrimex.com/landing/pause-menu-2");
            idleUntil(() -> server.requests().size() == 3);
            assertEquals(List.of("prepared 2", "exposure", "clicked"), mediation.events);
            assertTrue(server.requests().toString(), server.requests().toString().contains("event=show&adId=pause-menu-2"));

            content.getReleaseRunnable().run(root);
            assertEquals(0, root.getChildCount());
            assertTrue(shadowOf(view).wasDestroyCalled());
        }
    }

    @Test
    public void noFillAndOtherFailuresGiveTheirLayerErrorsAndADestroyedAdapterHandsOnNothing() throws Exception {
        try (CannedAdServer server = new CannedAdServer()) {
            SelfNativeAdapter adapter = adapter(1);
            server.answer = "{\"code\":\"0\",\"seatbid\":[]}";
            adapter.onPrepareNative();
            idleUntil(() -> mediation.events.size() == 1);
            server.answer = "{\"code\":\"-9\"}";
            adapter.onPrepareNative();
            idleUntil(() -> mediation.events.size() == 2);
            assertEquals(List.of("failed ERROR_NO_FILL", "failed ERROR_INTERNAL"), mediation.events);

            adapter.onPrepareNative();
            adapter.callOnActivityDestroy();
            for (int i = 0; i < 50; i++) { // the request's answer (or, destroyed before it was built, its params failure) comes and goes
                Thread.sleep(10);
                shadowOf(getMainLooper()).idle();
            }
            assertEquals(2, mediation.events.size());
        }
    }
}
