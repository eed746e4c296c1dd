/*
 * Builds and pays Alipay app-payment orders for a Unity game. GetOrderInfo assembles the order
 * string from the app id in the manifest meta-data, fixed method fields and a timestamp. payV2
 * runs the Alipay PayTask on a new thread and sends the result map to Unity's GameManager object
 * as JSON text.
 */
package com.zaltalin.Alipay;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.alipay.sdk.app.PayTask;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class Alipay {
    private final Activity _activity;

    public Alipay(Activity activity)
    {
        _activity = activity;
    }

    // The unsigned order info of Alipay's app payment; the game's server signs it
    public String GetOrderInfo(String subject, String body, String outTradeNo, String totalAmount)
    {
        // TreeMap keeps the keys sorted, so the pairs come out in the order app_id, biz_content,
        // charset, method, timestamp, version.
        Map<String, String> order = new TreeMap<>();
        try {
            JSONObject biz = new JSONObject();
            biz.put("subject", subject);
            biz.put("body", body);
            biz.put("out_trade_no", outTradeNo);
            biz.put("total_amount", totalAmount);
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            order.put("biz_content", biz.toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        order.put("app_id", getAppId());
        order.put("method", "alipay.trade.app.pay");
        order.put("charset", "utf-8");
        order.put("version", "1.0");
        // Formatted in the device's default time zone; when encoded below, the space becomes + and
        // each colon becomes %3A.
        order.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        StringBuilder info = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : order.entrySet()) {
                if (info.length() > 0) info.append('&');
                // Only the values are URL-encoded and the keys stay plain, so the JSON braces of
                // biz_content become %7B and %7D.
                info.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return info.toString();
    }

    public void payV2(final String orderInfo)
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(_activity).payV2(orderInfo, true);
                // Runs on the worker thread once the payment flow returns; the map becomes a flat
                // JSON object.
                UnityPlayer.UnitySendMessage("GameManager", "OnAlipayResult", new JSONObject(result).toString());
            }
        }).start();
    }

    private String getAppId()
    {
        try {
            // The manifest must carry alipay_app_id meta-data, and surrounding whitespace is
            // trimmed off.
            return _activity.getPackageManager().getApplicationInfo(_activity.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("alipay_app_id").trim();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
