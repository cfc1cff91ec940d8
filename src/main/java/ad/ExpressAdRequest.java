/*
 * Receives the result of an express ad load: the ad or an AdError.
 */
package ad;

public interface ExpressAdRequest {

    void onExpressAdLoaded(ExpressAd ad);

    void onLoadFailed(AdError error);
}
