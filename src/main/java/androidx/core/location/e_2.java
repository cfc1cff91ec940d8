package androidx.core.location;

import android.location.GnssStatus;
import android.location.Location;

import java.util.List;
import java.util.concurrent.Executor;

public final class e_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    public e_2(Object target, Object arg1, Object arg2, int kind) {
        a = kind;
        b = target;
        c = arg1;
        d = arg2;
    }

    @Override
    public final void run() {
        // a picks which transport callback runs, with c and d as its arguments; their types must
        // match that case or the casts throw.
        switch (a) {
            case 0: {
                LocationManagerCompat.GpsStatusTransport.d((LocationManagerCompat.GpsStatusTransport) b,
                        (Executor) c, (GnssStatusCompat) d);
            }
            return;
            case 2: {
                LocationManagerCompat.LocationListenerTransport.f((LocationManagerCompat.LocationListenerTransport) b,
                        (LocationListenerCompat) c, (Location) d);
            }
            return;
            case 1: {
                LocationManagerCompat.LocationListenerTransport.d((LocationManagerCompat.LocationListenerTransport) b,
                        (LocationListenerCompat) c, (List) d);
            }
            return;
            // Any a other than 0, 1 or 2 goes to the pre-R GNSS status transport.
            default: {
                LocationManagerCompat.PreRGnssStatusTransport.d((LocationManagerCompat.PreRGnssStatusTransport) b,
                        (Executor) c, (GnssStatus) d);
            }
        }
    }
}
