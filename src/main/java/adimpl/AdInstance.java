/*
 * Records one shown ad (its id, placement, container and ad view) and gives its id to AdReporter
 * through ReportableAd.
 */
package adimpl;

import android.view.View;
import android.view.ViewGroup;

import core.ReportableAd;

/**
 * One shown ad: its id, placement, and the view shown in the container.
 */
public final class AdInstance implements ReportableAd {

    public final String adId;
    public final String placement;
    /**
     * The group the ad view sits in; LeyunAds passes the activity's android.R.id.content view.
     */
    public final ViewGroup container;
    public final View adView;

    public AdInstance(String adId, String placement, ViewGroup container, View adView) {
        this.adId = adId;
        this.placement = placement;
        this.container = container;
        this.adView = adView;
    }

    @Override
    public String getAdId() {
        return adId;
    }
}
