/*
 * Its methods take boxed types, JSONArray and enums because WebViewBridge hands JSON values over
 * unchanged. The bridge converts only enum parameters, by name, and supplies a CallbackHandle for
 * a trailing parameter of that type.
 */
package mobi.oneway.sdk.base;

import java.lang.reflect.Method;

import mobi.oneway.sdk.OnewaySdkError;
import mobi.oneway.sdk.OnewayVideoFinishType;
import mobi.oneway.sdk.webview.CallbackHandle;

import org.json.JSONArray;
import org.json.JSONObject;

// What the web app may ask of the ad show side, through the bridge
public interface AdEventHandler {
    String getAdUrl();

    /**
     * Answers through callbackHandle rather than through a return value.
     */
    void showAd(Integer activityId, JSONArray views, Integer orientation, JSONArray keyEvents, Integer systemUiVisibility, Boolean keyguard, String appName, CallbackHandle callbackHandle);

    void notifyAdReady(String adId);

    void notifyAdStart(String adId);

    void notifyAdFinish(String adId, OnewayVideoFinishType finishStatus);

    void notifySdkError(OnewaySdkError e, String message);

    void callWebMethod(String adId, JSONObject eventInfo, Method callback);

    int getVersionCode();

    String getVersionName();
}
