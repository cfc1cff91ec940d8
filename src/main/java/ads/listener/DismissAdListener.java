package ads.listener;

import ad.AdError;

/**
 * The app's listener for an ad that the SDK shows itself.
 */
public interface DismissAdListener {

    void onDisplayed(String adId);

    void onAdClicked(String adId);

    void onDismissed(String adId);

    void onShowFailed(String adId, AdError error);
}
