/*
 * A layer reports through it: prepared contents or a failure code after a request, then exposure
 * and click coordinates.
 */
package com.zenrimex.android.sdk.ads.listener;

import com.zenrimex.android.sdk.ads.publish.NativeContent;
import com.zenrimex.android.sdk.ads.publish.enumbean.LayerErrorCode;

import java.util.List;

/**
 * 聚合平台接收层结果的监听器
 */
public interface AdLayerListener {
	void onLayerPrepared(List<NativeContent> contents);

	void onLayerPreparedFailed(LayerErrorCode error);

	void onLayerExposure();

	void onLayerClicked(float x, float y);
}
