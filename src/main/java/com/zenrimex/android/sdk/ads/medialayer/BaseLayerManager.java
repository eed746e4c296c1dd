/*
 * Subclasses supply the key and the two constructors, and createLayer ties them to one cache keyed
 * by buildLayerKey.
 */
package com.zenrimex.android.sdk.ads.medialayer;

import android.app.Activity;

import com.zenrimex.android.sdk.ads.beans.YumiProviderBean;
import com.zenrimex.android.sdk.ads.layer.YumiBaseLayer;
import com.zenrimex.android.sdk.ads.layer.YumiBaseMediaLayer;
import com.zenrimex.android.sdk.ads.listener.AdLayerListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 层管理: 按 provider 的 key 创建并缓存媒体层 (先主层, 没有时用备用层)
 */
public abstract class BaseLayerManager {
	protected final Map<String, YumiBaseMediaLayer> layerCache = new HashMap<String, YumiBaseMediaLayer>();

	protected final YumiBaseLayer createLayer(Activity activity, YumiProviderBean provider, AdLayerListener listener) {
		String layerKey = getLayerKey(provider);
		// On a hit the cached layer is returned, and the activity and listener passed in this call
		// are ignored.
		YumiBaseLayer layer = layerCache.get(layerKey);
		if (layer == null) {
			layer = createPrimaryLayer(activity, provider, listener);
			// A null primary result falls back; if both give null, null is returned and nothing is
			// cached.
			if (layer == null) layer = createFallbackLayer(activity, provider, listener);
			// Only media layers are cached, so other layers are built anew on every call.
			if (layer instanceof YumiBaseMediaLayer) layerCache.put(layerKey, (YumiBaseMediaLayer) layer);
		}
		return layer;
	}

	protected final String getLayerKey(YumiProviderBean provider) {
		// A null provider maps to a null key, which HashMap accepts, so within this class
		// buildLayerKey is only called with a provider.
		return provider == null ? null : buildLayerKey(provider);
	}

	protected abstract String buildLayerKey(YumiProviderBean provider);

	protected abstract YumiBaseLayer createPrimaryLayer(Activity activity, YumiProviderBean provider, AdLayerListener listener);

	protected abstract YumiBaseLayer createFallbackLayer(Activity activity, YumiProviderBean provider, AdLayerListener listener);
}
