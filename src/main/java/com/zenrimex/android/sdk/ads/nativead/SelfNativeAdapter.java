/*
 * Connects a NativeAd loader to the YumiCustomerNativeAdapter layer callbacks. init builds the
 * NativeAd from the provider's two keys and a listener. onPrepareNative then requests ads. Loaded
 * responses become NativeContent entries passed to layerPrepared, failures are reported as layer
 * error codes, and clicks go to layerClicked. callOnActivityDestroy destroys and nulls the
 * NativeAd, after which onPrepareNative does nothing until init runs again.
 */
package com.zenrimex.android.sdk.ads.nativead;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zenrimex.android.sdk.ads.beans.YumiProviderBean;
import com.zenrimex.android.sdk.ads.publish.NativeContent;
import com.zenrimex.android.sdk.ads.publish.NativeReportRunnable;
import com.zenrimex.android.sdk.ads.publish.adapter.YumiCustomerNativeAdapter;
import com.zenrimex.android.sdk.ads.publish.enumbean.LayerErrorCode;
import com.zenrimex.android.sdk.ads.self.ads.nativead.NativeAd;
import com.zenrimex.android.sdk.ads.self.ads.nativead.NativeAdListener;
import com.zenrimex.android.sdk.ads.self.entity.AdResponse;
import com.zenrimex.android.sdk.ads.self.entity.NativeAdItem;
import com.zenrimex.android.sdk.ads.utils.ZplayDebug;

import java.util.ArrayList;
import java.util.List;

public class SelfNativeAdapter extends YumiCustomerNativeAdapter {
	private NativeAd nativeAd;

	public SelfNativeAdapter(Activity activity, YumiProviderBean bean) {
		super(activity, bean);
	}

	@Override
	public void init() {
		nativeAd = new NativeAd(getActivity(), getProvider().getKey1(), getProvider().getKey2(), new NativeAdListener() {

			@Override
			public void onAdLoaded(AdResponse adResponse) {
				layerPrepared(toNativeContents(adResponse));
			}

			@Override
			public void onAdFailed(String errorCode) {
				/**
				 * 给上层返回失败
				 */
				if("101".equals(errorCode)){
					// Only code "101" counts as no fill; any other code, null included, is
					// reported as an internal error.
					layerPreparedFailed(LayerErrorCode.ERROR_NO_FILL);
				}else{
					layerPreparedFailed(LayerErrorCode.ERROR_INTERNAL);
				}
				ZplayDebug.e("YumiNativeAdapter", "onNativeAdFail error code = " + errorCode, true);
			}

			@Override
			public void onAdClicked() {
				// The click callback carries no position, so both coordinates are sent as -99.
				layerClicked(-99, -99);
			}
		});
	}
	
	@Override
	protected void onRequestNonResponse() {
	}

	@Override
	public void onPrepareNative() {
		if (nativeAd != null){
			// The request size matches the free pool space, so a pool with 3 free slots asks for 3
			// ads.
			int count = getCurrentPoolSpace();
			ZplayDebug.v("YumiNativeAdapter", "YuminativeAdapter invoke onPrepareNative! currentPoolSpace="+count, true);
			nativeAd.requestAd(count);
		}
	}

	@Override
	public void callOnActivityDestroy() {
		if (nativeAd != null) {
			nativeAd.destroy();
			// Nulling the field makes later onPrepareNative calls skip the request.
			nativeAd = null;
		}
	}

	@Override
	public void onActivityPause() {
		//do nothing
	}

	@Override
	public void onActivityResume() {
		//do nothing
	}

	@Override
	public boolean onActivityBackPressed() {
		return false;
	}
	
	private List<NativeContent> toNativeContents(AdResponse adResponse){
		List<NativeContent> result = new ArrayList<NativeContent>();
		// Any exception, such as an entry that is not a NativeAdItem, ends the loop and returns
		// the contents built so far, which may be empty.
		try{
			for(int i = 0; i < adResponse.getAdList().size(); i++){
				final NativeAdItem nativeAdItem = (NativeAdItem) adResponse.getAdList().get(i);
				NativeContent content = new NativeContent();
				content.setContentType(2);
				
				final WebView view = (WebView) nativeAdItem.getView();
				content.setView(view);
				
				content.setReportShowRunnable(new NativeReportRunnable() {
					
					@Override
					public void run(ViewGroup rootView) {
						// On display, the exposure goes to the layer first and then to the
						// NativeAd for this item.
						layerExposure();
						
						nativeAd.onAdShown(nativeAdItem);
					}
				});
				
				content.setReleaseRunnable(new NativeReportRunnable() {
					
					@Override
					public void run(ViewGroup rootView) {
						// Removal and destroy are guarded separately, so a failed removal still
						// destroys the WebView.
						try{
							rootView.removeView(view);
						}catch (Exception e) {}
						
						try{
							view.destroy();
						}catch (Exception e) {}
					}
				});
				
				result.add(content);
			}
		}catch (Exception e) {
			ZplayDebug.e("YumiNativeAdapter", "getNativeContentList error : "+e, true);
		}
		return result;
	}

	@Override
	public void webLayerClickedAndRequestBrowser(String url) {
	}

}
