/*
 * Callbacks the ad network makes while an ad is displayed, from showing or failing to show through
 * click, close, reward and destroy.
 */
package ad;

import java.util.Map;

/**
 * What the ad network calls while an ad is on screen.
 */
public interface AdInteractionListener {

    void onShowFailed(AdError error);

    /** info may hold "adView" and "adActivity". */
    void onShown(Map info);

    void onClicked();

    void onClosed();

    void onDestroy();

    void onReward();
}
