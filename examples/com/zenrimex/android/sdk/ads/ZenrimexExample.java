package com.zenrimex.android.sdk.ads;

import android.content.Context;

import com.zenrimex.android.sdk.ads.config.SdkInfo;
import com.zenrimex.android.sdk.ads.config.ServerUrls;
import com.zenrimex.android.sdk.ads.partner.PartnerIdRequest;
import com.zenrimex.android.sdk.ads.self.entity.DownloadEntity;
import com.zenrimex.android.sdk.ads.utils.database.DownloadDao;
import com.zenrimex.android.sdk.ads.utils.database.SharedPrefs;
import com.zenrimex.server.ZenrimexServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Zenrimex SDK against its stand-in server: the partner id, then a download record. */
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
}
