/*
 * Polls done up to 500 times, sleeping 10 ms and then running the pending main-looper tasks in
 * each round; if it is still false after about 5 s, the assertion fails.
 */
package com.zenrimex.android.sdk.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

/** Waits for background work whose results arrive on the main looper. */
public final class MainLooper {
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }
}
