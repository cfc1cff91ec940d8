/*
 * Native ad interaction callbacks plus a destroy notice for express ads.
 */
package ad;

public interface ExpressAdInteraction extends NativeAdInteraction {

    void onDestroy();
}
