/*
 * Adapts AdLoaderPool to AdLoaderManager2. Each fetch builds a LoadRequest from the key, scene
 * tag, unit id, an optional loader and a flag saying whether matches leave the pool, then hands it
 * to pollLoader or takeLoaders. Checks go to hasMatchingLoader, and whole sets go to getSet or
 * getSetOrNull. Several interface methods are aliases of one another.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Set;

/**
 * The bidding strategy's store of loaded ads: kept by key, matched by scene tag ({@code adMediaName}) and unit id
 * ({@code adSourceName}).
 */
public final class StrategyImpl extends AdLoaderPool implements AdLoaderManager2 {

    /**
     * adMediaName goes to setExcluded and adSourceName to setExcludedLoader. take becomes
     * setRemoveFromPool.
     */
    private LoadRequest request(String key, String adMediaName, String adSourceName, AdLoader loader, boolean take) {
        return LoadRequest.LoadRequestBuilder.of(key).setExcluded(adMediaName).setExcludedLoader(adSourceName)
                .setLoader(loader).setRemoveFromPool(take).build();
    }

    @Override
    public void cacheLoader(String key, AdLoader loader) {
        addLoader(key, loader);
    }

    @Override
    public void removeLoader(String key) {
        clearSet(key);
    }

    @Override
    public void updateLoader(String key, AdLoader loader) {
        // Drops this loader from the key's entries before adding it again.
        removeLoader(key, loader);
        addLoader(key, loader);
    }

    @Override
    public AdLoader getLoader(String key, @Nullable String adMediaName, @Nullable String adSourceName, boolean bestLoader) {
        // The flag is inverted: bestLoader true leaves the found loader in the pool, while false
        // removes it.
        return pollLoader(request(key, adMediaName, adSourceName, null, !bestLoader));
    }

    @Override
    public boolean hasLoader(String key, @Nullable String adMediaName, @Nullable String adSourceName) {
        // The last argument is the inverse of isCacheEnabled().
        return hasMatchingLoader(key, adMediaName, adSourceName, !isCacheEnabled());
    }

    @Override
    public boolean hasLoaderFor(String key, String adId) {
        return hasMatchingLoader(key, null, adId, !isCacheEnabled());
    }

    @Override
    public AdLoader[] getLoaders(String key, @Nullable String adMediaName, @Nullable String adSourceName,
            @Nullable AdLoader loader, boolean returnNewestPrice) {
        // take is passed as true here, so the loaders returned leave the pool.
        return takeLoaders(request(key, adMediaName, adSourceName, loader, true));
    }

    @Override
    public AdLoader findLoader(String key, @Nullable String adMediaName, @Nullable String adSourceName) {
        // Passes bestLoader true, so the loader found stays in the pool.
        return getLoader(key, adMediaName, adSourceName, true);
    }

    @Override
    public AdLoader obtainLoader(String key, @Nullable String preferAdMediaName, @Nullable String preferAdSourceName,
            @Nullable AdLoader loader, boolean bestLoader, boolean getPriceAdLoader) {
        // Same path as getLoader, but the caller's loader is also put into the request.
        return pollLoader(request(key, preferAdMediaName, preferAdSourceName, loader, !bestLoader));
    }

    @Override
    public Set<CachedLoader> peekLoaders(String key, boolean evict) {
        // evict is passed through to getSetOrNull unchanged.
        return getSetOrNull(key, evict);
    }

    @Override
    public void putLoader(String key, AdLoader loader) {
        addLoader(key, loader);
    }

    @Override
    public Set<CachedLoader> getLoaders(String key) {
        return getSet(key);
    }
}
