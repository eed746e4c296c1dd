/*
 * Checks HttpTask against a local ZenrimexServer, which is started before and closed after each
 * test. Three requests go to the partner id URL. The two in simple mode carry the raw value or the
 * encoded pairs after the path. The one in normal mode puts the pairs in the query string and
 * shows a progress dialog, since it is given an activity. Each answer is recorded as message then
 * data, and the server's request log is compared in order.
 */
package com.zenrimex.android.sdk.ads.utils.http;

import static com.zenrimex.android.sdk.ads.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.zenrimex.android.sdk.ads.config.ServerUrls;
import com.zenrimex.server.ZenrimexServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HttpTaskTest {
    private final String url = ServerUrls.getPartnerIdUrl();
    private final String[] keys = {"cornid"};
    private final List<String> answers = new ArrayList<>();
    private ZenrimexServer server;

    @Before
    public void startServer() throws Exception {
        server = new ZenrimexServer();
    }

    @After
    public void stopServer() {
        server.close();
    }

    private void send(Context context, boolean simpleMode, boolean showProgress, Map<String, Object> params,
            Map<String, String> headers) throws Exception {
        // The callback records msg, a space and then data, so an answer reads "OK {...}".
        HttpTask task = new HttpTask(context, (data, msg) -> answers.add(msg + " " + data), simpleMode, showProgress);
        // setParams takes the headers map here; null is accepted.
        task.setParams(headers);
        task.start(params);
    }

    private int partnerIdAnswered(int index) throws Exception {
        // Skips the three characters "OK " before parsing the JSON reply.
        return new JSONObject(answers.get(index).substring(3)).getJSONObject("data").getInt("partner_id");
    }

    @Test
    public void simpleModePostsTheValueOrThePairsAndNormalModeSendsThePairsInTheUrl() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A params map with url, value and type 0 sends value verbatim.
        send(context, true, false, Map.of("url", url, "value", "{\"cornid\":\"one\"}", "type", 0), null);
        idleUntil(() -> answers.size() == 1);
        // RequestParams.build pairs each key with its value; the space and ampersand come out
        // form-encoded as two+%26+more.
        send(context, true, false, RequestParams.build(url, keys, new String[]{"two & more"}), Map.of("X-Sdk", "zenrimex"));
        idleUntil(() -> answers.size() == 2);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        send(activity, false, true, RequestParams.build(url, keys, new String[]{"three"}), null);
        // start shows the dialog at once, and the dialog is hidden when the answer arrives.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        idleUntil(() -> answers.size() == 3);
        assertFalse(progress.isShowing());

        List<ZenrimexServer.Request> got = server.requests();
        assertEquals("/partner/getPartnerId {\"cornid\":\"one\"}", got.get(0).toString());
        assertEquals("/partner/getPartnerId cornid=two+%26+more", got.get(1).toString());
        assertEquals("zenrimex", got.get(1).headers.getFirst("X-Sdk"));
        assertEquals("/partner/getPartnerId?cornid=three", got.get(2).toString());
        // The raw value draws a reply with errcode 400 rather than a partner id, yet it still
        // arrives with message OK.
        assertTrue(answers.get(0), answers.get(0).startsWith("OK {\"errcode\":400"));
        // The server derives a partner id from each cornid, so the expected value can be computed
        // from it.
        assertEquals(server.partnerId("two & more"), partnerIdAnswered(1));
        assertEquals(server.partnerId("three"), partnerIdAnswered(2));
    }
}
