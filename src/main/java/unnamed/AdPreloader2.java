/*
 * Records ad events, answers whether an ad was already recorded, and loads ads that match a
 * position, source and slot. recordEvent saves through AdCacheManager3 and, when the last sync
 * time is no longer current by TimeUtil.isSame, starts refreshAsync, which flushes the cache on
 * TaskExecutor2. loadAds first asks isAdEnabled against the cached AdConfig. It then gathers
 * matching loaders from the memory, file, strategy and path stores of AdLoaderPool into one map.
 * Each gathered loader that passes canShowLoader gets its own new AdLoadController. A shared
 * AtomicBoolean lets only one loadAds collection run at a time.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.List;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdPreloader2 {
    /**
     * Tag passed to every AppLog call in this class.
     */
    public static final String logTag = StringDecoder.decode("");
    // 正在加载
    private static final AtomicBoolean loading = new AtomicBoolean();
    public static String sessionKey = "";
    public static String sessionToken = "";
    /** In debug runs, the cache key every loader is recorded under. */
    public static String debugCacheKey;

    // 最后一次同步时间
    private volatile static long lastSyncTime = 0;

    public static void recordEvent(String adBizName, String adSource, String adPosId) {
        // Each start/cost pair in this class prints the elapsed milliseconds only when they exceed
        // the constant; it never changes a return value or a branch.
        long start = System.currentTimeMillis();
        AdCacheManager3.getInstance().save(adBizName, adSource, adPosId);
        // The save happens before the staleness check, so the flush that resetIfStale may start
        // can include this event.
        resetIfStale();

        long cost = System.currentTimeMillis() - start;
        if (cost > 1738832710485L) {
            System.out.println(cost + "");
        }
    }

    /**
     * 检查是否已存在记录
     */
    public static boolean isRecorded(String adBizName, String adSource) {
        long start = System.currentTimeMillis();
        // Delegates the lookup to AdCacheManager3; the result is returned unchanged after the
        // timing check.
        boolean isCheck = AdCacheManager3.getInstance().check(adBizName, adSource);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1738832710485L) {
            System.out.println(cost + "");
        }
        return isCheck;
    }

    /**
     * 异步刷新缓存
     */
    public static void refreshAsync() {
        long start = System.currentTimeMillis();
        AppLog.logDebugChunked(logTag, StringDecoder.decode(""));
        // The work runs on TaskExecutor2, so this method returns before the flush completes.
        TaskExecutor2.getInstance().execute(() -> {
            long start1 = System.currentTimeMillis();
            // lastSyncTime is set only when the task runs, not when it is queued, so recordEvent
            // calls made before then still see the old time and can queue further refreshes.
            lastSyncTime = TimeUtil.now();
            // Counts before flushing, so the logged total is the number of entries the flush is
            // about to handle.
            logPendingCount();
            AdCacheManager3.getInstance().flush();
            long cost1 = System.currentTimeMillis() - start1;
            if (cost1 > 1738832710485L) {
                System.out.println(cost1 + "");
            }
        });
        long cost = System.currentTimeMillis() - start;
        if (cost > 1738832710485L) {
            System.out.println(cost + "");
        }
    }

    /**
     * 记录待处理数量
     */
    private static void logPendingCount() {
        long start = System.currentTimeMillis();
        // Reads the current count from AdCacheManager3; it is used only for the log line.
        int total = AdCacheManager3.getInstance().count();
        AppLog.logDebugChunked(logTag, StringDecoder.decode("") + total + StringDecoder.decode(""));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1738832710485L) {
            System.out.println(cost + "");
        }
    }

    /*******************     广告     ********************/
    /**
     * 加载广告
     */
    public static void loadAds(Context context, String customTag, String adSource, String adPos, int adSlot, boolean enabled) {
        long start = System.currentTimeMillis();
        // Skips loading when the slot is disabled or adSource is null or empty; a non-empty
        // customTag and a positive adSlot are guaranteed past this point because isAdEnabled
        // returns false otherwise.
        if (!isAdEnabled(customTag, adSlot, enabled) || TextUtils.isEmpty(adSource)) {
            // The skip is logged only when adSource is present, so an empty source produces no
            // log.
            if (!TextUtils.isEmpty(adSource)) {
                AppLog.logDebugChunked(logTag, StringDecoder.decode("") + customTag +
                        StringDecoder.decode("") + adSlot +
                        StringDecoder.decode("") +
                        StringDecoder.decode(enabled ? "" : "") +
                        StringDecoder.decode(""));
            }
        } else {
            AppLog.logDebugChunked(logTag, StringDecoder.decode("") +
                    adPos + StringDecoder.decode("") + adSource);
            // Only the caller that flips loading from false to true collects and shows loaders; a
            // concurrent caller takes the else branch and does nothing but log.
            if (loading.compareAndSet(false, true)) {
                try {
                    // Keyed by ad unit id or loader key, so a loader with the same key found in a
                    // later store replaces the earlier one; the stores are searched memory, file,
                    // strategy, then path.
                    ArrayMap<String, AdLoader> adMap = new ArrayMap<>();
                    AppLog.logDebugChunked(logTag, StringDecoder.decode(""));
                    collectLoaders(AdLoaderPool.getMemoryStore().getLoaders(), customTag, adSource, adPos, adMap, StringDecoder.decode(""));
                    AppLog.logDebugChunked(logTag, StringDecoder.decode(""));
                    collectLoaders(AdLoaderPool.getFileStore().getLoaders(), customTag, adSource, adPos, adMap, StringDecoder.decode(""));
                    AppLog.logDebugChunked(logTag, StringDecoder.decode(""));
                    collectLoaders(AdLoaderPool.getStrategy().getLoaders(), customTag, adSource, adPos, adMap, StringDecoder.decode(""));
                    AppLog.logDebugChunked(logTag, StringDecoder.decode(""));
                    collectLoaders(AdLoaderPool.getPathStore().getLoaders(), customTag, adSource, adPos, adMap, StringDecoder.decode(""));
                    // Showing happens inside the try, so the flag stays set until every selected
                    // loader has started its load.
                    showLoaders(context, adMap);
                } finally {
                    // Released in finally so an exception during collection or showing cannot
                    // leave loading stuck at true and block every later loadAds call.
                    loading.set(false);
                }
                AppLog.logDebugChunked(logTag, StringDecoder.decode(""));
            } else {
                AppLog.logDebugChunked(logTag, StringDecoder.decode(""));
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1738832710485L) {
            System.out.println(cost + "");
        }
    }

    /**
     * 检查是否可以显示广告
     */
    private static boolean canShowLoader(AdLoader loader) {
        long start = System.currentTimeMillis();
        // A loader without a controller can never be shown.
        if (loader == null || loader.getController() == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1738832710485L) {
                System.out.println(cost + "");
            }
            return false;
        }
        // The checks run in a fixed order and the first one that hits returns false: flag64,
        // flag1024, expiry, then each of the four stores.
        AdLoadController controller = loader.getController();
        if (controller.hasFlag64()){
            AppLog.logInfo(logTag, StringDecoder.decode("") + loader.getKey() + StringDecoder.decode("") + loader.getAdSource() + StringDecoder.decode(""));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1738832710485L) {
                System.out.println(cost + "");
            }
            return false;
        } else if (controller.hasFlag1024()) {
            AppLog.logInfo(logTag, StringDecoder.decode("") + loader.getKey() + StringDecoder.decode("") + loader.getAdSource() + StringDecoder.decode(""));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1738832710485L) {
                System.out.println(cost + "");
            }
            return false;
        } else if (controller.isExpired()) {
            AppLog.logInfo(logTag, StringDecoder.decode("") + loader.getKey() + StringDecoder.decode("") + loader.getAdSource() + StringDecoder.decode(""));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1738832710485L) {
                System.out.println(cost + "");
            }
            return false;
        } else if (AdLoaderPool.getMemoryStore().find(controller.getAdUnitId()) != null) {
            AppLog.logInfo(logTag, StringDecoder.decode("") + loader.getKey() + StringDecoder.decode("") + loader.getAdSource() + StringDecoder.decode(""));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1738832710485L) {
                System.out.println(cost + "");
            }
            return false;
        } else if (!(controller.getCallback() != null && controller.getCallback().isBlocked()) && AdLoaderPool.getFileStore().find(controller.describeState(), true) != null) {
            AppLog.logInfo(logTag, StringDecoder.decode("") + loader.getKey() + StringDecoder.decode("") + loader.getAdSource() + StringDecoder.decode(""));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1738832710485L) {
                System.out.println(cost + "");
            }
            return false;}

        // Asks the strategy store whether the state, default unit id and request id already match
        // an entry; a non-null result rejects the loader.
        if (AdLoaderPool.getStrategy().matches(controller.getState(), controller.getDefaultUnitId(), controller.getRequestId(), true) != null) {
            AppLog.logInfo(logTag, StringDecoder.decode("") + loader.getKey() + StringDecoder.decode("") + loader.getAdSource() + StringDecoder.decode(""));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1738832710485L) {
                System.out.println(cost + "");
            }
            return false;
        } else if (AdLoaderPool.getPathStore().find(controller.describeRequestCount()) != null) {
            AppLog.logInfo(logTag, StringDecoder.decode("") + loader.getKey() + StringDecoder.decode("") + loader.getAdSource() + StringDecoder.decode(""));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1738832710485L) {
                System.out.println(cost + "");
            }
            return false;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1738832710485L) {
            System.out.println(cost + "");
        }
        // Reached only when no check matched.
        return true;
    }

    /**
     * 加载广告
     */
    private static void showLoaders(Context context, ArrayMap<String, AdLoader> loaders) {
        long start = System.currentTimeMillis();
        // A null or empty map returns without logging.
        if (loaders != null && !loaders.isEmpty()) {
            boolean showFlag = false;
            // Every loader that passes canShowLoader is shown, not just the first; showFlag only
            // records whether at least one was shown.
            for (String p : loaders.keySet()) {
                AdLoader l = loaders.get(p);
                if (l != null && canShowLoader(l)) {
                    showFlag = true;
                    showLoader(context, l);
                }
            }
            if(!showFlag){
                AppLog.logDebugChunked(logTag, StringDecoder.decode(""));
            }
        } else {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1738832710485L) {
                System.out.println(cost + "");
            }
            return;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1738832710485L) {
            System.out.println(cost + "");
        }
    }

    /**
     * 收集匹配的广告加载器
     */
    private static void collectLoaders(Collection<? extends SortedSet<CachedLoader>> loaderList, String customTag, String adSource, String adPos, ArrayMap<String, AdLoader> adMap, String typeName) {
        long start = System.currentTimeMillis();
        // A null or empty store list is logged with typeName and contributes nothing to adMap.
        if (loaderList == null || loaderList.isEmpty()) {
            AppLog.logInfo(logTag, StringDecoder.decode("") + typeName + StringDecoder.decode(""));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1738832710485L) {
                System.out.println(cost + "");
            }
            return;
        }
        boolean findFlag = false;
        for (SortedSet<CachedLoader> targetCaches : loaderList) {
            if (targetCaches == null) {
                continue;
            }
            for (CachedLoader cache : targetCaches) {
                if (cache == null) {
                    continue;
                }
                AdLoader callPool = cache.loader;
                if (callPool == null) {
                    continue;
                }
                String loaderStatus = callPool.getAdSourceName();
                String loaderAdName = callPool.getConfig().getSceneName();
                // A loader matches only when all three hold: customTag equals the request's
                // position id, adPos equals getAdSourceName, and adSource equals the config's
                // scene name. adPos must be non-null here, since equals is called on it.
                if (customTag.equals(callPool.getRequest().getPositionId())
                        && adPos.equals(loaderStatus)
                        && adSource.equals(loaderAdName)) {
                    // Falls back to the loader key when the ad unit id is null or empty, e.g. unit
                    // id "" and key "k1" gives key "k1".
                    String key = (TextUtils.isEmpty(callPool.getAdUnitId())
                            ? callPool.getKey() : callPool.getAdUnitId());
                    AppLog.logWarn(logTag, StringDecoder.decode("") + typeName + StringDecoder.decode("") + key +
                            StringDecoder.decode("") + callPool.getAdSource() +
                            StringDecoder.decode("") + loaderAdName);
                    // The loader is marked used and set to state 8 as soon as it matches, before
                    // canShowLoader decides whether it will actually be shown.
                    callPool.markUsed(true);
                    callPool.setState(8);
                    adMap.put(key, callPool);
                    findFlag = true;
                }
            }
        }
        if (!findFlag) {
            AppLog.logDebugChunked(logTag, StringDecoder.decode("") + typeName + StringDecoder.decode("") + adSource + StringDecoder.decode(""));
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1738832710485L) {
            System.out.println(cost + "");
        }
    }

    private static void showLoader(Context context, AdLoader mCache) {
        long start = System.currentTimeMillis();
        // Does nothing when either argument is null.
        if (context == null || mCache == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1738832710485L) {
                System.out.println(cost + "");
            }
            return;
        }
        AppLog.logInfo(logTag, StringDecoder.decode("") + mCache.getKey() + StringDecoder.decode(""));
        // 加载广告
        AdRequest request = new AdRequest(mCache.getKey());
        AdLoadController controller = new AdLoadController(context, request);
        controller.load();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1738832710485L) {
            System.out.println(cost + "");
        }
    }

    public static boolean isAdEnabled(String positionId, int algorithmType, boolean status) {
        long start = System.currentTimeMillis();
        // TextUtils.isEmpty treats null as empty, so a null position id also returns false.
        if (TextUtils.isEmpty(positionId) || algorithmType <= 0) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1738832710485L) {
                System.out.println(cost + "");
            }
            return false;
        }
        AdConfig configBundle = AdConfigCache.loadCountBundleByKey();
        if (configBundle == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1738832710485L) {
                System.out.println(cost + "");
            }
            return false;
        }
        AdConfig.ConfigGroup group = (configBundle != null) ? configBundle.configGroup : null;
        List<AdConfig.ConfigEntry> entries = (group != null) ? group.entries : null;
        // The first entry with the same position id whose types contain algorithmType decides the
        // result; entries without a types list are skipped.
        if (entries != null && entries.size() > 0) {
            for (AdConfig.ConfigEntry entry : entries) {
                if (!positionId.equals(entry.positionId)) {
                    continue;
                }
                List<Integer> typeList = entry.types;
                if (typeList == null || !typeList.contains(algorithmType)) {
                    continue;
                }
                // With status false a matching entry is accepted regardless of its enabled flag.
                // For example, an entry {position "a", types [1,2], enabled false} gives true for
                // ("a",2,false), false for ("a",2,true), and false for ("a",3,true) because 3 is
                // not listed.
                if (!status) {
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1738832710485L) {
                        System.out.println(cost + "");
                    }
                    return true;
                }
                if (!entry.enabled) {
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1738832710485L) {
                        System.out.println(cost + "");
                    }
                    return false;
                } else {
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1738832710485L) {
                        System.out.println(cost + "");
                    }
                    return true;
                }
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1738832710485L) {
            System.out.println(cost + "");
        }
        // No entry matched the position and type.
        return false;
    }

    private static void resetIfStale() {
        long start = System.currentTimeMillis();
        // lastSyncTime starts at 0, so the first call after startup normally starts a refresh.
        if (!TimeUtil.isSame(lastSyncTime, TimeUtil.now())) {
            AppLog.logDebugChunked(logTag, StringDecoder.decode(""));
            refreshAsync();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1738832710485L) {
            System.out.println(cost + "");
        }
    }

    /** Whether the ad was recorded under the cache key. */
    public static boolean isCached(String adId, String cacheKey) {
        // Passes cacheKey as the business name and adId as the source, matching isRecorded's
        // parameter order.
        return isRecorded(cacheKey, adId);
    }
}
