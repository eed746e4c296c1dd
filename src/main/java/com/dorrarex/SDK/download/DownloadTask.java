package com.dorrarex.SDK.download;

import android.content.Context;
import android.os.Build;

import com.dorrarex.SDK.ChecksumUtil;
import com.dorrarex.SDK.ErrorMessage;
import com.dorrarex.SDK.EventReporter;
import com.dorrarex.SDK.SdkLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Runs as a raw Callable; call() returns the destination's absolute path as an Object.
 */
public abstract class DownloadTask implements Callable {
    private DownloadItem item;
    /**
     * Attempts left before onFailure is reported; it starts at 0 unless a subclass calls
     * setRetryCount, so without that a first failure drops it to -1 and reports failure at once.
     */
    private int retryCount;
    private DownloadCallback callback;
    /**
     * When true, an existing destination file is deleted and fetched again without a checksum
     * check.
     */
    private boolean overwrite;

    /**
     * 设置重试次数
     */
    protected void setRetryCount(int count) {
        this.retryCount = count;
    }

    public int getRetryCount() {
        return retryCount;
    }


    /**
     * 构造函数
     */
    public DownloadTask(Context context, DownloadItem downloadItem, DownloadListener downloadListener, boolean overwrite) {
        this.item = downloadItem;
        callback = new DownloadCallback(context, downloadItem, downloadListener);
        this.overwrite = overwrite;

        // http.keepAlive is a JVM-wide system property, so this applies to every HttpURLConnection
        // in the process, not only to this task's.
        if (Build.VERSION.SDK_INT < 8) {
            System.setProperty("http.keepAlive", "false");
        }
    }

    @Override
    public Object call() {
        // Runs the whole download synchronously on the calling thread.
        return startDownload();
    }

    public void cancel() {
        SdkLog.debug("Dorrarex_Download", "cancel download %s", item.getUrl());
        // Zeroing first means the decrement in onDownloadFailed leaves -1 (or 0 when the thread is
        // interrupted), so onFailure fires at once whatever attempts were left.
        this.retryCount = 0;
        onDownloadFailed();
    }

    /**
     * The returned path is the destination's whether or not the download succeeded; the outcome is
     * reported only through the callback.
     */
    public String startDownload() {

        File file = item.getFile();

        // An existing file counts as done only if its checksum matches the expected one; a
        // mismatch, such as a stale or truncated file, is deleted and downloaded again.
        if (file.exists() && !overwrite) {
            SdkLog.debug("Dorrarex", "request [%s] did downloaded:");

            String checksum = ChecksumUtil.checksum(file);
            if (checksum.equals(item.getChecksum())) {
                onDownloadSuccess();
            } else {
                file.delete();
                download(item, file);
            }
        } else {
            // With overwrite set, the old destination is removed before fetching, but a leftover
            // .temp file is not, so download() may still resume from it.
            if (overwrite && file.exists()) {
                file.delete();
            }
            download(item, file);
        }
        File returnFile = item.getFile();
        return returnFile.getAbsolutePath();
    }

    /**
     * 建立连接
     */
    private HttpURLConnection openConnection(String urlString, String requestId) throws IOException {
        URL query = new URL(urlString);
        URL reqUrl = null;

        if (query.getQuery() != null && query.getQuery().length() > 0) {
            reqUrl = new URL(urlString + "&requestID=" + requestId);
        } else {
            reqUrl = new URL(urlString + "?requestID=" + requestId);
        }

        HttpURLConnection conn = null;
        SdkLog.verbose("Dorrarex_Download", "download :" + urlString);

        // If the URL cannot be converted to a URI, uri stays null and this returns null, which
        // download() handles as a failed connection.
        URI uri = null;
        try {
            uri = reqUrl.toURI();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        if (uri != null) {

            if (uri.getScheme().equalsIgnoreCase("http")) {
                conn = (HttpURLConnection) reqUrl.openConnection();
            } else {

                // Any scheme other than http is opened as HttpsURLConnection; the installed
                // verifier hands every hostname check to the platform default verifier, so the
                // same hosts are accepted as without it.
                HttpsURLConnection httpsConn = (HttpsURLConnection) reqUrl.openConnection();
                conn = httpsConn;

                ((HttpsURLConnection) conn).setHostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                });
            }

            conn.setRequestProperty("Connection", "Keep-Alive");

            // Both timeouts are 30 s; an expired connect or read throws SocketTimeoutException, an
            // InterruptedIOException, which download() catches separately and treats as final by
            // zeroing retryCount.
            conn.setConnectTimeout(30 * 1000);
            conn.setReadTimeout(30 * 1000);
            // Caches are bypassed so every attempt goes to the server.
            conn.setUseCaches(false);
            conn.setDoInput(true);
            conn.setRequestMethod("GET");

            if (Build.VERSION.SDK_INT < 8) {
                System.setProperty("http.keepAlive", "false");
            } else {
                System.setProperty("http.keepAlive", "true");
            }
            conn.setDoOutput(false);
        }
        return conn;
    }

    /**
     * 建立连接
     */
    private HttpURLConnection openRangeConnection(String urlString, String requestId, long range) throws IOException {
        // Same as openConnection, including the requestID parameter and the null result on a bad
        // URI, plus a Range header asking for the bytes from the given offset to the end.
        URL query = new URL(urlString);
        URL reqUrl = null;

        if (query.getQuery() != null && query.getQuery().length() > 0) {
            reqUrl = new URL(urlString + "&requestID=" + requestId);
        } else {
            reqUrl = new URL(urlString + "?requestID=" + requestId);
        }

        HttpURLConnection conn = null;
        SdkLog.verbose("Dorrarex_Download", "download :" + urlString);

        URI uri = null;
        try {
            uri = reqUrl.toURI();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        if (uri != null) {

            if (uri.getScheme().equalsIgnoreCase("http")) {
                conn = (HttpURLConnection) reqUrl.openConnection();
            } else {

                HttpsURLConnection httpsConn = (HttpsURLConnection) reqUrl.openConnection();
                conn = httpsConn;

                ((HttpsURLConnection) conn).setHostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                });
            }

            conn.setRequestProperty("Connection", "Keep-Alive");
            // An open-ended range: with 1000 bytes already in the temp file this sends
            // "bytes=1000-", and a server that honours it answers with only the remaining bytes.
            conn.setRequestProperty("Range", "bytes=" + String.valueOf(range) + "-");

            conn.setConnectTimeout(30 * 1000);
            conn.setReadTimeout(30 * 1000);
            conn.setUseCaches(false);
            conn.setDoInput(true);
            conn.setRequestMethod("GET");

            if (Build.VERSION.SDK_INT < 8) {
                System.setProperty("http.keepAlive", "false");
            } else {
                System.setProperty("http.keepAlive", "true");
            }

            conn.setDoOutput(false);
        }
        return conn;
    }


    private void onDownloadStart() {
        callback.onStart();
    }

    /**
     * 下载文件
     */
    private void download(DownloadItem item, File file) {

        // Every outcome ends in the finally block: streams and connection are closed there, and
        // onDownloadFailed runs unless the success flag was set after the rename.
        BufferedInputStream bis = null;
        InputStream is = null;
        BufferedOutputStream fos = null;
        boolean success = false;

        HttpURLConnection conn = null;

        try {
            // Renames whichever thread runs this, including a pooled executor thread, and the name
            // is not restored afterwards.
            Thread.currentThread().setName("request.download()");
            onDownloadStart();
            // The temp file sits next to the destination, e.g. /x/a.mp4 gives /x/a.mp4.temp, and
            // is kept after a failed attempt so the next attempt can resume from it.
            String strTempFilePath = item.getFile().getAbsolutePath() + ".temp";

            //区分是否已下载部分临时文件
            long downloadedLength = 0;
            boolean isExistTempFile = false;
            File fileTemp = new File(strTempFilePath);
            // The temp file's current length becomes the resume offset sent in the Range header.
            if (fileTemp.exists()) {
                isExistTempFile = true;
                downloadedLength = fileTemp.length();
            } else {
                // If the file cannot be created, the error is only logged; the request still goes
                // ahead, and the later FileOutputStream creates the file or fails on its own.
                if (!fileTemp.getParentFile().exists()) {
                    fileTemp.getParentFile().mkdirs();
                }

                try {
                    fileTemp.createNewFile();
                } catch (Exception e) {
                    SdkLog.error("Dorrarex", ErrorMessage.FILE_ERROR_CREATE.toString(), fileTemp);
                }
            }

            if (isExistTempFile) {
                //已下载部分临时文件
                conn = openRangeConnection(item.getUrl(), item.getRequestId(), downloadedLength);
            } else {
                //新建
                conn = openConnection(item.getUrl(), item.getRequestId());
            }

            if (conn != null) {
                int rtnCode = conn.getResponseCode();
                // Status codes below 200, or 400 and above, take the error branch, e.g. 404 or
                // 500; 200 and 206 Partial Content both count as success.
                if (rtnCode < 200 || rtnCode >= HttpURLConnection.HTTP_BAD_REQUEST) {
                    is = conn.getErrorStream();
                    bis = new BufferedInputStream(is);
                    int nByteRead = 256;
                    final ByteArrayOutputStream bos = new ByteArrayOutputStream(nByteRead);
                    int nRead = 0;
                    // Reads the error body byte by byte only for logging; on interruption it still
                    // drains the stream but drops the bytes and zeroes retryCount.
                    while ((nRead = bis.read()) != -1) {
                        if (Thread.currentThread().isInterrupted()) {
                            this.retryCount = 0;
                        } else {
                            bos.write(nRead);
                        }
                    }

                    SdkLog.error("Dorrarex", ErrorMessage.DOWNLOAD_ERROR_REQUEST_FAILED.toString(), item.getUrl(), rtnCode, bos.toString("UTF-8"));
                    bos.close();

                    //增加日志
                    Map eventcounters = new HashMap();
                    eventcounters.put("downloadurl", item.getUrl());
                    eventcounters.put("error", "request [" + item.getUrl() + "] failed statusCode:" + rtnCode + "response:" + bos.toString("UTF-8"));
                    // Event code 14 is what this class reports for every failure; 13 is used only
                    // for a completed download.
                    EventReporter.report("Dorrarex", eventcounters, 14);
                } else {
                    is = conn.getInputStream();

                    int nReadLength = 8192;
                    final byte buf[] = new byte[nReadLength];
                    int nLen, totalWriteLength = 0;
                    // Resumes only when the temp file already had bytes; an existing but empty
                    // temp file sends "bytes=0-" yet is written through the new-file branch below.
                    if (downloadedLength > 0) {
                        //已下载过部分临时文件，直接添加
                        RandomAccessFile rand = new RandomAccessFile(strTempFilePath, "rws");
                        rand.seek(downloadedLength);
                        while ((nLen = is.read(buf, 0, nReadLength)) != -1) {
                            // An interrupt does not stop the loop: the remaining input is read and
                            // discarded, so totalWriteLength falls short and the length check
                            // below fails.
                            if (Thread.currentThread().isInterrupted()) {
                                this.retryCount = 0;
                            } else {
                                totalWriteLength += nLen;
                                rand.write(buf, 0, nLen);
                            }
                        }

                        rand.close();

                    } else {
                        //未下载：新建
                        bis = new BufferedInputStream(is);
                        // FileOutputStream without append truncates the temp file, which is empty
                        // here anyway.
                        fos = new BufferedOutputStream(new FileOutputStream(fileTemp));
                        while ((nLen = bis.read(buf)) != -1) {
                            if (Thread.currentThread().isInterrupted()) {
                                this.retryCount = 0;
                            } else {
                                totalWriteLength += nLen;
                                fos.write(buf, 0, nLen);
                            }
                        }

                        // finish
                        fos.flush();

                        fos.close();
                        // Nulled so the finally block does not close it a second time.
                        fos = null;
                    }

                    // 如果長度一致
                    if (totalWriteLength == conn.getContentLength()) {
                        SdkLog.debug("Dorrarex", "downloaded success [" + item.getUrl() + "] to path: [" + fileTemp + "]");

                        //增加日志
                        Map eventcounters = new HashMap();
                        eventcounters.put("downloadurl", item.getUrl().toString());
                        eventcounters.put("contentlength", conn.getContentLength());
                        EventReporter.report("Dorrarex", eventcounters, 13);


                        // Moving the temp file to the destination name is what lets startDownload
                        // find it and verify its checksum on a later run.
                        fileTemp.renameTo(file);    //临时目录->正式目录
                        // 标记成功
                        success = true;
                        onDownloadSuccess();
                    } else {
                        // The temp file is left in place, so the next attempt resumes from its
                        // length.
                        SdkLog.error("Dorrarex", ErrorMessage.DOWNLOAD_ERROR_FAIL_BY_LENGTH_NOT_EQUAL.toString(), item.getUrl(), fileTemp, totalWriteLength, conn.getContentLength());

                        //增加日志
                        Map eventcounters = new HashMap();
                        eventcounters.put("downloadurl", item.getUrl());
                        eventcounters.put("error", "totalWriteLength=" + totalWriteLength + "is not equals to CntentLength" + conn.getContentLength());
                        EventReporter.report("Dorrarex", eventcounters, 14);
                    }

                }

                SdkLog.debug("Dorrarex", "task %s success." + item.getUrl());
            } else {
                SdkLog.info("Dorrarex_Download", " conn create fail ");
                // Together with onDownloadFailed in the finally block, a null connection lowers
                // retryCount by two, e.g. from 3 to 1.
                this.retryCount--;
            }

        } catch (InterruptedIOException interruptedIOException) {
            // Zeroing here makes the finally block's onDownloadFailed end at 0 or -1 and report
            // failure immediately, so a timeout or interrupted read is not retried.
            this.retryCount = 0;
            SdkLog.error("Dorrarex", ErrorMessage.API_ERROR_WHILE_SUBMIT_EXCEPTION.toString(), interruptedIOException.getMessage());

            //增加日志
            Map eventcounters = new HashMap();
            eventcounters.put("downloadurl", item.getUrl());
            eventcounters.put("error", "Got exception while trying to submit event data: " + interruptedIOException.getMessage());
            EventReporter.report("Dorrarex", eventcounters, 14);
        } catch (Exception exception) {
            // Other exceptions, such as a malformed URL or a failed write, leave retryCount alone,
            // so the finally block lowers it by one.
            SdkLog.error("Dorrarex", ErrorMessage.API_ERROR_WHILE_SUBMIT_EXCEPTION.toString(), exception.getMessage());

            //增加日志
            Map eventcounters = new HashMap();
            eventcounters.put("downloadurl", item.getUrl());
            eventcounters.put("error", "Got exception while trying to submit event data: " + exception.getMessage());
            EventReporter.report("Dorrarex", eventcounters, 14);
        } finally {
            // Each close is attempted on its own, so one failing close does not skip the rest.
            if (null != bis) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (conn != null) {
                conn.disconnect();
            }

            // Success already fired onDownloadSuccess inside the try, so only the failure path
            // reports here.
            if (false == success) {
                onDownloadFailed();
            }
        }
    }

    /**
     * 当下载失败
     */
    private void onDownloadFailed() {
        // Decrements the remaining attempts, or zeroes them if the thread is interrupted;
        // onFailure fires only at zero or below, so from 3 a failure leaves 2 and reports nothing.
        if (Thread.currentThread().isInterrupted()) {
            this.retryCount = 0;
        } else {
            this.retryCount = retryCount - 1;
        }

        SdkLog.debug("Dorrarex_Download", "downloadFileFaile, reTryCount:%d downloadFileItem_:%s", this.retryCount, item.getUrl());

        if (this.retryCount <= 0) {
            callback.onFailure();
        }
    }

    /**
     * 下载成功
     */
    private void onDownloadSuccess() {
        // With the count at zero, SplashDownloadTask.beforeDownload returns false afterwards, so
        // the item is not run again.
        this.retryCount = 0;
        callback.onSuccess();
    }

}
