/*
 * The three kinds of ad file a download is created for.
 */
package com.dorrarex.SDK;

/**
 * 广告文件类型
 */
public enum AdFileType {
    FILE_AD_VIDEO_TYPE,
    FILE_AD_ENDCARD_TYPE,
    FILE_AD_SPLASHIMG_TYPE
}
