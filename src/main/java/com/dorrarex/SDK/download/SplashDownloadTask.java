/*
 * Splash-image download task whose retry budget comes from SdkCore's configured count. It also
 * serves as a DownloadQueue.Task: beforeDownload permits a run only while attempts remain, and
 * handleFailure calls cancel, which zeroes the count and reports failure at once.
 */
package com.dorrarex.SDK.download;

import android.content.Context;

import com.dorrarex.SDK.SdkCore;

class SplashDownloadTask extends DownloadTask implements DownloadQueue.Task {
    /**
     * 构造函数
     */
    public SplashDownloadTask(Context context,
                              DownloadItem targetDownloadItem,
                              DownloadListener downloadListener, boolean overwrite) {
        super(context, targetDownloadItem, downloadListener, overwrite);
        setRetryCount(SdkCore.getInstance().getRetryCount());
    }

    @Override
    public boolean beforeDownload() {
        return getRetryCount() > 0;
    }

    @Override
    public void handleFailure() {

        cancel();
    }

    @Override
    public String toString() {
        return "DownloadSplash: Retry Count =" + getRetryCount();
    }

}
