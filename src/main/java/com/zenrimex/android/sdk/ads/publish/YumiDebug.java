/*
 * Debug flag, false from class load, and isDebugMode just reads it.
 */
package com.zenrimex.android.sdk.ads.publish;

/**
 * 调试模式开关
 */
public final class YumiDebug {

	private static boolean debugMode = false;

	public static boolean isDebugMode() {
		return debugMode;
	}
}
