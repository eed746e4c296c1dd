/*
 * Reads and writes string values in a private SharedPreferences file named by the caller. Writes
 * use apply, which updates memory at once and saves to disk in the background.
 */
package com.zenrimex.android.sdk.ads.utils.database;

import android.content.Context;

/**
 * SharedPreferences 读写, 按文件名和键
 */
public final class SharedPrefs {

	public static String getString(Context context, String file, String key, String defValue) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defValue);
	}

	public static void putString(Context context, String file, String key, String value) {
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}
}
