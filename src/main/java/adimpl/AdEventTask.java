/*
 * Delivers a show failure to the app's DismissAdListener, passing the held ad's id and the stored
 * AdError.
 */
package adimpl;

import ad.AdError;

import ads.listener.DismissAdListener;

import func.Consumer;

import holder.AdHolder;

/**
 * Queued on the holder's TaskQueue. Kind 0 tells the listener that the ad failed to show.
 */
public final class AdEventTask implements Consumer {

    public final AdHolder holder;
    public final AdError error;
    public final int kind;

    public AdEventTask(AdHolder holder, AdError error, int kind) {
        this.holder = holder;
        this.error = error;
        this.kind = kind;
    }

    /**
     * The ad is read from the holder's SoftReference at delivery time, and the value passed in
     * must be a DismissAdListener.
     */
    @Override
    public void accept(Object listener) {
        ((DismissAdListener) listener).onShowFailed(((AdInstance) holder.adRef.get()).adId, error);
    }
}
