/*
 * Opens an ad's landing URL through UrlSchemeLauncher. Also asks for storage permission through a
 * headless fragment, which reports the outcome to a callback once and then removes itself.
 */
package com.zenrimex.android.sdk.ads.utils.web;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import com.zenrimex.android.sdk.ads.self.entity.NativeAdItem;
import com.zenrimex.android.sdk.ads.utils.scheme.UrlSchemeLauncher;

/**
 * 浏览器打开落地页; 申请存储权限
 */
public class BrowserLauncher {
	public static final String PERMISSION_TAG = "ZenrimexPermission";

	public static void openInBrowser(Activity activity, NativeAdItem item) {
		UrlSchemeLauncher.launch(activity, item.getLandingUrl());
	}

	/**
	 * 通过一个无界面的 Fragment 申请存储权限, 结果交给回调
	 */
	public static void requestPermission(Activity activity, PermissionCallback callback) {
		PermissionFragment fragment = new PermissionFragment();
		fragment.callback = callback;
		// commitNow attaches the fragment synchronously, which requestPermissions below needs,
		// because an unattached fragment cannot request permissions.
		activity.getFragmentManager().beginTransaction().add(fragment, PERMISSION_TAG).commitNow();
		// The result handler ignores request code 1 and reads only the first grant entry.
		fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
	}

	public interface PermissionCallback {
		void onResult(boolean granted);
	}

	public static class PermissionFragment extends Fragment {
		private PermissionCallback callback;

		@Override
		public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
			getFragmentManager().beginTransaction().remove(this).commit();
			// An empty result array, as when the request is interrupted, counts as denied.
			callback.onResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
		}
	}
}
