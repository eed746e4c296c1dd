/*
 * Returns a TouchTrackingWebView typed as WebView, so callers cast it to read touch positions. The
 * view fills its parent in both directions.
 */
package com.zenrimex.android.sdk.ads.utils.web;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zenrimex.android.sdk.ads.self.view.TouchTrackingWebView;

/**
 * 创建广告用的 WebView: 记录触摸位置, 铺满其父视图
 */
public class WebViewFactory {

	public static WebView create(Activity activity) {
		WebView webView = new TouchTrackingWebView(activity);
		webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return webView;
	}
}
