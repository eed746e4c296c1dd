/*
 * A media layer that takes its listener at construction, so results flow to it without a separate
 * setLayerListener call.
 */
package com.zenrimex.android.sdk.ads.nativead;

import android.app.Activity;

import com.zenrimex.android.sdk.ads.beans.YumiProviderBean;
import com.zenrimex.android.sdk.ads.listener.AdLayerListener;

/**
 * SDK 自有的媒体层: 自有原生广告适配器, 结果交给创建它时给的监听器
 */
public class SelfLayer extends SelfNativeAdapter {

	public SelfLayer(Activity activity, YumiProviderBean provider, AdLayerListener listener) {
		super(activity, provider);
		setLayerListener(listener);
	}
}
