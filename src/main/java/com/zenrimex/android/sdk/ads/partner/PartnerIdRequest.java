/*
 * Obtains a partner id for an app key, preferring a value cached in shared preferences for the
 * current calendar day and otherwise asking the server. obtainPartnerId reads the cached JSON; if
 * its date stamp is today and its id is positive, the callback fires at once, else sendRequest
 * posts the app key. A response with errcode 200 and a positive partner_id is cached with today's
 * date and passed to the callback. A failed response, or no network, queues a retry message on
 * retryHandler 10 seconds later, and the handler calls sendRequest again while partnerIdReady is
 * false.
 */
package com.zenrimex.android.sdk.ads.partner;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zenrimex.android.sdk.ads.config.ServerUrls;
import com.zenrimex.android.sdk.ads.utils.ZplayDebug;
import com.zenrimex.android.sdk.ads.utils.check.UrlSchemeChecker;
import com.zenrimex.android.sdk.ads.utils.http.HttpTask;
import com.zenrimex.android.sdk.ads.utils.http.NetworkUtils;
import com.zenrimex.android.sdk.ads.utils.http.RequestParams;
import com.zenrimex.android.sdk.ads.utils.http.HttpCallback;
import com.zenrimex.android.sdk.ads.utils.database.SharedPrefs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PartnerIdRequest
 * 合作商ID
 */
public class PartnerIdRequest {
    private static final String TAG = "PartnerIdRequest";

    private static final boolean DEBUG = true;

    // 消息类型：partnerId 已就绪 / 重试请求
    private static final int MESSAGE_PARTNER_READY = 0;

    private static final int MESSAGE_RETY_PUSH_SETTING = 1;

    /**
     * Delay in milliseconds before a queued retry fires, so 10000 means 10 seconds.
     */
    private static final long RETAY_INTERVAL = 10000L;

    /**
     * Caps the retries queued by scheduleRetry; the no-network branch in sendRequest posts its
     * retry directly and does not touch this count.
     */
    private static final int MAX_RETRY_COUNT = 15;

    /**
     * Parameter names paired by position with requestValues in sendRequest, so "cornid" carries
     * appKey.
     */
    private static final String[] requestKeys = {"cornid"};

    private Context context;

    private String appKey;

    private HttpTask httpRequest = null;

    private Callback callback;

    /**
     * Number of retries queued through scheduleRetry; nothing in this class resets it.
     */
    private int retryCount = 0;

    /**
     * Once true, retry messages that are still queued no longer trigger sendRequest.
     */
    private boolean partnerIdReady = false;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds this
     * object, so retries run on that thread.
     */
    private Handler retryHandler;

    public PartnerIdRequest(Context c, String appKey, Callback callback) {
        this.context = c;
        this.appKey = appKey;
        this.callback = callback;

        retryHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MESSAGE_RETY_PUSH_SETTING && !partnerIdReady) {
                    sendRequest();
                }

                // The ready message sets the flag, removes queued retries so they cannot start a
                // second request, then sends exactly one request.
                if (msg.what == MESSAGE_PARTNER_READY) {
                    partnerIdReady = true;
                    cancelMessages(MESSAGE_RETY_PUSH_SETTING);
                    sendRequest();
                }
            }
        };
    }

    /**
     * 获取配置的入口函数,分支出是从缓存中还是从网络中获取
     */
    public void obtainPartnerId() {
        try {
            // The cached value is JSON text holding an int "PartnerId" and a "Time" day stamp in
            // yyyyMMdd form, as written by partnerIdToJson.
            String PartnerIdStr = SharedPrefs.getString(this.context, "29b2e3aa7596f75d0fda1f1f56183907", "PartnerId", null);

            if (PartnerIdStr != null && !"".equals(PartnerIdStr)) {
                JSONObject PartnerIdJson = new JSONObject(PartnerIdStr);
                // Cache validity is per calendar day in the default time zone: a stamp written
                // earlier today matches, while any other day's stamp fails and forces a network
                // fetch.
                String currentTime = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis()));
                String savedTime = PartnerIdJson.optString("Time", "");
                // A missing or non-numeric PartnerId becomes 0, which fails the positive check
                // below.
                int PartnerId = PartnerIdJson.optInt("PartnerId", 0);
                if (currentTime.equals(savedTime) && PartnerId > 0) {
                    //记录在sharedpreferences中的partnerid可用,则从本地获取partnerid
                    ZplayDebug.v(TAG, "SharedpreferenceUtils have id:" + PartnerId, DEBUG);

                    if (callback != null) {
                        callback.onPartnerIdReceived(PartnerId);
                    }
                } else {
                    ZplayDebug.v(TAG, "SharedpreferenceUtils none id:" + PartnerId, DEBUG);
                    sendRequest();
                }
            } else {
                sendRequest();
            }
        } catch (Exception e) {
            ZplayDebug.e(TAG, "ObtainPartnerId error " + e, DEBUG);
        }
    }

    private void sendRequest() {
        // 判断网络状态
        if (NetworkUtils.isNetworkAvailable(this.context)) {
            String requestValues[] = {appKey};
            String request_url = ServerUrls.getPartnerIdUrl();
            ZplayDebug.v(TAG, "[request_url]:" + request_url, DEBUG);
            Map<String, Object> reqParams = RequestParams.build(request_url, requestKeys, requestValues);
            httpRequest = new HttpTask(this.context, new HttpCallback() {
                @Override
                public void onResult(String data, String url) {
                    // Data rejected by the scheme check counts as a failed attempt and is retried.
                    if (UrlSchemeChecker.isValid(data)) {
                        try {
                            JSONObject requestJson = new JSONObject(data);
                            // getInt and getJSONObject throw JSONException when a field is absent,
                            // which the catch below turns into a retry.
                            int errcode = requestJson.getInt("errcode");
                            JSONObject json = requestJson.getJSONObject("data");
                            ZplayDebug.i(TAG, "[errcode]:" + errcode + "[request_data]:" + json.toString(), DEBUG);
                            if (errcode == 200 && json != null) {
                                int partnerId = json.optInt("partner_id", 0);

                                // Only a positive id is cached; the callback below is still called
                                // with the parsed value, including 0.
                                if (partnerId > 0) {
                                    String contentJson = partnerIdToJson(partnerId);
                                    if (contentJson != null) {

                                        SharedPrefs.putString(
                                                PartnerIdRequest.this.context, "29b2e3aa7596f75d0fda1f1f56183907", "PartnerId",
                                                contentJson);
                                    }
                                }

                                if (callback != null) {
                                    callback.onPartnerIdReceived(partnerId);
                                }
                            } else {
                                scheduleRetry();
                                ZplayDebug.e(TAG, "requestPartnerId result errcode is not 200 [data]:" + data, DEBUG);
                            }
                        } catch (JSONException e) {
                            ZplayDebug.e(TAG, "", e, DEBUG);
                            scheduleRetry();
                        }
                    } else {
                        scheduleRetry();
                    }
                }
            }, false, false);
            httpRequest.start(new Map[]{reqParams});
        } else {
            ZplayDebug.w(TAG, "Invalid network", DEBUG);
            retryHandler.sendEmptyMessageDelayed(MESSAGE_RETY_PUSH_SETTING, RETAY_INTERVAL);
        }
    }

    private void scheduleRetry() {
        // After 15 queued retries, later failures queue nothing, so this path retries for about
        // 150 seconds at most.
        if (retryCount < MAX_RETRY_COUNT) {


            retryCount++;
            retryHandler.sendEmptyMessageDelayed(MESSAGE_RETY_PUSH_SETTING, RETAY_INTERVAL);//十秒后重试
        }
    }

    /**
     * <b>方法名</b>：partnerIdToJson<br>
     * <b>功能说明</b>：获取partnerId的json<br>
     */
    private String partnerIdToJson(int partnerId) {
        // Returns JSON text with the id and today's yyyyMMdd stamp, or null if building it throws.
        JSONObject PartnerIdJson = null;
        try {
            PartnerIdJson = new JSONObject();
            PartnerIdJson.put("PartnerId", partnerId);
            PartnerIdJson.put("Time", new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis())));
            ZplayDebug.v(TAG, "getPartnerIdToJson [data]:" + PartnerIdJson.toString(), DEBUG);
        } catch (Exception e) {
            PartnerIdJson = null;
        }
        return (PartnerIdJson != null) ? PartnerIdJson.toString() : null;
    }

    /**
     * Removes each listed message type from retryHandler if any is still queued.
     */
    private void cancelMessages(int... msgIds) {
        for (int id : msgIds) {
            if (retryHandler != null && retryHandler.hasMessages(id)) {
                retryHandler.removeMessages(id);
            }
        }
    }

    //回调接口，获取partnerId时回调
    public interface Callback {
        void onPartnerIdReceived(int partnerId);
    }

}
