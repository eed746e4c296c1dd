/*
 * A WebView that remembers, in view coordinates, where the latest touch event and the latest press
 * landed, then lets WebView handle the event as usual. Both read {0, 0} until the first touch.
 */
package com.zenrimex.android.sdk.ads.self.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 记录最后一次触摸和按下位置的 WebView (点击上报用)
 */
public class TouchTrackingWebView extends WebView {
	private float[] lastTouchArea = {0, 0};
	private float[] lastDownArea = {0, 0};

	public TouchTrackingWebView(Context context) {
		super(context);
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent event) {
		lastTouchArea = new float[]{event.getX(), event.getY()};
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Shares the array just created, but later events assign fresh arrays, so this keeps
			// the press position unchanged.
			lastDownArea = lastTouchArea;
		}
		return super.onTouchEvent(event);
	}

	public float[] getLastTouchArea() {
		return lastTouchArea;
	}

	public float[] getLastDownArea() {
		return lastDownArea;
	}
}
