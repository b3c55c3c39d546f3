/*
 * Declares the loader store's own operations as abstract methods. Default methods add the other
 * names callers use, and each forwards its arguments unchanged to one of the store's own
 * operations. Implementers write only the abstract methods and every other name routes to them, so
 * changes in behavior belong in those implementations.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/**
 * The store of loaded ads kept by request count, the bottom-price pool ({@link AdLoaderManager}). Its callers ask it
 * under other names than its own; those lead to its methods.
 */
public interface LoaderManager extends AdSlot2 {
    AdLoader createLoader(String key, String stateLabel, int mode);

    void addLoader2(String key, AdLoader loader);

    Set<CachedLoader> getEntries(String key, boolean evict);

    boolean hasLoader2(String key, boolean includeUnfilled);

    AdLoader getLoader(String key);

    Set<CachedLoader> getEntriesFor(String key);

    int countLoaders2(String key, boolean includeUnfilled);

    void removeLoaders(String key);

    void registerFactory(String key, AdSlot2 source);

    void replaceLoader(String key, AdLoader loader);

    Collection<? extends SortedSet<CachedLoader>> getAllLoaderSets();

    AdLoader getCachedLoader(String key);

    AdLoader getOrCreateLoader(String key, @Nullable AdLoader loader, boolean cacheOnly);

    AdLoader[] getLoaders(String key, @Nullable AdLoader loader, boolean cacheOnly);

    void updateLoader(String key, AdLoader loader);

    /**
     * Satisfies AdSlot2's putLoader by forwarding to addLoader2, so code that holds the store as
     * an AdSlot2 stores through the same path.
     */
    @Override
    default void putLoader(String key, AdLoader loader) {
        addLoader2(key, loader);
    }

    @Override
    default Set<CachedLoader> getLoaders(String key) {
        return getEntriesFor(key);
    }

    /**
     * getLoaders() and getPools both return getAllLoaderSets, the collection of each key's sorted
     * set.
     */
    default Collection<? extends SortedSet<CachedLoader>> getLoaders() {
        return getAllLoaderSets();
    }

    default Collection<? extends SortedSet<CachedLoader>> getPools() {
        return getAllLoaderSets();
    }

    default void handleLoad(String key, AdSlot2 source) {
        registerFactory(key, source);
    }

    default Set<CachedLoader> peekLoaders(String key, boolean evict) {
        return getEntries(key, evict);
    }

    default AdLoader find(String key) {
        return getCachedLoader(key);
    }

    /**
     * Goes through find and so ends at getCachedLoader too; overriding find also changes what this
     * returns.
     */
    default AdLoader findPathAd(String key) {
        return find(key);
    }

    default int getAdCount(String key, boolean includeUnfilled) {
        return countLoaders2(key, includeUnfilled);
    }

    /**
     * The array-returning counterpart of pickLoader: this one ends at the three-argument
     * getLoaders, while pickLoader returns the single loader from getOrCreateLoader.
     */
    default AdLoader[] pickLoaders(String key, AdLoader loader, boolean cacheOnly) {
        return getLoaders(key, loader, cacheOnly);
    }

    default AdLoader pickLoader(String key, AdLoader loader, boolean cacheOnly) {
        return getOrCreateLoader(key, loader, cacheOnly);
    }
}
