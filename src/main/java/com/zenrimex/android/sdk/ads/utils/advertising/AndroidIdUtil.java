/*
 * Caches the device's advertising id and limit-ad-tracking flag in static fields, filled from
 * Google Play services' AdvertisingIdClient on background threads. Both fetch methods first check
 * isGooglePlayServicesAvailable, start a thread and return at once, so an early call sees the
 * default value and later calls see whatever the thread stored. getLimitAdTrackingEnabled only
 * reflects a lookup started by fetchLimitAdTrackingEnabled.
 */
package com.zenrimex.android.sdk.ads.utils.advertising;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.zenrimex.android.sdk.ads.utils.ZplayDebug;
import com.zenrimex.android.sdk.ads.utils.check.UrlSchemeChecker;

public final class AndroidIdUtil {

	/**
	 * Shared by every caller and replaced only when a background lookup succeeds.
	 */
	private static String advertisingId = "";
	/**
	 * Stays false until a thread started by fetchLimitAdTrackingEnabled completes.
	 */
	private static boolean limitAdTrackingEnabled = false;

	/**
	 * A lookup starts only when UrlSchemeChecker.isValid rejects the cached id and Play services
	 * report SUCCESS, so an id that passes the check stops further threads.
	 */
	public static final String fetchAdvertisingId(final Context context) {
		// The id is fetched asynchronously; callers get the cached value until the thread finishes
		if(!UrlSchemeChecker.isValid(advertisingId) && isGooglePlayServicesAvailable(context)) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
					} catch (Exception e) {
						// A failed lookup leaves the cached value unchanged.
						ZplayDebug.e("YumiGooglePlayServiceCheckUtils", "", e, true);
						e.printStackTrace();
					}
				}
			}).start();
		}
		return advertisingId;
	}

	public static final boolean getLimitAdTrackingEnabled() {
		return limitAdTrackingEnabled;
	}

	public static final void fetchLimitAdTrackingEnabled(final Context context) {
		if(isGooglePlayServicesAvailable(context)) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						limitAdTrackingEnabled =  AdvertisingIdClient.getAdvertisingIdInfo(context).isLimitAdTrackingEnabled();
					} catch (Exception e) {
						ZplayDebug.e("YumiGooglePlayServiceCheckUtils", "", e, true);
					}
				}
			}).start();
		}
	}

	/**
	 * Only ConnectionResult.SUCCESS yields true; any Exception or Error from the check, such as a
	 * missing Play services class at runtime, is logged and reported as false instead of
	 * propagating.
	 */
	public static final boolean isGooglePlayServicesAvailable(final Context context) {
		boolean isGooglePlayServicesAvailable = true;
		try {
			if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
				isGooglePlayServicesAvailable = true;
			} else {
				isGooglePlayServicesAvailable = false;
			}
		} catch (final Exception e) {
			isGooglePlayServicesAvailable = false;
			ZplayDebug.e("YumiGooglePlayServiceCheckUtils", "", e, true);
		} catch (final Error e) {
			isGooglePlayServicesAvailable = false;
			ZplayDebug.e("YumiGooglePlayServiceCheckUtils", "", e, true);
		}
		return isGooglePlayServicesAvailable;
	}
}
