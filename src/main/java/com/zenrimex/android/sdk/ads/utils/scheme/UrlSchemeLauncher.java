/*
 * Opens a url with an ACTION_VIEW intent from the given activity. Any exception, such as no app to
 * handle the intent, is logged and returned as false instead of being thrown.
 */
package com.zenrimex.android.sdk.ads.utils.scheme;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zenrimex.android.sdk.ads.utils.ZplayDebug;

/**
 * 用对应的应用打开协议 url (短信, 电话)
 */
public class UrlSchemeLauncher {

	public static boolean launch(Activity activity, String url) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			return true;
		} catch (Exception e) {
			ZplayDebug.e("UrlSchemeLauncher", "launch error : " + url, e, true);
			return false;
		}
	}
}
