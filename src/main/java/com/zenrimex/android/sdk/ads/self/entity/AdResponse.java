/*
 * The ad list is fixed at construction and getAdList returns that same list, so changes made
 * through it show here; appId and adType are set later.
 */
package com.zenrimex.android.sdk.ads.self.entity;

import java.util.ArrayList;

/**
 * 广告请求的响应: 返回的广告列表
 */
public class AdResponse {
	private String appId;
	private int adType;
	private ArrayList<NativeAdItem> adList;

	public AdResponse(ArrayList<NativeAdItem> adList) {
		this.adList = adList;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAdType(int adType) {
		this.adType = adType;
	}

	public ArrayList<NativeAdItem> getAdList() {
		return adList;
	}
}
