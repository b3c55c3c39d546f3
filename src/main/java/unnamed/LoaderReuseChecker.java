package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** Whether a loader's ad may be shown again: it is not single-use and still valid. */
public final class LoaderReuseChecker {
    private LoaderReuseChecker() {
    }

    public static boolean isLoaderReusable(AdLoader loader) {
        return loader != null && !loader.isSingleUse() && !loader.isInvalid();
    }
}
