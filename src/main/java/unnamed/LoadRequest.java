/*
 * Carries the query a loader store receives: a set key, two match strings, a caller's loader and
 * three flags. These are readable through getters but set only through the nested builders. Both
 * builders start from a key and fill the same fields under different setter names. For example,
 * LoadRequestBuilder.setExcluded and LoaderRequestBuilder.withCallback both set the value that
 * getUnitIdValue returns.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * What a store is asked for: the key of the set, the scene tag and unit id a loader must match, whether the
 * loader is only looked at (not taken), whether invalid loaders are skipped and unfilled ones allowed. The stores
 * build it with one of two builders.
 */
public class LoadRequest {
    /**
     * Set by of or forKey and read back through getSlotTagValue; each getter's name differs from
     * its field's name.
     */
    private String slotTag;
    private String unitId;
    private String slotId;
    private AdLoader callerLoader;
    /**
     * By default all three flags are false, so the loader is taken from the store and cacheOnly
     * and unfilled loaders are off.
     */
    private boolean flagOne;
    private boolean cacheOnly;
    private boolean flagTwo;

    public String getSlotTagValue() {
        return slotTag;
    }

    public String getUnitIdValue() {
        return unitId;
    }

    public String getSlotIdValue() {
        return slotId;
    }

    public AdLoader getCallerLoader() {
        return callerLoader;
    }

    /** Only look: the loader stays in the store. */
    public boolean isFlagOne() {
        return flagOne;
    }

    public boolean isCacheOnly() {
        return cacheOnly;
    }

    /** Unfilled loaders may be handed out too. */
    public boolean isFlagTwo() {
        return flagTwo;
    }

    public static class LoadRequestBuilder {
        private final LoadRequest request = new LoadRequest();

        public static LoadRequestBuilder of(String key) {
            LoadRequestBuilder builder = new LoadRequestBuilder();
            builder.request.slotTag = key;
            return builder;
        }

        /**
         * Inverts its argument: true stores flagOne false, meaning the loader is taken, and false
         * means only look. setTake inverts its argument the same way.
         */
        public LoadRequestBuilder setRemoveFromPool(boolean remove) {
            request.flagOne = !remove;
            return this;
        }

        public LoadRequestBuilder setLoader(AdLoader loader) {
            request.callerLoader = loader;
            return this;
        }

        /**
         * Sets unitId from the argument named sceneTag, the same field withCallback sets;
         * setExcludedLoader and withSlot both fill slotId.
         */
        public LoadRequestBuilder setExcluded(String sceneTag) {
            request.unitId = sceneTag;
            return this;
        }

        public LoadRequestBuilder setExcludedLoader(String unitId) {
            request.slotId = unitId;
            return this;
        }

        /**
         * Sets cacheOnly, the same field LoaderRequestBuilder.setForceUpdate sets.
         */
        public LoadRequestBuilder setWait(boolean cacheOnly) {
            request.cacheOnly = cacheOnly;
            return this;
        }

        /**
         * Sets flagTwo, the same field LoaderRequestBuilder.setCreateIfMissing sets.
         */
        public LoadRequestBuilder setRecycle(boolean allowUnfilled) {
            request.flagTwo = allowUnfilled;
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy, so a setter called after build changes
         * the request already handed out, and building twice gives the same object.
         */
        public LoadRequest build() {
            return request;
        }
    }

    public static class LoaderRequestBuilder {
        private final LoadRequest request = new LoadRequest();

        public static LoaderRequestBuilder forKey(String key) {
            LoaderRequestBuilder builder = new LoaderRequestBuilder();
            builder.request.slotTag = key;
            return builder;
        }

        public LoaderRequestBuilder setCreateIfMissing(boolean allowUnfilled) {
            request.flagTwo = allowUnfilled;
            return this;
        }

        public LoaderRequestBuilder withLoader(AdLoader loader) {
            request.callerLoader = loader;
            return this;
        }

        public LoaderRequestBuilder withSlot(String unitId) {
            request.slotId = unitId;
            return this;
        }

        public LoaderRequestBuilder withCallback(String sceneTag) {
            request.unitId = sceneTag;
            return this;
        }

        public LoaderRequestBuilder setForceUpdate(boolean cacheOnly) {
            request.cacheOnly = cacheOnly;
            return this;
        }

        public LoaderRequestBuilder setTake(boolean take) {
            request.flagOne = !take;
            return this;
        }

        public LoadRequest build() {
            return request;
        }
    }
}
