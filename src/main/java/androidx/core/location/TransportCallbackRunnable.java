/*
 * Runs one deferred location or GNSS callback, using kind to choose which transport method to
 * call. The creator packs a transport and two arguments, and run casts them back, so each kind
 * must arrive with matching argument types.
 */
package androidx.core.location;

import android.location.GnssStatus;
import android.location.Location;

import java.util.List;
import java.util.concurrent.Executor;

public final class TransportCallbackRunnable implements Runnable {
    public final int kind;
    public final Object transport;
    public final Object arg1;
    public final Object arg2;

    /**
     * The constructor takes kind last, unlike the field order, so callers must pass the transport
     * and arguments first.
     */
    public TransportCallbackRunnable(Object transport, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.transport = transport;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        // kind picks which transport callback runs, with arg1 and arg2 as its arguments; their
        // types must match that case or the casts throw.
        switch (kind) {
            // Kind 0 calls the GPS status transport with an Executor and a GnssStatusCompat.
            case 0: {
                LocationManagerCompat.GpsStatusTransport.d((LocationManagerCompat.GpsStatusTransport) transport,
                        (Executor) arg1, (GnssStatusCompat) arg2);
            }
            return;
            // Kind 2 calls the location listener transport with a listener and one Location.
            case 2: {
                LocationManagerCompat.LocationListenerTransport.f((LocationManagerCompat.LocationListenerTransport) transport,
                        (LocationListenerCompat) arg1, (Location) arg2);
            }
            return;
            // Kind 1 calls the same location listener transport, but with a List as its second
            // argument.
            case 1: {
                LocationManagerCompat.LocationListenerTransport.d((LocationManagerCompat.LocationListenerTransport) transport,
                        (LocationListenerCompat) arg1, (List) arg2);
            }
            return;
            // Any kind other than 0, 1 or 2 goes to the pre-R GNSS status transport.
            default: {
                LocationManagerCompat.PreRGnssStatusTransport.d((LocationManagerCompat.PreRGnssStatusTransport) transport,
                        (Executor) arg1, (GnssStatus) arg2);
            }
        }
    }
}
