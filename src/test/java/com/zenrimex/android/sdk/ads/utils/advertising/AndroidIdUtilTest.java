/*
 * Checks that the advertising id is only looked up when a package named like Google Play services
 * is installed. fetchAdvertisingId returns an empty string until a background fetch has produced
 * the id, and then keeps returning that id.
 */
package com.zenrimex.android.sdk.ads.utils.advertising;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidIdUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theAdvertisingIdIsFetchedInTheBackgroundOnlyWhereTheServicesAreAvailable() throws Exception {
        assertFalse(AndroidIdUtil.isGooglePlayServicesAvailable(context));
        assertFalse(AndroidIdUtil.isGooglePlayServicesAvailable(null));
        // With no services the answer stays empty even after giving a background task time to run.
        assertEquals("", AndroidIdUtil.fetchAdvertisingId(context));
        Thread.sleep(100);
        assertEquals("", AndroidIdUtil.fetchAdvertisingId(context));

        PackageInfo services = new PackageInfo();
        services.packageName = "com.google.android.gms";
        // Installing a package with this name is enough for the availability check to pass here.
        shadowOf(context.getPackageManager()).installPackage(services);
        assertTrue(AndroidIdUtil.isGooglePlayServicesAvailable(context));
        String id = AndroidIdUtil.fetchAdvertisingId(context);
        // Polls up to 100 times at 50 ms, about 5 seconds, because the id only arrives from the
        // background fetch.
        for (int i = 0; i < 100 && id.isEmpty(); i++) {
            Thread.sleep(50);
            id = AndroidIdUtil.fetchAdvertisingId(context);
        }
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(context).getId(), id);
        // A later call still returns the same id.
        Thread.sleep(100);
        assertEquals(id, AndroidIdUtil.fetchAdvertisingId(context));
    }
}
