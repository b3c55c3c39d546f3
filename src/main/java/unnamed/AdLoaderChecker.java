package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** The rules a queue judges a loader's outcome by. */
public final class AdLoaderChecker {
    private AdLoaderChecker() {
    }

    /** Gone, expired, closed or failed: it cannot be shown. */
    public static boolean isInvalid(AdLoader loader) {
        return loader == null || loader.isInvalid();
    }

    public static boolean isLoadFailed(AdLoader loader) {
        return loader != null && loader.getState() == AdLoader.STATE_FAILED;
    }

    /** No loader after it may still load. */
    public static boolean isFinal(AdLoader loader) {
        return loader != null && loader.nextAvailable() == null;
    }

    public static boolean shouldRetry(AdLoader loader) {
        return isLoadFailed(loader) && loader.isRetryable();
    }

    public static boolean isFallbackAllowed(AdLoader loader) {
        return loader != null && loader.isFallback();
    }

    public static boolean isBiddingLoader(AdLoader loader) {
        return loader != null && loader.isBidding();
    }

    /** A fresh load, not one taken from a cache, is reported. */
    public static boolean isReportable(AdLoader loader) {
        return loader != null && !loader.isFromCache();
    }
}
