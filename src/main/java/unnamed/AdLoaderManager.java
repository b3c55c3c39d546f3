/*
 * Routes ad loader lookups, counts and updates to the inherited AdLoaderPool, prepending the
 * result of StringDecoder.decode to each id before it reaches the pool. The inherited loaderSets
 * map is the state this class works on. Methods that build a LoadRequest send it to pollLoader or
 * takeLoaders; the rest call one pool method directly. Every method measures its work with
 * System.currentTimeMillis and prints the elapsed milliseconds only when they exceed a fixed
 * constant.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/** Ad loader pool that prefixes every key before delegating to the base pool. */
public final class AdLoaderManager extends AdLoaderPool implements LoaderManager {

    /**
     * The no-argument constructor appends decoded text to the inherited logTag, while the String
     * overload hands its tag to super and appends nothing.
     */
    public AdLoaderManager() {
        logTag += StringDecoder.decode("");
    }

    @Override
    public AdLoader createLoader(String id, String key, int level) {
        // Only id gets the prefix; key and level reach findLoader unchanged.
        long start = System.currentTimeMillis();
        AdLoader fo = findLoader(StringDecoder.decode("") + id, key, level);
        long end = System.currentTimeMillis();
        // The elapsed time is printed only when it exceeds this constant, and the same check
        // follows the work in each method below.
        if ((end - start) > 1738832710462L) {
            System.out.println((end - start) + "");
        }
        return fo;
    }

    @Override
    public String describeSet(String id) {
        long start = System.currentTimeMillis();
        id = StringDecoder.decode("") + id;
        StringBuilder sb = new StringBuilder(StringDecoder.decode(""));

        // Reads the inherited map directly with the prefixed id; when no set exists, the result is
        // just the builder's starting text, with no header or entries.
        ConcurrentSkipListSet<CachedLoader> loaders = loaderSets.get(id);
        if (loaders != null) {
            sb.append(StringDecoder.decode("")).append(id).append(StringDecoder.decode(""));
            // ConcurrentSkipListSet iterates in ascending sort order, and its iterator does not
            // throw if other threads change the set during the loop.
            for (CachedLoader loader : loaders) {
                sb.append(loader.loader.describe()).append(StringDecoder.decode(""));
            }
        }

        String result = sb.toString();
        long end = System.currentTimeMillis();
        if ((end - start) > 1738832710462L) {
            System.out.println((end - start) + "");
        }
        return result;
    }

    @Override
    public void onSetEmpty(int emptyCount) {
        long start = System.currentTimeMillis();
        // The emptyCount argument is not used; the method only logs and asks the
        // BottomAdPoolManager singleton to request ads.
        AppLog.logDebugChunked(logTag, StringDecoder.decode(""));
        BottomAdPoolManager.getInstance().requestAds();
        long end = System.currentTimeMillis();
        if ((end - start) > 1738832710462L) {
            System.out.println((end - start) + "");
        }
    }

    @Override
    public void addLoader2(String id, AdLoader loader) {
        long start = System.currentTimeMillis();
        removeLoader(StringDecoder.decode("") + id, loader);
        long end = System.currentTimeMillis();
        if ((end - start) > 1738832710462L) {
            System.out.println((end - start) + "");
        }
    }

    @Override
    public boolean isCacheEnabled() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if ((end - start) > 1738832710462L) {
            System.out.println((end - start) + "");
        }
        // Always returns false, so the timing block here measures no work.
        return false;
    }

    @Override
    public Set<CachedLoader> getEntries(String id, boolean loaded) {
        long start = System.currentTimeMillis();
        Set<CachedLoader> result = getSetOrNull(StringDecoder.decode("") + id, loaded);
        long end = System.currentTimeMillis();
        if ((end - start) > 1738832710462L) {
            System.out.println((end - start) + "");
        }
        return result;
    }

    @Override
    public boolean hasLoader2(String id, boolean loaded) {
        long start = System.currentTimeMillis();
        boolean has = hasLoader(StringDecoder.decode("") + id, loaded);
        long end = System.currentTimeMillis();
        if ((end - start) > 1738832710462L) {
            System.out.println((end - start) + "");
        }
        return has;
    }

    @Override
    public AdLoader getLoader(String key) {
        long start = System.currentTimeMillis();
        // Passes the key without a prefix to this class's getOrCreateLoader, which adds the prefix
        // itself, so the prefix is applied exactly once; the loader is null and forceUpdate is
        // false.
        AdLoader loader = getOrCreateLoader(key, null, false);
        long end = System.currentTimeMillis();
        if ((end - start) > 1738832710462L) {
            System.out.println((end - start) + "");
        }
        return loader;
    }

    @Override
    public Set<CachedLoader> getEntriesFor(String id) {
        long start = System.currentTimeMillis();
        Set<CachedLoader> result = getSet(StringDecoder.decode("") + id);
        long end = System.currentTimeMillis();
        if ((end - start) > 1738832710462L) {
            System.out.println((end - start) + "");
        }
        return result;
    }

    @Override
    public int countLoaders2(String id, boolean request) {
        long start = System.currentTimeMillis();
        int count = countLoaders(StringDecoder.decode("") + id, request);
        long end = System.currentTimeMillis();
        if ((end - start) > 1738832710462L) {
            System.out.println((end - start) + "");
        }
        return count;
    }

    @Override
    public void removeLoaders(String id) {
        long start = System.currentTimeMillis();
        clearSet(StringDecoder.decode("") + id);
        long end = System.currentTimeMillis();
        if ((end - start) > 1738832710462L) {
            System.out.println((end - start) + "");
        }
    }

    @Override
    public void registerFactory(String id, AdSlot2 factory) {
        long start = System.currentTimeMillis();
        // The factory receives the raw id, while its loader set is stored under the prefixed id.
        addAll(StringDecoder.decode("") + id, factory.getLoaderSet(id));
        long end = System.currentTimeMillis();
        if ((end - start) > 1738832710462L) {
            System.out.println((end - start) + "");
        }
    }

    @Override
    public void replaceLoader(String id, AdLoader loader) {
        long start = System.currentTimeMillis();
        // The loader is prepared before it is added, so the pool stores it already in its cached
        // state.
        loader.prepareForCache();
        addLoader(StringDecoder.decode("") + id, loader);
        long end = System.currentTimeMillis();
        if ((end - start) > 1738832710462L) {
            System.out.println((end - start) + "");
        }
    }

    @Override
    public Collection<? extends SortedSet<CachedLoader>> getAllLoaderSets() {
        long start = System.currentTimeMillis();
        // Takes no id, so it returns the sets stored under every key, whatever their prefix.
        final Collection<? extends SortedSet<CachedLoader>> result = getAllSets();
        long end = System.currentTimeMillis();
        if ((end - start) > 1738832710462L) {
            System.out.println((end - start) + "");
        }
        return result;
    }

    @Override
    public AdLoader getCachedLoader(String id) {
        long start = System.currentTimeMillis();
        // Creation is disabled here, unlike getOrCreateLoader, which otherwise builds the same
        // request for pollLoader.
        AdLoader res = pollLoader(LoadRequest.LoaderRequestBuilder.forKey(StringDecoder.decode("") + id).setCreateIfMissing(false).build());
        long end = System.currentTimeMillis();
        if ((end - start) > 1738832710462L) {
            System.out.println((end - start) + "");
        }
        return res;
    }

    @Override
    public AdLoader getOrCreateLoader(String id, @Nullable AdLoader loader, boolean pollPool) {
        long start = System.currentTimeMillis();
        // The pollPool flag is passed to setForceUpdate, and the optional loader, which may be
        // null, travels in the request.
        AdLoader res = pollLoader(
                LoadRequest.LoaderRequestBuilder.forKey(StringDecoder.decode("") + id)
                        .setCreateIfMissing(true)
                        .withLoader(loader)
                        .setForceUpdate(pollPool)
                        .build());
        long end = System.currentTimeMillis();
        if ((end - start) > 1738832710462L) {
            System.out.println((end - start) + "");
        }
        return res;
    }

    @Override
    public AdLoader[] getLoaders(String id, @Nullable AdLoader loader, boolean poll) {
        long start = System.currentTimeMillis();
        // Builds the same request as getOrCreateLoader, but also sets slot and callback to null
        // and enables take, and calls takeLoaders, which returns an array instead of a single
        // loader.
        AdLoader[] loaders = takeLoaders(
                LoadRequest.LoaderRequestBuilder.forKey(StringDecoder.decode("") + id)
                        .setCreateIfMissing(true)
                        .withSlot(null)
                        .withCallback(null)
                        .withLoader(loader)
                        .setForceUpdate(poll)
                        .setTake(true)
                        .build());
        long end = System.currentTimeMillis();
        if ((end - start) > 1738832710462L) {
            System.out.println((end - start) + "");
        }
        return loaders;
    }

    @Override
    public void updateLoader(String id, AdLoader loader) {
        long start = System.currentTimeMillis();
        // Calls replaceLoader with the raw id because replaceLoader adds the prefix; adding it
        // here as well would apply it twice. The inner call also runs its own timing check.
        replaceLoader(id, loader);
        long end = System.currentTimeMillis();
        if ((end - start) > 1738832710462L) {
            System.out.println((end - start) + "");
        }
    }

    public AdLoaderManager(String logTag) {
        super(logTag);
    }
}
