/*
 * One parsed ad bid plus its display state. The constructor copies eleven fields out of a bid JSON
 * object once, and those fields never change afterwards. The app id, ad type, request, show and
 * click times and the view are set later through setters.
 */
package com.zenrimex.android.sdk.ads.self.entity;

import android.view.View;

import org.json.JSONObject;

/**
 * 一条原生广告: 服务器返回的 seatbid 项, 及其展示用的 WebView 和时间
 */
public class NativeAdItem {
	private String appId;
	private int adType;
	/**
	 * Times start at 0 until a setter runs.
	 */
	private long requestTime;
	private long showTime;
	private long clickTime;
	private View view;
	private final String adId;
	private final String creativeId;
	private final String opportunityId;
	private final String priceInfo;
	private final String html;
	private final int actionType;
	private final String landingUrl;
	private final String deepLinkUrl;
	private final String showReportUrl;
	private final String clickReportUrl;
	private final String reportToken;

	public NativeAdItem(JSONObject bid) {
		// optString never throws: a missing key gives an empty string, so {"adId":"a1"} yields
		// adId a1 and leaves the other optString fields empty.
		adId = bid.optString("adId");
		creativeId = bid.optString("creativeId");
		opportunityId = bid.optString("opportunityId");
		priceInfo = bid.optString("priceInfo");
		// Unlike the other strings, a missing html key gives null rather than an empty string,
		// which tells no markup apart from empty markup.
		html = bid.optString("html", null);
		// optInt gives 0 for a missing key and converts numeric strings, so "3" becomes 3.
		actionType = bid.optInt("actionType");
		landingUrl = bid.optString("landingUrl");
		deepLinkUrl = bid.optString("deepLinkUrl");
		showReportUrl = bid.optString("showReportUrl");
		clickReportUrl = bid.optString("clickReportUrl");
		reportToken = bid.optString("reportToken");
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppId() {
		return appId;
	}

	public void setAdType(int adType) {
		this.adType = adType;
	}

	public long getRequestTime() {
		return requestTime;
	}

	public void setRequestTime(long requestTime) {
		this.requestTime = requestTime;
	}

	public long getShowTime() {
		return showTime;
	}

	public void setShowTime(long showTime) {
		this.showTime = showTime;
	}

	public void setClickTime(long clickTime) {
		this.clickTime = clickTime;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public String getAdId() {
		return adId;
	}

	public String getCreativeId() {
		return creativeId;
	}

	public String getOpportunityId() {
		return opportunityId;
	}

	public String getPriceInfo() {
		return priceInfo;
	}

	public String getHtml() {
		return html;
	}

	public int getActionType() {
		return actionType;
	}

	public String getLandingUrl() {
		return landingUrl;
	}

	public String getDeepLinkUrl() {
		return deepLinkUrl;
	}

	public String getShowReportUrl() {
		return showReportUrl;
	}

	public String getClickReportUrl() {
		return clickReportUrl;
	}

	public String getReportToken() {
		return reportToken;
	}
}
