/*
 * Packs one report event into a JSON object: the constructor puts all nineteen arguments under
 * keys named after them. toJson returns that same object rather than a copy, so later changes made
 * by a caller alter it.
 */
package com.zenrimex.android.sdk.ads.self.entity;

import com.zenrimex.android.sdk.ads.config.SdkInfo;
import com.zenrimex.android.sdk.ads.self.config.ApiConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 上报请求: 展示 (事件 0), 点击 (1) 和请求失败 (9)
 */
public class ReportRequest {
	private final JSONObject json = new JSONObject();

	public ReportRequest(String sdkVersion, String channel, String adId, String creativeId, int eventType, int platform,
			int sspId, int adCount, String sspInfo, String opportunityId, String priceInfo, String userId, String extData,
			Map<String, String> exParams, long clickDelay, long showDelay, int failed, int errorCode, int networkType) throws JSONException {
		// org.json's put with a null value removes the key, so null strings and a null exParams
		// leave their keys out of the JSON.
		json.put("sdkVersion", sdkVersion).put("channel", channel).put("adId", adId).put("creativeId", creativeId)
				.put("eventType", eventType).put("platform", platform).put("sspId", sspId).put("adCount", adCount)
				.put("sspInfo", sspInfo).put("opportunityId", opportunityId).put("priceInfo", priceInfo)
				.put("userId", userId).put("extData", extData).put("exParams", exParams == null ? null : new JSONObject(exParams))
				.put("clickDelay", clickDelay).put("showDelay", showDelay).put("failed", failed).put("errorCode", errorCode)
				.put("networkType", networkType);
	}

	public static String getSdkVersion() {
		// The version text comes from SdkInfo on each call.
		return SdkInfo.getVersionName();
	}

	public static String getSdkChannel() {
		return ApiConfig.DECRYPTED_VALUE;
	}

	public static String getSspInfo() {
		// Returns the same fixed JSON text on every call; it is not built from any request.
		return "{\"adPrice\":\"\",\"adChannel\":\"\",\"sspId\":\"\",\"adType\":\"3\",\"adLocationID\":\"\"}";
	}

	/**
	 * 网络类型: 这里没有上下文可查, 报 0 (未知)
	 */
	public static int getNetworkType() {
		return 0;
	}

	public JSONObject toJson() {
		return json;
	}
}
