// Stand-in for the SDK's string decoder, which is not written: it decodes nothing and answers every
// input with the same placeholder, "undecoded-string" (no URL, no format).
package com.zenrimex.android.sdk.ads.utils.crypto;

/**
 * 字符串解密 (替身): 不解密, 总是返回同一个占位字符串
 */
public final class StringDecryptor {

	private static final String PLACEHOLDER = "undecoded-string";

	public static String decrypt(String encrypted) {
		return PLACEHOLDER;
	}
}
