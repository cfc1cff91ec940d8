/*
 * A loaded express ad, handed to ExpressAdRequest.onExpressAdLoaded as an AdItem.
 */
package ad;

public class ExpressAd implements AdItem {
}
