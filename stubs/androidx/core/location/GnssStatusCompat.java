// Stand-in for androidx.core's GnssStatusCompat: a wrapper of GnssStatus and its callback.
package androidx.core.location;

import android.location.GnssStatus;

public final class GnssStatusCompat {

    public final GnssStatus status;

    private GnssStatusCompat(GnssStatus status) {
        this.status = status;
    }

    public static GnssStatusCompat wrap(GnssStatus status) {
        return new GnssStatusCompat(status);
    }

    /**
     * An interface with one method here, unlike androidx.core, whose Callback is an abstract class
     * with empty onStarted, onStopped, onFirstFix and onSatelliteStatusChanged.
     */
    public interface Callback {

        void onSatelliteStatusChanged(GnssStatusCompat status);
    }
}
