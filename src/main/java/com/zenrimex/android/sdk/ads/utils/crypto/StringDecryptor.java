package com.zenrimex.android.sdk.ads.utils.crypto;

import android.util.Base64;

import com.zenrimex.android.sdk.ads.utils.ZplayDebug;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 字符串解密: Base64 解码后用 AES 解密
 */
public final class StringDecryptor {

	private static final byte[] KEY = "zenrimex.sdk.key".getBytes();

	public static String decrypt(String encrypted) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
			return new String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), "UTF-8");
		} catch (Exception e) {
			ZplayDebug.e("StringDecryptor", "decrypt error", e, true);
			return null;
		}
	}
}
