/*
 * Checks that SelfNativeAdapter passes a failed native request to its listener as exactly one
 * failure event, and that after callOnActivityDestroy nothing further is handed on.
 */
package com.zenrimex.android.sdk.ads.nativead;

import static android.os.Looper.getMainLooper;
import static com.zenrimex.android.sdk.ads.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.zenrimex.android.sdk.ads.RecordingMediation;
import com.zenrimex.android.sdk.ads.beans.YumiProviderBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelfNativeAdapterTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingMediation mediation = new RecordingMediation();

    @Test
    public void aFailedRequestGivesTheMediationItsErrorAndADestroyedAdapterHandsOnNothing() throws Exception {
        SelfNativeAdapter adapter = new SelfNativeAdapter(activity, new YumiProviderBean("Zenrimex", 3, "app-9", "pause-menu"));
        adapter.setLayerListener(mediation);
        adapter.init();
        adapter.setCurrentPoolSpace(1);
        adapter.onPrepareNative();
        idleUntil(() -> !mediation.events.isEmpty());
        // The request fails, and the adapter reports it as ERROR_INTERNAL.
        assertEquals(List.of("failed ERROR_INTERNAL"), mediation.events);

        adapter.onPrepareNative();
        // The destroy comes right after the second prepare, before its answer can be delivered.
        adapter.callOnActivityDestroy();
        // A fixed 50 rounds of about 10 ms are used instead of idleUntil, because the expected
        // outcome is that nothing arrives.
        for (int i = 0; i < 50; i++) { // the request's answer (or, destroyed before it was built, its params failure) comes and goes
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // Still only the first failure: nothing from the second request reached the mediation.
        assertEquals(1, mediation.events.size());
    }
}
