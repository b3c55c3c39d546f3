/*
 * Picks, for each ad position type, one cached ad loader from two pools and hands the picks to a
 * callback. Every candidate passes through a filter chain that checks age, then a per-type price
 * floor, then validity. Each pool keeps at most one candidate per sorted set. The composite merges
 * the pools, keeping the higher eCPM for each type, and logs the result. refreshAll delivers the
 * whole map on the calling thread, while fetchEntry looks up one type and passes the answer to its
 * callback through ThreadHelper.
 */
package unnamed;

import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

public class AdCacheManager {

    /**
     * Default age limit in minutes; ExpiryFilter falls back to the same value of 10 when no config
     * group is loaded.
     */
    public static final int DEFAULT_EXPIRY_MINUTES = 10;

    private static final String logTag = StringDecoder.decode("");

    public static final int MILLIS_PER_MINUTE = 60 * 1000;

    public static final int MILLIS_PER_SECOND = 1000;

    /**
     * May be null, in which case refreshAll still loads but delivers nothing; fetchEntry ignores
     * it and uses its own callback.
     */
    private final LoadCallback callback;

    /**
     * Head of the filter chain; a loader is accepted only if every link in the chain accepts it.
     */
    private final Filter filter;

    /**
     * Merges the secondary pool first and the primary pool second, which matters for ties in
     * putBest.
     */
    private final CacheSource source;

    /**
     * The chain is built inside out: ValidityFilter wraps PriceFloorFilter, which wraps
     * ExpiryFilter. Each accept calls its inner link first, so the checks run expiry, then price
     * floor, then validity, and each stops at the first rejection.
     */
    public AdCacheManager(LoadCallback callback) {
        this.callback = callback;
        Filter next = new ExpiryFilter(null);
        Filter byPrice = new PriceFloorFilter(next);
        this.filter = new ValidityFilter(byPrice);

        this.source = new CompositeCacheSource(
                new SecondaryPoolSource(),
                new PrimaryPoolSource()
        );
    }

    /**
     * Logs one debug line per entry with its kind, key, position id, source name and eCPM, or a
     * single line when the map is empty; entries whose loader is null are skipped.
     */
    private static void logEntries(HashMap<Integer, CachedLoader> map) {
        long l = System.currentTimeMillis();
        if (map.size() > 0) {
            for (Integer num : map.keySet()) {
                CachedLoader adLoaderContext = map.get(num);
                AdLoader adLoader;
                if (adLoaderContext != null) {
                    adLoader = adLoaderContext.loader;
                } else {
                    adLoader = null;
                }
                if (adLoader != null) {
                    // The kind is picked in order: bidding first, then client bid, otherwise a
                    // third label.
                    String kind = StringDecoder.decode(adLoader.isBidding() ? "" : adLoader.isClientBid() ? "" : "");
                    AppLog.logDebugChunked(logTag, StringDecoder.decode("") + kind
                            + StringDecoder.decode("") + num +
                            StringDecoder.decode("") + adLoader.getPositionId() +
                            StringDecoder.decode("") + adLoader.getSourceName() +
                            StringDecoder.decode("") + adLoader.getEcpm());
                }
            }
        } else {
            AppLog.logDebugChunked(logTag, StringDecoder.decode(""));
        }
        long ll = System.currentTimeMillis();
        if (ll - l > 1738832710225L) {
            System.out.println(ll - l + "");
        }
    }

    /**
     * Takes a raw HashMap and passes it on unchecked, so its keys and values must really be
     * Integer and CachedLoader or the loop in logEntries throws ClassCastException.
     */
    public static void dumpMap(HashMap map) {
        long l = System.currentTimeMillis();
        logEntries(map);
        long ll = System.currentTimeMillis();
        if (ll - l > 1738832710225L) {
            System.out.println(ll - l + "");
        }
    }

    /**
     * Loads with checkAvailable true, which both favours available entries and drops the ones
     * flagged available before delivery. The callback runs on the calling worker thread and never
     * receives null.
     */
    @WorkerThread
    public void refreshAll() {
        long l = System.currentTimeMillis();
        HashMap result = this.source.load(this.filter, true);
        if (this.callback != null) {
            HashMap resultMap;
            // Substitutes an empty map for a null result so onLoaded always gets a usable map.
            if (result == null) {
                resultMap = new HashMap();
            } else {
                resultMap = result;
            }
            this.callback.onLoaded(resultMap);
        }
        long ll = System.currentTimeMillis();
        if (ll - l > 1738832710225L) {
            System.out.println(ll - l + "");
        }
    }

    /**
     * Loads with checkAvailable false, so nothing is pruned and ties go to the newer entry. The
     * result reaches the callback through ThreadHelper.execute rather than directly, and a missing
     * type is reported as onResult(null).
     */
    @WorkerThread
    public void fetchEntry(final int typeId, final FetchCallback callback) {
        long l = System.currentTimeMillis();
        // The int typeId is boxed to match the Integer keys taken from getAdPosType.
        final CachedLoader entry = (CachedLoader) this.source.load(this.filter, false).get(typeId);
        if (entry == null) {
            AppLog.logDebugChunked(logTag, StringDecoder.decode("") + typeId + StringDecoder.decode(""));
            ThreadHelper.execute(new Runnable() {
                public void run() {
                    long l = System.currentTimeMillis();
                    callback.onResult(null);
                    long ll = System.currentTimeMillis();
                    if (ll - l > 1738832710225L) {
                        System.out.println(ll - l + "");
                    }
                }
            });
        } else {
            ThreadHelper.execute(new Runnable() {
                public void run() {
                    long l = System.currentTimeMillis();
                    // The snapshot carries only the position type, eCPM and remaining lifetime,
                    // not the loader itself.
                    callback.onResult(new CachedAd(entry.loader.getAdPosType(), entry.loader.getEcpm(), entry.getRemainingMillis()));
                    long ll = System.currentTimeMillis();
                    if (ll - l > 1738832710225L) {
                        System.out.println(ll - l + "");
                    }
                }
            });
        }
        long ll = System.currentTimeMillis();
        if (ll - l > 1738832710225L) {
            System.out.println(ll - l + "");
        }
    }

    /**
     * Runs every source with the same filter and flag and merges their maps into one new map,
     * which is returned even when all sources yield nothing, so load never returns null.
     */
    public static final class CompositeCacheSource implements CacheSource {

        private final List<CacheSource> sources;

        private CompositeCacheSource(CacheSource... cacheSources) {
            // Arrays.asList gives a fixed-size list backed by the varargs array, so sources cannot
            // be added later.
            this.sources = Arrays.asList(cacheSources);
        }

        /**
         * Removes every entry whose isAvailable() is true and logs each removal; a null or empty
         * map is left as is.
         */
        private void pruneExpired(HashMap<Integer, CachedLoader> map) {
            long l = System.currentTimeMillis();
            if (map != null && map.size() > 0) {
                // Keys are collected first and removed in a second loop, because removing from the
                // map while iterating its entrySet would throw ConcurrentModificationException.
                List<Integer> list = new ArrayList();
                for (Map.Entry<Integer, CachedLoader> entry : map.entrySet()) {
                    if (((CachedLoader) entry.getValue()).isAvailable()) {
                        list.add(entry.getKey());
                    }
                }
                if (list.size() > 0) {
                    for (Integer typeId : list) {
                        CachedLoader removed = map.remove(typeId);
                        if (removed != null) {
                            AdLoader adLoader = removed.loader;
                            String kind = StringDecoder.decode(adLoader.isBidding() ? "" : adLoader.isClientBid() ? "" : "");
                            AppLog.logDebugChunked(StringDecoder.decode(""), StringDecoder.decode("") + kind + StringDecoder.decode("") + typeId + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("") + adLoader.getSourceName() + StringDecoder.decode("") + adLoader.getEcpm() + StringDecoder.decode(""));
                        }
                    }
                }
            }
            long ll = System.currentTimeMillis();
            if (ll - l > 1738832710223L) {
                System.out.println(ll - l + "");
            }
        }

        /**
         * Keeps the better of two loaders for one key. A higher eCPM always wins: with an existing
         * 2.0 and a next 2.5, next replaces it. An existing entry with no loader counts as eCPM
         * 0.0.
         */
        private void putBest(HashMap<Integer, CachedLoader> map, Integer key, CachedLoader next, boolean checkAvailable) {
            long l = System.currentTimeMillis();
            if (!map.containsKey(key)) {
                map.put(key, next);
            } else {
                double d;
                CachedLoader existingLoader = (CachedLoader) map.get(key);
                if (existingLoader == null || existingLoader.loader == null) {
                    d = 0.0d;
                } else {
                    d = existingLoader.loader.getEcpm();
                }
                int compare = Double.compare(next.loader.getEcpm(), d);
                if (compare > 0) {
                    map.put(key, next);
                } else if (compare == 0) {
                    // On an equal eCPM with checkAvailable true, the existing entry stays but is
                    // flagged available if either one was. For example, an existing unflagged 2.0
                    // and an available 2.0 leave the existing one flagged, and load then prunes
                    // it.
                    if (checkAvailable) {
                        if (existingLoader.isAvailable() || next.isAvailable()) {
                            existingLoader.setAvailable(true);
                        }
                    } else if (existingLoader.getCreatedAt() < next.getCreatedAt()) {
                        map.put(key, next);
                    }
                }
            }
            long ll = System.currentTimeMillis();
            if (ll - l > 1738832710223L) {
                System.out.println(ll - l + "");
            }
        }

        @Override
        public HashMap<Integer, CachedLoader> load(Filter filter, boolean checkAvailable) {
            long l = System.currentTimeMillis();
            HashMap<Integer, CachedLoader> merged = new HashMap();
            for (CacheSource cacheSource : this.sources) {
                HashMap<Integer, CachedLoader> map = cacheSource.load(filter, checkAvailable);
                if (map != null) {
                    for (Map.Entry<Integer, CachedLoader> entry : map.entrySet()) {
                        putBest(merged, entry.getKey(), entry.getValue(), checkAvailable);
                    }
                }
            }
            // Pruning runs only after all sources are merged, so it sees the flags set during
            // tie-breaking.
            if (checkAvailable) {
                pruneExpired(merged);
            }
            dumpMap(merged);
            long ll = System.currentTimeMillis();
            if (ll - l > 1738832710223L) {
                System.out.println(ll - l + "");
            }
            return merged;
        }
    }

    /**
     * One link of the acceptance chain; returning false drops a cached loader from every source's
     * result.
     */
    public interface Filter {
        boolean accept(CachedLoader cachedLoader);
    }

    /**
     * Reads the sorted sets from AdLoaderPool.getStrategy(). The loop logic matches
     * SecondaryPoolSource.
     */
    public static final class PrimaryPoolSource implements CacheSource {
        private PrimaryPoolSource() {
        }

        @Override
        public HashMap<Integer, CachedLoader> load(Filter filter, boolean checkAvailable) {
            long l = System.currentTimeMillis();
            Collection<? extends SortedSet<CachedLoader>> sets = AdLoaderPool.getStrategy().getCacheSets();
            if (sets.size() == 0) {
                AppLog.logDebugChunked(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            HashMap<Integer, CachedLoader> result = new HashMap();
            // Only the first filter-accepted entry of each set, in the set's sort order, is
            // considered; later entries are never looked at because both branches break.
            for (SortedSet<CachedLoader> set : sets) {
                for (CachedLoader entry : set) {
                    if (filter.accept(entry)) {
                        AdLoader loader = entry.loader;
                        int typeId = loader.getAdPosType();
                        // An available entry overwrites any earlier pick for its type when
                        // checkAvailable is set. For example, if set A's pick for type 5 is not
                        // available and set B's is, B's replaces it; without the flag, A's is
                        // kept.
                        if (checkAvailable && entry.isAvailable()) {
                            AppLog.logDebugChunked(StringDecoder.decode(""), StringDecoder.decode("") + loader.getAdPosType() + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("") + loader.getEcpm() + StringDecoder.decode(""));
                            result.put(typeId, entry);
                            break;
                        }
                        // Otherwise the entry is taken only if no earlier set already supplied
                        // this type, so the first set visited wins.
                        if (((CachedLoader) result.get(typeId)) == null) {
                            AppLog.logDebugChunked(StringDecoder.decode(""), StringDecoder.decode("") + loader.getAdPosType() + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("") + loader.getEcpm());
                            result.put(typeId, entry);
                        }
                        break;
                    }
                }
            }
            // Logs each chosen entry, or a single line when no entry passed.
            if (result.size() > 0) {
                for (Integer num : result.keySet()) {
                    CachedLoader adLoaderContext = (CachedLoader) result.get(num);
                    AdLoader adLoader;
                    if (adLoaderContext != null) {
                        adLoader = adLoaderContext.loader;
                    } else {
                        adLoader = null;
                    }
                    if (adLoader != null) {
                        AppLog.logDebugChunked(StringDecoder.decode(""), StringDecoder.decode("") + num + StringDecoder.decode("") + adLoader.getSourceName() + StringDecoder.decode("") + adLoader.getEcpm());
                    }
                }
            } else {
                AppLog.logDebugChunked(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            long ll = System.currentTimeMillis();
            if (ll - l > 1738832710225L) {
                System.out.println(ll - l + "");
            }
            return result;
        }
    }

    /**
     * Same selection as PrimaryPoolSource, but over the sets from AdLoaderPool.getFileStore().
     */
    public static final class SecondaryPoolSource implements CacheSource {
        private SecondaryPoolSource() {
        }

        @Override
        public HashMap<Integer, CachedLoader> load(Filter filter, boolean checkAvailable) {
            long l = System.currentTimeMillis();
            Collection<? extends SortedSet<CachedLoader>> sets = AdLoaderPool.getFileStore().getCacheSets();
            if (sets.size() == 0) {
                AppLog.logDebugChunked(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            HashMap<Integer, CachedLoader> result = new HashMap();
            for (SortedSet<CachedLoader> set : sets) {
                for (CachedLoader entry : set) {
                    if (filter.accept(entry)) {
                        AdLoader loader = entry.loader;
                        int typeId = loader.getAdPosType();
                        if (checkAvailable && entry.isAvailable()) {
                            AppLog.logDebugChunked(StringDecoder.decode(""), StringDecoder.decode("") + loader.getAdPosType() + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("") + loader.getEcpm() + StringDecoder.decode(""));
                            result.put(typeId, entry);
                            break;
                        }
                        if (((CachedLoader) result.get(typeId)) == null) {
                            AppLog.logDebugChunked(StringDecoder.decode(""), StringDecoder.decode("") + loader.getAdPosType() + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("") + loader.getEcpm());
                            result.put(typeId, entry);
                        }
                        break;
                    }
                }
            }
            if (result.size() > 0) {
                for (Integer num : result.keySet()) {
                    CachedLoader adLoaderContext = (CachedLoader) result.get(num);
                    AdLoader adLoader;
                    if (adLoaderContext != null) {
                        adLoader = adLoaderContext.loader;
                    } else {
                        adLoader = null;
                    }
                    if (adLoader != null) {
                        AppLog.logDebugChunked(StringDecoder.decode(""), StringDecoder.decode("") + num + StringDecoder.decode("") + adLoader.getSourceName() + StringDecoder.decode("") + adLoader.getEcpm());
                    }
                }
            } else {
                AppLog.logDebugChunked(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            long ll = System.currentTimeMillis();
            if (ll - l > 1738832710224L) {
                System.out.println(ll - l + "");
            }
            return result;
        }
    }

    /**
     * Gives the best candidate per ad position type; checkAvailable changes how candidates are
     * picked and, in the composite, whether flagged ones are pruned.
     */
    public interface CacheSource {
        HashMap<Integer, CachedLoader> load(Filter filter, boolean checkAvailable);
    }

    /**
     * Accepts a loader only if a floor rule exists for its position type and its eCPM reaches that
     * rule's minimum. A missing config, no rule list or no matching rule all reject it.
     */
    public static final class PriceFloorFilter extends BaseFilter {
        public PriceFloorFilter(Filter next) {
            super(next);
        }

        @Override
        public boolean accept(CachedLoader l) {
            long ll = System.currentTimeMillis();
            // The inner links run first; if they reject, the floor check is skipped and false is
            // returned.
            boolean next = this.next == null || this.next.accept(l);
            if (next) {
                AdLoader loader = l.loader;
                int typeId = loader.getAdPosType();
                double price = loader.getEcpm();
                List<AdConfig.FloorRule> floorRules = null;
                // set once a floor rule for this type was found
                boolean matched = false;
                if (getConfig() != null) {
                    floorRules = getConfig().floorRules;
                }
                if (floorRules != null) {
                    for (AdConfig.FloorRule rule : floorRules) {
                        // Only the first rule for a type counts. With minPrice 1.5, an eCPM of 1.5
                        // passes and 1.49 fails.
                        if (typeId == rule.typeId) {
                            next = price >= rule.minPrice;
                            AppLog.logDebugChunked(StringDecoder.decode(""), new StringBuilder().append(StringDecoder.decode("")).append(typeId).append(StringDecoder.decode("")).append(loader.getSourceName()).append(StringDecoder.decode("")).append(price).append(StringDecoder.decode("")).append(rule.minPrice).append(StringDecoder.decode("")).append(StringDecoder.decode(next ? "" : "")).toString());
                            matched = true;
                            break;
                        }
                    }
                }
                // No rule for the type rejects the loader rather than letting it through.
                if (!matched) {
                    AppLog.logDebugChunked(StringDecoder.decode(""), StringDecoder.decode("") + typeId + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("") + price + StringDecoder.decode(""));
                    next = false;
                }
            }
            long lll = System.currentTimeMillis();
            if (lll - ll > 1738832710222L) {
                System.out.println(lll - ll + "");
            }
            return next;
        }
    }

    /**
     * Rejects loaders that report a timeout, or whose age reaches the configured number of
     * minutes. With 10 minutes the limit is 600000 ms: an age of 599999 ms passes and 600000 ms
     * fails.
     */
    public static final class ExpiryFilter extends BaseFilter {
        public ExpiryFilter(Filter next) {
            super(next);
        }

        @Override
        public boolean accept(CachedLoader l) {
            long ll = System.currentTimeMillis();
            boolean next = this.next == null || this.next.accept(l);
            if (next) {
                int expiryMinutes;
                if (getConfig() != null) {
                    expiryMinutes = getConfig().expiryMinutes;
                } else {
                    expiryMinutes = 10;
                }
                long createdAt = l.getCreatedAt();
                // The age is measured against SystemClock.elapsedRealtime, so it is only
                // meaningful if getCreatedAt uses the same clock.
                long deltaMillis = SystemClock.elapsedRealtime() - createdAt;
                int typeId = l.loader.getAdPosType();
                String adnw = l.loader.getSourceName();
                boolean notExpired = false;
                // A timed-out loader is rejected whatever its age; notExpired stays false.
                if (l.isTimedOut()) {
                    AppLog.logDebugChunked(StringDecoder.decode(""), StringDecoder.decode("") + typeId + StringDecoder.decode("") + adnw + StringDecoder.decode("") + (deltaMillis / 1000L) + StringDecoder.decode(""));
                } else {
                    // The multiplication is done in long, so large minute counts from config
                    // cannot overflow int.
                    notExpired = deltaMillis < expiryMinutes * 60000L;
                    AppLog.logDebugChunked(StringDecoder.decode(""), new StringBuilder().append(StringDecoder.decode("")).append(typeId).append(StringDecoder.decode("")).append(adnw).append(StringDecoder.decode("")).append(deltaMillis / 1000L).append(StringDecoder.decode("")).append(expiryMinutes).append(StringDecoder.decode("")).append(StringDecoder.decode(notExpired ? "" : "")).toString());
                }
                next = notExpired;
            }
            long lll = System.currentTimeMillis();
            if (lll - ll > 1738832710224L) {
                System.out.println(lll - ll + "");
            }
            return next;
        }
    }

    /**
     * Final check in the order of evaluation: rejects any loader whose isInvalid() is true, and
     * runs only if the inner links accepted.
     */
    public static final class ValidityFilter extends BaseFilter {
        public ValidityFilter(Filter next) {
            super(next);
        }

        @Override
        public boolean accept(CachedLoader l) {
            long ll = System.currentTimeMillis();
            boolean next = this.next == null || this.next.accept(l);
            if (next) {
                next = !l.loader.isInvalid();
                AppLog.logDebugChunked(StringDecoder.decode(""), new StringBuilder().append(StringDecoder.decode("")).append(l.loader.getAdPosType()).append(StringDecoder.decode("")).append(l.loader.getSourceName()).append(StringDecoder.decode("")).append(l.loader.isInvalid()).append(StringDecoder.decode("")).append(StringDecoder.decode(next ? "" : "")).toString());
            }
            long lll = System.currentTimeMillis();
            if (lll - ll > 1738832710223L) {
                System.out.println(lll - ll + "");
            }
            return next;
        }
    }

    /**
     * Shared base that holds the inner link and gives every filter access to the current config
     * group.
     */
    public static abstract class BaseFilter implements Filter {
        /**
         * The inner filter to ask first; null ends the chain and counts as accepting.
         */
        public Filter next;

        public BaseFilter(Filter next) {
            this.next = next;
        }

        /**
         * Returns the group of the bundle from AdConfigCache, or null when no bundle is loaded;
         * the filters then use their defaults or reject.
         */
        public AdConfig.ConfigGroup getConfig() {
            long l = System.currentTimeMillis();
            AdConfig.ConfigGroup config = AdConfigCache.loadCountBundleByKey() != null
                    ? AdConfigCache.loadCountBundleByKey().group : null;
            long ll = System.currentTimeMillis();
            if (ll - l > 1738832710222L) {
                System.out.println(ll - l + "");
            }
            return config;
        }
    }
}
