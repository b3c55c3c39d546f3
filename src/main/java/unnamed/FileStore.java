/*
 * Declares the ad-loader store and maps its many call names onto a small set of abstract methods.
 * Each default method only forwards a call. The three collection views go to getAllSets2,
 * handleLoad to putLoaderFrom, getCount to countLoaders3, pickLoaders to findLoaders and
 * pickLoader to createLoader. An implementation therefore supplies the abstract methods, and every
 * alias follows them.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/**
 * The store of loaded ads kept by a position's state ({@link AdLoaderCache}). Its callers ask it under other names
 * than its own; those lead to its methods.
 */
public interface FileStore extends AdSlot2 {
    AdLoader loadAd(String key, String slotId, int mode);

    void release(String key);

    boolean containsLoader(String key);

    AdLoader getLoader(String key, boolean allowUnfilled);

    AdLoader peekLoader(String key);

    Set<CachedLoader> getLoaders(String key, boolean evict);

    Set<CachedLoader> getAllLoaders(String key);

    int countLoaders3(String key, boolean includeUnfilled);

    void putLoaderFrom(String key, AdSlot2 source);

    Collection<? extends SortedSet<CachedLoader>> getAllSets2();

    AdLoader[] findLoaders(String key, @Nullable AdLoader loader, boolean cacheOnly);

    void removeLoader2(String key, AdLoader loader);

    AdLoader createLoader(String key, @Nullable AdLoader loader, boolean cacheOnly, boolean allowUnfilled);

    void replaceLoader(String key, AdLoader loader);

    void addLoader(String key, AdLoader loader);

    @Override
    default Set<CachedLoader> getLoaders(String key) {
        return getAllLoaders(key);
    }

    default Collection<? extends SortedSet<CachedLoader>> getLoaders() {
        return getAllSets2();
    }

    default Collection<? extends SortedSet<CachedLoader>> getPools() {
        return getAllSets2();
    }

    default Collection<? extends SortedSet<CachedLoader>> getCacheSets() {
        return getAllSets2();
    }

    default void handleLoad(String key, AdSlot2 source) {
        putLoaderFrom(key, source);
    }

    default Set<CachedLoader> peekLoaders(String key, boolean evict) {
        // Same as getLoaders(key, evict), with the flag passed on as it is.
        return getLoaders(key, evict);
    }

    default AdLoader find(String key, boolean evict) {
        // The evict flag is not passed on, so the answer is whatever peekLoader gives for the key.
        return peekLoader(key);
    }

    default AdLoader findFileCache(String key, boolean evict) {
        // Goes through find, so it also ends at peekLoader and ignores evict.
        return find(key, evict);
    }

    default int getCount(String key, boolean includeUnfilled) {
        return countLoaders3(key, includeUnfilled);
    }

    default AdLoader[] pickLoaders(String key, AdLoader loader, boolean cacheOnly) {
        return findLoaders(key, loader, cacheOnly);
    }

    default AdLoader pickLoader(String key, AdLoader loader, boolean cacheOnly, boolean allowUnfilled) {
        return createLoader(key, loader, cacheOnly, allowUnfilled);
    }
}
