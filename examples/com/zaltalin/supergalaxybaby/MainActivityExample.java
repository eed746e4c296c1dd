/*
 * Starts MainActivity under Robolectric and calls its payment methods with the string arguments
 * Unity would pass. It then finishes the activity through pause, stop and destroy, and Log output
 * goes to standard out.
 */
package com.zaltalin.supergalaxybaby;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The app's start: MainActivity in Robolectric, with this example playing Unity's part. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityExample {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        // setup drives the activity through create, start and resume, so the payment calls run on
        // a live activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity game = controller.get();
        System.out.println("package: " + game.getPackageName());

        game.GetAlipayOrderInfo("Galaxy Coins|100 coins for Super Galaxy Baby|6.00");
        game.Alipay("app_id=2021000000000000&biz_content=%7B%7D&sign=signed-by-the-game-server");
        Thread.sleep(500); // Alipay pays off the main thread

        game.InitWeChat();
        game.WeChatPay("wx201410272009395522657a690389285100|5K8264ILTKCH16CQ2502SI8ZNMTM67VS|1412000000|C380BEC2BFD727A4B6845133519F3AD6");

        // Runs the teardown callbacks in their real order.
        controller.pause().stop().destroy();
    }
}
