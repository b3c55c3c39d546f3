/*
 * Starts an AdLoader against a fallback loader, but only when the loader reports itself ready, and
 * logs each outcome. startLoader uses the loader as its own fallback when none is given and calls
 * startWith. startLoaderWithFallback lets a third loader override the fallback and calls
 * startWithFallback. A null or not-ready loader is only logged.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderUtils {

    private static final String logTag = StringDecoder.decode("");
    private static final String loaderTag = StringDecoder.decode("");

    public static void startLoader(AdLoader loader, AdLoader fallback) {
        AppLog.logInfo(logTag, StringDecoder.decode(""));
        if (loader == null) {
            return;
        }
        // With no fallback, the loader is passed as its own, so startWith never gets null from
        // this method.
        if (fallback == null) {
            fallback = loader;
        }
        if (loader.isReady()) {
            loader.startWith(fallback);
            AppLog.logInfo(logTag, StringDecoder.decode(""));
        } else {
            AppLog.logInfo(logTag, StringDecoder.decode(""));
        }
    }

    /**
     * @param loader         主加载器
     * @param fallback       备用加载器
     * @param finalFallback  不为空时替代 fallback
     */
    public static void startLoaderWithFallback(AdLoader loader, AdLoader fallback, AdLoader finalFallback) {
        AppLog.logInfo(logTag, StringDecoder.decode(""));

        if (loader == null) {
            AppLog.logInfo(logTag, StringDecoder.decode(""));
            return;
        }

        // A non-null finalFallback wins; otherwise fallback is passed on unchanged, even if null.
        if (finalFallback != null) {
            fallback = finalFallback;
        }
        if (loader.isReady()) {
            loader.startWithFallback(fallback);
            // Building this message calls tryLoad and isAdsExhausted on the loader, so logging
            // runs them as well.
            AppLog.logInfo(logTag, StringDecoder.decode("")
                    + loader.getAdPlatform().getName() + StringDecoder.decode("") + loader.tryLoad()
                    + StringDecoder.decode("") + loader.isAdsExhausted() + StringDecoder.decode(""));
        } else {
            AppLog.logInfo(logTag, StringDecoder.decode("")
                    + loader.getAdPlatform().getName() + StringDecoder.decode("") + loader.tryLoad()
                    + StringDecoder.decode("") + loader.isAdsExhausted() + StringDecoder.decode(""));
        }
    }

}
