/*
 * Exposes two methods to page JavaScript. handleInvocation dispatches each requested call to an
 * object registered by init under its simple class name, or to the WebViewApp instance, and
 * returns all answers in one CallbackBatch. handleCallback routes the web app's answer to the
 * matching PendingCall. The api map is locked because JavaScript interface calls arrive on a
 * WebView worker thread rather than the main thread.
 */
package mobi.oneway.sdk.webview;

import android.webkit.JavascriptInterface;

import java.lang.reflect.Method;
import java.util.HashMap;

import mobi.oneway.sdk.common.Logger;
import mobi.oneway.sdk.error.ErrorCode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Page to native: the web app invokes the exposed objects' public methods and answers native invocations
public class WebViewBridge {
    private static final HashMap<String, Object> apis = new HashMap<>();

    public static void init(Object[] bridgeConfig) {
        synchronized (apis) {
            // Clearing first means init replaces the whole set. If two objects share a simple
            // class name, only the last one is kept.
            apis.clear();
            for (Object api : bridgeConfig) {
                apis.put(api.getClass().getSimpleName(), api);
            }
        }
    }

    // data: [[className, methodName, [parameters], callbackId], ...]; the answers go back in one batch
    @JavascriptInterface
    public void handleInvocation(String data) throws JSONException {
        Logger.debug("handleInvocation: " + data);
        JSONArray invocations = new JSONArray(data);
        CallbackBatch batch = new CallbackBatch();
        for (int i = 0; i < invocations.length(); i++) {
            JSONArray invocation = invocations.getJSONArray(i);
            invoke(invocation.getString(0), invocation.getString(1), invocation.getJSONArray(2), new CallbackHandle(invocation.getString(3), batch.getId()));
        }
        // Sent only after every invocation has run, so answers given during the calls are in this
        // batch.
        batch.send();
    }

    // The web app's answer to WebViewApp.invokeMethod: the pending callback gets the status, then the answer's values
    @JavascriptInterface
    public void handleCallback(String callbackId, String status, String parameters) throws Exception {
        WebViewApp webViewApp = WebViewApp.getInstance();
        PendingCall pendingCall = webViewApp.getPendingCall(callbackId);
        if (pendingCall == null) {
            Logger.error("No pending call for callback: " + callbackId);
            return;
        }
        // Removed before invoking, so a repeated callback ID is logged and ignored.
        webViewApp.removePendingCall(pendingCall);
        JSONArray values = new JSONArray(parameters);
        Object[] args = new Object[values.length() + 1];
        // For status "OK" and parameters [5, "x"], the callback receives OK, 5 and "x".
        args[0] = CallbackStatus.valueOf(status);
        for (int i = 0; i < values.length(); i++) {
            args[i + 1] = values.get(i);
        }
        pendingCall.invoke(args);
    }

    // A method that takes a CallbackHandle answers through it; any other is answered with what it returns
    private static void invoke(String className, String methodName, JSONArray parameters, CallbackHandle callbackHandle) {
        Object api;
        synchronized (apis) {
            // An unknown name gives a null api. Its getClass call then throws inside the try, and
            // the call is answered with INVOCATION_FAILED.
            api = "WebViewApp".equals(className) ? WebViewApp.getInstance() : apis.get(className);
        }
        try {
            for (Method method : api.getClass().getMethods()) {
                Class<?>[] types = method.getParameterTypes();
                boolean takesHandle = types.length > 0 && types[types.length - 1] == CallbackHandle.class;
                // Matches by name and argument count only, ignoring a trailing CallbackHandle.
                // Among overloads with the same count, the first in getMethods order wins.
                if (!method.getName().equals(methodName) || types.length - (takesHandle ? 1 : 0) != parameters.length()) {
                    continue;
                }
                Object[] args = new Object[types.length];
                for (int i = 0; i < parameters.length(); i++) {
                    args[i] = toArgument(types[i], parameters.get(i));
                }
                if (takesHandle) {
                    args[types.length - 1] = callbackHandle;
                    method.invoke(api, args);
                } else {
                    Object result = method.invoke(api, args);
                    // A void or null result is answered with no values; any other result is
                    // answered with that one value.
                    callbackHandle.sendSuccess(result == null ? new Object[0] : new Object[]{result});
                }
                return;
            }
            throw new NoSuchMethodException(className + "." + methodName);
        } catch (Exception e) {
            Logger.exception("Invocation failed: " + className + "." + methodName, e);
            callbackHandle.sendError(ErrorCode.INVOCATION_FAILED, className, methodName, String.valueOf(e));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object toArgument(Class<?> type, Object value) {
        if (value == JSONObject.NULL) {
            return null;
        }
        // JSON null becomes null. An enum parameter is looked up by name, so "SKIPPED" gives
        // OnewayVideoFinishType.SKIPPED. Other values pass unchanged, so a type mismatch surfaces
        // when invoke runs.
        return type.isEnum() ? Enum.valueOf((Class) type, (String) value) : value;
    }
}
