package com.zenrimex.android.sdk.ads.self.ads.nativead;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zenrimex.android.sdk.ads.config.SdkInfo;
import com.zenrimex.android.sdk.ads.self.config.ApiConfig;
import com.zenrimex.android.sdk.ads.self.request.AdResponseParser;
import com.zenrimex.android.sdk.ads.self.request.RequestInfoBuilder;
import com.zenrimex.android.sdk.ads.self.request.http.AdRequestCallback;
import com.zenrimex.android.sdk.ads.self.request.http.AdRequestTask;
import com.zenrimex.android.sdk.ads.self.request.http.AdReporter;
import com.zenrimex.android.sdk.ads.self.view.TouchTrackingWebView;
import com.zenrimex.android.sdk.ads.self.entity.AdResponse;
import com.zenrimex.android.sdk.ads.self.entity.Failed;
import com.zenrimex.android.sdk.ads.self.entity.NativeAdItem;
import com.zenrimex.android.sdk.ads.self.entity.ReportRequest;
import com.zenrimex.android.sdk.ads.utils.ZplayDebug;
import com.zenrimex.android.sdk.ads.utils.advertising.AndroidIdUtil;
import com.zenrimex.android.sdk.ads.utils.web.WebViewFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 原生广告
 */
public class NativeAd {

	// region Constants

	/**
	 * 日志标签
	 */
	public static String TAG = "NativeAD";

	/**
	 * 请求状态枚举
	 */
	public enum RequestState {
		/**
		 * 无操作状态
		 */
		NOACTION,
		/**
		 * 请求中状态
		 */
		REQUESTING,
		/**
		 * 已准备好状态
		 */
		PREPARED
	}

	// endregion Constants

	// region Fields

	/**
	 * 请求状态
	 */
	private RequestState state;
	/**
	 * 原生广告响应
	 */
	private AdResponse nativeAd;
	/**
	 * 广告监听器
	 */
	private NativeAdListener listener;
	/**
	 * WebView 设置
	 */
	private WebSettings webSettings;
	/**
	 * 应用 ID
	 */
	private String appId;
	/**
	 * 广告位 ID
	 */
	private String adLocationId;
	/**
	 * 活动上下文
	 */
	private static Activity sActivity;
	/**
	 * 请求开始时间
	 */
	private long requestStartTime;
	/**
	 * 是否已销毁标志
	 */
	private boolean destroyed;

	// endregion Fields

	/**
	 * 构造方法
	 *
	 * @param activity   活动上下文
	 * @param appId      应用 ID
	 * @param locationId 广告位 ID
	 * @param listener   广告监听器
	 */
	public NativeAd(Activity activity, String appId, String locationId, NativeAdListener listener) {
		super();
		this.sActivity = activity;
		this.listener = listener;
		this.appId = appId;
		this.adLocationId = locationId;
		destroyed = false;
	}

	/**
	 * 请求广告
	 *
	 * @param adType 广告类型
	 */
	public void requestAd(final int adType) {
		if (state == RequestState.REQUESTING) {
			ZplayDebug.v_s(TAG, "原生广告正在准备", true);
			return;
		}
		if (sActivity == null) {
			onRequestFailed(Failed.FAILED_REQUEST_PARAMS_ERROR);
			ZplayDebug.v_s(TAG, "activity is null", true);
			return;
		}
		requestStartTime = System.currentTimeMillis();
		state = RequestState.REQUESTING;
		final AdRequestTask task = new AdRequestTask(ApiConfig.ApiEndpoints.getAdRequestUrl(), sActivity);
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected void onPostExecute(Boolean result) {
				handleResult(result);
			}

			@Override
			protected Boolean doInBackground(Void... params) {
				return buildRequest(params);
			}

			protected Boolean buildRequest(Void... params) {
				try {
					JSONObject json = new JSONObject();
					json.put("id", "0");
					json.put("adLocationID", adLocationId);
					json.put("sdkVersion", SdkInfo.getVersionName());
					json.put("initBackData", new JSONObject("{}"));
					json.put("device", RequestInfoBuilder.buildDevice(sActivity, false));
					json.put("app", RequestInfoBuilder.buildApp(sActivity, appId));
					json.put("imp", RequestInfoBuilder.buildImp(adType, 3));
					String androidId = AndroidIdUtil.fetchAdvertisingId(sActivity);
					json.put("androidAdId ", androidId);
					json.put("test", 0);
					task.setRequestBody(json);
					return true;
				} catch (Exception e) {
					ZplayDebug.e_s(TAG, "", e, true);
				}
				return false;
			}

			protected void handleResult(Boolean result) {
				if (!result) {
					onRequestFailed(Failed.FAILED_REQUEST_PARAMS_ERROR);
					ZplayDebug.v_s(TAG, "参数获取错误", true);
				} else {
					bindRequestCallback(task);
					task.start();
					super.onPostExecute(result);
				}
			}
		}.execute();
	}

	/**
	 * 绑定请求回调
	 *
	 * @param task 广告请求任务
	 */
	private void bindRequestCallback(AdRequestTask task) {
		task.setCallback(new AdRequestCallback() {

			@Override
			@SuppressLint("NewApi")
			public void onResponse(String str1, String str2) {
				if (destroyed) {
					state = RequestState.NOACTION;
					return;
				}

				if (str1 == null) {
					state = RequestState.NOACTION;
					onRequestFailed(Failed.FAILED_REQUEST_OUTTIME);
				} else if (!parseResponse(str1)) {
					state = RequestState.NOACTION;
				}
			}
		});
	}

	/**
	 * 解析响应
	 *
	 * @param response_data 响应数据
	 * @return 解析是否成功
	 */
	private boolean parseResponse(String response_data) {
		try {
			response_data.contains("");
			JSONObject result = new JSONObject(response_data);
			String code = result.getString("code");
			if ("-1".equals(code)) {
				onRequestFailed(Failed.FAILED_REQUEST_DECRYPTION);
				return false;
			} else if ("-2".equals(code)) {
				onRequestFailed(Failed.FAILED_REQUEST_PARAMETER_MALFORMED);
				return false;
			} else if ("-8".equals(code)) {
				onRequestFailed(Failed.FAILED_REQUEST_PARAMETER_ERROR);
				return false;
			} else if ("-9".equals(code)) {
				onRequestFailed(Failed.FAILED_REQUEST_SYSTEM);
				return false;
			} else if ("1".equals(code)) {
				onRequestFailed(Failed.FAILED_REQUEST_DISPLAY_EXCESS);
				return false;
			} else if (code == null || "null".equals(code) || !"0".equals(code) || result.isNull("seatbid")) {
				onRequestFailed(Failed.FAILED_REQUEST_NO_FILL);
				ZplayDebug.e_s(TAG, "原生 无广告", true);
				String message = result.optString("message", null);
				if (message != null) ZplayDebug.e_s(TAG, "response message : " + message, true);
				return false;
			} else {
				nativeAd = null;
				nativeAd = AdResponseParser.parse(result);
				if (nativeAd == null) {
					onRequestFailed(Failed.FAILED_SHOW_UNPARSING);
					ZplayDebug.e_s(TAG, "原生广告返回解析失败！", true);
					return false;
				}
				nativeAd.setAppId(appId);
				nativeAd.setAdType(3);
				ArrayList<NativeAdItem> bidList = nativeAd.getAdList();
				if (bidList == null) {
					onRequestFailed(Failed.FAILED_REQUEST_NO_FILL);
					ZplayDebug.e_s(TAG, "原生广告 BidList is null！", true);
					return false;
				}
				for (int i = 0; i < bidList.size(); i++) {
					NativeAdItem item = bidList.get(i);
					item.setAppId(appId);
					item.setAdType(3);
					item.setRequestTime(requestStartTime);
					item.setView(createWebView(item, sActivity, listener));
				}
				if (listener != null) {
					listener.onAdLoaded(nativeAd);
					state = RequestState.PREPARED;
				}
			}
		} catch (JSONException e) {
			onRequestFailed(Failed.FAILED_REQUEST_OUTTIME);
			ZplayDebug.e_s(TAG, "原生请求失败", e, true);
			return false;
		}
		return true;
	}

	/**
	 * 创建 WebView
	 *
	 * @param item     原生广告数据
	 * @param activity 活动上下文
	 * @param listener 广告监听器
	 * @return WebView 视图
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private View createWebView(final NativeAdItem item, final Activity activity, final NativeAdListener listener) {
		if (item == null || item.getHtml() == null) {
			ZplayDebug.v(TAG, "返回的html为空!", true);
			return null;
		}
		WebView webView = WebViewFactory.create(activity);
		webSettings = webView.getSettings();
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		NativeWebViewClient viewClient = new NativeWebViewClient(activity, item, new NativeWebViewClient.ClickCallback() {
			@Override
			public void onClicked() {
				item.setClickTime(System.currentTimeMillis());
				reportClickEvent(item);
				if (NativeAd.this.listener != null) {
					NativeAd.this.listener.onAdClicked();
				}
			}
		});
		webView.setWebViewClient(viewClient);
		webView.loadDataWithBaseURL(null, item.getHtml(), "text/html", "UTF-8", null);
		return webView;
	}

	/**
	 * 销毁广告
	 */
	public void destroy() {
		this.destroyed = true;
		listener = null;
		sActivity = null;
		nativeAd = null;
	}

	/**
	 * 请求失败回调处理
	 *
	 * @param failed 失败类型
	 */
	public void onRequestFailed(Failed failed) {
		state = RequestState.NOACTION;
		if (listener != null) {
			listener.onAdFailed("" + failed);
		}
		// 上报错误日志
		if (failed.getCode() <= 100) {
			try {
				ReportRequest report = new ReportRequest(appId, "", "", "", 9, 1, 9999, 1, "{\"adPrice\":\"\",\"adChannel\":\"\",\"sspId\":\"\",\"adType\":\"7\",\"adLocationID\":\"\"}", "", "", null, null, null, 0, 0, 1, failed.getCode(), ReportRequest.getNetworkType());
				AdReporter.sendReport(sActivity, report);
			} catch (Exception e) {
				ZplayDebug.e_s(TAG, "onNativeRequestFailed report error ", e, true);
			}
		}
	}

	/**
	 * 上报点击事件
	 *
	 * @param adData 原生广告数据
	 */
	public void reportClickEvent(NativeAdItem adData) {
		long adClickTime = System.currentTimeMillis();
		try {
			WebView adview = (WebView) adData.getView();
			ViewGroup.LayoutParams params = adview.getLayoutParams();
			Map<String, String> exParams = new HashMap<>();
			int viewWidth = params.width;
			int viewHeight = params.height;
			if (viewWidth <= 0) viewWidth = ((TouchTrackingWebView) adview).getWidth();
			if (viewHeight <= 0) viewHeight = ((TouchTrackingWebView) adview).getHeight();
			exParams.put("showAreaWidth", String.valueOf(viewWidth));
			exParams.put("showAreaHeight", String.valueOf(viewHeight));
			float[] click = ((TouchTrackingWebView) adview).getLastTouchArea();
			exParams.put("clickX", String.valueOf(click[0]));
			exParams.put("clickY", String.valueOf(click[1]));
			float[] down = ((TouchTrackingWebView) adview).getLastDownArea();
			exParams.put("downX", String.valueOf(down[0]));
			exParams.put("downY", String.valueOf(down[1]));
			ReportRequest report = new ReportRequest(ReportRequest.getSdkVersion(), ReportRequest.getSdkChannel(), adData.getAdId(), adData.getCreativeId(), 1, 1, 9999, 1, ReportRequest.getSspInfo(), adData.getOpportunityId(), adData.getPriceInfo(), null, null, exParams, adClickTime - adData.getRequestTime(), 0, 0, 0, ReportRequest.getNetworkType());
			AdReporter.sendReport(sActivity, adData.getClickReportUrl(), adData.getReportToken(), report);
		} catch (Exception e) {
			ZplayDebug.v_s(TAG, "reportClickEvent report error", true);
		}
	}

	/**
	 * 广告展示回调
	 *
	 * @param adData 原生广告数据
	 */
	public void onAdShown(NativeAdItem adData) {
		adData.setShowTime(System.currentTimeMillis());
		ZplayDebug.v_s(TAG, "onNativeADShow showTime" + System.currentTimeMillis(), true);
		reportShowEvent(adData);
	}

	/**
	 * 上报展示事件
	 *
	 * @param adData 原生广告数据
	 */
	public void reportShowEvent(NativeAdItem adData) {
		try {
			WebView adview = (WebView) adData.getView();
			ReportRequest report = new ReportRequest(ReportRequest.getSdkVersion(),
					ReportRequest.getSdkChannel(), adData.getAdId(), adData.getCreativeId(), 0, 1, 9999,
					1, ReportRequest.getSspInfo(), adData.getOpportunityId(), adData.getPriceInfo(),
					null, null, null, 0, adData.getShowTime() - adData.getRequestTime(),
					0, 0, ReportRequest.getNetworkType());
			AdReporter.sendReport(sActivity, adData.getShowReportUrl(), adData.getReportToken(), report);
		} catch (Exception e) {
			ZplayDebug.e_s(TAG, "reportShowEvent report error", e, true);
		}
	}
}
