/*
 * Owns the singleton WebView that runs the SDK's web app, along with the JavaScript bridge to it.
 * create must be called off the main thread. It builds the instance on the main thread, loads the
 * local HTML page with platform, origin, version and app id query parameters, and blocks up to 60
 * seconds until setReady opens the shared lock. All native-to-web traffic goes through
 * callJavaScript into window.nativebridge: events through handleEvent, method invocations through
 * handleInvocation, and batched replies through handleCallback. Invocations that carry a callback
 * are held in a synchronized map keyed by id. Every send is refused while the loaded flag is
 * false.
 */
package mobi.oneway.sdk.webview;

import android.os.ConditionVariable;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import mobi.oneway.sdk.common.JsonUtil;
import mobi.oneway.sdk.common.Logger;
import mobi.oneway.sdk.common.StringUtil;
import mobi.oneway.sdk.common.ThreadUtil;
import mobi.oneway.sdk.core.SdkConfig;
import mobi.oneway.sdk.core.SdkContext;
import mobi.oneway.sdk.core.SdkPaths;

import org.json.JSONArray;

public class WebViewApp {
    private static WebViewApp instance;
    /**
     * Shared between create and setReady. Each call to create replaces it.
     */
    private static ConditionVariable readyLock;
    public static String defaultOrigin = "";
    /**
     * Guarded by its own monitor in the add, get and remove methods.
     */
    private HashMap<String, PendingCall> pendingCalls;
    private OnewayWebView webView;
    private SdkConfig config;
    private boolean loaded;
    private boolean ready;

    /**
     * This constructor sets no config and creates no WebView. Only the private constructor builds
     * those.
     */
    public WebViewApp() {
        this.loaded = false;
        this.pendingCalls = new HashMap();
        this.ready = false;
    }

    /**
     * Runs on the main thread, from create's runnable, because it creates a WebView. The bridge is
     * initialised from the config first, and the mode-0 client leaves all navigation to the
     * WebView.
     */
    private WebViewApp(SdkConfig initData) {
        this.loaded = false;
        this.pendingCalls = new HashMap();
        this.ready = false;
        this.setConfig(initData);
        WebViewBridge.init(this.getConfig().getBridgeConfig());
        this.webView = new OnewayWebView(SdkContext.getCurrentContext());
        this.webView.setWebViewClient(new BridgeWebViewClient(0));
        this.webView.setWebChromeClient(new BridgeChromeClient());
    }

    private void callJavaScript(String namespace, String function, JSONArray args) {
        // For example, namespace "nativebridge", function "handleEvent" and args ["M","E"] produce
        // "javascript:window.nativebridge.handleEvent(["M","E"]);".
        String js = "javascript:window." + namespace + "." + function + "(" + args.toString() + ");";
        this.getWebView().invokeJavascript(js);
    }

    private static String encodeParam(String name, String value) throws UnsupportedEncodingException {
        // A null value is left out entirely. Otherwise the result is "&name=" plus the value
        // URL-encoded as UTF-8, so origin "a b" becomes "&origin=a+b".
        return value == null ? "" : StringUtil.concat(new Object[]{"&", name, "=", URLEncoder.encode(value, "UTF-8")});
    }

    private void addPendingCall(PendingCall pendingCall) {
        synchronized (this.pendingCalls) {
            this.pendingCalls.put(pendingCall.getId(), pendingCall);
        }
    }

    private static void setInstance(WebViewApp webViewApp) {
        instance = webViewApp;
    }

    /**
     * Returns false until create's runnable has published the instance.
     */
    public static boolean sendEvent(Enum module, Enum event, Object... args) {
        WebViewApp webViewApp = getInstance();
        if (webViewApp == null) {
            Logger.error("WebViewApp is null, is sdk inited?");
            return false;
        } else {
            return webViewApp.dispatchEvent(module, event, args);
        }
    }

    public static boolean create(final SdkConfig initData) {
        // create blocks below while the WebView is built on the main thread. Blocking the main
        // thread itself would stall that work until the timeout, so the call is rejected.
        if (ThreadUtil.isMainThread()) {
            throw new IllegalThreadStateException("onewaysdk can't create from main thread!");
        } else {
            ThreadUtil.runOnMainThread(new Runnable() {
                public void run() {
                    WebViewApp webViewApp = new WebViewApp(initData);
                    String urlSuffix = "?platform=android";

                    try {
                        urlSuffix = StringUtil.concat(new Object[]{"?platform=android", WebViewApp.encodeParam("origin", initData.getOrigin()), WebViewApp.encodeParam("version", initData.getVersion()), WebViewApp.encodeParam("appId", SdkContext.getAppId())});
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        Logger.exception("Unsupported charset when encoding origin url", e);
                    }

                    // The page comes either from the bundled asset or from the local HTML path,
                    // depending on SdkPaths.useAssetHtml.
                    String path = SdkPaths.useAssetHtml ? "/android_asset/onewayAds.html" : SdkPaths.getLocalHtmlPath();
                    webViewApp.getWebView().loadUrl("file://" + path + urlSuffix);
                    // The instance is published only after the load has been requested, so
                    // getInstance returns null until this runnable has run.
                    WebViewApp.setInstance(webViewApp);
                }
            });
            // Waits up to 60 seconds for the web app to report that it is ready
            readyLock = new ConditionVariable();
            // block returns true once setReady opens the lock and false on timeout, and that value
            // becomes create's result.
            return readyLock.block(60000L);
        }
    }

    public static WebViewApp getInstance() {
        return instance;
    }

    PendingCall getPendingCall(String invocationId) {
        synchronized (this.pendingCalls) {
            return (PendingCall) this.pendingCalls.get(invocationId);
        }
    }

    public void setConfig(SdkConfig config) {
        this.config = config;
    }

    void removePendingCall(PendingCall pendingCall) {
        synchronized (this.pendingCalls) {
            this.pendingCalls.remove(pendingCall.getId());
        }
    }

    public void setWebView(OnewayWebView webView) {
        this.webView = webView;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    /**
     * The script receives [module name, event name, ...args]. The method returns false if the web
     * app is not loaded or if the JavaScript call throws.
     */
    public boolean dispatchEvent(Enum module, Enum event, Object... args) {
        if (!this.isLoaded()) {
            Logger.debug("sendEvent fail: h5 is not loaded");
            return false;
        } else {
            JSONArray jsonArgs = JsonUtil.toJsonArray(module.name(), event.name());
            JsonUtil.addAll(jsonArgs, args);
            try {
                this.callJavaScript("nativebridge", "handleEvent", jsonArgs);
                return true;
            } catch (Exception e) {
                Logger.exception("send event to h5 fail", e);
                return false;
            }
        }
    }

    public boolean invokeMethod(String namespace, String method, Object parentObject, final Method callback, Object... parameters) {
        if (!this.isLoaded()) {
            Logger.debug("invokeMethod ignored because web app is not loaded");
            return false;
        } else {
            // Builds the array as [namespace, method, invocation id or null, ...parameters].
            // Without a callback, the id slot is null and no pending call is stored.
            JSONArray args = JsonUtil.toJsonArray(namespace, method);
            if (callback == null) {
                args.put((Object)null);
            } else {
                // The pending call is stored before the script runs, so a reply that arrives right
                // away can still find it by id.
                PendingCall pendingCall = new PendingCall(callback, parentObject);
                this.addPendingCall(pendingCall);
                String invocationId = pendingCall.getId();
                args.put(invocationId);
            }

            JsonUtil.addAll(args, parameters);

            try {
                this.callJavaScript("nativebridge", "handleInvocation", args);
                return true;
            } catch (Exception e) {
                Logger.exception("Error invoking javascript method", e);
                return false;
            }
        }
    }

    public boolean invokeStaticMethod(String namespace, String method, final Method callback, Object... parameters) {
        return this.invokeMethod(namespace, method, (Object) null, callback, parameters);
    }

    /**
     * Each batch entry is [status, error enum, args], with the callback id in args[0]. It is sent
     * as [callbackId, status, [error name if any, ...rest]], so (OK, null, ["c7","a"]) becomes
     * ["c7","OK",["a"]]. An empty batch still sends an empty array. Once loaded, the method
     * returns true even if the JavaScript call fails.
     */
    boolean sendBatchCallback(CallbackBatch callbackBatch) {
        if (!this.isLoaded()) {
            Logger.debug("invokeBatchCallback ignored because web app is not loaded");
            return false;
        } else {
            JSONArray invocationArgs = new JSONArray();
            ArrayList invocations = callbackBatch.getInvocations();
            if (invocations != null && !invocations.isEmpty()) {
                Iterator iterator = invocations.iterator();

                while (iterator.hasNext()) {
                    ArrayList invocation = (ArrayList) iterator.next();
                    CallbackStatus status = (CallbackStatus) invocation.get(0);
                    Enum errorEvent = (Enum) invocation.get(1);
                    Object[] args = (Object[]) ((Object[]) invocation.get(2));
                    String callbackId = (String) args[0];
                    Object[] result = Arrays.copyOfRange(args, 1, args.length);
                    JSONArray resultArray = new JSONArray();
                    if (errorEvent != null) {
                        resultArray.put(errorEvent.name());
                    }

                    JsonUtil.addAll(resultArray, (Object[]) result);
                    invocationArgs.put(JsonUtil.toJsonArray(callbackId, status.toString(), resultArray));
                }
            }

            try {
                this.callJavaScript("nativebridge", "handleCallback", invocationArgs);
            } catch (Exception e) {
                Logger.exception("Error while invoking batch response for WebView", e);
            }

            return true;
        }
    }

    public OnewayWebView getWebView() {
        return this.webView;
    }

    /**
     * Wakes the thread waiting in create. Calling this before create has assigned readyLock throws
     * a NullPointerException.
     */
    public void setReady(boolean ready) {
        this.ready = ready;
        readyLock.open();
    }

    public SdkConfig getConfig() {
        return this.config;
    }
}
