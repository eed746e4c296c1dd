/*
 * Thin wrappers over android.util.Log that write only when the caller's final flag is true, so
 * each call site decides whether it logs. The _s variants forward to the plain methods unchanged,
 * giving self-ad code its own entry points with identical output.
 */
package com.zenrimex.android.sdk.ads.utils;

import android.util.Log;

/**
 * SDK日志
 * 最后一个参数为日志开关, 为 true 时输出; _s 方法用于自有广告(self)模块的日志
 */
public final class ZplayDebug {

	public static void v(String tag, String msg, boolean onoff) {
		if (onoff) Log.v(tag, msg);
	}

	public static void d(String tag, String msg, boolean onoff) {
		if (onoff) Log.d(tag, msg);
	}

	public static void i(String tag, String msg, boolean onoff) {
		if (onoff) Log.i(tag, msg);
	}

	public static void w(String tag, String msg, boolean onoff) {
		if (onoff) Log.w(tag, msg);
	}

	public static void e(String tag, String msg, boolean onoff) {
		if (onoff) Log.e(tag, msg);
	}

	public static void e(String tag, String msg, Throwable tr, boolean onoff) {
		if (onoff) Log.e(tag, msg, tr);
	}

	public static void v_s(String tag, String msg, boolean onoff) {
		v(tag, msg, onoff);
	}

	public static void e_s(String tag, String msg, boolean onoff) {
		e(tag, msg, onoff);
	}

	public static void e_s(String tag, String msg, Throwable tr, boolean onoff) {
		e(tag, msg, tr, onoff);
	}
}
