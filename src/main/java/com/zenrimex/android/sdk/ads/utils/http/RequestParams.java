/*
 * Builds the parameter map that HttpTask takes, with url, keys, values and type 1. Callers may
 * adjust entries afterwards, as AdRequestTask does.
 */
package com.zenrimex.android.sdk.ads.utils.http;

import java.util.HashMap;
import java.util.Map;

/**
 * HttpTask 的请求参数
 */
public final class RequestParams {

	/**
	 * 键值对参数 (type 1)
	 */
	public static Map<String, Object> build(String url, String[] keys, String[] values) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("url", url);
		params.put("keys", keys);
		params.put("values", values);
		params.put("type", 1);
		return params;
	}
}
