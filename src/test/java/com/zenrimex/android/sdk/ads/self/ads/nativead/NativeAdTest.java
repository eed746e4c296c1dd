/*
 * Checks that a native ad request reports failure through its listener in two cases: with no
 * activity, and with an activity where the request ends in one "failed 2" event. It also checks
 * that a second requestAd call made while the first is pending adds no event. The listener records
 * each callback as a string in events, so each assertion compares the exact sequence of callbacks.
 */
package com.zenrimex.android.sdk.ads.self.ads.nativead;

import static android.os.Looper.getMainLooper;
import static com.zenrimex.android.sdk.ads.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.zenrimex.android.sdk.ads.self.entity.AdResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();
    private final NativeAdListener listener = new NativeAdListener() {
        @Override
        public void onAdClicked() {
            events.add("clicked");
        }

        @Override
        public void onAdLoaded(AdResponse response) {
            events.add("loaded");
        }

        @Override
        public void onAdFailed(String code) {
            events.add("failed " + code);
        }
    };

    @Test
    public void requestAdFailsWithoutAnActivityAndWithNoAnswerAndIgnoresACallWhileRequesting() throws Exception {
        // With a null activity the failure is already recorded without running the looper. The
        // failure string carries the value passed to requestAd, here 1.
        new NativeAd(null, "app-1", "home", listener).requestAd(1);
        assertEquals(List.of("failed 1"), events);

        events.clear();
        NativeAd nativeAd = new NativeAd(activity, "app-1", "home", listener);
        nativeAd.requestAd(2);
        // This second call is made while the first is still pending; the single "failed 2" below
        // shows it adds no callback.
        nativeAd.requestAd(2);
        idleUntil(() -> !events.isEmpty());
        // After the first event arrives, the sleep and the extra looper idle give a late duplicate
        // callback time to land, so the assertion would catch it.
        Thread.sleep(100);
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("failed 2"), events);
    }
}
