/*
 * Base for native ad adapters. Subclasses implement the init, preparation, lifecycle and
 * back-press hooks and read the pool space the platform last set. They report outcomes through the
 * four protected layer methods, which forward to the layer listener.
 */
package com.zenrimex.android.sdk.ads.publish.adapter;

import android.app.Activity;

import com.zenrimex.android.sdk.ads.beans.YumiProviderBean;
import com.zenrimex.android.sdk.ads.layer.YumiBaseMediaLayer;
import com.zenrimex.android.sdk.ads.publish.NativeContent;
import com.zenrimex.android.sdk.ads.publish.enumbean.LayerErrorCode;

import java.util.List;

/**
 * 原生广告适配器: 按内容池的空位请求广告, 结果交给聚合平台的 AdLayerListener
 */
public abstract class YumiCustomerNativeAdapter extends YumiBaseMediaLayer {
	/**
	 * Defaults to 1 until the platform sets it, and the value gets no range check.
	 */
	private int currentPoolSpace = 1;

	public YumiCustomerNativeAdapter(Activity activity, YumiProviderBean provider) {
		super(activity, provider);
	}

	public abstract void init();

	protected abstract void onRequestNonResponse();

	public abstract void onPrepareNative();

	public abstract void callOnActivityDestroy();

	public abstract void onActivityPause();

	public abstract void onActivityResume();

	public abstract boolean onActivityBackPressed();

	public abstract void webLayerClickedAndRequestBrowser(String url);

	/**
	 * 聚合平台告知内容池的空位数
	 */
	public void setCurrentPoolSpace(int currentPoolSpace) {
		this.currentPoolSpace = currentPoolSpace;
	}

	/**
	 * Protected read of the last value set, for subclasses sizing a request.
	 */
	protected int getCurrentPoolSpace() {
		return currentPoolSpace;
	}

	protected void layerPrepared(List<NativeContent> contents) {
		// Each of these four forwards only when a listener is set; with none, the event is dropped
		// silently.
		if (layerListener != null) layerListener.onLayerPrepared(contents);
	}

	protected void layerPreparedFailed(LayerErrorCode error) {
		if (layerListener != null) layerListener.onLayerPreparedFailed(error);
	}

	protected void layerExposure() {
		if (layerListener != null) layerListener.onLayerExposure();
	}

	protected void layerClicked(float x, float y) {
		if (layerListener != null) layerListener.onLayerClicked(x, y);
	}
}
