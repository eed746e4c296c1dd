/*
 * Exercises the MediaLayerManager singleton with a Robolectric activity and a RecordingMediation.
 * One test checks that a provider with request type 3 gets a SelfLayer that is built once and
 * cached under its provider name, and that request type 2 is refused with a RuntimeException. The
 * other test checks that setRidForAll reaches every layer in the cache.
 */
package com.zenrimex.android.sdk.ads.medialayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zenrimex.android.sdk.ads.RecordingMediation;
import com.zenrimex.android.sdk.ads.beans.YumiProviderBean;
import com.zenrimex.android.sdk.ads.layer.YumiBaseMediaLayer;
import com.zenrimex.android.sdk.ads.nativead.SelfLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaLayerManagerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingMediation mediation = new RecordingMediation();
    private final MediaLayerManager manager = MediaLayerManager.getInstance();

    @Test
    public void getLayerMakesTheSelfLayerOnceANameAndRefusesOtherRequestTypes() {
        YumiProviderBean byName = new YumiProviderBean("Zenrimex", 3, "app-3", "home");
        // getCachedLayer only looks up and never builds, so it returns null before the first
        // getLayer for this name.
        assertNull(manager.getCachedLayer(activity, byName, mediation));
        YumiBaseMediaLayer layer = manager.getLayer(activity, byName, mediation);
        assertTrue(layer instanceof SelfLayer);
        assertSame(layer, manager.getLayer(activity, byName, mediation));
        assertSame(layer, manager.getCachedLayer(activity, byName, mediation));
        // layerCache is read directly, showing that the key is the provider name.
        assertSame(layer, manager.layerCache.get("Zenrimex"));
        // Request type 2 is refused with a RuntimeException instead of yielding a layer.
        assertThrows(RuntimeException.class, () -> manager.getLayer(activity, new YumiProviderBean("Yumi", 2, "app-1", "home"), mediation));
    }

    @Test
    public void setRidForAllReachesEveryLayer() {
        manager.getLayer(activity, new YumiProviderBean("Yumi", 3, "app-1", "home"), mediation);
        // A second provider name creates a second cache entry.
        manager.getLayer(activity, new YumiProviderBean("Other", 3, "app-1", "home"), mediation);
        manager.setRidForAll("rid-7");
        // Loops over every cached layer, including any that other tests added to the shared
        // manager.
        for (YumiBaseMediaLayer layer : manager.layerCache.values()) {
            assertEquals("rid-7", layer.getRID());
        }
    }
}
