/*
 * Remembers, per loader, the position key of its latest load and that load's uptime. The static
 * onLoaded takes the key from a controller's position id and writes it into the loader's own
 * tracker.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** Follows a loader's loads: under which key and when it last loaded. */
public class AdLoadTracker {
    private static final String TAG = StringDecoder.decode("");
    private final AdLoader loader;
    private String lastKey;
    private long lastLoadedUptime;

    public AdLoadTracker(AdLoader loader) {
        this.loader = loader;
    }

    public void notifyLoaded(String key) {
        lastKey = key;
        // Uptime stops during deep sleep, so compare this value only with other
        // SystemClock.uptimeMillis readings from the same boot.
        lastLoadedUptime = SystemClock.uptimeMillis();
        AppLog.logDebugChunked(TAG, key + loader.getLoaderName());
    }

    public String getLastKey() {
        return lastKey;
    }

    public long getLastLoadedUptime() {
        return lastLoadedUptime;
    }

    /** A controller's loader has loaded. */
    public static void onLoaded(AdLoadController controller, AdLoader loader) {
        if (controller != null && loader != null) {
            loader.getLoadTracker().notifyLoaded(controller.getPositionId());
        }
    }
}
