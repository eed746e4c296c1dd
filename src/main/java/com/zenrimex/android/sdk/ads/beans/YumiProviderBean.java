package com.zenrimex.android.sdk.ads.beans;

/**
 * 聚合平台下发的一个广告平台 (provider) 的配置
 */
public class YumiProviderBean {
	private final String providerName;
	private final int reqType;
	private final String key1;
	private final String key2;

	/**
	 * @param reqType 请求方式 (1 或 3)
	 * @param key1    应用 ID
	 * @param key2    广告位 ID
	 */
	public YumiProviderBean(String providerName, int reqType, String key1, String key2) {
		this.providerName = providerName;
		this.reqType = reqType;
		this.key1 = key1;
		this.key2 = key2;
	}

	public String getProviderName() {
		return providerName;
	}

	public int getReqType() {
		return reqType;
	}

	public String getKey1() {
		return key1;
	}

	public String getKey2() {
		return key2;
	}
}
