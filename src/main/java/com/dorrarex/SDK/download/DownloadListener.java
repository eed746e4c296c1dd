/*
 * Callbacks a download task makes, each given the item it concerns.
 */
package com.dorrarex.SDK.download;

public interface DownloadListener {

    void onStart(DownloadItem item);

    void onSuccess(DownloadItem item);

    void onFailure(DownloadItem item);
}
