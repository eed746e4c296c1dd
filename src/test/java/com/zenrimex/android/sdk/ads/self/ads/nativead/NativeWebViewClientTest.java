/*
 * Checks how NativeWebViewClient handles a click on a native ad's URL, based on the ad's
 * actionType and the URL's scheme. Depending on those, the client starts tel and sms in their
 * apps, opens the browser or the deep link, or queues an APK download. Each case goes through
 * click, which builds the item, requires the override to claim the URL and counts the click
 * callback. opened then pulls the next started intent from the shadow activity. Downloads are
 * checked against the shadow DownloadManager and against the DownloadDao record found by its
 * resource URL.
 */
package com.zenrimex.android.sdk.ads.self.ads.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.zenrimex.android.sdk.ads.self.entity.DownloadEntity;
import com.zenrimex.android.sdk.ads.self.entity.NativeAdItem;
import com.zenrimex.android.sdk.ads.utils.database.DownloadDao;
import com.zenrimex.android.sdk.ads.utils.web.BrowserLauncher;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class NativeWebViewClientTest {
    private static final String DEEP_LINK = "zenrimexgame://open/ad-1";
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ShadowActivity shadowActivity = shadowOf(activity);
    private final ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
    /**
     * Counts calls of the click callback over a whole test.
     */
    private int clicks;

    private NativeAdItem click(int actionType, String landingUrl) throws Exception {
        NativeAdItem item = new NativeAdItem(new JSONObject().put("adId", "ad-1").put("actionType", actionType)
                .put("landingUrl", landingUrl).put("deepLinkUrl", DEEP_LINK));
        item.setAppId("app-1");
        // The click must be claimed (true) so the WebView does not load the URL itself; the lambda
        // counts each reported click.
        assertTrue(new NativeWebViewClient(activity, item, () -> clicks++).shouldOverrideUrlLoading(null, landingUrl));
        return item;
    }

    private String opened() {
        Intent intent = shadowActivity.getNextStartedActivity();
        // Joins action and data into one string, or gives null when nothing was started, so one
        // assertEquals checks both.
        return intent == null ? null : intent.getAction() + " " + intent.getData();
    }

    @Test
    public void aWhitelistedSchemeIsLaunchedInItsAppWhateverTheActionType() throws Exception {
        // tel: opens in its app under action 1, which otherwise downloads, and sms: does so under
        // action 2, which otherwise opens the browser. Neither makes a download request.
        click(1, "tel:10086");
        assertEquals(Intent.ACTION_VIEW + " tel:10086", opened());
        click(2, "sms:10086");
        assertEquals(Intent.ACTION_VIEW + " sms:10086", opened());
        assertEquals(2, clicks);
        assertEquals(0, downloads.getRequestCount());
    }

    @Test
    public void actionTwoOpensTheBrowserAndOtherActionsTheDeepLinkFallingBackToTheBrowser() throws Exception {
        String landing = "http://api.zenrimex.com/landing/ad-1";
        click(2, landing);
        assertEquals(Intent.ACTION_VIEW + " " + landing, opened());
        // Action 3 opens the deep link instead of the landing URL.
        click(3, landing);
        assertEquals(Intent.ACTION_VIEW + " " + DEEP_LINK, opened());

        // With activity checking on, a started intent must resolve to an activity. The deep link
        // has no handler, so the action-0 click falls back to the browser registered below for the
        // landing URL.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(landing)), browser);
        click(0, landing);
        assertEquals(Intent.ACTION_VIEW + " " + landing, opened());
        // One count for each of the three clicks in this test.
        assertEquals(3, clicks);
    }

    @Test
    public void actionOneDownloadsWithTheStoragePermissionAndAsksForItWithout() throws Exception {
        String apk = "http://api.zenrimex.com/download/ad-1.apk";
        // With the storage permission granted, action 1 queues the APK with DownloadManager and
        // starts no activity.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(1, apk);
        assertEquals(1, downloads.getRequestCount());
        // The record is found by its resurl column. Its downloadId holds the DownloadManager
        // request id, which leads back to the queued request.
        DownloadEntity record = DownloadDao.getInstance(activity).queryByKey("resurl", apk);
        assertEquals(Uri.parse(apk), shadowOf(downloads.getRequest(Long.parseLong(record.getDownloadId()))).getUri());
        assertEquals("ad-1", record.getAdId());
        assertEquals("app-1", record.getAppKey());
        // The saved file path ends in the ad id plus ".apk".
        assertTrue(record.getPath(), record.getPath().endsWith("ad-1.apk"));
        assertNull(opened());

        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Without the permission each click asks for it. The loop answers granted first, then
        // denied.
        for (int answer : new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}) {
            click(1, apk);
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowActivity.getNextStartedActivity().getAction());
            // The answer goes to the fragment the launcher adds under PERMISSION_TAG, with request
            // code 1.
            activity.getFragmentManager().findFragmentByTag(BrowserLauncher.PERMISSION_TAG).onRequestPermissionsResult(1, storage, new int[]{answer});
        }
        // Granting queues a second download. Denying opens the APK URL with ACTION_VIEW instead,
        // as the next line shows.
        assertEquals(2, downloads.getRequestCount());
        assertEquals(Intent.ACTION_VIEW + " " + apk, opened());
        // Clicks are counted even when they only ask for the permission.
        assertEquals(3, clicks);
    }
}
