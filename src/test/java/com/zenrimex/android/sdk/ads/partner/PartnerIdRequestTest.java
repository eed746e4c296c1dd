/*
 * Tests PartnerIdRequest against a local server that is started before and closed after each test
 * and records the requests it receives. Ids arrive through received::add, and answers come back on
 * the main looper. Tests therefore either poll with idleUntil or advance the main looper's clock
 * to fire scheduled retries. The id is cached as a JSON object with PartnerId and a yyyyMMdd Time
 * stamp: an entry stamped today is answered without a request, and an older one is fetched again.
 */
package com.zenrimex.android.sdk.ads.partner;

import static android.os.Looper.getMainLooper;
import static com.zenrimex.android.sdk.ads.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import com.zenrimex.android.sdk.ads.config.SdkInfo;
import com.zenrimex.android.sdk.ads.utils.database.SharedPrefs;
import com.zenrimex.server.ZenrimexServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PartnerIdRequestTest {
    /**
     * The preference file that PartnerIdRequest stores its entry in; the tests read and seed it
     * directly.
     */
    private static final String PREFS = "29b2e3aa7596f75d0fda1f1f56183907";
    /**
     * One day in milliseconds, 86,400,000, used to backdate a stored entry.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowLooper mainLooper = shadowOf(getMainLooper());
    private final List<Integer> received = new ArrayList<>();
    private ZenrimexServer server;

    @Before
    public void startServer() throws Exception {
        server = new ZenrimexServer();
    }

    @After
    public void stopServer() {
        server.close();
    }

    private void obtain(String appKey) {
        new PartnerIdRequest(context, appKey, received::add).obtainPartnerId();
    }

    /**
     * Formats a time as its yyyyMMdd day in the default time zone, matching the Time field the
     * request stores.
     */
    private static String day(long time) {
        return new SimpleDateFormat("yyyyMMdd").format(new Date(time));
    }

    /**
     * Writes the same JSON shape the request stores, so a test can seed an id with a chosen day
     * stamp.
     */
    private void store(int partnerId, long time) {
        SharedPrefs.putString(context, PREFS, "PartnerId", "{\"PartnerId\":" + partnerId + ",\"Time\":\"" + day(time) + "\"}");
    }

    @Test
    public void theServersPartnerIdIsAnsweredAndStored() throws Exception {
        // Nothing is stored yet, so SdkInfo reports 0.
        assertEquals(0, SdkInfo.getPartnerId(context));
        obtain("sgb");
        idleUntil(() -> received.size() == 1);
        int partnerId = server.partnerId("sgb");
        assertEquals(List.of(partnerId), received);
        // The app key is sent as the cornid query parameter.
        assertEquals("/partner/getPartnerId?cornid=sgb", server.requests().get(0).toString());
        JSONObject stored = new JSONObject(SharedPrefs.getString(context, PREFS, "PartnerId", null));
        assertEquals(partnerId, stored.getInt("PartnerId"));
        assertEquals(day(System.currentTimeMillis()), stored.getString("Time"));
        assertEquals(partnerId, SdkInfo.getPartnerId(context));
    }

    @Test
    public void anIdStoredTodayIsAnsweredAtOnceOneStoredYesterdayIsAskedAgain() throws Exception {
        store(77, System.currentTimeMillis());
        obtain("sgb");
        // An id stamped today is answered at once, with no looper idling and no request to the
        // server.
        assertEquals(List.of(77), received);
        assertTrue(server.requests().isEmpty());

        // Yesterday's stamp counts as stale, so a request is sent, and the answer is the server's
        // id, not 77.
        store(77, System.currentTimeMillis() - DAY);
        obtain("sgb");
        idleUntil(() -> received.size() == 2);
        assertEquals(server.partnerId("sgb"), (int) received.get(1));
        assertEquals(1, server.requests().size());
    }

    @Test
    public void anErrorCodeIsRetriedEveryTenSecondsAtMostFifteenTimes() throws Exception {
        obtain(""); // no app key: the server answers errcode 400
        for (int n = 1; n <= 15; n++) {
            int count = n;
            // The wait also requires the next main-looper task to lie in the future, which means
            // the retry has been scheduled.
            idleUntil(() -> server.requests().size() == count
                    && mainLooper.getNextScheduledTaskTime().toMillis() > SystemClock.uptimeMillis());
            // Each retry is scheduled exactly 10000 ms ahead; idling 10 s then fires it and sends
            // the next request.
            assertEquals(10000, mainLooper.getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis());
            mainLooper.idleFor(Duration.ofSeconds(10));
        }
        // The first request plus 15 retries makes 16 requests.
        idleUntil(() -> server.requests().size() == 16);
        Thread.sleep(300);
        // A further 10 s brings no 17th request; the sleeps give any late background request time
        // to reach the server.
        mainLooper.idleFor(Duration.ofSeconds(10));
        Thread.sleep(300);
        assertEquals(16, server.requests().size());
        // An error answer never delivers an id.
        assertTrue(received.isEmpty());
    }

    @Test
    public void withoutNetworkItTriesAgainInTenSeconds() throws Exception {
        ShadowConnectivityManager connectivity = shadowOf(context.getSystemService(ConnectivityManager.class));
        // Kept so that the network can be restored later in the test.
        NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        // With no active network, the offline check fails and no request is sent.
        connectivity.setActiveNetworkInfo(null);
        obtain("sgb");
        // The 10 s retry checks again while still offline and sends nothing.
        mainLooper.idleFor(Duration.ofSeconds(10));
        Thread.sleep(300);
        assertTrue(server.requests().isEmpty());
        connectivity.setActiveNetworkInfo(network);
        // With the network restored, the next 10 s retry sends the one request and delivers the
        // id.
        mainLooper.idleFor(Duration.ofSeconds(10));
        idleUntil(() -> received.size() == 1);
        assertEquals(1, server.requests().size());
    }
}
