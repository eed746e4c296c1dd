/*
 * Receives a completed request's response body and message.
 */
package com.zenrimex.android.sdk.ads.utils.http;

/**
 * Http请求回调接口
 */
public interface HttpCallback {

    void onResult(String data, String msg);

}
