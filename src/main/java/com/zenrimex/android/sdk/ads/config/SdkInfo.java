/*
 * Reports the SDK's fixed version code and name, and reads a partner id from shared preferences,
 * where it is stored as JSON text; any missing or unreadable value yields 0.
 */
package com.zenrimex.android.sdk.ads.config;

import android.content.Context;

import com.zenrimex.android.sdk.ads.utils.ZplayDebug;
import com.zenrimex.android.sdk.ads.utils.database.SharedPrefs;

import org.json.JSONObject;

public final class SdkInfo {
	
	public static int getVersionCode() {
		return 302;
	}

	public static String getVersionName() {
        // The concatenation produces "android3.0.2", matching version code 302.
        return "android" + 3 + "." + 0 + "." + 2;
	}
	
	public static int getPartnerId(Context context) {
		int partnerId = 0;
		try{
			// Stored partner config is a JSON object holding the "PartnerId" field
			String partnerIdConfig = SharedPrefs.getString(context, "29b2e3aa7596f75d0fda1f1f56183907", "PartnerId", null);
			// A null or empty stored value skips parsing, so 0 is returned.
			if (partnerIdConfig != null && !"".equals(partnerIdConfig)) {
				JSONObject json = new JSONObject(partnerIdConfig);
				partnerId = json.optInt("PartnerId", 0);
			}
		}catch (Exception e){
            // Malformed JSON is logged here rather than thrown, leaving partnerId at 0.
            ZplayDebug.e("YumiConstants", "GetPartnerId error : " + e, true);
		}
		return partnerId;
	}
}
