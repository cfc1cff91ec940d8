/*
 * Pairs a soft reference to a shown ad with a TaskQueue for the app's listener.
 */
package holder;

import adimpl.AdInstance;

import ads.listener.DismissAdListener;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

import task.TaskQueue;

/**
 * A shown ad and the app's listener for it (none when null).
 */
public final class AdHolder {

    public final TaskQueue listenerState;
    public final Reference adRef;

    public AdHolder(AdInstance ad, DismissAdListener listener) {
        this.listenerState = TaskQueue.of(listener);
        // The reference is soft, so the ad may be cleared under memory pressure and adRef.get()
        // can return null.
        this.adRef = new SoftReference<>(ad);
    }
}
