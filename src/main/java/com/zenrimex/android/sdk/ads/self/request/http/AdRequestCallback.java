package com.zenrimex.android.sdk.ads.self.request.http;

/**
 * 广告请求回调: 返回数据 (失败时为 null) 和消息
 */
public interface AdRequestCallback {
	void onResponse(String data, String msg);
}
