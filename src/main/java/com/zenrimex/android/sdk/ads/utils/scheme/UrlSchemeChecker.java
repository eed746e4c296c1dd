/*
 * Accepts a url only when it is non-null and the scheme that Uri.parse finds is listed in
 * ApiConfig.SCHEME_WHITELIST.
 */
package com.zenrimex.android.sdk.ads.utils.scheme;

import android.net.Uri;

import com.zenrimex.android.sdk.ads.self.config.ApiConfig;

import java.util.Arrays;

/**
 * 协议检查: url 的协议是否在白名单 (ApiConfig.SCHEME_WHITELIST) 中
 */
public class UrlSchemeChecker {

	public static boolean isSupported(String url) {
		return url != null && Arrays.asList(ApiConfig.SCHEME_WHITELIST).contains(Uri.parse(url).getScheme());
	}
}
