/*
 * Two failure reasons a layer passes to onLayerPreparedFailed.
 */
package com.zenrimex.android.sdk.ads.publish.enumbean;

/**
 * 层请求失败的原因
 */
public enum LayerErrorCode {
	ERROR_NO_FILL,
	ERROR_INTERNAL
}
