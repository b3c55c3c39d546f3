package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/** What the device offers the payment service. */
public final class DeviceHelper {
    private DeviceHelper() {
    }

    /** Whether the payment service's app is installed. */
    public static boolean isDeviceSupported(Context context) {
        try {
            context.getPackageManager().getPackageInfo(StringDecoder.decode(""), 0);
            return true;
        } catch (PackageManager.NameNotFoundException | IllegalArgumentException e) {
            return false;
        }
    }
}
