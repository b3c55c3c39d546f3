package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/** The store of loaded ads kept by ad unit id ({@link MemoryStoreImpl}), under the names its callers ask for. */
public interface MemoryStore extends AdSlot2 {
    boolean contains(String key);

    AdLoader find(String key);

    AdLoader getLoader(String key);

    Collection<? extends SortedSet<CachedLoader>> getAllSets();

    Set<CachedLoader> peekLoaders(String key, boolean evict);

    AdLoader[] pickLoaders(String key, AdLoader loader, boolean cacheOnly);

    AdLoader pickLoader(String key, AdLoader loader, boolean cacheOnly, boolean allowUnfilled);

    void handleLoad(String key, AdSlot2 source);

    /** Takes the loaded ad kept for the position's unit id. */
    default AdLoader takeByPosition(com.talratra.guang.adcore.ad.data.PositionConfigBean bean) {
        return bean != null ? getLoader(bean.getVAdPosId()) : null;
    }

    default AdLoader findMemoryCache(String key) {
        return find(key);
    }

    default Collection<? extends SortedSet<CachedLoader>> getLoaders() {
        return getAllSets();
    }

    default Collection<? extends SortedSet<CachedLoader>> getPools() {
        return getAllSets();
    }
}
