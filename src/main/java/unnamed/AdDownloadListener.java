/*
 * Turns each download callback from the CSJ SDK into one info log line under the loader's name,
 * giving the state, the app name and the bytes done over the total. Idle callbacks log nothing.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/** Logs the progress of an app that a CSJ ad downloads, under its loader's name. */
public class AdDownloadListener implements TTAppDownloadListener {
    private final AdLoader loader;

    public AdDownloadListener(AdLoader loader) {
        this.loader = loader;
    }

    private void log(String state, long totalBytes, long currBytes, String appName) {
        // Reads the loader's name at each call, so the line carries whatever name the loader has
        // at that moment.
        AppLog.logInfo(loader.getLoaderName(), state + " " + appName + " " + currBytes + "/" + totalBytes);
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        log("active", totalBytes, currBytes, appName);
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        log("paused", totalBytes, currBytes, appName);
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        log("failed", totalBytes, currBytes, appName);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        // The finished callback gives no current count, so the total fills both sides and the line
        // reads like 5000/5000.
        log("finished", totalBytes, totalBytes, appName);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        // The install callback gives no byte counts, so the line ends with 0/0.
        log("installed", 0, 0, appName);
    }
}
