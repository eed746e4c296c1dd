/*
 * Builds the device, app and imp JSON objects of an ad request from the running Activity and the
 * caller's arguments. Each builder stands alone, so callers can assemble them in any order.
 */
package com.zenrimex.android.sdk.ads.self.request;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.zenrimex.android.sdk.ads.utils.device.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * 广告请求的 device, app, imp 部分
 */
public class RequestInfoBuilder {

	public static JSONObject buildDevice(Activity activity, boolean withAndroidId) throws JSONException {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		// osv is the numeric API level from DeviceInfo. w and h are the display's pixel size in
		// the current orientation, so they swap when the device rotates.
		JSONObject device = new JSONObject().put("os", "android").put("osv", DeviceInfo.getSdkVersion())
				.put("make", Build.MANUFACTURER).put("model", Build.MODEL).put("w", metrics.widthPixels)
				.put("h", metrics.heightPixels).put("language", Locale.getDefault().getLanguage());
		if (withAndroidId) {
			device.put("androidId", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
		}
		return device;
	}

	/**
	 * Declared to throw Exception because getPackageInfo can raise NameNotFoundException.
	 */
	public static JSONObject buildApp(Activity activity, String appId) throws Exception {
		PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
		return new JSONObject().put("id", appId).put("bundle", activity.getPackageName()).put("ver", info.versionName);
	}

	/**
	 * @param adCount 请求的广告数
	 * @param adType  广告类型 (3: 原生)
	 */
	public static JSONObject buildImp(int adCount, int adType) throws JSONException {
		return new JSONObject().put("adCount", adCount).put("adType", adType);
	}
}
