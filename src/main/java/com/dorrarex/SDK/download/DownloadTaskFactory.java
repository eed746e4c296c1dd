/*
 * Maps an AdFileType to the DownloadTask subclass that handles it (video, end card or splash
 * image), each built with the same context, item, listener and overwrite flag. Any other type
 * returns null, and a null type throws NullPointerException at the switch.
 */
package com.dorrarex.SDK.download;

import android.content.Context;

import com.dorrarex.SDK.AdFileType;

public class DownloadTaskFactory {

    public static DownloadTask create(AdFileType type, Context context,
                                      DownloadItem downloadItem,
                                      DownloadListener downloadListener, boolean overwrite) {
        DownloadTask task = null;
        switch (type) {
            case FILE_AD_VIDEO_TYPE:
                task = new VideoDownloadTask(context, downloadItem, downloadListener, overwrite);
                break;
            case FILE_AD_ENDCARD_TYPE:
                task = new EndCardDownloadTask(context, downloadItem, downloadListener, overwrite);
                break;
            case FILE_AD_SPLASHIMG_TYPE:
                task = new SplashDownloadTask(context, downloadItem, downloadListener, overwrite);
                break;
        }
        return task;
    }
}
