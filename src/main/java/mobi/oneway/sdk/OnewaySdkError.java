/*
 * Kinds of failure an OnewaySdkListener receives in onSdkError.
 */
package mobi.oneway.sdk;

public enum OnewaySdkError {
    INITIALIZE_FAILED,
    SHOW_ERROR
}
