/*
 * Task contract: the example calls beforeDownload before every download attempt.
 */
package com.dorrarex.SDK.download;

public class DownloadQueue {

    /**
     * 队列中的下载任务
     */
    public interface Task {
        /** 还可以（重新）下载时为 true */
        boolean beforeDownload();

        void handleFailure();
    }
}
