/*
 * Sends report requests through AdRequestTask, using the report JSON plus a token field as the
 * body. The one-argument overload targets the shared report URL with an empty token. The reply is
 * only logged, so request failures never reach the caller.
 */
package com.zenrimex.android.sdk.ads.self.request.http;

import android.app.Activity;

import com.zenrimex.android.sdk.ads.self.config.ApiConfig;
import com.zenrimex.android.sdk.ads.self.entity.ReportRequest;
import com.zenrimex.android.sdk.ads.utils.ZplayDebug;

import org.json.JSONException;

/**
 * 上报: 失败上报发到 ApiConfig 的上报地址, 展示和点击上报发到广告自己的地址, 带其 token
 */
public class AdReporter {

	public static void sendReport(Activity activity, ReportRequest report) throws JSONException {
		sendReport(activity, ApiConfig.ApiEndpoints.getReportUrl(), "", report);
	}

	public static void sendReport(Activity activity, final String url, String token, ReportRequest report) throws JSONException {
		AdRequestTask task = new AdRequestTask(url, activity);
		task.setRequestBody(report.toJson().put("token", token));
		task.setCallback(new AdRequestCallback() {
			@Override
			public void onResponse(String data, String msg) {
				ZplayDebug.v_s("AdReporter", "report " + url + " : " + data, true);
			}
		});
		task.start();
	}
}
