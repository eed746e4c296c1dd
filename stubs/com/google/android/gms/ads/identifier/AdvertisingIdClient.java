// Stand-in for Google Play services' advertising id (com.google.android.gms:play-services-ads-identifier):
// where the Play services package is installed, the device's id is made once (a random UUID), kept in the
// device's storage and answered from then on; ad tracking is not limited. Elsewhere it fails as the real one does.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) {
            throw new IOException("Google Play services not available");
        }
        SharedPreferences store = context.getSharedPreferences("gms.adid", Context.MODE_PRIVATE);
        synchronized (AdvertisingIdClient.class) {
            if (!store.contains("id")) {
                store.edit().putString("id", UUID.randomUUID().toString()).commit();
            }
        }
        return new Info(store.getString("id", null), false);
    }

    public static final class Info {
        private final String id;
        private final boolean limitAdTrackingEnabled;

        public Info(String id, boolean limitAdTrackingEnabled) {
            this.id = id;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }
    }
}
