/*
 * Turns an ad server JSON reply into an AdResponse, with one NativeAdItem per seatbid entry, in
 * order. A null return means the reply could not be read, for instance when seatbid is absent. An
 * AdResponse with a null list means seatbid was empty.
 */
package com.zenrimex.android.sdk.ads.self.request;

import com.zenrimex.android.sdk.ads.self.entity.AdResponse;
import com.zenrimex.android.sdk.ads.self.entity.NativeAdItem;
import com.zenrimex.android.sdk.ads.utils.ZplayDebug;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 广告响应解析: seatbid 的每一项为一条广告; 空列表时广告列表为 null (无广告)
 */
public class AdResponseParser {

	public static AdResponse parse(JSONObject result) {
		try {
			JSONArray seatbid = result.getJSONArray("seatbid");
			ArrayList<NativeAdItem> adList = seatbid.length() == 0 ? null : new ArrayList<NativeAdItem>();
			for (int i = 0; i < seatbid.length(); i++) {
				adList.add(new NativeAdItem(seatbid.getJSONObject(i)));
			}
			return new AdResponse(adList);
		} catch (JSONException e) {
			ZplayDebug.e_s("AdResponseParser", "parse error", e, true);
			return null;
		}
	}
}
