/*
 * One action that takes the root view it works on.
 */
package com.zenrimex.android.sdk.ads.publish;

import android.view.ViewGroup;

/**
 * 原生内容在聚合平台的根视图上执行的动作 (展示上报, 释放)
 */
public interface NativeReportRunnable {
	void run(ViewGroup rootView);
}
