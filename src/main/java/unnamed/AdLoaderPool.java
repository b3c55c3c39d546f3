/*
 * Keeps pools of cached ad loaders under string keys, each pool a ConcurrentSkipListSet of
 * CachedLoader wrappers held in the wrapper's own ordering, and answers requests that pick, count,
 * take or remove loaders from a pool. Loaders enter through addLoader or moveToSet, which may trim
 * an oversized pool with rebalanceSet, and leave through pollLoader, takeLoaders, removeLoader,
 * clearSet or eviction. Many query paths first call evictExpired, which drops timed-out, flagged
 * and closed loaders, reports each through AdReporter and may hand a timed-out one to
 * logLoaderSwitch, so a query can change a pool and emit reports. The loaderSets map is the state
 * all instance methods share; it is read and written without outer locking, relying on the
 * concurrent map and sets. Static getters return shared store and strategy objects held by
 * ProviderHolder, while the new factory methods build a fresh object on each call.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * Declared abstract, yet every method here has a body; onSetEmpty is an empty method that
 * evictExpired calls, which a subclass can override to react when a pool empties.
 */
public abstract class AdLoaderPool {
    /**
     * Prefix for every log line from this pool; the String constructor appends a decoded separator
     * and the pool name to it, while the no-argument constructor leaves it as it is.
     */
    public String logTag = StringDecoder.decode("");
    /**
     * When true, rebalanceSet returns at once and no pool is trimmed, so pools can grow past the
     * FeatureFlags maximum cache size.
     */
    public boolean isReleased = false;
    /**
     * Pools by key. ConcurrentHashMap rejects null keys, so containsKey and get throw
     * NullPointerException for a null key; methods that test the key for null first return early
     * instead. The map also rejects null values, so a key found by containsKey always maps to a
     * non-null set.
     */
    public final Map<String, ConcurrentSkipListSet<CachedLoader>> loaderSets = new ConcurrentHashMap<>();

    /**
     * Leaves logTag at its default value, with no pool name appended.
     */
    public AdLoaderPool() {}

    /**
     * Returns the single strategy object created in ProviderHolder, so every call yields the same
     * StrategyImpl instance.
     */
    public static AdLoaderManager2 getStrategy() {
        long startTime = System.currentTimeMillis();
        AdLoaderManager2 strategy = ProviderHolder.getStrategyImpl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710459L) {
            System.out.println(elapsed + "");
        }
        return strategy;
    }

    /**
     * Builds one info log line holding the request key, target tag and target unit id, then, for
     * each candidate in list order, its slot tag, unit id, loader name, ad source name, score and
     * creation time. selectBest calls it after sorting, so the line shows the final ranking with
     * the chosen entry first.
     */
    private void logSortResult(List<CachedLoader> list, String key, String targetTag, String targetUnitId) {
        long startTime = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(""));
        builder.append(key);
        builder.append(StringDecoder.decode(""));
        builder.append(StringDecoder.decode(""));
        builder.append(targetTag);
        builder.append(StringDecoder.decode(""));
        builder.append(targetUnitId);
        builder.append(StringDecoder.decode(""));
        builder.append(StringDecoder.decode(""));
        new SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA);
        // Every loader in the list must have an ad source, since getAdSource is dereferenced for
        // its name with no null check.
        for (CachedLoader cached : list) {
            builder.append(StringDecoder.decode(""));
            builder.append(StringDecoder.decode(""));
            builder.append(cached.loader.getSlotTag());
            builder.append(StringDecoder.decode(""));
            builder.append(cached.loader.getUnitId());
            builder.append(StringDecoder.decode(""));
            builder.append(cached.loader.getLoaderName());
            builder.append(StringDecoder.decode(""));
            builder.append(cached.loader.getAdSource().getSourceName());
            builder.append(StringDecoder.decode(""));
            builder.append(cached.loader.getScore());
            builder.append(StringDecoder.decode(""));
            builder.append(cached.getCreatedAt());
            builder.append(StringDecoder.decode(""));
            builder.append(StringDecoder.decode(""));
        }
        StringBuilder result = builder.append(StringDecoder.decode(""));
        AppLog.logInfo(logTag, result.toString());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710459L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Returns the shared FileStore, an AdLoaderCache built once with its no-argument constructor
     * inside ProviderHolder.
     */
    public static FileStore getFileStore() {
        long startTime = System.currentTimeMillis();
        FileStore store = ProviderHolder.getFileStoreImpl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710459L) {
            System.out.println(elapsed + "");
        }
        return store;
    }

    /**
     * Returns the shared MemoryStore, a MemoryStoreImpl built once with its no-argument
     * constructor inside ProviderHolder.
     */
    public static MemoryStore getMemoryStore() {
        long startTime = System.currentTimeMillis();
        MemoryStore store = ProviderHolder.getMemoryStoreImpl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710459L) {
            System.out.println(elapsed + "");
        }
        return store;
    }

    /**
     * Fallback removal that removeLoader uses when set.remove did not find the wrapper:
     * ConcurrentSkipListSet locates elements through their ordering, not equals, so a wrapper
     * freshly built around the same loader may not be located. Here the match is by loader
     * identity (==), and the map entry is replaced by a new set holding the remaining entries
     * instead of being changed in place.
     */
    private void removeEntry(String key, ConcurrentSkipListSet<CachedLoader> set, CachedLoader target) {
        long startTime = System.currentTimeMillis();
        // A null target leaves the pool and the map untouched.
        if (target == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710459L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        AppLog.logWarn(logTag,
                StringDecoder.decode("")
                + target.loader.getLoaderName());
        // Works on a copy; only the first wrapper found for the loader is dropped, so a second
        // wrapper around the same loader would remain.
        List<CachedLoader> list = new ArrayList<>(set);
        CachedLoader found = null;
        for (CachedLoader cached : list) {
            if (cached.loader == target.loader) {
                found = cached;
                break;
            }
        }
        if (found != null) {
            list.remove(found);
        }
        // Runs whether or not a match was found, so afterwards loaderSets holds a different set
        // object from the one passed in, and a reference to the old set held by the caller no
        // longer reflects the pool.
        loaderSets.put(key, new ConcurrentSkipListSet<>(list));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710459L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Seeks a stronger loader to stand in for cached, searching only pools whose key equals the
     * controller's group key, shared-group key or ad unit id; both group keys are a decoded prefix
     * plus the id, and with no controller all three keys are empty strings. The head of each such
     * pool competes on score and a strictly higher score replaces the current best, so ties keep
     * the one found first.
     */
    private CachedLoader findReplacement(CachedLoader cached) {
        long startTime = System.currentTimeMillis();
        AdLoadController controller = cached.loader.getController();
        String unitId = "";
        String groupKey = controller != null
                ? StringDecoder.decode("")
                + cached.loader.getController().getGroupId() : "";
        String sharedKey = cached.loader.getController() != null
                ? StringDecoder.decode("")
                + cached.loader.getController().getSharedGroupId() : "";
        if (cached.loader.getController() != null) {
            unitId = cached.loader.getController().getAdUnitId();
        }
        CachedLoader best = null;
        try {
            // Iteration over the ConcurrentHashMap key view is weakly consistent, so a pool added
            // or removed during the loop may or may not be seen.
            for (String key : loaderSets.keySet()) {
                if (!key.equals(groupKey) && !key.equals(sharedKey) && !key.equals(unitId)) {
                    continue;
                }
                ConcurrentSkipListSet<CachedLoader> set = loaderSets.get(key);
                // Only each pool's first element, in the set's own ordering, takes part; a
                // higher-scoring entry further down a pool is never considered.
                if (set != null && set.size() != 0) {
                    if (best == null) {
                        best = set.first();
                        continue;
                    }
                    if (best.loader.getScore()
                            < set.first().loader.getScore()) {
                        best = set.first();
                    }
                }
            }
        } catch (NoSuchElementException e) {
            // a set can be emptied concurrently between the size check and first()
        }
        // Returns null when no searched pool had entries; otherwise returns best unless its score
        // is below cached's, in which case cached itself comes back. Example: cached scores 5.0; a
        // best head scoring 3.0 gives 3.0 < 5.0, so cached is returned, while a head scoring 5.0
        // or 7.0 is returned. A NaN score on either side fails the < test, so best is returned.
        if (best == null
                || !(best.loader.getScore() < cached.loader.getScore())) {
            cached = best;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710459L) {
            System.out.println(elapsed + "");
        }
        return cached;
    }

    /**
     * Tells whether the pool under key, after stale entries are evicted, holds at least one loader
     * with a reference count above zero; a null or absent key gives false.
     */
    private boolean hasReferencedLoader(String key) {
        long startTime = System.currentTimeMillis();
        if (key == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710459L) {
                System.out.println(elapsed + "");
            }
            return false;
        }
        if (loaderSets.containsKey(key)) {
            ConcurrentSkipListSet<CachedLoader> set = loaderSets.get(key);
            // Eviction runs first so timed-out, flagged and closed loaders cannot count; as a side
            // effect it reports them and may call onSetEmpty.
            if (set != null && !set.isEmpty()) {
                evictExpired(set);
            }
            List<CachedLoader> list = new ArrayList<>();
            if (set != null) {
                for (CachedLoader cached : set) {
                    AdLoader loader = cached.loader;
                    if (loader != null && loader.getRefCount() > 0) {
                        list.add(cached);
                    }
                }
            }
            // The list is only tested for emptiness, so the answer is true as soon as one
            // referenced loader remains.
            boolean result = !list.isEmpty();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710459L) {
                System.out.println(elapsed + "");
            }
            return result;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710459L) {
            System.out.println(elapsed + "");
        }
        return false;
    }

    /**
     * Despite the logging name, this can start a loader: with FeatureFlags.isSyncEnabled true and
     * the loader's reference count at zero, it passes the loader and its replacement to
     * AdLoaderUtils.startLoader, provided the loader has a controller. With the flag off it only
     * logs and returns. loader must be non-null, because both the flag-off branch and the final
     * log dereference it; replacement may be null, as evictExpired passes null when
     * findReplacement finds nothing.
     */
    private void logLoaderSwitch(AdLoader loader, AdLoader replacement) {
        long startTime = System.currentTimeMillis();
        // The flag read here is the same one isCacheEnabled returns, so starting evicted loaders
        // is tied to the cache flag.
        if (!FeatureFlags.getInstance().isSyncEnabled()) {
            AppLog.logDebugChunked(StringDecoder.decode(""),
                    StringDecoder.decode("")
                    + loader.getAdSource().getSourceName() + StringDecoder.decode("")
                    + loader.getSlotTag() + " " + loader.getLoaderName() + " "
                    + loader.getPriority() + StringDecoder.decode(""));
            AppLog.logDebugChunked(StringDecoder.decode(""),
                    StringDecoder.decode("") + loader.getSlotTag() + " "
                    + loader.getLoaderName()
                    + StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710460L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        AppLog.logDebugChunked(StringDecoder.decode(""),
                StringDecoder.decode(""));
        // A loader that is still referenced, with a count above zero, is not started and only
        // reaches the final log.
        if (loader != null && loader.getRefCount() == 0) {
            AppLog.logDebugChunked(StringDecoder.decode(""),
                    StringDecoder.decode("")
                    + loader.getAdSource().getSourceName()
                    + StringDecoder.decode("") + loader.getSlotTag() + " "
                    + loader.getLoaderName() + " " + loader.getPriority()
                    + StringDecoder.decode(""));
            if (loader.getController() != null) {
                // The replacement comes either from findReplacement in evictExpired or from the
                // pool head captured before trimming in rebalanceSet.
                AdLoaderUtils.startLoader(loader, replacement);
            } else {
                AppLog.logWarn(StringDecoder.decode(""),
                        StringDecoder.decode(""));
            }
            AppLog.logDebugChunked(StringDecoder.decode(""),
                    StringDecoder.decode("")
                    + loader.getAdSource().getSourceName()
                    + StringDecoder.decode("") + loader.getSlotTag() + " "
                    + loader.getLoaderName() + " " + loader.getPriority()
                    + StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710460L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        AppLog.logDebugChunked(StringDecoder.decode(""),
                StringDecoder.decode("")
                + loader.getAdSource().getSourceName()
                + StringDecoder.decode("") + loader.getSlotTag() + " "
                + loader.getLoaderName() + " " + loader.getPriority()
                + StringDecoder.decode(""));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710460L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Mode 1 accepts only loaders that are loading or pending; every other mode accepts only
     * loaders that are neither. Example: a loader that is pending but not loading passes with mode
     * 1 and fails with mode 0 or 2.
     */
    private boolean isLoaderUsable(AdLoader loader, int mode) {
        long startTime = System.currentTimeMillis();
        boolean usable = false;
        if (mode == 1) {
            if (loader.isLoading() || loader.isPending()) {
                usable = true;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710459L) {
                System.out.println(elapsed + "");
            }
            return usable;
        }
        if (!loader.isLoading() && !loader.isPending()) {
            usable = true;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710459L) {
            System.out.println(elapsed + "");
        }
        return usable;
    }

    /**
     * Given the entry current that a caller is about to hand out, looks for a same-priority entry
     * that better fits the request's target tag or unit id. It returns current unchanged when both
     * targets are empty or no rival qualifies. Rivals exclude null, timed-out and closed loaders,
     * unfilled loaders when the cache flag is on and the request does not ignore them, and invalid
     * loaders on cache-only requests.
     */
    private CachedLoader selectBest(LoadRequest request, CachedLoader current, ConcurrentSkipListSet<CachedLoader> set) {
        CachedLoader result = current;
        long startTime = System.currentTimeMillis();
        // The request getters are paired across names: key comes from getSlotTagValue, targetTag
        // from getUnitIdValue and targetUnitId from getSlotIdValue. pollLoader and takeLoaders
        // read the request the same way, and the comparator below matches targetTag against each
        // loader's slot tag.
        String key = request.getSlotTagValue();
        String targetTag = request.getUnitIdValue();
        String targetUnitId = request.getSlotIdValue();
        boolean ignoreUnfilled = request.isFlagTwo();
        boolean cacheOnly = request.isCacheOnly();
        // Either target being non-empty is enough to start the search; with both empty, nothing is
        // scanned or logged.
        if (!TextUtils.isEmpty(targetTag) || !TextUtils.isEmpty(targetUnitId)) {
            List<CachedLoader> candidates = new ArrayList<>();
            double priority = current.loader.getPriority();
            // The walk starts at the head of the pool rather than at current, so an eligible entry
            // of a different priority met before any same-priority one ends the scan with no
            // candidates and current is returned.
            Iterator<CachedLoader> iterator = set.iterator();
            while (iterator.hasNext()) {
                CachedLoader candidate = iterator.next();
                AdLoader loader = candidate.loader;
                // current is skipped here because it is added separately as the first list
                // element, so it appears only once.
                if (loader == null || candidate.isTimedOut() || loader.isClosed() || candidate == current) {
                    continue;
                }
                // Mirrors the unfilled check in pollLoader, so an unfilled rival cannot be swapped
                // in where pollLoader itself would have passed it over.
                if (!ignoreUnfilled && isCacheEnabled() && isUnfilled(loader)) {
                    AppLog.logInfo(logTag,
                            new StringBuilder().append(StringDecoder.decode(""))
                            .append(key).append(StringDecoder.decode(""))
                            .append(loader.getLoaderName())
                            .append(StringDecoder.decode(""))
                            .append(loader.getController() == null ? ""
                            : loader.getController().getAdUnitId())
                            .append(StringDecoder.decode(""))
                            .toString());
                    continue;
                }
                // For cache-only requests, a rival that AdLoaderChecker marks invalid is skipped
                // rather than ending the scan.
                if (cacheOnly && AdLoaderChecker.isInvalid(loader)) {
                    continue;
                }
                // stop at the first candidate whose priority differs from the current one
                if (priority != loader.getPriority()) {
                    break;
                }
                // current joins the list only once a same-priority rival exists, so a lone current
                // never goes through the sort.
                if (candidates.size() == 0) {
                    candidates.add(current);
                }
                candidates.add(candidate);
            }
            if (candidates.size() > 0) {
                // Ranking: an entry whose slot tag equals targetTag beats one whose tag does not;
                // failing that, an entry whose unit id equals targetUnitId wins; within the same
                // class, or when neither matches, the smaller createdAt comes first. Slot tags are
                // compared with no null check, so every candidate needs a non-null slot tag.
                // Example: A (no match, created 100), B (unit id match, created 50), C (tag match,
                // created 200) sort as C, B, A, so C is returned.
                Collections.sort(candidates, (first, second) -> {
                    long lambdaStart = System.currentTimeMillis();
                    boolean firstTagMatch = first.loader.getSlotTag().equals(targetTag);
                    boolean secondTagMatch = second.loader.getSlotTag().equals(targetTag);
                    boolean firstUnitMatch = first.loader.getUnitId() != null
                            && first.loader.getUnitId().equals(targetUnitId);
                    boolean secondUnitMatch = second.loader.getUnitId() != null
                            && second.loader.getUnitId().equals(targetUnitId);
                    int order = 1;
                    if (firstTagMatch && secondTagMatch) {
                        if (first.getCreatedAt() < second.getCreatedAt()) {
                            order = -1;
                        }
                        long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                        if (lambdaElapsed > 1738832710460L) {
                            System.out.println(lambdaElapsed + "");
                        }
                        return order;
                    }
                    if (firstTagMatch) {
                        long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                        if (lambdaElapsed > 1738832710460L) {
                            System.out.println(lambdaElapsed + "");
                        }
                        return -1;
                    }
                    if (secondTagMatch) {
                        long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                        if (lambdaElapsed > 1738832710460L) {
                            System.out.println(lambdaElapsed + "");
                        }
                        return 1;
                    }
                    if (firstUnitMatch && secondUnitMatch) {
                        if (first.getCreatedAt() < second.getCreatedAt()) {
                            order = -1;
                        }
                        long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                        if (lambdaElapsed > 1738832710460L) {
                            System.out.println(lambdaElapsed + "");
                        }
                        return order;
                    }
                    if (firstUnitMatch) {
                        long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                        if (lambdaElapsed > 1738832710460L) {
                            System.out.println(lambdaElapsed + "");
                        }
                        return -1;
                    }
                    if (secondUnitMatch) {
                        long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                        if (lambdaElapsed > 1738832710460L) {
                            System.out.println(lambdaElapsed + "");
                        }
                        return 1;
                    }
                    if (first.getCreatedAt() < second.getCreatedAt()) {
                        order = -1;
                    }
                    long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                    if (lambdaElapsed > 1738832710460L) {
                        System.out.println(lambdaElapsed + "");
                    }
                    return order;
                });
                logSortResult(candidates, key, targetTag, targetUnitId);
                // The head of the sorted list is chosen, which may be current itself when it ranks
                // first.
                result = candidates.get(0);
                AppLog.logInfo(logTag,
                        StringDecoder.decode("") + key
                        + StringDecoder.decode("")
                        + result.loader.getSlotTag()
                        + StringDecoder.decode("")
                        + result.loader.getLoaderName());
            } else {
                // Reached when no same-priority rival survived the filters; current stays the
                // answer.
                AppLog.logInfo(logTag,
                        StringDecoder.decode("") + key
                        + StringDecoder.decode("")
                        + current.loader.getLoaderName());
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710459L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Returns the loader with the higher score, first on a tie, and the other one when either is
     * null (null when both are). Example: scores 2.0 and 2.0 return first; 1.5 and 3.0 return
     * second. A NaN score on either side makes the >= test false, so second is returned.
     */
    private AdLoader higherPriced(AdLoader first, AdLoader second) {
        long startTime = System.currentTimeMillis();
        if (first == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710460L) {
                System.out.println(elapsed + "");
            }
            return second;
        }
        if (second == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710460L) {
                System.out.println(elapsed + "");
            }
            return first;
        }
        if (!(first.getScore() >= second.getScore())) {
            first = second;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710460L) {
            System.out.println(elapsed + "");
        }
        return first;
    }

    /**
     * Builds a new AdLoaderCache named with a decoded prefix followed by name; unlike
     * getFileStore, each call yields a separate object.
     */
    public static FileStore newFileStore(String name) {
        long startTime = System.currentTimeMillis();
        AdLoaderCache store = new AdLoaderCache(StringDecoder.decode("") + name);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710459L) {
            System.out.println(elapsed + "");
        }
        return store;
    }

    /**
     * Builds a new MemoryStoreImpl for name on each call, passing true as its second argument,
     * unlike the shared instance from getMemoryStore.
     */
    public static MemoryStore newMemoryStore(String name) {
        long startTime = System.currentTimeMillis();
        MemoryStoreImpl store = new MemoryStoreImpl(name, true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710459L) {
            System.out.println(elapsed + "");
        }
        return store;
    }

    /**
     * Builds a new AdLoaderManager named with a decoded prefix followed by name; each call yields
     * a separate object, unlike getPathStore.
     */
    public static LoaderManager newPathStore(String name) {
        long startTime = System.currentTimeMillis();
        AdLoaderManager store = new AdLoaderManager(StringDecoder.decode("") + name);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710459L) {
            System.out.println(elapsed + "");
        }
        return store;
    }

    /**
     * Returns the shared LoaderManager, an AdLoaderManager built once inside ProviderHolder.
     */
    public static LoaderManager getPathStore() {
        long startTime = System.currentTimeMillis();
        LoaderManager store = ProviderHolder.getPathStoreImpl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710459L) {
            System.out.println(elapsed + "");
        }
        return store;
    }

    /**
     * Trims a pool that holds more entries than FeatureFlags.getMaxCacheSize. Only sticky loaders
     * can be removed: sticky ones that timed out are dropped, idle sticky ones (reference count
     * zero, not closed) beyond the best maxSize by score may be dropped, and everything else is
     * kept. Nothing happens when this pool object is released or the set is null, empty or within
     * the limit.
     */
    private void rebalanceSet(ConcurrentSkipListSet<CachedLoader> set, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (isReleased) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710460L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        if (set != null && set.size() >= 1) {
            AdLoader reference;
            if (loader == null) {
                // reference decides below whether overflow entries are still allowed by its
                // controller; with no loader supplied, the pool head stands in.
                reference = set.first().loader;
            } else {
                reference = loader;
            }
            int maxSize = FeatureFlags.getInstance().getMaxCacheSize();
            // Only a pool strictly larger than maxSize is trimmed; with maxSize 3, a pool of
            // exactly 3 entries is left alone.
            if (set.size() > maxSize) {
                ConcurrentSkipListSet<CachedLoader> kept = new ConcurrentSkipListSet<>();
                AppLog.logDebugChunked(StringDecoder.decode(""),
                        StringDecoder.decode("") + maxSize
                        + StringDecoder.decode("") + set.size());
                // head is captured before any removal, so every loader dropped in this pass goes
                // to logLoaderSwitch with the same replacement, even if head itself is dropped.
                CachedLoader head = set.first();
                List<CachedLoader> idle = new ArrayList<>();
                // ConcurrentSkipListSet iterators are weakly consistent and allow set.remove
                // during the loop without ConcurrentModificationException.
                for (CachedLoader cached : set) {
                    AdLoader cachedLoader = cached.loader;
                    // Non-sticky loaders are never removed by this method, whatever their age or
                    // the pool size.
                    if (!cachedLoader.isSticky()) {
                        kept.add(cached);
                        continue;
                    }
                    if (cached.isTimedOut()) {
                        boolean removed = set.remove(cached);
                        AppLog.logDebugChunked(StringDecoder.decode(""),
                                StringDecoder.decode("")
                                + cachedLoader.getSlotTag() + StringDecoder.decode("")
                                + cachedLoader.getLoaderName() + StringDecoder.decode("")
                                + cachedLoader.getPriority() + StringDecoder.decode("")
                                + removed + StringDecoder.decode("") + Integer.toHexString(cached.hashCode()));
                        logLoaderSwitch(cachedLoader, head.loader);
                    } else if (cachedLoader.getRefCount() == 0 && !cachedLoader.isClosed()) {
                        idle.add(cached);
                    } else {
                        kept.add(cached);
                    }
                }
                // Sorts idle entries by score, highest first, and on equal scores puts the larger
                // createdAt first, so the newest of equal-score entries survives. Example: scores
                // 9, 7 (created 10), 7 (created 20), 3 sort as 9, 7@20, 7@10, 3.
                Collections.sort(idle, (first, second) -> {
                    long lambdaStart = System.currentTimeMillis();
                    double firstScore = first.loader.getScore();
                    double secondScore = second.loader.getScore();
                    int order = -1;
                    if (firstScore > secondScore) {
                        long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                        if (lambdaElapsed > 1738832710460L) {
                            System.out.println(lambdaElapsed + "");
                        }
                        return -1;
                    }
                    if (first.loader.getScore() < second.loader.getScore()) {
                        long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                        if (lambdaElapsed > 1738832710460L) {
                            System.out.println(lambdaElapsed + "");
                        }
                        return 1;
                    }
                    if (first.getCreatedAt() <= second.getCreatedAt()) {
                        order = 1;
                    }
                    long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                    if (lambdaElapsed > 1738832710460L) {
                        System.out.println(lambdaElapsed + "");
                    }
                    return order;
                });
                AppLog.logDebugChunked(StringDecoder.decode(""),
                        StringDecoder.decode("")
                        + idle.size());
                // Overflow is counted among idle entries only. Example: maxSize 2 and five idle
                // entries scored 9, 7, 7, 3, 1 keep the 9 and the newer 7; the remaining three are
                // removed unless a controller still allows them or they have pending work.
                if (idle.size() > maxSize) {
                    int index = 0;
                    for (CachedLoader cached : idle) {
                        if (++index <= maxSize) {
                            kept.add(cached);
                        } else {
                            AdLoader cachedLoader = cached.loader;
                            boolean allowedByReference = reference.getController() != null
                                    && reference.getController().isLoaderAllowed(cachedLoader);
                            boolean allowedByOwn = cachedLoader.getCachedController() != null
                                    && cachedLoader.getCachedController().isLoaderAllowed(cachedLoader);
                            // An overflow entry survives if the reference loader's controller or
                            // the entry's own cached controller reports it allowed, or if its
                            // pending count is above zero.
                            if (!allowedByReference && !allowedByOwn && cachedLoader.getPendingCount() <= 0) {
                                boolean removed = set.remove(cached);
                                AppLog.logDebugChunked(StringDecoder.decode(""),
                                        StringDecoder.decode("")
                                        + cachedLoader.getSlotTag() + StringDecoder.decode("")
                                        + cachedLoader.getLoaderName() + StringDecoder.decode("")
                                        + cachedLoader.getPriority()
                                        + StringDecoder.decode("") + removed + StringDecoder.decode("")
                                        + Integer.toHexString(cached.hashCode()));
                                logLoaderSwitch(cachedLoader, head.loader);
                            } else {
                                kept.add(cached);
                                AppLog.logDebugChunked(StringDecoder.decode(""),
                                        StringDecoder.decode("")
                                        + cachedLoader.getSlotTag() + StringDecoder.decode("")
                                        + cachedLoader.getLoaderName() + StringDecoder.decode("")
                                        + cachedLoader.getPriority() + StringDecoder.decode("")
                                        + Integer.toHexString(cached.hashCode()));
                            }
                        }
                    }
                } else {
                    kept.addAll(idle);
                }
                // Entries were already removed from the set in place, so kept normally matches its
                // size; the contents are replaced only when the two sizes differ, and an empty
                // kept never clears the pool.
                if (kept.size() > 0 && kept.size() != set.size()) {
                    set.clear();
                    set.addAll(kept);
                }
                if (AppSdk.isDebugMode()) {
                    // The age column treats createdAt as SystemClock.elapsedRealtime milliseconds
                    // and prints whole seconds by dividing by 1000.
                    for (CachedLoader cached : set) {
                        AdLoader cachedLoader = cached.loader;
                        AppLog.logDebugChunked(StringDecoder.decode(""),
                                new StringBuilder()
                                .append(StringDecoder.decode(""))
                                .append(cachedLoader.getSlotTag()).append(StringDecoder.decode(""))
                                .append(cachedLoader.getLoaderName()).append(StringDecoder.decode(""))
                                .append(Integer.toHexString(cached.hashCode()))
                                .append(StringDecoder.decode(""))
                                .append(cachedLoader.getRefCount() == 0)
                                .append(StringDecoder.decode(""))
                                .append((SystemClock.elapsedRealtime() - cached.getCreatedAt()) / 1000L)
                                .append(StringDecoder.decode("")).append(cachedLoader.getScore())
                                .toString());
                    }
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710460L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710460L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Sends one AdReporter.reportAdFull event for loader. When the controller gives a non-empty
     * position id, the loader's config first receives describeSet of the pool stored under that
     * id. A null loader sends nothing.
     */
    private void reportLoaderState(AdLoader loader, int state, int flag) {
        long startTime = System.currentTimeMillis();
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710459L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        AdPositionConfig config = loader.getConfig();
        AdLoadController controller = loader.getController();
        String event = null;
        String positionId;
        if (controller != null) {
            positionId = loader.getController().getPositionId();
        } else {
            positionId = null;
        }
        // Without a controller or with an empty position id, the config keeps whatever path it
        // already had.
        if (!TextUtils.isEmpty(positionId)) {
            config.setPath2(describeSet(positionId));
        }
        // An event label is set only for state 3: one label for flags 4 and 8, another for flag 2,
        // none for other flags; every other state reports a null event. Example: state 3 with flag
        // 8 takes the first label, while state 3 with flag 0 and state 1 both send null.
        if (state == 3) {
            if (flag != 4 && flag != 8) {
                if (flag == 2) {
                    event = StringDecoder.decode("");
                }
            } else {
                event = StringDecoder.decode("");
            }
        }
        AdReporter.reportAdFull(config, positionId, state, loader.getLoaderName(), event);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710459L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Gives the loaders consecutive positions from the given start in the pool's iteration order;
     * with start 1 and three entries they get 1, 2 and 3. addLoader is the only caller, so
     * removals elsewhere leave the remaining positions as they were.
     */
    private void renumberPositions(ConcurrentSkipListSet<CachedLoader> set, int position) {
        long startTime = System.currentTimeMillis();
        if (set == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710459L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        for (CachedLoader cached : set) {
            cached.loader.setPosition(position);
            position++;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710459L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Removes stale entries from a pool in place and reports each one. Per entry the checks run in
     * a fixed order: timeout, then state flag 4, 8 and 2, and last closed; the first that applies
     * decides the report, so a timed-out loader that also carries flag 4 is reported as a timeout.
     * Entries that match none stay.
     */
    public void evictExpired(ConcurrentSkipListSet<CachedLoader> set) {
        long startTime = System.currentTimeMillis();
        if (set == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710459L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        int sortKey = -1;
        boolean changed = false;
        for (CachedLoader cached : set) {
            AdLoader loader = cached.loader;
            // Read before the checks so the final onSetEmpty call sees the sort key of the last
            // entry walked, kept or removed; the initial -1 never reaches it, since a removal
            // means at least one entry was visited.
            sortKey = loader.getSortKey();
            if (cached.isTimedOut()) {
                // State 1 marks a timeout; evictExpired reports flag removals with state 3 and
                // closed loaders with state 2.
                reportLoaderState(loader, 1, 0);
                // Called while cached is still in the pool, so cached can come back as its own
                // replacement when it is the strongest head found.
                CachedLoader replacement = findReplacement(cached);
                boolean removed = set.remove(cached);
                AppLog.logDebugChunked(StringDecoder.decode(""),
                        StringDecoder.decode("") + loader.getSlotTag()
                        + StringDecoder.decode("") + loader.getLoaderName()
                        + StringDecoder.decode("") + loader.getPriority()
                        + StringDecoder.decode("") + removed);
                AdLoader replacementLoader = replacement != null ? replacement.loader : null;
                // Timed-out loaders are the only kind handed to logLoaderSwitch here, which may
                // start them when FeatureFlags.isSyncEnabled is true.
                logLoaderSwitch(cached.loader, replacementLoader);
            } else if (loader.hasStateFlag(4)) {
                reportLoaderState(loader, 3, 4);
                set.remove(cached);
                AppLog.logDebugChunked(StringDecoder.decode(""),
                        StringDecoder.decode("") + loader.getSlotTag()
                        + StringDecoder.decode("") + loader.getLoaderName()
                        + StringDecoder.decode("") + loader.getPriority()
                        + StringDecoder.decode(""));
            } else if (loader.hasStateFlag(8)) {
                reportLoaderState(loader, 3, 8);
                set.remove(cached);
                AppLog.logDebugChunked(StringDecoder.decode(""),
                        StringDecoder.decode("") + loader.getSlotTag()
                        + StringDecoder.decode("") + loader.getLoaderName()
                        + StringDecoder.decode("") + loader.getPriority()
                        + StringDecoder.decode(""));
            } else if (loader.hasStateFlag(2)) {
                reportLoaderState(loader, 3, 2);
                set.remove(cached);
                AppLog.logDebugChunked(StringDecoder.decode(""),
                        StringDecoder.decode("") + loader.getSlotTag()
                        + StringDecoder.decode("") + loader.getLoaderName()
                        + StringDecoder.decode("") + loader.getPriority()
                        + StringDecoder.decode(""));
            } else {
                // A loader with none of the flags that is still open stays in the pool and leaves
                // changed untouched.
                if (!loader.isClosed()) {
                    continue;
                }
                reportLoaderState(loader, 2, 0);
                set.remove(cached);
                AppLog.logDebugChunked(StringDecoder.decode(""),
                        StringDecoder.decode("") + loader.getSlotTag()
                        + StringDecoder.decode("") + loader.getLoaderName()
                        + StringDecoder.decode("") + loader.getPriority()
                        + StringDecoder.decode(""));
            }
            changed = true;
        }
        // onSetEmpty fires only when this pass removed something and left the pool empty; a pool
        // that was already empty, or emptied by another path such as clearSet, does not trigger
        // it.
        if (changed && set.size() == 0) {
            onSetEmpty(sortKey);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710459L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Tells whether the pool under key, after eviction, can serve a request. For keys with the
     * decoded prefix and a targetTag for which FeatureFlags enables scenes, an entry must match
     * the target by slot tag or unit id, and unfilled entries count only when includeUnfilled is
     * true. For other keys, any entry counts when includeUnfilled is true, and otherwise an entry
     * needs a reference count above zero.
     */
    public boolean hasMatchingLoader(String key, String targetTag, String targetUnitId, boolean includeUnfilled) {
        long startTime = System.currentTimeMillis();
        // A null key, an absent key and a pool that is empty after eviction all give false.
        if (key == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710459L) {
                System.out.println(elapsed + "");
            }
            return false;
        }
        if (loaderSets.containsKey(key)) {
            ConcurrentSkipListSet<CachedLoader> set = loaderSets.get(key);
            if (set != null && !set.isEmpty()) {
                evictExpired(set);
            }
            if (set != null && !set.isEmpty()) {
                if (key.startsWith(StringDecoder.decode(""))
                        && FeatureFlags.getInstance().isSceneEnabled(targetTag)) {
                    for (CachedLoader cached : set) {
                        AdLoader loader = cached.loader;
                        // Each half needs a non-empty value, so a loader with an empty slot tag
                        // can still match through its unit id. Example: with target tag "a" and
                        // unit id "u1", a loader tagged "b" with unit id "u1" matches.
                        boolean matches = !TextUtils.isEmpty(loader.getSlotTag())
                                && loader.getSlotTag().equals(targetTag)
                                || !TextUtils.isEmpty(loader.getUnitId())
                                && loader.getUnitId().equals(targetUnitId);
                        // Reads as: skip when the entry is unfilled and unfilled ones are
                        // excluded, or when it does not match the target.
                        if (!includeUnfilled && isUnfilled(loader) || !matches) {
                            continue;
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1738832710459L) {
                            System.out.println(elapsed + "");
                        }
                        return true;
                    }
                } else {
                    // On this path any entry that survived eviction is enough, with no
                    // reference-count test.
                    if (includeUnfilled) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1738832710459L) {
                            System.out.println(elapsed + "");
                        }
                        return true;
                    }
                    // This test is narrower than isUnfilled: a held loader with a zero reference
                    // count is not unfilled, yet it does not count here.
                    for (CachedLoader cached : set) {
                        if (cached.loader.getRefCount() > 0) {
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1738832710459L) {
                                System.out.println(elapsed + "");
                            }
                            return true;
                        }
                    }
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710459L) {
            System.out.println(elapsed + "");
        }
        return false;
    }

    /**
     * Describes the pool under key as the key followed by each loader name in pool order, with
     * decoded separators; a missing pool yields only the header. No eviction runs, so stale
     * entries are listed too. reportLoaderState stores this text in a loader's config.
     */
    public String describeSet(String key) {
        long startTime = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder(StringDecoder.decode(""));
        ConcurrentSkipListSet<CachedLoader> set = loaderSets.get(key);
        if (set != null) {
            builder.append(StringDecoder.decode(""));
            builder.append(key);
            builder.append(StringDecoder.decode(""));
            for (CachedLoader cached : set) {
                builder.append(cached.loader.getLoaderName());
                builder.append(StringDecoder.decode(""));
            }
        }
        String result = builder.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710460L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Dumps each pool whose key does not start with the decoded prefix, as the key, a separator
     * and the set's toString, followed by a blank line; no eviction runs first.
     */
    public String dumpAll() {
        long startTime = System.currentTimeMillis();
        StringBuffer buffer = new StringBuffer(StringDecoder.decode(""));
        for (String key : loaderSets.keySet()) {
            if (key.startsWith(StringDecoder.decode(""))) {
                continue;
            }
            ConcurrentSkipListSet<CachedLoader> set = loaderSets.get(key);
            // A key removed by another thread after the key view produced it yields a null set,
            // which is skipped.
            if (set != null) {
                buffer.append(key);
                buffer.append(StringDecoder.decode(""));
                buffer.append(set.toString());
                buffer.append("\n");
                buffer.append("\n");
            }
        }
        String result = buffer.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710460L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Counts entries with a non-null loader in the pool under key after eviction, leaving out
     * unfilled loaders unless includeUnfilled is true; null or absent keys give 0. Example: a pool
     * of three where one loader has reference count 0 and is not held gives 3 with includeUnfilled
     * and 2 without.
     */
    public int countLoaders(String key, boolean includeUnfilled) {
        long startTime = System.currentTimeMillis();
        if (key == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710459L) {
                System.out.println(elapsed + "");
            }
            return 0;
        }
        if (loaderSets.containsKey(key)) {
            ConcurrentSkipListSet<CachedLoader> set = loaderSets.get(key);
            if (set != null && !set.isEmpty()) {
                evictExpired(set);
            }
            List<CachedLoader> list = new ArrayList<>();
            if (set != null) {
                for (CachedLoader cached : set) {
                    AdLoader loader = cached.loader;
                    if (loader != null) {
                        if (includeUnfilled) {
                            list.add(cached);
                            continue;
                        }
                        if (isUnfilled(loader)) {
                            continue;
                        }
                        list.add(cached);
                    }
                }
            }
            int size = list.size();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710459L) {
                System.out.println(elapsed + "");
            }
            return size;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710459L) {
            System.out.println(elapsed + "");
        }
        return 0;
    }

    // hook invoked when eviction leaves a set empty
    public void onSetEmpty(int sortKey) {
        // Empty here; an override runs on the thread that called evictExpired, inside whatever
        // query triggered the eviction.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710460L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Delegates with no target tag or unit id; whether the scene rules apply then depends on
     * FeatureFlags.isSceneEnabled for a null tag, and includeUnfilled is passed through as given.
     */
    public boolean hasLoader(String key, boolean includeUnfilled) {
        long startTime = System.currentTimeMillis();
        boolean result = hasMatchingLoader(key, null, null, includeUnfilled);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710459L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Returns the map's live values view, so the caller holds the real pools and sees later
     * changes; no eviction runs.
     */
    public Collection<? extends SortedSet<CachedLoader>> getAllSets() {
        long startTime = System.currentTimeMillis();
        Collection<ConcurrentSkipListSet<CachedLoader>> sets = loaderSets.values();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710459L) {
            System.out.println(elapsed + "");
        }
        return sets;
    }

    /**
     * Returns the live pool, or null for a null or absent key, without evicting stale entries.
     */
    public Set<CachedLoader> getSet(String key) {
        long startTime = System.currentTimeMillis();
        Set<CachedLoader> set = getSetOrNull(key, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710459L) {
            System.out.println(elapsed + "");
        }
        return set;
    }

    /**
     * Unfilled means a non-null loader with a reference count of zero that is not held; a null
     * loader is never unfilled.
     */
    public boolean isUnfilled(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        boolean unfilled = loader != null && loader.getRefCount() == 0 && !loader.isHeld();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710459L) {
            System.out.println(elapsed + "");
        }
        return unfilled;
    }

    /**
     * Reads FeatureFlags.isSyncEnabled on every call. When it is off, pollLoader and selectBest
     * keep unfilled loaders, and hasLoaderFor and hasSpecificLoader count them.
     */
    public boolean isCacheEnabled() {
        long startTime = System.currentTimeMillis();
        boolean enabled = FeatureFlags.getInstance().isSyncEnabled();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710459L) {
            System.out.println(elapsed + "");
        }
        return enabled;
    }

    /**
     * Returns the live pool under key, optionally evicting stale entries first, or null for a null
     * or absent key; changes a caller makes to the returned set change the pool itself.
     */
    public Set<CachedLoader> getSetOrNull(String key, boolean evict) {
        long startTime = System.currentTimeMillis();
        if (key == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710459L) {
                System.out.println(elapsed + "");
            }
            return null;
        }
        if (!loaderSets.containsKey(key)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710459L) {
                System.out.println(elapsed + "");
            }
            return null;
        }
        ConcurrentSkipListSet<CachedLoader> set = loaderSets.get(key);
        // Eviction is skipped for an empty pool, so onSetEmpty cannot fire from this call.
        if (evict && set != null && set.size() > 0) {
            evictExpired(set);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710459L) {
            System.out.println(elapsed + "");
        }
        return set;
    }

    /**
     * Empties the pool in place but leaves the key mapped to an empty set, so containsKey stays
     * true while hasMatchingLoader and countLoaders report nothing. Cleared loaders are neither
     * reported nor passed to logLoaderSwitch, and a null key returns before anything is logged.
     */
    public void clearSet(String key) {
        long startTime = System.currentTimeMillis();
        if (key == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710459L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        AppLog.logInfo(logTag,
                StringDecoder.decode("") + key
                + StringDecoder.decode(""));
        if (loaderSets.containsKey(key)) {
            ConcurrentSkipListSet<CachedLoader> set = loaderSets.get(key);
            if (set != null) {
                set.clear();
                if (AppSdk.isDebugMode()) {
                    AppLog.logInfo(logTag,
                            StringDecoder.decode("") + key
                            + StringDecoder.decode("") + set.toString());
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710459L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Delegates with includeUnfilled set to the negated cache flag: with the flag off any entry
     * that survives eviction counts, and with it on only referenced or, for scene keys, filled
     * matching loaders count.
     */
    public boolean hasLoaderFor(String key) {
        long startTime = System.currentTimeMillis();
        boolean result = hasMatchingLoader(key, null, null, !isCacheEnabled());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710459L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Hands out one loader from the pool under key, or null. After eviction it walks entries in
     * pool order, and each eligible entry goes to selectBest, which may swap in a same-priority
     * entry that better fits the request. The first selection that is valid, or any selection when
     * the request is not cache-only, is consumed unless the request only peeks, has its peak reset
     * to -1.0 and is returned.
     */
    public AdLoader pollLoader(LoadRequest request) {
        long startTime = System.currentTimeMillis();
        String key = request.getSlotTagValue();
        boolean peekOnly = request.isFlagOne();
        String targetTag = request.getUnitIdValue();
        String targetUnitId = request.getSlotIdValue();
        AdLoader callerLoader = request.getCallerLoader();
        boolean cacheOnly = request.isCacheOnly();
        boolean ignoreUnfilled = request.isFlagTwo();
        // key must be non-null, because ConcurrentHashMap.containsKey throws for a null key.
        if (!loaderSets.containsKey(key)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710459L) {
                System.out.println(elapsed + "");
            }
            return null;
        }
        ConcurrentSkipListSet<CachedLoader> set = loaderSets.get(key);
        if (set != null && !set.isEmpty()) {
            evictExpired(set);
            // Eviction can empty the pool, in which case nothing is handed out.
            if (set.isEmpty()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832710459L) {
                    System.out.println(elapsed + "");
                }
                return null;
            }
            // Scene filtering applies only to keys with the decoded prefix when FeatureFlags
            // enables scenes for targetTag; then an entry must match the target by slot tag or
            // unit id, the same rule hasMatchingLoader uses.
            boolean sceneFilter = key.startsWith(StringDecoder.decode(""))
                    && FeatureFlags.getInstance().isSceneEnabled(targetTag);
            boolean callerSkipped = false;
            for (CachedLoader cached : set) {
                AdLoader loader = cached.loader;
                int sortKey = loader.getSortKey();
                if (sceneFilter) {
                    boolean matches = !TextUtils.isEmpty(loader.getSlotTag())
                            && loader.getSlotTag().equals(targetTag)
                            || !TextUtils.isEmpty(loader.getUnitId())
                            && loader.getUnitId().equals(targetUnitId);
                    if (!matches) {
                        continue;
                    }
                }
                AppLog.logInfo(logTag,
                        StringDecoder.decode("") + targetTag
                        + StringDecoder.decode("") + targetUnitId);
                // With the cache flag on and a request that does not ignore them, unfilled loaders
                // are logged and passed over, and the walk moves to the next entry.
                if (!ignoreUnfilled && isCacheEnabled() && isUnfilled(loader)) {
                    AppLog.logInfo(logTag,
                            new StringBuilder().append(StringDecoder.decode(""))
                            .append(key).append(StringDecoder.decode(""))
                            .append(loader.getLoaderName()).append(StringDecoder.decode(""))
                            .append(loader.getPriority())
                            .append(StringDecoder.decode(""))
                            .append(loader.getController() == null ? ""
                            : loader.getController().getAdUnitId())
                            .append(StringDecoder.decode(""))
                            .toString());
                } else {
                    // selectBest can return the same entry for several loop passes, so one loader
                    // may be examined more than once.
                    AdLoader selected = selectBest(request, cached, set).loader;
                    if (!cacheOnly || !AdLoaderChecker.isInvalid(selected)) {
                        // The caller's own loader, skipped earlier as invalid, gets its error
                        // report only now that a different loader is handed out. Example: pool [A
                        // invalid, B valid], cache-only, caller A, empty targets: A is passed over
                        // without a report, B is chosen, A's config is reported with code 1, and B
                        // is returned.
                        if (callerSkipped && selected != callerLoader) {
                            AdReporter.reportAdError(callerLoader.getConfig(), 1);
                        }
                        if (AppSdk.isDebugMode()) {
                            if (peekOnly) {
                                AppLog.logInfo(logTag,
                                        new StringBuilder()
                                        .append(StringDecoder.decode("")).append(key)
                                        .append(StringDecoder.decode(""))
                                        .append(selected.getLoaderName())
                                        .append(StringDecoder.decode(""))
                                        .append(selected.getController() == null ? ""
                                        : selected.getController().getAdUnitId())
                                        .append(StringDecoder.decode("")).toString());
                            } else {
                                AppLog.logInfo(logTag,
                                        new StringBuilder()
                                        .append(StringDecoder.decode("")).append(key)
                                        .append(StringDecoder.decode(""))
                                        .append(selected.getLoaderName())
                                        .append(StringDecoder.decode(""))
                                        .append(selected.getController() == null ? ""
                                        : selected.getController().getAdUnitId())
                                        .append(StringDecoder.decode("")).toString());
                            }
                        }
                        if (AppSdk.isDebugMode()) {
                            AppLog.logInfo(logTag,
                                    StringDecoder.decode("") + key
                                    + StringDecoder.decode("") + set.toString());
                        }
                        // Peek requests skip consume; the peak reset below applies in both cases.
                        if (!peekOnly) {
                            selected.consume();
                        }
                        selected.getConfig().setPeak(-1.0);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1738832710459L) {
                            System.out.println(elapsed + "");
                        }
                        return selected;
                    }
                    AppLog.logDebugChunked(logTag,
                            StringDecoder.decode("") + key
                            + StringDecoder.decode("") + selected.getLoaderName()
                            + StringDecoder.decode("") + sortKey
                            + StringDecoder.decode("") + selected.getStateLabel()
                            + StringDecoder.decode(""));
                    // When the caller's own loader turns out invalid, its report waits for a later
                    // selection; if no other loader is returned, it is never reported.
                    if (callerLoader != null && selected == callerLoader) {
                        callerSkipped = true;
                        continue;
                    }
                    // Any other invalid selection is reported with code 1 at once, and the walk
                    // continues with the next entry.
                    AdReporter.reportAdError(selected.getConfig(), 1);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710459L) {
            System.out.println(elapsed + "");
        }
        return null;
    }

    /**
     * Moves every entry of incoming into the pool under key, creating the pool if needed, then
     * trims it with rebalanceSet and clears incoming, so the caller's set is empty afterwards.
     * When excluded is non-null, closed loaders from incoming are added to it first, and any entry
     * found in excluded, including ones the caller put there, is left out with a warning. With
     * excluded null, every entry is moved, closed or not.
     */
    public void moveToSet(String key, Set<CachedLoader> incoming, Set<CachedLoader> excluded) {
        long startTime = System.currentTimeMillis();
        AppLog.logInfo(logTag,
                StringDecoder.decode("") + key
                + StringDecoder.decode(""));
        if (incoming != null && !incoming.isEmpty()) {
            for (CachedLoader cached : incoming) {
                if (excluded != null && cached != null && cached.loader.isClosed()) {
                    excluded.add(cached);
                }
            }
            AppLog.logInfo(logTag,
                    StringDecoder.decode("") + key
                    + StringDecoder.decode("") + incoming.toString());
            ConcurrentSkipListSet<CachedLoader> target = loaderSets.get(key);
            // A missing pool is created here, so a call with a non-empty incoming always leaves
            // key mapped to a set.
            if (target == null) {
                target = new ConcurrentSkipListSet<>();
                loaderSets.put(key, target);
            }
            // The filtering path runs only when excluded holds at least one entry; otherwise
            // everything is added in one step.
            if (excluded != null && excluded.size() != 0) {
                for (CachedLoader cached : incoming) {
                    if (!excluded.contains(cached)) {
                        target.add(cached);
                        continue;
                    }
                    AppLog.logWarn(logTag,
                            StringDecoder.decode("") + key
                            + StringDecoder.decode("")
                            + cached.loader.getLoaderName()
                            + StringDecoder.decode(""));
                }
            } else {
                target.addAll(incoming);
            }
            // The first incoming entry's loader serves as rebalanceSet's reference, even if that
            // entry was excluded; incoming is still non-empty here because it is cleared only
            // afterwards.
            rebalanceSet(target, incoming.iterator().next().loader);
            AppLog.logInfo(logTag,
                    StringDecoder.decode("") + key + StringDecoder.decode("")
                    + target.toString());
            // Clearing incoming transfers ownership of the entries to the pool; a caller must not
            // reuse the set expecting its old contents.
            incoming.clear();
            AppLog.logInfo(logTag,
                    StringDecoder.decode("") + key
                    + StringDecoder.decode("") + incoming.toString());
        } else {
            // A null or empty incoming changes nothing apart from this log line, and no pool is
            // created.
            AppLog.logInfo(logTag,
                    StringDecoder.decode("") + key
                    + StringDecoder.decode(""));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710459L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Dumps only the pools whose key starts with the decoded prefix, in the same format as dumpAll
     * and without eviction.
     */
    public String dumpPrefixed() {
        long startTime = System.currentTimeMillis();
        StringBuffer buffer = new StringBuffer(StringDecoder.decode(""));
        for (String key : loaderSets.keySet()) {
            if (key.startsWith(StringDecoder.decode(""))) {
                ConcurrentSkipListSet<CachedLoader> set = loaderSets.get(key);
                if (set != null) {
                    buffer.append(key);
                    buffer.append(StringDecoder.decode(""));
                    buffer.append(set.toString());
                    buffer.append("\n");
                    buffer.append("\n");
                }
            }
        }
        String result = buffer.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710460L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Removes the wrapper for loader from the pool under key. A fresh CachedLoader built around
     * loader is handed to set.remove, which finds elements through the set's ordering; when that
     * fails, removeEntry matches by loader identity and installs a rebuilt set. A null key is
     * logged and ignored, and loader must be non-null for the success log.
     */
    public void removeLoader(String key, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Logs before the null check, so a null key still produces this line.
        AppLog.logInfo(logTag, StringDecoder.decode("") + key);
        if (key == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710459L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        if (loaderSets.containsKey(key)) {
            ConcurrentSkipListSet<CachedLoader> set = loaderSets.get(key);
            if (AppSdk.isDebugMode()) {
                AppLog.logInfo(logTag,
                        StringDecoder.decode("") + key
                        + StringDecoder.decode("") + set.toString());
            }
            // containsKey guarantees a non-null set here, because ConcurrentHashMap holds no null
            // values; an empty pool is left untouched.
            if (!set.isEmpty()) {
                // The probe is stamped with the current time, so whether set.remove finds the
                // stored wrapper depends on how CachedLoader's ordering treats creation time.
                CachedLoader target = CachedLoader.createAtNow(loader);
                boolean removed = set.remove(target);
                AppLog.logInfo(logTag,
                        StringDecoder.decode("") + removed);
                if (removed) {
                    AppLog.logInfo(logTag,
                            new StringBuilder().append(StringDecoder.decode(""))
                            .append(key).append(StringDecoder.decode(""))
                            .append(loader.getLoaderName())
                            .append(StringDecoder.decode(""))
                            .append(loader.getController() == null ? ""
                            : loader.getController().getAdUnitId())
                            .append(StringDecoder.decode("")).toString());
                    if (AppSdk.isDebugMode()) {
                        AppLog.logInfo(logTag,
                                StringDecoder.decode("") + key
                                + StringDecoder.decode("") + set.toString());
                    }
                } else {
                    removeEntry(key, set, target);
                    if (AppSdk.isDebugMode()) {
                        // Reads the pool back from the map because removeEntry replaced it; the
                        // local set still refers to the old object.
                        AppLog.logInfo(logTag,
                                StringDecoder.decode("") + key
                                + StringDecoder.decode("") + loaderSets.get(key).toString());
                    }
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710459L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Takes up to two loaders from the pool under key, returned in a two-slot array whose unused
     * slots stay null. After eviction it walks the pool from the head, filling slots with entries
     * that pass the scene filter and, for cache-only requests, are valid; invalid ones are
     * reported with code 1 unless they are the caller's loader. Unlike pollLoader, unfilled
     * loaders are not skipped.
     */
    public AdLoader[] takeLoaders(LoadRequest request) {
        long startTime = System.currentTimeMillis();
        String key = request.getSlotTagValue();
        boolean peekOnly = request.isFlagOne();
        String targetTag = request.getUnitIdValue();
        String targetUnitId = request.getSlotIdValue();
        AdLoader callerLoader = request.getCallerLoader();
        boolean cacheOnly = request.isCacheOnly();
        AdLoader[] loaders = new AdLoader[2];
        // An absent key returns the array with both slots null; key must be non-null, as
        // ConcurrentHashMap.containsKey throws for null.
        if (!loaderSets.containsKey(key)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710459L) {
                System.out.println(elapsed + "");
            }
            return loaders;
        }
        ConcurrentSkipListSet<CachedLoader> set = loaderSets.get(key);
        CachedLoader last = null;
        int count = 0;
        if (set != null && !set.isEmpty()) {
            evictExpired(set);
            if (set.isEmpty()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832710459L) {
                    System.out.println(elapsed + "");
                }
                return loaders;
            }
            Iterator<CachedLoader> iterator = set.iterator();
            AppLog.logInfo(logTag, StringDecoder.decode(""));
            boolean sceneFilter = key.startsWith(StringDecoder.decode(""))
                    && FeatureFlags.getInstance().isSceneEnabled(targetTag);
            int index = 0;
            // The loop stops after two accepted entries or at the end of the pool; rejected
            // entries do not use up a slot.
            while (iterator.hasNext() && index < 2) {
                AppLog.logInfo(logTag,
                        StringDecoder.decode("") + index);
                CachedLoader cached = iterator.next();
                AdLoader loader = cached.loader;
                // Operator precedence reads as: no scene filter, or slot tag matches, or unit id
                // matches.
                if (!sceneFilter || !TextUtils.isEmpty(loader.getSlotTag())
                        && loader.getSlotTag().equals(targetTag)
                        || !TextUtils.isEmpty(loader.getUnitId())
                        && loader.getUnitId().equals(targetUnitId)) {
                    if (cacheOnly && AdLoaderChecker.isInvalid(loader)) {
                        AppLog.logDebugChunked(logTag,
                                StringDecoder.decode("") + key
                                + StringDecoder.decode("") + loader.getLoaderName()
                                + StringDecoder.decode("") + loader.getSortKey()
                                + StringDecoder.decode("") + loader.getStateLabel()
                                + StringDecoder.decode(""));
                        // The caller's own invalid loader only gets a debug line, never an error
                        // report, in this method.
                        if (callerLoader != null && loader == callerLoader) {
                            AppLog.logDebugChunked(StringDecoder.decode(""),
                                    StringDecoder.decode("")
                                    + loader.getSlotTag() + StringDecoder.decode("")
                                    + loader.getLoaderName()
                                    + StringDecoder.decode(""));
                        } else {
                            AdReporter.reportAdError(loader.getConfig(), 1);
                        }
                    } else {
                        if (AppSdk.isDebugMode()) {
                            if (peekOnly) {
                                AppLog.logInfo(logTag,
                                        new StringBuilder()
                                        .append(StringDecoder.decode("")).append(key)
                                        .append(StringDecoder.decode(""))
                                        .append(loader.getLoaderName())
                                        .append(StringDecoder.decode(""))
                                        .append(loader.getController() == null ? ""
                                        : loader.getController().getAdUnitId())
                                        .append(StringDecoder.decode("")).toString());
                            } else {
                                AppLog.logInfo(logTag,
                                        new StringBuilder()
                                        .append(StringDecoder.decode("")).append(key)
                                        .append(StringDecoder.decode(""))
                                        .append(loader.getLoaderName())
                                        .append(StringDecoder.decode(""))
                                        .append(loader.getController() == null ? ""
                                        : loader.getController().getAdUnitId())
                                        .append(StringDecoder.decode("")).toString());
                            }
                        }
                        if (AppSdk.isDebugMode()) {
                            AppLog.logInfo(logTag,
                                    StringDecoder.decode("") + key
                                    + StringDecoder.decode("") + set.toString());
                        }
                        // The peak reset applies to every accepted loader, including in peek mode
                        // and including one later dropped by the reordering below.
                        loader.getConfig().setPeak(-1.0);
                        // count and index advance together, so count equals the number of filled
                        // slots and last is the wrapper in slot count-1.
                        count = index + 1;
                        loaders[index] = loader;
                        index = count;
                        last = cached;
                    }
                }
            }
        }
        // Reordering happens only when at least one slot was filled and the request names a target
        // tag or unit id.
        if (count > 0 && (!TextUtils.isEmpty(targetTag) || !TextUtils.isEmpty(targetUnitId))) {
            // selectBest is seeded with the last accepted entry, so every alternative it offers
            // shares that entry's priority, which is the second slot's priority when both are
            // filled.
            AdLoader best = selectBest(request, last, set).loader;
            if (count == 2) {
                AdLoader first = loaders[0];
                AdLoader second = loaders[1];
                // Example with both slots filled as [A, B] and best C: if A and B share a priority
                // the result is [C, A] and B is dropped, otherwise C replaces B as [A, C]. If best
                // is B and the priorities match, the slots swap to [B, A]; if best is A, nothing
                // changes.
                if (best != first && best != second) {
                    if (first.getPriority() == second.getPriority()) {
                        loaders[0] = best;
                        loaders[1] = first;
                    } else {
                        loaders[1] = best;
                    }
                } else if (first.getPriority() == second.getPriority()
                        && second == best) {
                    AdLoader swap = loaders[0];
                    loaders[0] = loaders[1];
                    loaders[1] = swap;
                }
            } else {
                // With one slot filled, best replaces it, which may be the same loader.
                loaders[0] = best;
            }
        }
        // Consumption happens after reordering, so only the loaders finally returned are consumed;
        // a loader dropped by the replacement above is not.
        if (!peekOnly) {
            for (int i = 0; i < 2; i++) {
                AdLoader loader = loaders[i];
                if (loader != null) {
                    loader.consume();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710459L) {
            System.out.println(elapsed + "");
        }
        return loaders;
    }

    /**
     * Adds loader to the pool under key, wrapped in a CachedLoader stamped with the current time.
     * Loaders that are not prefetched or are already closed are ignored apart from a debug log.
     * Afterwards the pool may be trimmed, positions are renumbered and the pool is stored back in
     * the map.
     */
    public void addLoader(String key, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710459L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // Only prefetched loaders are pooled; any other loader returns here without being added.
        boolean prefetched = loader.isPrefetched();
        String empty = "";
        if (!prefetched) {
            if (AppSdk.isDebugMode()) {
                AppLog.logInfo(logTag,
                        new StringBuilder().append(StringDecoder.decode("")).append(key)
                        .append(StringDecoder.decode(""))
                        .append(loader.getLoaderName())
                        .append(StringDecoder.decode(""))
                        .append(loader.getController() != null
                        ? loader.getController().getAdUnitId() : empty)
                        .append(StringDecoder.decode("")).toString());
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710459L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // A closed loader is never added, so a pool does not receive entries that evictExpired
        // would drop at once.
        if (loader.isClosed()) {
            if (AppSdk.isDebugMode()) {
                AppLog.logInfo(logTag,
                        new StringBuilder().append(StringDecoder.decode("")).append(key)
                        .append(StringDecoder.decode(""))
                        .append(loader.getLoaderName())
                        .append(StringDecoder.decode(""))
                        .append(loader.getController() != null
                        ? loader.getController().getAdUnitId() : empty)
                        .append(StringDecoder.decode("")).toString());
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710459L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        AdLoadController controller = loader.getController();
        boolean rebalance;
        if (controller != null) {
            // The controller decides the trim: a blocked controller or one with flag 16 applies
            // the blocked state and trims; otherwise flag 64 or flag 1024 applies its own state
            // and skips the trim, flag 64 winning when both are set; with neither, or with no
            // controller, the pool is trimmed.
            if (!controller.isBlocked() && !controller.isFlag16Set()) {
                if (controller.hasFlag64()) {
                    loader.applyFlag64();
                    rebalance = false;
                } else if (!controller.hasFlag1024()) {
                    rebalance = true;
                } else {
                    loader.applyFlag1024();
                    rebalance = false;
                }
            } else {
                loader.applyBlocked();
                rebalance = true;
            }
        } else {
            rebalance = true;
        }
        // The pool stores the loader returned by getWrappedLoader, while rebalanceSet and the
        // position rule below use loader; if the two differ, removeLoader must be given the
        // wrapped one to match by identity.
        AdLoader wrapped = loader.getWrappedLoader();
        ConcurrentSkipListSet<CachedLoader> set;
        // key must be non-null, as ConcurrentHashMap rejects null keys. A new pool is put into the
        // map at once so concurrent callers see it; the put at the end stores the same object
        // again or, for the null branch, stores the set created there.
        if (loaderSets.containsKey(key)) {
            set = loaderSets.get(key);
            if (set == null) {
                set = new ConcurrentSkipListSet<>();
            }
        } else {
            set = new ConcurrentSkipListSet<>();
            loaderSets.put(key, set);
        }
        // ConcurrentSkipListSet.add ignores an element that compares equal to one already present,
        // so whether adding the same loader twice gives two entries depends on CachedLoader's
        // ordering.
        set.add(CachedLoader.createAtNow(wrapped));
        if (AppSdk.isDebugMode()) {
            AppLog.logInfo(logTag,
                    new StringBuilder().append(StringDecoder.decode("")).append(key)
                    .append(StringDecoder.decode(""))
                    .append(wrapped.getLoaderName()).append(StringDecoder.decode(""))
                    .append(wrapped.getPriority())
                    .append(StringDecoder.decode(""))
                    .append(wrapped.getController() != null
                    ? wrapped.getController().getAdUnitId() : empty)
                    .append(StringDecoder.decode("")).toString());
        }
        // The trim runs after the new entry is in, so the entry just added can itself be removed
        // when it is sticky, idle and ranks beyond maxSize.
        if (rebalance) {
            rebalanceSet(set, loader);
        }
        // Positions start at 1 when the controller has flag one set and the loader has a pending
        // callback, otherwise at 0; with three entries they become 1, 2, 3 or 0, 1, 2.
        renumberPositions(set,
                controller != null && controller.hasFlagOne() && loader.getPendingCallback() != null ? 1 : 0);
        loaderSets.put(key, set);
        if (AppSdk.isDebugMode()) {
            AppLog.logInfo(logTag,
                    StringDecoder.decode("") + key + StringDecoder.decode("")
                    + set.toString());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710459L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Moves every entry of set into the pool under key with no exclusion list, so closed loaders
     * are moved too, the pool is trimmed, and the given set is cleared.
     */
    public void addAll(String key, Set<CachedLoader> set) {
        long startTime = System.currentTimeMillis();
        moveToSet(key, set, null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710459L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Delegates with explicit targets; includeUnfilled is the negated cache flag, as in
     * hasLoaderFor, so unfilled loaders count only while the flag is off.
     */
    public boolean hasSpecificLoader(String key, String targetTag, String targetUnitId) {
        long startTime = System.currentTimeMillis();
        boolean result = hasMatchingLoader(key, targetTag, targetUnitId, !isCacheEnabled());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710459L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Returns the first loader in pool order that is not timed out, not closed, carries exactly
     * the given state label and passes isLoaderUsable for mode, or null. No eviction runs, so
     * timed-out entries are skipped rather than removed and reported.
     */
    public AdLoader findLoader(String key, String stateLabel, int mode) {
        long startTime = System.currentTimeMillis();
        // A null label returns null before the key is used; a null key with a non-null label makes
        // containsKey throw.
        if (stateLabel == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710459L) {
                System.out.println(elapsed + "");
            }
            return null;
        }
        if (!loaderSets.containsKey(key)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710459L) {
                System.out.println(elapsed + "");
            }
            return null;
        }
        ConcurrentSkipListSet<CachedLoader> set = loaderSets.get(key);
        if (set == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710459L) {
                System.out.println(elapsed + "");
            }
            return null;
        }
        for (CachedLoader cached : set) {
            if (!cached.isTimedOut()) {
                AdLoader loader = cached.loader;
                // Example: with mode 1, a matching pending loader is returned while a matching
                // idle one is passed over; with mode 0 the reverse holds.
                if (loader != null && !loader.isClosed()
                        && stateLabel.equals(loader.getStateLabel()) && isLoaderUsable(loader, mode)) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1738832710459L) {
                        System.out.println(elapsed + "");
                    }
                    return loader;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710459L) {
            System.out.println(elapsed + "");
        }
        return null;
    }

    /**
     * Field initializers run before this body, so logTag becomes the default value, a decoded
     * separator and name, and the map starts empty just as with the no-argument constructor.
     */
    public AdLoaderPool(String name) {
        logTag = logTag + StringDecoder.decode("") + name;
    }

    /**
     * 提供者持有类
     */
    public static class ProviderHolder {
        /**
         * Each of the four shared objects is created once, when the JVM initializes ProviderHolder
         * on first use of one of its methods; class initialization is thread-safe, so every caller
         * of the getters sees the same instances.
         */
        private static final FileStore fileStoreInstance = new AdLoaderCache();
        private static final MemoryStore memoryStoreInstance = new MemoryStoreImpl();
        private static final AdLoaderManager2 strategyInstance = new StrategyImpl();
        private static final LoaderManager pathStoreInstance = new AdLoaderManager();

        /**
         * Private so the holder is never instantiated; it only carries the static instances.
         */
        private ProviderHolder() {}

        /**
         * Returns the StrategyImpl created during class initialization; every call gives the same
         * object.
         */
        public static AdLoaderManager2 getStrategyImpl() {
            long startTime = System.currentTimeMillis();
            AdLoaderManager2 strategy = strategyInstance;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710458L) {
                System.out.println(elapsed + "");
            }
            return strategy;
        }

        /**
         * Returns the AdLoaderManager created during class initialization; every call gives the
         * same object.
         */
        public static LoaderManager getPathStoreImpl() {
            long startTime = System.currentTimeMillis();
            LoaderManager store = pathStoreInstance;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710458L) {
                System.out.println(elapsed + "");
            }
            return store;
        }

        /**
         * Returns the MemoryStoreImpl created during class initialization; every call gives the
         * same object.
         */
        public static MemoryStore getMemoryStoreImpl() {
            long startTime = System.currentTimeMillis();
            MemoryStore store = memoryStoreInstance;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710458L) {
                System.out.println(elapsed + "");
            }
            return store;
        }

        /**
         * Returns the AdLoaderCache created during class initialization; every call gives the same
         * object.
         */
        public static FileStore getFileStoreImpl() {
            long startTime = System.currentTimeMillis();
            FileStore store = fileStoreInstance;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710458L) {
                System.out.println(elapsed + "");
            }
            return store;
        }
    }
}
