/*
 * Null-or-empty tests: isValid also rejects whitespace-only text, so "  " fails isValid yet passes
 * isNotEmpty.
 */
package com.zenrimex.android.sdk.ads.utils.check;

import java.util.Map;

/**
 * 空值检查
 */
public final class UrlSchemeChecker {

	public static boolean isValid(String str) {
		return str != null && str.trim().length() > 0;
	}

	public static boolean isNotEmpty(String str) {
		return str != null && str.length() > 0;
	}

	public static boolean isNotEmpty(Map<?, ?> map) {
		return map != null && !map.isEmpty();
	}
}
