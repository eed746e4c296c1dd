package com.zenrimex.android.sdk.ads.self.ads.nativead;

import com.zenrimex.android.sdk.ads.self.entity.AdResponse;

public abstract interface NativeAdListener {
	public abstract void onAdClicked();
	public abstract void onAdLoaded(AdResponse nativeAd);
	public abstract void onAdFailed(String message);
}
