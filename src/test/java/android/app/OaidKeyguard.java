/*
 * Gives DeviceTest a keyguard manager whose OAID probe succeeds: isSupported answers true and
 * obtainOaid always returns "oaid-42".
 */
package android.app;

import android.content.Context;

/** A device whose keyguard service has the hidden OAID methods (in this package for the constructor). */
public final class OaidKeyguard extends KeyguardManager {

    public OaidKeyguard(Context context) throws Exception {
        super(context);
    }

    public Boolean isSupported() {
        return true;
    }

    public String obtainOaid() {
        return "oaid-42";
    }
}
