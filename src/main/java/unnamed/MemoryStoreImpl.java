/*
 * Adapts [AdLoaderPool] to [MemoryStore]: each method either builds a LoadRequest keyed by ad unit
 * id or calls a pool method directly, so the lookups differ only in the flags they pass. find
 * leaves the loader in the pool, while getLoader, pickLoaders and pickLoader ask for what they
 * return to be removed.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Set;

/** The store of loaded ads kept by ad unit id: loaders are looked up, taken and moved in by unit id. */
public final class MemoryStoreImpl extends AdLoaderPool implements MemoryStore {
    private final boolean named;

    public MemoryStoreImpl() {
        named = false;
    }

    public MemoryStoreImpl(String name, boolean named) {
        super(name);
        this.named = named;
    }

    @Override
    public boolean contains(String key) {
        return hasLoaderFor(key);
    }

    @Override
    public AdLoader find(String key) {
        // With removeFromPool false the loader is read but stays in the pool for the next caller.
        return pollLoader(LoadRequest.LoadRequestBuilder.of(key).setRemoveFromPool(false).build());
    }

    @Override
    public AdLoader getLoader(String key) {
        return pollLoader(LoadRequest.LoadRequestBuilder.of(key).setRemoveFromPool(true).build());
    }

    @Override
    public Set<CachedLoader> peekLoaders(String key, boolean evict) {
        return getSetOrNull(key, evict);
    }

    @Override
    public AdLoader[] pickLoaders(String key, AdLoader loader, boolean cacheOnly) {
        // cacheOnly is passed on as the request's wait flag.
        return takeLoaders(LoadRequest.LoadRequestBuilder.of(key).setRemoveFromPool(true).setLoader(loader)
                .setWait(cacheOnly).build());
    }

    @Override
    public AdLoader pickLoader(String key, AdLoader loader, boolean cacheOnly, boolean allowUnfilled) {
        // allowUnfilled is passed on as the request's recycle flag, on top of the same flags that
        // pickLoaders sets.
        return pollLoader(LoadRequest.LoadRequestBuilder.of(key).setRemoveFromPool(true).setLoader(loader)
                .setWait(cacheOnly).setRecycle(allowUnfilled).build());
    }

    @Override
    public void handleLoad(String key, AdSlot2 source) {
        // Copies the source store's set for the same key into this pool.
        addAll(key, source.getLoaders(key));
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
