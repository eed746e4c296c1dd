/*
 * Error codes sent to the web app, such as INVOCATION_FAILED from WebViewBridge.
 */
package mobi.oneway.sdk.error;

public enum ErrorCode {
    ACTIVITY_ID,
    CORRUPTED_KEYEVENTLIST,
    INVOCATION_FAILED
}
