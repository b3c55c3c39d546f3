/*
 * Declares a keyed store of AdLoader objects: callers cache, update and remove loaders under a
 * string key, then look them up by key, optionally narrowed by media name and source name.
 * Implementers supply only the abstract methods. Every default method is an alias that forwards
 * unchanged to getLoader, findLoader, getLoaders, obtainLoader or getAllSets. Cached entries are
 * exposed as a collection of SortedSet of CachedLoader.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

public interface AdLoaderManager2 extends AdSlot2 {

    String TAG = StringDecoder.decode("");

    void cacheLoader(String key, AdLoader loader);

    void removeLoader(String key);

    void updateLoader(String key, AdLoader loader);

    /**
     * adMediaName and adSourceName may be null; bestLoader is passed through unchanged by every
     * alias below.
     */
    AdLoader getLoader(String key, @Nullable String adMediaName, @Nullable String adSourceName, boolean bestLoader);

    boolean hasLoader(String key, @Nullable String adMediaName, @Nullable String adSourceName);

    boolean hasLoaderFor(String key, String adId);

    AdLoader[] getLoaders(String key, @Nullable String adMediaName, @Nullable String adSourceName, @Nullable AdLoader loader, boolean returnNewestPrice);

    AdLoader findLoader(String key, @Nullable String adMediaName, @Nullable String adSourceName);

    AdLoader obtainLoader(String key, @Nullable String preferAdMediaName, @Nullable String preferAdSourceName, @Nullable AdLoader loader, boolean bestLoader, boolean getPriceAdLoader);

    /** Caller names of the strategy store's lookups. */
    default AdLoader fetchLoader(String key, String adMediaName, String adSourceName, boolean bestLoader) {
        return getLoader(key, adMediaName, adSourceName, bestLoader);
    }

    /**
     * findBest, matches, findMatchingLoader and findStrategyAd are identical forwards to
     * getLoader, so any change to getLoader's behaviour changes all of them at once.
     */
    default AdLoader findBest(String key, String adMediaName, String adSourceName, boolean bestLoader) {
        return getLoader(key, adMediaName, adSourceName, bestLoader);
    }

    /**
     * Unlike the neighbouring aliases, take forwards to findLoader and has no bestLoader flag.
     */
    default AdLoader take(String key, String adMediaName, String adSourceName) {
        return findLoader(key, adMediaName, adSourceName);
    }

    default AdLoader matches(String key, String adMediaName, String adSourceName, boolean bestLoader) {
        return getLoader(key, adMediaName, adSourceName, bestLoader);
    }

    default AdLoader findMatchingLoader(String key, String adMediaName, String adSourceName, boolean bestLoader) {
        return getLoader(key, adMediaName, adSourceName, bestLoader);
    }

    default AdLoader findStrategyAd(String key, String adMediaName, String adSourceName, boolean bestLoader) {
        return getLoader(key, adMediaName, adSourceName, bestLoader);
    }

    default AdLoader[] pickLoaders(String key, String adMediaName, String adSourceName, AdLoader loader, boolean returnNewestPrice) {
        return getLoaders(key, adMediaName, adSourceName, loader, returnNewestPrice);
    }

    /**
     * The media and source names given here fill obtainLoader's preferAdMediaName and
     * preferAdSourceName parameters.
     */
    default AdLoader pickLoader(String key, String adMediaName, String adSourceName, AdLoader loader, boolean bestLoader, boolean getPriceAdLoader) {
        return obtainLoader(key, adMediaName, adSourceName, loader, bestLoader, getPriceAdLoader);
    }

    Set<CachedLoader> peekLoaders(String key, boolean evict);

    Collection<? extends SortedSet<CachedLoader>> getAllSets();

    /**
     * This no-argument overload shares its name with the five-argument getLoaders but returns the
     * cached sets, not an AdLoader array.
     */
    default Collection<? extends SortedSet<CachedLoader>> getLoaders() {
        return getAllSets();
    }

    default Collection<? extends SortedSet<CachedLoader>> getPools() {
        return getAllSets();
    }

    default Collection<? extends SortedSet<CachedLoader>> getCacheSets() {
        return getAllSets();
    }
}
