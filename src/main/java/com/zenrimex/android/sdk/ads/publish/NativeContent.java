/*
 * Mutable holder of one content item: a type number, its view and two actions run on a root view,
 * all null or 0 until set.
 */
package com.zenrimex.android.sdk.ads.publish;

import android.view.View;

/**
 * 交给聚合平台的一条原生内容
 */
public class NativeContent {
	private int contentType;
	private View view;
	/**
	 * Each runnable receives a root ViewGroup when it runs, and setting one replaces any earlier
	 * one.
	 */
	private NativeReportRunnable reportShowRunnable;
	private NativeReportRunnable releaseRunnable;

	public int getContentType() {
		return contentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public NativeReportRunnable getReportShowRunnable() {
		return reportShowRunnable;
	}

	public void setReportShowRunnable(NativeReportRunnable reportShowRunnable) {
		this.reportShowRunnable = reportShowRunnable;
	}

	public NativeReportRunnable getReleaseRunnable() {
		return releaseRunnable;
	}

	public void setReleaseRunnable(NativeReportRunnable releaseRunnable) {
		this.releaseRunnable = releaseRunnable;
	}
}
