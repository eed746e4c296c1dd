/*
 * How an ad's video ended, as passed to onAdFinish.
 */
package mobi.oneway.sdk;

public enum OnewayVideoFinishType {
    COMPLETED,
    SKIPPED,
    ERROR
}
