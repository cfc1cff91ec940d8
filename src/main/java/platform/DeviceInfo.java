/*
 * Reads the device brand in lower case; every getInstance call builds a new object.
 */
package platform;

import android.os.Build;

import java.util.Locale;

/**
 * What the device says of itself, read when asked for.
 */
public final class DeviceInfo {

    /**
     * Locale.ROOT keeps the lowercasing independent of the device's language.
     */
    public final String brand = Build.BRAND == null ? null : Build.BRAND.toLowerCase(Locale.ROOT);

    public static DeviceInfo getInstance() {
        return new DeviceInfo();
    }
}
