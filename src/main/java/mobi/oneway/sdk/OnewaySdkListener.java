/*
 * Callbacks for an ad becoming ready, starting and finishing, and for SDK errors.
 */
package mobi.oneway.sdk;

public interface OnewaySdkListener {
    void onAdReady(String adId);

    void onAdStart(String adId);

    void onAdFinish(String adId, OnewayVideoFinishType finishType);

    void onSdkError(OnewaySdkError error, String message);
}
