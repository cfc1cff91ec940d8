/*
 * Receives the end of an ad load: the loaded items or an AdError.
 */
package ad;

import java.util.ArrayList;

/**
 * What the ad network calls when a load ends.
 */
public interface AdLoadListener {

    void onLoaded(ArrayList items);

    void onLoadFailed(AdError error);
}
