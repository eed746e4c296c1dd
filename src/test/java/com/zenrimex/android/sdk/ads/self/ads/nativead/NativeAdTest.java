package com.zenrimex.android.sdk.ads.self.ads.nativead;

import static com.zenrimex.android.sdk.ads.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zenrimex.android.sdk.ads.CannedAdServer;
import com.zenrimex.android.sdk.ads.self.entity.AdResponse;
import com.zenrimex.android.sdk.ads.self.entity.NativeAdItem;
import com.zenrimex.android.sdk.ads.self.view.TouchTrackingWebView;
import com.zenrimex.server.ZenrimexServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();
    private AdResponse loaded;
    private final NativeAdListener listener = new NativeAdListener() {
        @Override
        public void onAdClicked() {
            events.add("clicked");
        }

        @Override
        public void onAdLoaded(AdResponse response) {
            loaded = response;
            events.add("loaded");
        }

        @Override
        public void onAdFailed(String code) {
            events.add("failed " + code);
        }
    };

    private static JSONObject body(ZenrimexServer server, String pathPart) throws Exception {
        for (ZenrimexServer.Request request : server.requests()) {
            if (request.path.contains(pathPart)) return new JSONObject(request.body);
        }
        throw new AssertionError("no request to " + pathPart + " in " + server.requests());
    }

    @Test
    public void requestAdLoadsTheServersAdsIntoWebViewsAndIgnoresACallWhileRequesting() throws Exception {
        try (ZenrimexServer server = new ZenrimexServer()) {
            long before = System.currentTimeMillis();
            NativeAd nativeAd = new NativeAd(activity, "app-1", "home", listener);
            nativeAd.requestAd(2);
            nativeAd.requestAd(2);
            idleUntil(() -> !events.isEmpty());

            assertEquals(List.of("loaded"), events);
            assertEquals(1, server.requests().size());
            JSONObject request = body(server, "/ad/ssp/2.0/adRequest");
            assertEquals("home", request.getString("adLocationID"));
            assertEquals("app-1", request.getJSONObject("app").getString("id"));
            assertEquals(2, request.getJSONObject("imp").getInt("adCount"));
            assertEquals("android3.0.2", request.getString("sdkVersion"));
            assertEquals(2, loaded.getAdList().size());
            for (NativeAdItem item : loaded.getAdList()) {
                assertEquals("app-1", item.getAppId());
                assertTrue(item.getRequestTime() >= before);
                WebView view = (TouchTrackingWebView) item.getView();
                assertEquals(item.getHtml(), shadowOf(view).getLastLoadDataWithBaseURL().data);
                assertTrue(item.getHtml().contains(item.getAdId()));
            }
        }
    }

    @Test
    public void shownAndClickedAdsReportToTheirUrlsWithTheTokenTimesSizeAndTouches() throws Exception {
        try (ZenrimexServer server = new ZenrimexServer()) {
            NativeAd nativeAd = new NativeAd(activity, "app-1", "home", listener);
            nativeAd.requestAd(1);
            idleUntil(() -> loaded != null);
            NativeAdItem item = loaded.getAdList().get(0);
            WebView view = (WebView) item.getView();
            view.setLayoutParams(new ViewGroup.LayoutParams(300, 250));
            Thread.sleep(20);

            nativeAd.onAdShown(item);
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 12, 22, 0));
            shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, item.getLandingUrl());
            idleUntil(() -> server.requests().size() == 3);

            assertEquals(List.of("loaded", "clicked"), events);
            JSONObject show = body(server, "event=show&adId=" + item.getAdId());
            assertEquals(0, show.getInt("eventType"));
            assertEquals(item.getReportToken(), show.getString("token"));
            assertTrue(show.toString(), show.getLong("showDelay") >= 20);
            JSONObject click = body(server, "event=click&adId=" + item.getAdId());
            assertEquals(1, click.getInt("eventType"));
            assertEquals(item.getReportToken(), click.getString("token"));
            assertTrue(click.toString(), click.getLong("clickDelay") >= 20);
            JSONObject exParams = click.getJSONObject("exParams");
            assertEquals("300", exParams.getString("showAreaWidth"));
            assertEquals("250", exParams.getString("showAreaHeight"));
            assertEquals("12.0", exParams.getString("clickX"));
            assertEquals("22.0", exParams.getString("clickY"));
            assertEquals("10.0", exParams.getString("downX"));
            assertEquals("20.0", exParams.getString("downY"));
        }
    }

    @Test
    public void eachFailureReachesTheListenerAndOnlyCodesUpTo100AreReported() throws Exception {
        String[][] cases = {
                {"{\"code\":\"-1\"}", "3"}, {"{\"code\":\"-2\"}", "4"}, {"{\"code\":\"-8\"}", "5"},
                {"{\"code\":\"-9\"}", "6"}, {"{\"code\":\"1\"}", "7"}, {"{\"code\":\"0\"}", "101"},
                {"{\"code\":\"0\",\"seatbid\":[]}", "101"}, {"{\"code\":\"2\",\"seatbid\":[{}]}", "101"},
                {"{\"code\":\"0\",\"seatbid\":{}}", "8"}, {"no json", "2"}, {null, "2"}};
        try (CannedAdServer server = new CannedAdServer()) {
            new NativeAd(null, "app-1", "home", listener).requestAd(1);
            assertEquals(List.of("failed 1"), events);
            List<String> reported = new ArrayList<>(List.of("1"));
            for (String[] answerAndCode : cases) {
                events.clear();
                server.answer = answerAndCode[0];
                new NativeAd(activity, "app-1", "home", listener).requestAd(1);
                idleUntil(() -> !events.isEmpty());
                assertEquals(answerAndCode[0], List.of("failed " + answerAndCode[1]), events);
                if (!answerAndCode[1].equals("101")) reported.add(answerAndCode[1]);
            }
            idleUntil(() -> server.reports.size() >= reported.size());
            Thread.sleep(100);
            List<String> codes = new ArrayList<>();
            for (String report : server.reports) {
                JSONObject json = new JSONObject(report);
                assertEquals("app-1", json.getString("sdkVersion"));
                assertEquals(9, json.getInt("eventType"));
                codes.add(json.getString("errorCode"));
            }
            codes.sort(null);
            reported.sort(null);
            assertEquals(reported, codes);
        }
    }
}
