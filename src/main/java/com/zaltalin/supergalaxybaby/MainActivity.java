/*
 * Connects a Unity game to Alipay and WeChat payment code, and passes activity lifecycle, result
 * and permission callbacks to TGSDK before the Unity base class handles them. Unity calls the
 * public methods with pipe-separated strings. Alipay is created in onCreate, but InitWeChat must
 * run before WeChatPay, because _weChat stays null until then. Alipay order info is sent back
 * through UnitySendMessage to GameManager.OnAlipayOrder.
 */
package com.zaltalin.supergalaxybaby;

import android.content.Intent;
import android.os.Bundle;

import com.zaltalin.Alipay.Alipay;
import com.zaltalin.supergalaxybaby.wxapi.WeChatPay;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {
    private Alipay         _alipay;
    private WeChatPay _weChat;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        _alipay = new Alipay(this);
    }

    public void GetAlipayOrderInfo(String _params)
    {
        // split takes a regex, so the pipe is escaped; for example "a|b|c" yields three parts.
        String[] params = _params.split("\\|");
        // Fields after the third are ignored; with fewer than three, nothing is sent back to
        // Unity.
        if(params.length >= 3)
        {
            // An empty string is passed as the third argument, so params[2] becomes the fourth.
            UnityPlayer.UnitySendMessage("GameManager","OnAlipayOrder",_alipay.GetOrderInfo(params[0],params[1],"",params[2]));
        }
    }

    public void Alipay(String _params)
    {
        // The whole string goes to payV2 unchanged, with no splitting.
        _alipay.payV2(_params);
    }

    public void WeChatPay(String _params){
        String[] params = _params.split("\\|");
        // Exactly four fields, prepayId|nonceStr|timeStamp|sign, are required; any other count
        // drops the request silently.
        if(params.length == 4)
        {
            String prepayId = params[0];
            String nonceStr = params[1];
            String timeStamp = params[2];
            String sign = params[3];
            _weChat.Pay(prepayId,nonceStr,timeStamp,sign);
        }
    }

    public void InitWeChat(){
        _weChat = new WeChatPay();
        _weChat.Init(this);
    }

    @Override
    protected void onStart() {
        // Each override notifies TGSDK before calling super.
        com.ixderia.sgsdk.tgsdklib.TGSDK.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        com.ixderia.sgsdk.tgsdklib.TGSDK.onStop(this);
        super.onStop();
    }

    @Override
    protected void onPause() {
        com.ixderia.sgsdk.tgsdklib.TGSDK.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        com.ixderia.sgsdk.tgsdklib.TGSDK.onResume(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        com.ixderia.sgsdk.tgsdklib.TGSDK.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        com.ixderia.sgsdk.tgsdklib.TGSDK.onActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        com.ixderia.sgsdk.tgsdklib.TGSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


}
