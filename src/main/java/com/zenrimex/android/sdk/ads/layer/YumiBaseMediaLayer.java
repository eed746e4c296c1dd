/*
 * Adds a request id to a layer; the id stays null until setRID is called and is simply stored and
 * returned.
 */
package com.zenrimex.android.sdk.ads.layer;

import android.app.Activity;

import com.zenrimex.android.sdk.ads.beans.YumiProviderBean;

/**
 * 媒体层: 由 MediaLayerManager 缓存, 带聚合请求的 RID
 */
public abstract class YumiBaseMediaLayer extends YumiBaseLayer {
	private String rid;

	public YumiBaseMediaLayer(Activity activity, YumiProviderBean provider) {
		super(activity, provider);
	}

	public String getRID() {
		return rid;
	}

	public void setRID(String rid) {
		this.rid = rid;
	}
}
