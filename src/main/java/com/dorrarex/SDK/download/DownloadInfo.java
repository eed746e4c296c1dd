/*
 * Immutable value holder: all five fields are final and set only by the constructor, with no
 * checks, so nulls pass through as given. The example passes null for extra and an MD5 from
 * ChecksumUtil as the checksum.
 */
package com.dorrarex.SDK.download;

import java.io.File;

/**
 * 下载信息：广告文件的地址、本地文件、校验值与请求 id
 */
public class DownloadInfo {
    private final String url;
    private final File file;
    private final String extra;
    private final String checksum;
    private final String requestId;

    public DownloadInfo(String url, File file, String extra, String checksum, String requestId) {
        this.url = url;
        this.file = file;
        this.extra = extra;
        this.checksum = checksum;
        this.requestId = requestId;
    }

    public String getUrl() {
        return url;
    }

    public File getFile() {
        return file;
    }

    public String getExtra() {
        return extra;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getRequestId() {
        return requestId;
    }
}
