package com.zenrimex.android.sdk.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.zenrimex.android.sdk.ads.beans.YumiProviderBean;
import com.zenrimex.android.sdk.ads.config.SdkInfo;
import com.zenrimex.android.sdk.ads.config.ServerUrls;
import com.zenrimex.android.sdk.ads.layer.YumiBaseMediaLayer;
import com.zenrimex.android.sdk.ads.listener.AdLayerListener;
import com.zenrimex.android.sdk.ads.medialayer.MediaLayerManager;
import com.zenrimex.android.sdk.ads.nativead.SelfNativeAdapter;
import com.zenrimex.android.sdk.ads.partner.PartnerIdRequest;
import com.zenrimex.android.sdk.ads.publish.NativeContent;
import com.zenrimex.android.sdk.ads.publish.enumbean.LayerErrorCode;
import com.zenrimex.android.sdk.ads.self.entity.DownloadEntity;
import com.zenrimex.android.sdk.ads.utils.database.DownloadDao;
import com.zenrimex.android.sdk.ads.utils.database.SharedPrefs;
import com.zenrimex.server.ZenrimexServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The Zenrimex SDK against its stand-in server: the partner id, then a download record; native ads and media layers. */
@RunWith(RobolectricTestRunner.class)
public class ZenrimexExample {
    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (ZenrimexServer server = new ZenrimexServer()) {
            System.out.println("stand-in server on 127.0.0.1:" + server.getPort() + " for " + ServerUrls.getPartnerIdUrl());
            final int[] partnerId = {0};
            new PartnerIdRequest(context, "super-galaxy-baby", id -> partnerId[0] = id).obtainPartnerId();
            MainLooper.idleUntil(() -> partnerId[0] != 0);
            System.out.println("server got: " + server.requests());
            System.out.println("partner id: " + partnerId[0]);
            System.out.println("stored: " + SharedPrefs.getString(context, "29b2e3aa7596f75d0fda1f1f56183907", "PartnerId", null)
                    + ", SdkInfo.getPartnerId: " + SdkInfo.getPartnerId(context));
        }

        DownloadEntity download = new DownloadEntity();
        download.setDownloadId("dl-1");
        download.setAdId("ad-7");
        download.setRequestId("req-42");
        download.setRequestBackData("{}");
        download.setResUrl("http://api.zenrimex.com/apk/galaxy.apk");
        download.setPath("/sdcard/Download/galaxy.apk");
        download.setChangeUrl("");
        download.setAdActivateTrackerUrl("");
        download.setDownloadedTrackerUrl("");
        download.setAppKey("super-galaxy-baby");
        download.setUuid("uuid-1");
        download.setOrderId("order-1");
        DownloadDao dao = DownloadDao.getInstance(context);
        System.out.println("recorded download row " + dao.insert(download));
        DownloadEntity stored = dao.queryByKey("downloadid", "dl-1");
        System.out.println("read back: id " + stored.getId() + ", ad " + stored.getAdId() + ", url " + stored.getResUrl()
                + ", path " + stored.getPath() + ", status " + stored.getStatus());
    }

    /** The mediation's part: it receives what the adapter and the layers hand on. */
    private static class Mediation implements AdLayerListener {
        final List<NativeContent> contents = new ArrayList<>();

        @Override
        public void onLayerPrepared(List<NativeContent> prepared) {
            contents.addAll(prepared);
            for (NativeContent content : prepared) {
                WebView view = (WebView) content.getView();
                System.out.println("mediation got content type " + content.getContentType() + ": " + view.getClass().getSimpleName()
                        + " showing " + shadowOf(view).getLastLoadDataWithBaseURL().data);
            }
        }

        @Override
        public void onLayerPreparedFailed(LayerErrorCode error) {
            System.out.println("mediation got failure " + error);
        }

        @Override
        public void onLayerExposure() {
            System.out.println("mediation got exposure");
        }

        @Override
        public void onLayerClicked(float x, float y) {
            System.out.println("mediation got click");
        }
    }

    @Test
    public void nativeAds() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        YumiProviderBean provider = new YumiProviderBean("Zenrimex", 3, "super-galaxy-baby", "level-end");
        Mediation mediation = new Mediation();
        try (ZenrimexServer server = new ZenrimexServer()) {
            SelfNativeAdapter adapter = new SelfNativeAdapter(game, provider);
            adapter.setLayerListener(mediation);
            adapter.init();
            adapter.setCurrentPoolSpace(3);
            adapter.onPrepareNative();
            MainLooper.idleUntil(() -> !mediation.contents.isEmpty());

            NativeContent content = mediation.contents.get(1);
            WebView view = (WebView) content.getView();
            FrameLayout root = new FrameLayout(game);
            root.addView(view, new FrameLayout.LayoutParams(320, 100));
            content.getReportShowRunnable().run(root);
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 120, 40, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(0, 90, MotionEvent.ACTION_UP, 122, 41, 0));
            shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://api.zenrimex.com/landing/level-end-2");
            System.out.println("click opened: " + shadowOf(game).getNextStartedActivity().getData());
            content.getReleaseRunnable().run(root);
            MainLooper.idleUntil(() -> server.requests().size() == 3);
            for (ZenrimexServer.Request request : server.requests()) {
                System.out.println("server got: " + request);
            }
            adapter.callOnActivityDestroy();
        }

        MediaLayerManager layers = MediaLayerManager.getInstance();
        YumiBaseMediaLayer layer = layers.getLayer(game, provider, mediation);
        System.out.println("media layer " + layer.getClass().getSimpleName() + ", same the second time: "
                + (layer == layers.getLayer(game, provider, mediation)));
        layers.setRidForAll("rid-2026-1");
        System.out.println("cached layer's RID: " + layers.getCachedLayer(game, provider, mediation).getRID());
    }
}
