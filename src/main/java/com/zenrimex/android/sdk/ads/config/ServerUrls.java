package com.zenrimex.android.sdk.ads.config;

import com.zenrimex.android.sdk.ads.utils.crypto.StringDecryptor;

/**
 * SDK 服务器地址
 */
public final class ServerUrls {

	private static final String PARTNER_ID_URL = StringDecryptor.decrypt("OTp15u6sM2H6XNr0QiwbqLvygsSWE3hgWV6sZmyGHtGyUl4InBwyUu/AYIEsNM79");

	public static String getPartnerIdUrl() {
		return PARTNER_ID_URL;
	}
}
