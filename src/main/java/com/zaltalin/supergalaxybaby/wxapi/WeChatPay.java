/*
 * Sends WeChat Pay requests through the WeChat open SDK. Init must run first: it reads the app id
 * and partner id from the manifest meta-data and registers the app. Pay then fills a PayReq from
 * those ids plus the given prepay id, nonce, timestamp and signature.
 */
package com.zaltalin.supergalaxybaby.wxapi;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatPay {
    private IWXAPI _api;
    private String _appId;
    private String _partnerId;

    public WeChatPay()
    {
    }

    public void Init(Activity activity)
    {
        try {
            Bundle settings = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
            _appId = settings.getString("wechat_app_id");
            // Only the partner id is trimmed; the app id is used exactly as stored.
            _partnerId = settings.getString("wechat_partner_id").trim();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        _api = WXAPIFactory.createWXAPI(activity, _appId, false);
        _api.registerApp(_appId);
    }

    public void Pay(String prepayId, String nonceStr, String timeStamp, String sign)
    {
        PayReq request = new PayReq();
        request.appId = _appId;
        request.partnerId = _partnerId;
        request.prepayId = prepayId;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.sign = sign;
        // If sendReq returns false the code only logs a warning, and the caller gets no error.
        if (!_api.sendReq(request)) {
            Log.w("WeChatPay", "WeChat did not take the payment request " + prepayId);
        }
    }
}
