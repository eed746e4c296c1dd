package com.zenrimex.android.sdk.ads.medialayer;

import static com.zenrimex.android.sdk.ads.MainLooper.idleUntil;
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
import com.zenrimex.server.ZenrimexServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaLayerManagerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingMediation mediation = new RecordingMediation();
    private final MediaLayerManager manager = MediaLayerManager.getInstance();

    @Test
    public void getLayerMakesTheSelfLayerOnceAKeyAndItHandsItsAdsToTheListener() throws Exception {
        YumiProviderBean byName = new YumiProviderBean("Zenrimex", 3, "app-3", "home");
        assertNull(manager.getCachedLayer(activity, byName, mediation));
        YumiBaseMediaLayer layer = manager.getLayer(activity, byName, mediation);
        assertTrue(layer instanceof SelfLayer);
        assertSame(layer, manager.getLayer(activity, byName, mediation));
        assertSame(layer, manager.getCachedLayer(activity, byName, mediation));

        try (ZenrimexServer server = new ZenrimexServer()) {
            ((SelfLayer) layer).onPrepareNative();
            idleUntil(() -> !mediation.events.isEmpty());
            assertEquals(List.of("prepared 1"), mediation.events);
        }
    }

    @Test
    public void theKeyIsTheFormatForRequestType1AndTheNameFor3AndSetRidReachesEveryLayer() {
        YumiBaseMediaLayer formatted = manager.getLayer(activity, new YumiProviderBean("Yumi", 1, "app-1", "home"), mediation);
        YumiBaseMediaLayer named = manager.getLayer(activity, new YumiProviderBean("Yumi", 3, "app-1", "home"), mediation);
        assertSame(formatted, manager.layerCache.get("com.zenrimex.android.sdk.ads.adapter.yumi.YumiMediaLayer"));
        assertSame(named, manager.layerCache.get("Yumi"));
        assertThrows(RuntimeException.class, () -> manager.getLayer(activity, new YumiProviderBean("Yumi", 2, "app-1", "home"), mediation));

        manager.setRidForAll("rid-7");
        for (YumiBaseMediaLayer layer : manager.layerCache.values()) {
            assertEquals("rid-7", layer.getRID());
        }
    }
}
