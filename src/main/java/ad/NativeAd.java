/*
 * A loaded native ad, handed to NativeAdRequest.onNativeAdLoaded as an AdItem.
 */
package ad;

public class NativeAd implements AdItem {
}
