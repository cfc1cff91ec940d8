/*
 * Receives the result of a native ad load: the ad or an AdError.
 */
package ad;

public interface NativeAdRequest {

    void onNativeAdLoaded(NativeAd ad);

    void onLoadFailed(AdError error);
}
