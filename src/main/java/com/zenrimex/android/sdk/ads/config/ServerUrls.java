/*
 * Holds a fixed partner id endpoint, which its getter returns unchanged.
 */
package com.zenrimex.android.sdk.ads.config;

/**
 * SDK 服务器地址
 */
public final class ServerUrls {

	private static final String PARTNER_ID_URL = "http://api.zenrimex.com/partner/getPartnerId";

	public static String getPartnerIdUrl() {
		return PARTNER_ID_URL;
	}
}
