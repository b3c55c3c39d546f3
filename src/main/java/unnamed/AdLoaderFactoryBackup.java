package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * Makes a network's SDK initializer, or a loader, from the configuration its start-up registered; null when none is
 * known.
 */
public final class AdLoaderFactoryBackup {
    private AdLoaderFactoryBackup() {
    }

    public static AdRequest2 create(String platformName) {
        AdSourceConfig config = AdSourceManager.getConfig(platformName);
        if (config == null || config.sdkInitializerClass == null) {
            return null;
        }
        try {
            return config.sdkInitializerClass.newInstance();
        } catch (Exception e) {
            AppLog.logWarn(null, platformName + e);
            return null;
        }
    }

    /** A loader from the loader factory the network's start-up registered (its request class); null when none. */
    public static AdLoader create(Context context, AdRequest2 adapter, PositionConfigBean.PositionConfigItem item,
            AdCallback callback, AdContainer container, String loaderName) {
        AdSourceConfig config = adapter != null ? AdSourceManager.getConfig(adapter.getName()) : null;
        if (config == null || config.requestClass == null || !AdLoaderFactory.class.isAssignableFrom(config.requestClass)) {
            return null;
        }
        try {
            AdLoaderFactory factory = (AdLoaderFactory) config.requestClass.newInstance();
            return factory.createLoader(context, adapter, item, callback, container, loaderName);
        } catch (Exception e) {
            AppLog.logWarn(null, loaderName + e);
            return null;
        }
    }
}
