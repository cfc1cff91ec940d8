// Stand-in for androidx.core's LocationManagerCompat transports: each hands its argument on only
// while the transport still runs on that executor, or still serves that listener.
package androidx.core.location;

import android.location.GnssStatus;
import android.location.Location;

import java.util.List;
import java.util.concurrent.Executor;

public final class LocationManagerCompat {

    public static final class GpsStatusTransport {
        public final GnssStatusCompat.Callback callback;
        public volatile Executor executor;

        public GpsStatusTransport(GnssStatusCompat.Callback callback, Executor executor) {
            this.callback = callback;
            this.executor = executor;
        }

        public static void d(GpsStatusTransport transport, Executor executor, GnssStatusCompat status) {
            if (transport.executor == executor) {
                transport.callback.onSatelliteStatusChanged(status);
            }
        }
    }

    public static final class PreRGnssStatusTransport {
        public final GnssStatusCompat.Callback callback;
        public volatile Executor executor;

        public PreRGnssStatusTransport(GnssStatusCompat.Callback callback, Executor executor) {
            this.callback = callback;
            this.executor = executor;
        }

        public static void d(PreRGnssStatusTransport transport, Executor executor, GnssStatus status) {
            if (transport.executor == executor) {
                transport.callback.onSatelliteStatusChanged(GnssStatusCompat.wrap(status));
            }
        }
    }

    public static final class LocationListenerTransport {
        public volatile LocationListenerCompat listener;

        public LocationListenerTransport(LocationListenerCompat listener) {
            this.listener = listener;
        }

        public static void d(LocationListenerTransport transport, LocationListenerCompat listener, List<Location> locations) {
            if (transport.listener == listener) {
                listener.onLocationChanged(locations);
            }
        }

        public static void f(LocationListenerTransport transport, LocationListenerCompat listener, Location location) {
            if (transport.listener == listener) {
                listener.onLocationChanged(location);
            }
        }
    }
}
