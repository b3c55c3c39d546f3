package unnamed;

/** Makes a network's SDK initializer from the configuration its start-up registered; null when none is known. */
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
}
