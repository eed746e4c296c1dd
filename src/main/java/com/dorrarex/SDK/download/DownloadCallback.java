/*
 * Binds one DownloadItem to one DownloadListener, so download code can report start, success and
 * failure without passing the item each time.
 */
package com.dorrarex.SDK.download;

import android.content.Context;

/**
 * 把下载的开始、成功与失败交给 DownloadListener
 */
class DownloadCallback {
    private final DownloadItem item;
    private final DownloadListener listener;

    DownloadCallback(Context context, DownloadItem item, DownloadListener listener) {
        this.item = item;
        this.listener = listener;
    }

    void onStart() {
        listener.onStart(item);
    }

    void onSuccess() {
        listener.onSuccess(item);
    }

    void onFailure() {
        listener.onFailure(item);
    }
}
