package com.zenrimex.android.sdk.ads.self.ads.nativead;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenrimex.android.sdk.ads.self.request.http.AdRequestTask;
import com.zenrimex.android.sdk.ads.self.entity.NativeAdItem;
import com.zenrimex.android.sdk.ads.utils.ZplayDebug;
import com.zenrimex.android.sdk.ads.utils.web.BrowserLauncher;
import com.zenrimex.android.sdk.ads.utils.download.DownloadLauncher;
import com.zenrimex.android.sdk.ads.utils.scheme.UrlSchemeChecker;
import com.zenrimex.android.sdk.ads.utils.scheme.UrlSchemeLauncher;

import java.util.List;

/**
 * 原生广告 WebView 客户端
 */
public class NativeWebViewClient extends WebViewClient{
	private NativeAdItem adData;
	private Activity context;
	private ClickCallback clickCallback;
	public NativeWebViewClient(Activity context, NativeAdItem adData, 
			ClickCallback clickCallback) {
		this.adData = adData;
		this.context = context;
		this.clickCallback = clickCallback;
	}
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		ZplayDebug.d("NativeWebViewClient", "WebViewUrl = " + url, true);
	};
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (adData != null && context!=null){
			clickCallback.onClicked();
			String schemeUrl = adData.getLandingUrl();
			if (UrlSchemeChecker.isSupported(schemeUrl)) {
				boolean launched = UrlSchemeLauncher.launch(context, schemeUrl);
				if (!launched) {
					handleClick();
				}
			} else {
				handleClick();
			}
		}
		return true;
	}

	/**
	 * 处理点击事件
	 */
	private void handleClick() {
		switch (adData.getActionType()) {
		case 1:
			if (AdRequestTask.canDownload(context)) {
				ZplayDebug.v("NativeWebViewClient", "点击下载", true);
				DownloadLauncher.startDownload(context, adData, false);
			} else {
				BrowserLauncher.requestPermission(context, new BrowserLauncher.PermissionCallback() {
					@Override
					public void onResult(boolean granted) {
						if (granted) {
							ZplayDebug.v("NativeWebViewClient", "点击下载", true);
							DownloadLauncher.startDownload(context, adData, false);
						} else {
							BrowserLauncher.openInBrowser(context, adData);
						}
					}
				});
			}
			break;
		case 2:
			BrowserLauncher.openInBrowser(context, adData);
			break;
		default:
			Uri uri = Uri.parse(adData.getDeepLinkUrl());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			List<ResolveInfo> browsers = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
			ZplayDebug.v("NativeWebViewClient", "总共有" + (browsers.size()) + "个打浏览器可以打开 ", true);
			try {
				context.startActivity(intent);
			} catch (Exception e) {
				ZplayDebug.v("NativeWebViewClient", "无法找到系统浏览器，使用内置浏览器", true);
				BrowserLauncher.openInBrowser(context, adData);
			}
			break;
		}
	}
	public interface ClickCallback {
		public void onClicked();
	}
}
