/*
 * Singleton holding SDK settings; the download retry count is fixed at three.
 */
package com.dorrarex.SDK;

public class SdkCore {
    private static final SdkCore instance = new SdkCore();

    /** 下载重试次数 */
    private final int retryCount = 3;

    public static SdkCore getInstance() {
        return instance;
    }

    public int getRetryCount() {
        return retryCount;
    }
}
