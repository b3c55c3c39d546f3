package unnamed;

/** The ad networks' SDK versions, as their start-ups registered them with {@link AdSourceManager}. */
public final class AdRepository {
    private AdRepository() {
    }

    public static class AdCachedItem {
        private final String id;
        private final int versionCode;

        AdCachedItem(String id, int versionCode) {
            this.id = id;
            this.versionCode = versionCode;
        }

        public String getId() {
            return id;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return String.valueOf(versionCode);
        }
    }

    /** The version of the network's SDK that the app carries. */
    public static AdCachedItem getCached(String name) {
        AdSourceConfig config = AdSourceManager.getConfig(name);
        return config == null ? null : new AdCachedItem(name, config.sdkVersionCode);
    }

    /** The newest version known for the network: the one registered, as no other source is kept. */
    public static AdCachedItem getLatest(String name) {
        return getCached(name);
    }

    public static AdCachedItem getCachedItem(String name) {
        return getCached(name);
    }
}
