/*
 * Call outcome; WebViewBridge parses it with valueOf, so only the text OK or ERROR works.
 */
package mobi.oneway.sdk.webview;

public enum CallbackStatus {
    OK,
    ERROR
}
