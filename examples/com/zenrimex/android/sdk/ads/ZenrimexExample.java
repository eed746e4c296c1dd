/*
 * Exercises the ad SDK end to end under Robolectric. First a partner id is fetched from a local
 * HTTP server and compared between shared preferences and SdkInfo; then a download record is
 * inserted and read back through DownloadDao. nativeAds then drives a native ad request, the
 * SelfNativeAdapter and the MediaLayerManager on a Robolectric activity, and results reach the
 * nested Mediation listener. Answers arrive on the main looper, so each step waits with
 * MainLooper.idleUntil before printing.
 */
package com.zenrimex.android.sdk.ads;

import android.app.Activity;
import android.content.Context;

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
import com.zenrimex.android.sdk.ads.self.ads.nativead.NativeAd;
import com.zenrimex.android.sdk.ads.self.ads.nativead.NativeAdListener;
import com.zenrimex.android.sdk.ads.self.entity.AdResponse;
import com.zenrimex.android.sdk.ads.self.entity.DownloadEntity;
import com.zenrimex.android.sdk.ads.utils.database.DownloadDao;
import com.zenrimex.android.sdk.ads.utils.database.SharedPrefs;
import com.zenrimex.server.ZenrimexServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The Zenrimex SDK against its stand-in server: the partner id, then a download record; native ads and media layers. */
@RunWith(RobolectricTestRunner.class)
public class ZenrimexExample {
    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Try-with-resources closes the server as soon as the partner id step is done; the
        // download and native ad steps run without it.
        try (ZenrimexServer server = new ZenrimexServer()) {
            System.out.println("stand-in server on 127.0.0.1:" + server.getPort() + " for " + ServerUrls.getPartnerIdUrl());
            // A one-element array lets the lambda write the result, since lambdas may only capture
            // effectively final locals; 0 means no answer yet, and the wait below polls for that
            // to change.
            final int[] partnerId = {0};
            new PartnerIdRequest(context, "super-galaxy-baby", id -> partnerId[0] = id).obtainPartnerId();
            MainLooper.idleUntil(() -> partnerId[0] != 0);
            System.out.println("server got: " + server.requests());
            System.out.println("partner id: " + partnerId[0]);
            // Prints the raw entry from the preference file beside SdkInfo's value, so the stored
            // JSON and the parsed id can be compared.
            System.out.println("stored: " + SharedPrefs.getString(context, "29b2e3aa7596f75d0fda1f1f56183907", "PartnerId", null)
                    + ", SdkInfo.getPartnerId: " + SdkInfo.getPartnerId(context));
        }

        // Each string field is set before the insert; status is left unset, so the read-back shows
        // whatever default the entity or DAO supplies.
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
        // Looks the row up by its downloadid column, using the download id set above, and not by
        // the row number that insert printed.
        DownloadEntity stored = dao.queryByKey("downloadid", "dl-1");
        System.out.println("read back: id " + stored.getId() + ", ad " + stored.getAdId() + ", url " + stored.getResUrl()
                + ", path " + stored.getPath() + ", status " + stored.getStatus());
        // Runs after the server has closed, so none of the native ad requests can reach it.
        nativeAds();
    }

    /** The mediation's part: it receives what the adapter and the layers hand on. */
    private static class Mediation implements AdLayerListener {
        /**
         * Null until onLayerPreparedFailed stores the error; the wait after onPrepareNative polls
         * this field.
         */
        LayerErrorCode error;

        @Override
        public void onLayerPrepared(List<NativeContent> prepared) {
            System.out.println("mediation got " + prepared.size() + " contents");
        }

        @Override
        public void onLayerPreparedFailed(LayerErrorCode error) {
            this.error = error;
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

    private void nativeAds() throws Exception {
        // NativeAd and SelfNativeAdapter both take an Activity, so a fully set-up one is built
        // first.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // Request type 3 is the kind MediaLayerManager accepts and turns into a SelfLayer;
        // MediaLayerManagerTest shows that type 2 is refused.
        YumiProviderBean provider = new YumiProviderBean("Zenrimex", 3, "super-galaxy-baby", "level-end");
        // The SDK's string decoder is a stand-in, so the ad server's address is a placeholder and each request fails
        final String[] code = {null};
        new NativeAd(game, "super-galaxy-baby", "level-end", new NativeAdListener() {
            @Override
            public void onAdLoaded(AdResponse adResponse) {
            }

            @Override
            public void onAdFailed(String errorCode) {
                code[0] = errorCode;
            }

            @Override
            public void onAdClicked() {
            }
        }).requestAd(3);
        // Only onAdFailed records anything, so this waits for the failure callback and then prints
        // its code.
        MainLooper.idleUntil(() -> code[0] != null);
        System.out.println("native ad request failed with code " + code[0]);

        Mediation mediation = new Mediation();
        SelfNativeAdapter adapter = new SelfNativeAdapter(game, provider);
        // The listener must be set before init and onPrepareNative, or the failure would have no
        // mediation to reach.
        adapter.setLayerListener(mediation);
        adapter.init();
        // The pool space is set before the prepare call that uses it.
        adapter.setCurrentPoolSpace(3);
        adapter.onPrepareNative();
        MainLooper.idleUntil(() -> mediation.error != null);
        // Destroyed only after the failure has arrived; SelfNativeAdapterTest shows that a
        // destroyed adapter hands on nothing further.
        adapter.callOnActivityDestroy();

        MediaLayerManager layers = MediaLayerManager.getInstance();
        YumiBaseMediaLayer layer = layers.getLayer(game, provider, mediation);
        System.out.println("media layer " + layer.getClass().getSimpleName() + ", same the second time: "
                + (layer == layers.getLayer(game, provider, mediation)));
        // setRidForAll writes the RID into every cached layer, which getCachedLayer then reads
        // back.
        layers.setRidForAll("rid-2026-1");
        System.out.println("cached layer's RID: " + layers.getCachedLayer(game, provider, mediation).getRID());
    }
}
