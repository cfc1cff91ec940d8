// Stand-in for androidx.core's LocationListenerCompat (androidx.core is not served).
package androidx.core.location;

import android.location.LocationListener;

public interface LocationListenerCompat extends LocationListener {
}
