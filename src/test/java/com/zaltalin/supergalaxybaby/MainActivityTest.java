/*
 * Drives MainActivity through a Robolectric ActivityController and checks what it logs and prints.
 * setUp redirects System.out before the activity is built, so everything it prints, including the
 * GameManager messages, lands in printed; tearDown restores the console. The tests cover lifecycle
 * calls forwarded to a log tag, an order string built from three pipe-separated parts, an
 * asynchronous payment answer, and a pay request built from four parts. Input with too few parts
 * prints nothing.
 */
package com.zaltalin.supergalaxybaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final PrintStream console = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private ActivityController<MainActivity> controller;
    private MainActivity game;

    @Before
    public void setUp() {
        System.setOut(new PrintStream(printed, true));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        game = controller.get();
    }

    @After
    public void tearDown() {
        System.setOut(console);
    }

    private String printed() throws Exception {
        return printed.toString("UTF-8");
    }

    @Test
    public void lifecycleReachesTgsdk() {
        // setup() already ran create, start and resume; this completes the cycle, and the expected
        // list begins at onStart, so onCreate leaves no entry under this tag.
        controller.pause().stop().destroy();
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TGSDK")) {
            // Every message holds the activity's toString, tying it to this instance; its first
            // word is the lifecycle call's name.
            assertTrue(item.msg.contains(game.toString()));
            calls.add(item.msg.split(" ")[0]);
        }
        assertEquals(List.of("onStart", "onResume", "onPause", "onStop", "onDestroy"), calls);
        assertEquals(Log.INFO, ShadowLog.getLogsForTag("TGSDK").get(0).type);
    }

    @Test
    public void orderInfoIsBuiltFromTheThreeParts() throws Exception {
        game.GetAlipayOrderInfo("Coins|100 coins|6.00");
        // The printed order is URL-decoded first so that its JSON fields can be matched as plain
        // text.
        String out = URLDecoder.decode(printed(), "UTF-8");
        assertTrue(out, out.contains("GameManager.OnAlipayOrder("));
        assertTrue(out, out.contains("app_id=2021000000000000"));
        assertTrue(out, out.contains("\"subject\":\"Coins\""));
        assertTrue(out, out.contains("\"body\":\"100 coins\""));
        assertTrue(out, out.contains("\"total_amount\":\"6.00\""));
        assertTrue(out, out.contains("method=alipay.trade.app.pay"));

        printed.reset();
        // Only two parts, so no order is sent to the game.
        game.GetAlipayOrderInfo("Coins|6.00");
        assertFalse(printed().contains("OnAlipayOrder"));
    }

    @Test
    public void alipayAnswersTheGameUnpaid() throws Exception {
        game.Alipay("app_id=2021000000000000&sign=x");
        // The answer comes from another thread, so this polls up to 100 × 20 ms, about 2 s.
        for (int i = 0; i < 100 && !printed().contains("OnAlipayResult"); i++) {
            Thread.sleep(20);
        }
        assertTrue(printed(), printed().contains("GameManager.OnAlipayResult("));
        assertTrue(printed(), printed().contains("\"resultStatus\":\"4000\""));
    }

    @Test
    public void weChatPaySendsThePayReq() throws Exception {
        // InitWeChat must run first; the printed registerApp line shows its registration.
        game.InitWeChat();
        game.WeChatPay("prepay-1|nonce-2|1412000000|sign-3");
        String out = printed();
        assertTrue(out, out.contains("registerApp(wx0000000000000000)"));
        // The four parts fill prepayId, nonceStr, timeStamp and sign in that order; appId,
        // partnerId and package are fixed values.
        assertTrue(out, out.contains("PayReq{appId=wx0000000000000000, partnerId=1900000000, prepayId=prepay-1, package=Sign=WXPay, nonceStr=nonce-2, timeStamp=1412000000, sign=sign-3}"));

        printed.reset();
        // Three parts are not enough, so no request is sent.
        game.WeChatPay("prepay-1|nonce-2|1412000000");
        assertFalse(printed().contains("sendReq"));
    }
}
