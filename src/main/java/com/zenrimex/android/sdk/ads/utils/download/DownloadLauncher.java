/*
 * Queues a download of an ad's landing URL with the system DownloadManager, then stores a
 * DownloadEntity row through DownloadDao. The enqueue must come first because the row holds the ID
 * that DownloadManager returns. Fields not yet known are stored as empty strings, and the status
 * starts as pending.
 */
package com.zenrimex.android.sdk.ads.utils.download;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.zenrimex.android.sdk.ads.self.entity.DownloadEntity;
import com.zenrimex.android.sdk.ads.self.entity.NativeAdItem;
import com.zenrimex.android.sdk.ads.utils.ZplayDebug;
import com.zenrimex.android.sdk.ads.utils.database.DownloadDao;

import java.io.File;
import java.util.UUID;

/**
 * 下载广告的落地文件: 交给系统 DownloadManager, 并记录到下载表
 */
public class DownloadLauncher {

	/**
	 * @param silent 为 true 时不显示下载通知
	 */
	public static void startDownload(Activity activity, NativeAdItem item, boolean silent) {
		Uri uri = Uri.parse(item.getLandingUrl());
		File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), uri.getLastPathSegment());
		DownloadManager.Request request = new DownloadManager.Request(uri).setDestinationUri(Uri.fromFile(file))
				.setNotificationVisibility(silent ? DownloadManager.Request.VISIBILITY_HIDDEN : DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		long downloadId = ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
		DownloadEntity entity = new DownloadEntity();
		entity.setDownloadId(String.valueOf(downloadId));
		entity.setAdId(item.getAdId());
		entity.setRequestId(item.getOpportunityId());
		entity.setRequestBackData("");
		entity.setResUrl(item.getLandingUrl());
		entity.setPath(file.getPath());
		entity.setStatus(DownloadManager.STATUS_PENDING);
		entity.setChangeUrl("");
		entity.setAdActivateTrackerUrl("");
		entity.setDownloadedTrackerUrl("");
		entity.setAppKey(item.getAppId());
		entity.setUuid(UUID.randomUUID().toString());
		entity.setOrderId("");
		DownloadDao.getInstance(activity).insert(entity);
		ZplayDebug.v("DownloadLauncher", "download " + downloadId + " : " + item.getLandingUrl() + " -> " + file, true);
	}
}
