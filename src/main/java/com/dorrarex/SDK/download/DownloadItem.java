/*
 * Holds what one file download needs: source URL, destination file, ad file type, expected
 * checksum and the request id that DownloadTask appends to the URL.
 */
package com.dorrarex.SDK.download;

import com.dorrarex.SDK.AdFileType;

import java.io.File;

public class DownloadItem {

    private final String url;
    private final String extra;
    private final File file;
    private final AdFileType type;
    private final String checksum;
    private String requestId;
    public int priority;

    public DownloadItem(String url, File file, String extra,
                        AdFileType type, String checksum, String requestId) {
        this.type = type;
        this.file = file;
        this.url = url;
        this.extra = extra;
        this.checksum = checksum;
        this.requestId = requestId;
    }

    /**
     * Copies each field from the DownloadInfo and pairs it with the given type; the DownloadInfo
     * itself is not kept.
     */
    public static DownloadItem create(AdFileType type, DownloadInfo download) {
        return new DownloadItem(download.getUrl(),
                download.getFile(),
                download.getExtra(),
                type,
                download.getChecksum(),
                download.getRequestId());
    }


    public String getUrl() {
        return url;
    }

    public String getChecksum() {
        return checksum;
    }

    public File getFile() {
        return file;
    }

    public String getRequestId() {
        return requestId;
    }

    public AdFileType getType() {
        return type;
    }

}
