/*
 * Runs one ad-video download end to end under Robolectric: it writes a file into a temporary
 * served directory, records its MD5, serves it over AdFileServer, and downloads it into a separate
 * cache directory through a task built by DownloadTaskFactory. The test drives the task itself
 * rather than handing it to a queue, and the anonymous listener prints each start, success or
 * failure. The last path returned is then checked by printing its size and checksum beside the
 * served file's, with Log output sent to standard out.
 */
package com.dorrarex.SDK;

import com.dorrarex.SDK.download.DownloadInfo;
import com.dorrarex.SDK.download.DownloadItem;
import com.dorrarex.SDK.download.DownloadListener;
import com.dorrarex.SDK.download.DownloadQueue;
import com.dorrarex.SDK.download.DownloadTask;
import com.dorrarex.SDK.download.DownloadTaskFactory;
import com.dorrarex.server.AdFileServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Dorrarex SDK: an ad video downloaded through the factory from the local stand-in file server. */
@RunWith(RobolectricTestRunner.class)
public class DorrarexExample {
    @Test
    public void download() throws Exception {
        ShadowLog.stream = System.out;
        File served = Files.createTempDirectory("dorrarex-served").toFile();
        // Twelve ASCII bytes repeated 5000 times, so the served file holds 60000 bytes.
        Files.write(new File(served, "ad.mp4").toPath(), "an ad video\n".repeat(5000).getBytes(StandardCharsets.UTF_8));
        // Computed before serving, so DownloadInfo carries the expected checksum of exactly the
        // bytes the server will send.
        String checksum = ChecksumUtil.checksum(new File(served, "ad.mp4"));
        File video = new File(Files.createTempDirectory("dorrarex-cache").toFile(), "ad.mp4");

        try (AdFileServer server = new AdFileServer(served)) {
            DownloadItem item = DownloadItem.create(AdFileType.FILE_AD_VIDEO_TYPE,
                    new DownloadInfo(server.url("ad.mp4"), video, null, checksum, "example-1"));
            DownloadTask task = DownloadTaskFactory.create(AdFileType.FILE_AD_VIDEO_TYPE,
                    RuntimeEnvironment.getApplication(), item, new DownloadListener() {
                        public void onStart(DownloadItem item) {
                            System.out.println("listener: start " + item.getUrl());
                        }

                        public void onSuccess(DownloadItem item) {
                            System.out.println("listener: success " + item.getFile());
                        }

                        public void onFailure(DownloadItem item) {
                            System.out.println("listener: failure " + item.getUrl());
                        }
                    }, false);
            // Holds only the last call's result, because each pass of the loop overwrites the one
            // before.
            String path = null;
            while (((DownloadQueue.Task) task).beforeDownload()) { // the download queue's part: again while tries are left
                path = (String) task.call();
            }
            System.out.println("path: " + path + " (" + new File(path).length() + " bytes)");
            System.out.println("checksum: " + ChecksumUtil.checksum(new File(path)) + ", served file's: " + checksum);
        }
    }
}
