/*
 * Reports the device's Android API level, sent as osv in requests.
 */
package com.zenrimex.android.sdk.ads.utils.device;

import android.os.Build;

/**
 * 设备信息
 */
public final class DeviceInfo {

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}
}
