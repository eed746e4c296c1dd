/*
 * Sends HTTP requests with HttpURLConnection and returns a Result instead of throwing. The three
 * public entry points only shape the URL and body, then share request. request applies 15-second
 * connect and read timeouts and the caller's headers, writes any body in the given charset, and
 * reads data only on status 200.
 */
package com.zenrimex.android.sdk.ads.utils.http;

import android.content.Context;

import com.zenrimex.android.sdk.ads.utils.ZplayDebug;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Http请求: 简单模式 POST 请求体, 普通模式 GET 带参数
 */
public final class HttpClient {

	private static final int TIMEOUT = 15000;

	/**
	 * 单个字符串作为请求体 POST
	 */
	public static Result simpleRequestWithValue(Context context, String url, String value, String charset, Map<String, String> headers) {
		return request(url, "POST", value, charset, headers);
	}

	/**
	 * 键值对作为表单 POST
	 */
	public static Result simpleRequestWithParams(Context context, String url, String[] keys, String[] values, String charset, Map<String, String> headers) {
		return request(url, "POST", encode(keys, values, charset), charset, headers);
	}

	/**
	 * 键值对放在 URL 中 GET
	 */
	public static Result normalRequest(Context context, String url, String[] keys, String[] values, String charset, Map<String, String> headers) {
		String query = encode(keys, values, charset);
		return request(query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query, "GET", null, charset, headers);
	}

	private static String encode(String[] keys, String[] values, String charset) {
		StringBuilder builder = new StringBuilder();
		try {
			for (int i = 0; keys != null && i < keys.length; i++) {
				if (i > 0) builder.append('&');
				// Both keys and values are form-encoded, so keys {"q"} and values {"a b&c"} give
				// q=a+b%26c. Null keys yield an empty string. An unknown charset is logged, and
				// whatever was built so far is returned.
				builder.append(URLEncoder.encode(keys[i], charset)).append('=').append(URLEncoder.encode(values[i], charset));
			}
		} catch (IOException e) {
			ZplayDebug.e("HttpClient", "encode error", e, true);
		}
		return builder.toString();
	}

	private static Result request(String url, String method, String body, String charset, Map<String, String> headers) {
		Result result = new Result();
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setRequestMethod(method);
			if (headers != null) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					connection.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			if (body != null) {
				// setDoOutput must come before getOutputStream, or the connection refuses to give
				// an output stream.
				connection.setDoOutput(true);
				OutputStream os = connection.getOutputStream();
				os.write(body.getBytes(charset));
				os.close();
			}
			result.status = connection.getResponseCode();
			result.msg = connection.getResponseMessage();
			// Any other status leaves data null. An IOException sets status to -1 and msg to the
			// exception text.
			if (result.status == HttpURLConnection.HTTP_OK) {
				result.data = StreamUtils.readStream(connection.getInputStream(), charset);
			}
		} catch (IOException e) {
			result.status = -1;
			result.msg = e.toString();
			ZplayDebug.e("HttpClient", "request error : " + url, e, true);
		}
		return result;
	}

	/**
	 * 请求结果: 状态码, 返回数据, 消息
	 */
	public static final class Result {
		private int status;
		private String data;
		private String msg;

		public int getStatus() {
			return status;
		}

		public String getData() {
			return data;
		}

		public String getMsg() {
			return msg;
		}
	}
}
