/*
 * Eagerly created singleton that chooses a CollectionFactory code once, at class load, from the
 * Android SDK level and the device brand.
 */
package app.device;

import android.os.Build;

import factory.CollectionFactory;

import platform.DeviceInfo;

public final class VendorChecker {

    public final CollectionFactory vendorCode;

    public static final VendorChecker instance = new VendorChecker();

    // Picks the code from the SDK level, and on API 26-27 from the device brand.
    public VendorChecker() {
        // API 28 and above gets 2 whatever the brand. On API 26 and 27, huawei and vivo share 3,
        // and brands are matched as exact lowercase strings. Below 26, or with an unlisted brand,
        // vendorCode stays null, so readers must handle null.
        int sdkInt = Build.VERSION.SDK_INT;
        CollectionFactory checkerCode = null;
        if (sdkInt >= 28) {
            checkerCode = new CollectionFactory(2);
        } else if (sdkInt >= 26) {
            if ("huawei".equals(DeviceInfo.getInstance().brand)) {
                checkerCode = new CollectionFactory(3);
            } else if ("oppo".equals(DeviceInfo.getInstance().brand)) {
                checkerCode = new CollectionFactory(5);
            } else if ("vivo".equals(DeviceInfo.getInstance().brand)) {
                checkerCode = new CollectionFactory(3);
            } else if ("xiaomi".equals(DeviceInfo.getInstance().brand)) {
                checkerCode = new CollectionFactory(4);
            }
        }
        vendorCode = checkerCode;
    }
}
