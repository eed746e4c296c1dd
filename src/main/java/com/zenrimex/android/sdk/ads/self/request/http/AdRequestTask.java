/*
 * Holds the URL, Activity, JSON body and optional callback of one ad request, and on start hands
 * them to HttpTask as a parameter map. setRequestBody has to run before start, because start
 * serializes the body. setCallback may be skipped, in which case the reply is dropped.
 */
package com.zenrimex.android.sdk.ads.self.request.http;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.zenrimex.android.sdk.ads.utils.http.HttpCallback;
import com.zenrimex.android.sdk.ads.utils.http.HttpTask;
import com.zenrimex.android.sdk.ads.utils.http.RequestParams;

import org.json.JSONObject;

import java.util.Map;

/**
 * 广告请求: 以 JSON 请求体 POST 到 url (HttpTask 简单模式), 结果交给回调
 */
public class AdRequestTask {
	private final String url;
	private final Activity activity;
	private JSONObject requestBody;
	private AdRequestCallback callback;

	public AdRequestTask(String url, Activity activity) {
		this.url = url;
		this.activity = activity;
	}

	public void setRequestBody(JSONObject requestBody) {
		this.requestBody = requestBody;
	}

	public void setCallback(AdRequestCallback callback) {
		this.callback = callback;
	}

	public void start() {
		Map<String, Object> params = RequestParams.build(url, null, null);
		// Replaces the type 1 that RequestParams.build sets for key-value parameters, since this
		// request carries one value string instead of keys and values.
		params.put("type", 0);
		params.put("value", requestBody.toString());
		new HttpTask(activity, new HttpCallback() {
			@Override
			public void onResult(String data, String msg) {
				if (callback != null) callback.onResponse(data, msg);
			}
		}, true, false).start(params);
	}

	/**
	 * 是否可以下载 (有存储权限)
	 */
	public static boolean canDownload(Context context) {
		// True only when WRITE_EXTERNAL_STORAGE is granted at this moment;
		// BrowserLauncher.requestPermission can ask for it otherwise.
		return context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}
}
