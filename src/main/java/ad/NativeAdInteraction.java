/*
 * Display callbacks for a native ad: failed to show, shown, clicked and closed.
 */
package ad;

public interface NativeAdInteraction {

    void onShowFailed(AdError error);

    void onShown();

    void onClicked();

    void onClosed();
}
