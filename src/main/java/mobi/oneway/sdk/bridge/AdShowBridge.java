/*
 * Acts as the SDK's ad event handler. It opens the full-screen ad activity when a show is
 * requested and relays ready, start, finish and error notifications to an optional host listener.
 * It also forwards web method calls to the singleton web app. While no listener is set, each
 * notification only logs, so setListener can be called before or between events. A show request
 * reports its outcome through the supplied callback handle, and each exit path sends at most one
 * result.
 */
package mobi.oneway.sdk.bridge;

import android.content.Intent;

import java.lang.reflect.Method;

import mobi.oneway.sdk.AdShowActivity;
import mobi.oneway.sdk.OnewaySdkError;
import mobi.oneway.sdk.OnewaySdkListener;
import mobi.oneway.sdk.OnewayVideoFinishType;
import mobi.oneway.sdk.SdkBuild;
import mobi.oneway.sdk.base.AdEventHandler;
import mobi.oneway.sdk.common.JsonUtil;
import mobi.oneway.sdk.common.Logger;
import mobi.oneway.sdk.core.SdkContext;
import mobi.oneway.sdk.error.ErrorCode;
import mobi.oneway.sdk.port.Unit;
import mobi.oneway.sdk.webview.CallbackHandle;
import mobi.oneway.sdk.webview.WebViewApp;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdShowBridge implements AdEventHandler {
    private OnewaySdkListener listener;

    public AdShowBridge() {
    }

    @Override
    public String getAdUrl() {
        // The SDK version name is part of the path, so each build fetches the config kept under
        // its own version folder.
        return "https://ads.oneway.mobi/webview/" + SdkBuild.versionName + "/release/config.json";
    }

    @Override
    public void showAd(Integer activityId, JSONArray views, Integer orientation, JSONArray keyEvents, Integer systemUiVisibility, Boolean keyguard, String appName, CallbackHandle callbackHandle) {
        // Without an activity id nothing is launched. The error goes back through the callback
        // instead.
        if (activityId == null) {
            Logger.error(" activityId null");
            callbackHandle.sendError(ErrorCode.ACTIVITY_ID, new Object[]{"Activity ID NULL"});
        } else {
            // The id is recorded globally before the launch and is also passed to the activity as
            // an intent extra.
            Unit.setCurrentActivityId(activityId);
            Intent intent = new Intent(SdkContext.getAppContext(), AdShowActivity.class);
            intent.addFlags(268500992);
            intent.putExtra("activityId", activityId);
            intent.putExtra("views", JsonUtil.toStringArray(views));
            // Key events are optional. If converting them fails, the error is reported and the
            // early return skips the launch, so no activity starts with a bad key list.
            if (keyEvents != null) {
                try {
                    intent.putExtra("keyEvents", Unit.getKeyEventList(keyEvents));
                } catch (Exception e) {
                    e.printStackTrace();
                    callbackHandle.sendError(ErrorCode.CORRUPTED_KEYEVENTLIST, new Object[]{keyEvents, e.getMessage()});
                    return;
                }
            }

            intent.putExtra("systemUiVisibility", systemUiVisibility);
            intent.putExtra("orientation", orientation);
            intent.putExtra("app_url", appName);
            // The intent is started from the application context, not from an activity.
            SdkContext.getAppContext().startActivity(intent);
            Logger.debug("open BaseAdShowActivity,views: " + views.toString());
            // Success is sent as soon as startActivity returns, which means the launch was
            // requested, not that the ad is visible.
            callbackHandle.sendSuccess(new Object[0]);
        }

    }

    @Override
    public void notifyAdReady(String adId) {
        Logger.debug("onAdReady.");
        if (this.listener != null) {
            this.listener.onAdReady(adId);
        }

    }

    @Override
    public void notifyAdFinish(String adId, OnewayVideoFinishType finishStatus) {
        Logger.debug("onAdFinish.");
        if (this.listener != null) {
            this.listener.onAdFinish(adId, finishStatus);
        }

    }

    @Override
    public void callWebMethod(String adId, JSONObject eventInfo, Method callback) {
        // Calls the web app's "webview.show" function with the ad id and event info. A non-null
        // callback is registered as a pending call in WebViewApp.invokeMethod.
        WebViewApp.getInstance().invokeStaticMethod("webview", "show", callback, new Object[]{adId, eventInfo});
    }

    @Override
    public void notifySdkError(OnewaySdkError e, String message) {
        Logger.debug("onSdkError.");
        if (this.listener != null) {
            this.listener.onSdkError(e, message);
        }

    }

    /**
     * Passing null turns all listener notifications back into log-only calls.
     */
    public void setListener(OnewaySdkListener listener) {
        this.listener = listener;
    }

    @Override
    public int getVersionCode() {
        return SdkBuild.versionCode;
    }

    @Override
    public void notifyAdStart(String adId) {
        Logger.debug("onAdStart.");
        if (this.listener != null) {
            this.listener.onAdStart(adId);
        }

    }

    @Override
    public String getVersionName() {
        return SdkBuild.versionName;
    }

    public OnewaySdkListener getListener() {
        return this.listener;
    }
}
