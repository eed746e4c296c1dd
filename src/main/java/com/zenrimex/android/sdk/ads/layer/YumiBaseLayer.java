/*
 * Base of every ad layer: it holds the activity and provider fixed at construction, plus a
 * listener that stays null until setLayerListener is called.
 */
package com.zenrimex.android.sdk.ads.layer;

import android.app.Activity;

import com.zenrimex.android.sdk.ads.beans.YumiProviderBean;
import com.zenrimex.android.sdk.ads.listener.AdLayerListener;

/**
 * 广告层: 一个广告平台在一个 Activity 中的实例, 结果交给聚合平台给的监听器
 */
public abstract class YumiBaseLayer {
	private final Activity activity;
	private final YumiProviderBean provider;
	/**
	 * Protected, so subclasses can reach it directly, and they must allow for it being null.
	 */
	protected AdLayerListener layerListener;

	public YumiBaseLayer(Activity activity, YumiProviderBean provider) {
		this.activity = activity;
		this.provider = provider;
	}

	public Activity getActivity() {
		return activity;
	}

	public YumiProviderBean getProvider() {
		return provider;
	}

	public void setLayerListener(AdLayerListener layerListener) {
		this.layerListener = layerListener;
	}
}
