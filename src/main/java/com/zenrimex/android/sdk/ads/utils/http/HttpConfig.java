/*
 * Fixed HTTP defaults: simple mode on, progress display off, progress cancelable, and cancel on
 * dialog cancel.
 */
package com.zenrimex.android.sdk.ads.utils.http;

/**
 * Http请求的默认设置
 */
public final class HttpConfig {

	public static boolean isSimpleMode() {
		return true;
	}

	public static boolean isShowProgress() {
		return false;
	}

	public static boolean isProgressCancelable() {
		return true;
	}

	public static boolean isCancelOnDialogCancel() {
		return true;
	}
}
