/*
 * Keeps the cached ads of high-eCPM positions topped up. A batch load fetches the position config,
 * from cache when it is under 12 hours old and otherwise from the network. It queues the config's
 * items in pendingItems and starts up to a batch amount of loads; each finished load starts the
 * next queued item. When the queue and loadingPositions are both empty, loadingFlag clears and
 * AdPreloader flushes. Each finished load also goes to tryLoadPosition, which schedules a delayed
 * re-request while the position's stored count is below minCacheCount, the delay growing with
 * retryCounts. Static helpers record shown full-screen positions and decide from a count bundle
 * whether an id may show.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean.HighEcpmPositionConfigItem;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * One instance is used through getInstance; its fields are shared by batch loads, single-position
 * requests and the delayed retries those start.
 */
public final class AdStatistics {
    private static final String TAG = StringDecoder.decode("");

    /**
     * Time of the last successful network config fetch; it starts at zero, so the first
     * isConfigExpired check reports expired and the first fetch goes to the network.
     */
    private long configUpdateTime;
    /**
     * Set at the start of every fetchConfig or requestConfig call and handed, with lastFetchTime,
     * to each loader's configure call.
     */
    private long requestStartTime;
    /**
     * Time the config was last obtained, from cache or network, or the network fetch last failed.
     */
    private long lastFetchTime;

    // 待加载广告位
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> pendingItems = new ArrayList<>();
    // 正在加载的广告位
    private final Set<String> loadingPositions = new HashSet<>();

    /**
     * Guards loadingPositions: the two writers take the write lock, the two queries the read lock.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Per position, the retry number last scheduled; reset to zero when a load succeeds or the
     * cache is found full, and read through getRetryCount so a missing entry counts as zero.
     */
    private final Map<String, Integer> retryCounts = new HashMap<>();
    /**
     * Positions with a delayed scheduleRequest waiting; added in tryLoadPosition and removed when
     * the delayed task runs, so a second retry for the same position is skipped while one waits.
     */
    private final Set<String> requestedPositions = Collections.synchronizedSet(new HashSet<>());
    // 监听列表
    private final List<EventListener<LoaderItem>> listeners = new ArrayList<>();
    /**
     * True while a batch from startBatchLoad runs; preloadPosition refuses to start while it is
     * set, and it is cleared when the batch runs out of work or its config fetch fails.
     */
    private final AtomicBoolean loadingFlag = new AtomicBoolean(false);

    /**
     * Holder class: INSTANCE is built when this class is initialized, which happens on the first
     * getInstance call.
     */
    public static class SingletonHolder {
        private static final AdStatistics INSTANCE = new AdStatistics();

        public static AdStatistics getInstance() {
            return INSTANCE;
        }
    }

    public static AdStatistics getInstance() {
        return SingletonHolder.getInstance();
    }

    /** A screen's ad frame as the container an ad controller shows in. */
    /** Makes the statistics instance at the app's start. */
    public static void init() {
        // Calling getInstance forces the holder class to initialize, creating the instance now
        // rather than at first use.
        getInstance();
    }

    /**
     * Wraps an existing view group so it can serve as an ad's container; the AdContainer gets no
     * other setup here.
     */
    public static AdContainer wrapContainer(android.view.ViewGroup view) {
        AdContainer container = new AdContainer();
        container.setAdView(view);
        return container;
    }

    /**
     * Listeners receive a LoaderItem for each ad loaded by either single-position or batch loads;
     * the result is the list's add result.
     */
    public boolean addListener(final EventListener<LoaderItem> listener) {
        return listeners.add(listener);
    }

    public boolean removeListener(final EventListener<LoaderItem> listener) {
        return listeners.remove(listener);
    }

    /**
     * Refreshes one position outside a batch. It does nothing while a batch runs or while a
     * delayed retry for the position waits. Otherwise it calls reloadPosition, which fetches the
     * config from the network, when the cached config is expired, lacks the position, or shows the
     * position's stored count below its minimum. A position already at its minimum is left alone.
     */
    public void preloadPosition(String positionId, String channel) {
        // 禁止多个广告同时加载
        if (loadingFlag.get()) {
            AppLog.logWarn(TAG, StringDecoder.decode(""));
            return;
        }

        // 该位置已在请求中
        if (requestedPositions.contains(positionId)) {
            AppLog.logWarn(TAG, StringDecoder.decode("") + positionId + StringDecoder.decode(""));
            return;
        }

        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item = findPositionItem(positionId);
        if (item == null || !needsRefill(item)) {
            AppLog.logDebugChunked(TAG, StringDecoder.decode("") + channel + StringDecoder.decode("") + positionId
                    + StringDecoder.decode(""));
            AdStatistics.getInstance().reloadPosition(positionId);
        }
    }

    /**
     * Loads one position through fetchConfig, so a cached config under 12 hours old is reused. The
     * first config item whose type matches positionId decides: if its stored count is below
     * minCacheCount it is loaded, otherwise nothing happens. Delayed retries from scheduleRequest
     * come through here, and nothing is done before AdPreloader has started.
     */
    public void requestPosition(final String positionId) {
        if (!AdPreloader.getInstance().isStarted()) {
            AppLog.logWarn(TAG, StringDecoder.decode("") + positionId + StringDecoder.decode(""));
            return;
        }

        AppLog.logInfo(TAG, StringDecoder.decode("") + positionId);
        // 拉取配置列表
        fetchConfig(new BiddingCallback<List<HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigItem> items) {
                handleItems(items);
            }

            @Override
            public void onFail(String error) {
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + error);
            }

            public void handleItems(List<HighEcpmPositionConfigItem> items) {
                if (items == null || items.isEmpty()) {
                    AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + positionId + StringDecoder.decode(""));
                    return;
                }

                for (HighEcpmPositionConfigItem item : items) {
                    // Position types are compared as strings, so positionId must be the decimal
                    // form of the integer type.
                    if (positionId.equals(String.valueOf(item.getAdPositionType()))) {
                        if (!needsRefillOf(AdStatistics.this, item)) {
                            // 触发指定广告位的加载
                            triggerLoadPosition(AdStatistics.this, item);
                        } else {
                            AppLog.logDebugChunked(StringDecoder.decode(""), StringDecoder.decode("") + item.getAdPositionType() + StringDecoder.decode(""));
                        }
                        // Only the first matching item is used; returning here keeps later items
                        // with the same type from loading too.
                        return;
                    }
                }

                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + positionId + StringDecoder.decode(""));
            }
        });
    }

    /**
     * Returns null both when the cached config is expired or absent and when no item matches, so
     * callers cannot tell the two apart.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem findPositionItem(String positionId) {
        HighEcpmPositionConfigBean config = AdConfigCache.loadHighEcpmConfig();
        if (isConfigExpired(config)) {
            return null;
        }

        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : collectItems(config)) {
            if (String.valueOf(item.getAdPositionType()).equals(positionId)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Makes sure the entry exists and is not null, since getRetryCount unboxes it to int and a
     * null would throw.
     */
    private void initRetryCount(String positionId) {
        if (!retryCounts.containsKey(positionId)) {
            retryCounts.put(positionId, 0);
        } else if (retryCounts.get(positionId) == null) {
            retryCounts.put(positionId, 0);
        }
    }

    private void resetRetryCount(String positionId) {
        retryCounts.put(positionId, 0);
        AppLog.logDebugChunked(TAG, StringDecoder.decode("") + positionId + StringDecoder.decode(""));
    }

    private int getRetryCount(String positionId) {
        initRetryCount(positionId);
        return retryCounts.get(positionId);
    }

    private void putRetryCount(String positionId, int newCount) {
        retryCounts.put(positionId, newCount);
    }


    /**
     * Called after each finished single-position or batch load. Success resets the retry count
     * first, so further loads to fill the cache start again from retry 1. If the stored count
     * already meets minCacheCount the chain stops; otherwise scheduleRequest runs after
     * calculateInterval's delay. Example: two failed attempts leave the count at 2, so the next
     * delay uses retry 3.
     */
    private void tryLoadPosition(boolean success, String positionId, final HighEcpmPositionConfigItem item) {
        // 成功则重置广告位请求次数
        if (success) resetRetryCount(positionId);

        // 判断是否需要继续重试
        boolean needsStop = needsRefill(item);
        if (needsStop) {
            AppLog.logDebugChunked(TAG, StringDecoder.decode("") + item.getAdPositionType() + StringDecoder.decode(""));
            return;
        }

        // 已在重试中的位置跳过
        if (requestedPositions.contains(positionId)) {
            AppLog.logWarn(TAG, StringDecoder.decode("") + positionId + StringDecoder.decode(""));
            return;
        }

        // The stored count is the last retry already scheduled, so the next one is one higher.
        int retryCount = getRetryCount(positionId) + 1;
        final int delayMs = calculateInterval(retryCount, item);
        AppLog.logInfo(TAG, StringDecoder.decode("") + positionId + StringDecoder.decode("") + delayMs + StringDecoder.decode("") + retryCount);
        ThreadHelper.runDelayed(() -> scheduleRequest(item, positionId, retryCount), delayMs);
        // The mark is cleared again when scheduleRequest runs.
        requestedPositions.add(positionId);


    }

    /**
     * Normal pool items come first, then error-pool items; either list may be null or empty, but
     * config itself is dereferenced and must not be null.
     */
    private List<HighEcpmPositionConfigItem> collectItems(HighEcpmPositionConfigBean config) {
        List<HighEcpmPositionConfigItem> mergedItems = new ArrayList<>();
        if (config.poolConfigs != null && !config.poolConfigs.isEmpty()) {
            mergedItems.addAll(config.poolConfigs);
        }
        if (config.errorPoolConfigs != null && !config.errorPoolConfigs.isEmpty()) {
            mergedItems.addAll(config.errorPoolConfigs);
        }

        return mergedItems;
    }

    /**
     * Starts a batch: sets loadingFlag, fetches the config (cached when fresh), makes its items
     * the pending queue and starts up to batchAmount loads. If the flag is already set,
     * compareAndSet leaves it set and the batch still starts.
     */
    public void startBatchLoad(int batchAmount) {
        AppLog.logInfo(TAG, StringDecoder.decode(""));
        loadingFlag.compareAndSet(false, true);
        fetchConfig(new BiddingCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> positionConfigItems) {
                handleItems(positionConfigItems);
            }

            @Override
            public void onFail(String error) {
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + error);
                // Clearing the flag on failure lets preloadPosition and later batches run again.
                getLoadingFlag(AdStatistics.this).compareAndSet(true, false);
            }

            public void handleItems(List<HighEcpmPositionConfigItem> items) {
                // The received list itself becomes pendingItems, not a copy, so removals during
                // the batch change that list.
                setPendingItems(AdStatistics.this, items);
                triggerLoadBatch(AdStatistics.this, batchAmount);
            }
        });
    }

    /**
     * First drops every pending item whose stored count already meets minCacheCount, then calls
     * refreshPosition on the head of the queue up to batchAmount times. refreshPosition removes
     * the item it takes, so get(0) yields a new item each pass. Example: 5 pending, 1 already
     * full, batchAmount 3: 4 remain, 3 loads start if none is already loading, and the fourth
     * waits for drainPending after a load ends.
     */
    private void loadBatch(int batchAmount) {
        if (pendingItems == null || pendingItems.isEmpty()) {
            AppLog.logInfo(TAG, StringDecoder.decode(""));
            loadingFlag.compareAndSet(true, false);
            AdPreloader.getInstance().flush();
            return;
        }

        List<HighEcpmPositionConfigItem> needsStop = new ArrayList<>();
        for (HighEcpmPositionConfigItem item : pendingItems) {
            if (needsRefill(item)) {
                needsStop.add(item);
            }
        }
        // Removing after the loop avoids changing the list while iterating over it.
        pendingItems.removeAll(needsStop);

        if (pendingItems.isEmpty()) {
            AppLog.logInfo(TAG, StringDecoder.decode(""));
            AdPreloader.getInstance().flush();
            loadingFlag.compareAndSet(true, false);
            return;
        }

        int actualAmount = pendingItems.size() < batchAmount ? pendingItems.size() : batchAmount;

        for (int i = 0; i < actualAmount; i++) {
            // refreshPosition may empty the queue through drainPending, so emptiness is rechecked
            // each pass.
            if (pendingItems.isEmpty()) {
                break;
            }

            HighEcpmPositionConfigItem item = pendingItems.get(0);
            refreshPosition(item);
        }
    }

    /**
     * Runs after the retry delay. The cache is checked again since other loads may have filled it
     * meanwhile; if full, the count is reset and the chain ends. Otherwise the retry number is
     * stored so the next tryLoadPosition continues from it, and the mark is cleared before
     * requestPosition so the load that follows can schedule its own retry.
     */
    private void scheduleRequest(HighEcpmPositionConfigItem item, String positionId, int retry) {
        AppLog.logDebugChunked(TAG, StringDecoder.decode("") + item.getAdPositionType() + StringDecoder.decode(""));
        boolean needsStop = needsRefill(item);
        if (needsStop) {
            AppLog.logDebugChunked(TAG, StringDecoder.decode("") + item.getAdPositionType() + StringDecoder.decode(""));
            resetRetryCount(positionId);
            requestedPositions.remove(positionId);
            return;
        }

        putRetryCount(positionId, retry);
        requestedPositions.remove(positionId);
        requestPosition(positionId);
    }

    /**
     * Called when a batch load ends, success or failure, and starts the next queued item. With the
     * queue empty it ends the batch only once no position is still loading, so the last load to
     * finish clears the flag and flushes AdPreloader.
     */
    private void drainPending() {
        if (!pendingItems.isEmpty()) {
            HighEcpmPositionConfigItem item = pendingItems.get(0);
            refreshPosition(item);
        } else if (!hasLoadingPositions()) {
            AppLog.logDebugChunked(TAG, StringDecoder.decode(""));
            loadingFlag.compareAndSet(true, false);
            AdPreloader.getInstance().flush();
        }
    }

    /**
     * Returns true when the store's count for the position has reached minCacheCount, meaning no
     * more loads are needed; false means the position still needs ads. Example: count 2 with
     * minCacheCount 3 gives false, count 3 gives true.
     */
    private boolean needsRefill(HighEcpmPositionConfigItem item) {
        String adPositionType = String.valueOf(item.getAdPositionType());
        int count = AdLoaderPool.getFileStore().getCount(adPositionType, true);
        boolean needsStop = count >= item.minCacheCount;
        AppLog.logDebugChunked(TAG, StringDecoder.decode("") + adPositionType + StringDecoder.decode("") + count + StringDecoder.decode("") + item.minCacheCount);
        return needsStop;
    }

    /**
     * Single-position load used by requestPosition and reloadPosition. It skips a position already
     * loading; otherwise it starts a loader and marks the position loading. Either outcome clears
     * the mark and goes to tryLoadPosition, and a load also notifies listeners. Unlike
     * refreshPosition it touches neither pendingItems nor the batch flag, and it schedules a retry
     * after every failure.
     */
    private void loadPositionAd(final HighEcpmPositionConfigItem item) {
        final String positionType = String.valueOf(item.getAdPositionType());
        String poolId = item.getAdPoolId();
        final AdRequest request = new AdRequest(poolId);
        // 并发加锁
        if (isLoadingPosition(positionType)) {
            AppLog.logInfo(TAG, StringDecoder.decode("") + positionType + StringDecoder.decode("") + poolId);
            return;
        }

        // No container is given here, unlike the batch loader in refreshPosition.
        final AdLoadController loader = new AdLoadController(AppSdk.getApplication(), request, null);
        loader.addCallback(new AdLoadListener2() {
            @Override
            public void onAdLoaded() {
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + poolId);
                // 移除加锁
                dropLoadingPosition(AdStatistics.this, positionType);
                // 通知监听者
                dispatchListeners(AdStatistics.this, loader.getAdInfo(), item.getAdPositionType());
                scheduleTryLoad(AdStatistics.this, true, positionType, item);
            }

            @Override
            public void onAdFailed(String error) {
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + poolId);
                // 移除加锁
                dropLoadingPosition(AdStatistics.this, positionType);
                scheduleTryLoad(AdStatistics.this, false, positionType, item);
            }
        });
        AppLog.logInfo(TAG, StringDecoder.decode("") + poolId);
        loader.configure(item, requestStartTime, lastFetchTime);
        // The position is marked loading after configure returns.
        addLoadingPosition(positionType);
    }

    /**
     * Each listener gets a new LoaderItem built from the loaded ad's info and position type.
     */
    private void notifyListeners(final AdInfo2 info, final int positionType) {
        for (EventListener<LoaderItem> listener : listeners) {
            listener.onEvent(new LoaderItem(info, 2,
                    positionType));
        }
    }

    /**
     * Marks a position loading so a second load of the same type is refused until the load's
     * callback removes it.
     */
    private void addLoadingPosition(String position) {
        lock.writeLock().lock();
        try {
            loadingPositions.add(position);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private void removeLoadingPosition(String position) {
        lock.writeLock().lock();
        try {
            loadingPositions.remove(position);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private boolean isLoadingPosition(String position) {
        lock.readLock().lock();
        try {
            return loadingPositions.contains(position);
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * drainPending uses this to decide whether the batch can end.
     */
    private boolean hasLoadingPositions() {
        lock.readLock().lock();
        try {
            return loadingPositions.size() > 0;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Same as requestPosition but fetches through requestConfig, which goes to the network even
     * when the cached config is fresh, and does not check whether AdPreloader has started.
     */
    public void reloadPosition(final String positionId) {
        AppLog.logInfo(TAG, StringDecoder.decode("") + positionId);
        requestConfig(new BiddingCallback<List<HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigItem> items) {
                handleItems(items);
            }

            @Override
            public void onFail(String error) {
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + error);
            }

            public void handleItems(List<HighEcpmPositionConfigItem> items) {
                if (items == null || items.isEmpty()) {
                    AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + positionId + StringDecoder.decode(""));
                    return;
                }

                for (HighEcpmPositionConfigItem item : items) {
                    if (positionId.equals(String.valueOf(item.getAdPositionType()))) {
                        if (!needsRefillOf(AdStatistics.this, item)) {
                            // 触发指定广告位的加载
                            triggerLoadPosition(AdStatistics.this, item);
                        } else {
                            AppLog.logDebugChunked(StringDecoder.decode(""), StringDecoder.decode("") + positionId + StringDecoder.decode(""));
                        }
                        return;
                    }
                }

                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + positionId + StringDecoder.decode(""));
            }
        });
    }

    /**
     * Always asks AdConfigManager for the config. On success it stamps both times, applies the
     * config to the bottom pool, hands its items to the callback and then caches it. On failure it
     * reports an error and, if a cached config was loaded before the request, uses it as on
     * success; only with no cached config does the callback fail.
     */
    public void requestConfig(final BiddingCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        requestStartTime = System.currentTimeMillis();
        // Read before the request so it is at hand as the fallback in onFail.
        final HighEcpmPositionConfigBean config = AdConfigCache.loadHighEcpmConfig();
        AdConfigManager.getInstance(AppSdk.getApplication()).loadHighEcpmConfig(new BiddingCallback<HighEcpmPositionConfigBean>() {
            @Override
            public void onSuccess(HighEcpmPositionConfigBean config) {
                handleConfig(config);
            }

            @Override
            public void onFail(String error) {
                setLastFetchTime(AdStatistics.this, System.currentTimeMillis());
                ErrorReport2 report = new ErrorReport2();
                report.type = StringDecoder.decode("");
                report.message = error;
                AdReporter.reportObject(report);
                if (config != null) {
                    AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                    BottomAdPoolManager.getInstance().applyHighEcpmConfig(config);
                    callback.onSuccess(getItems(AdStatistics.this, config));
                    return;
                }
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                callback.onFail(error);
            }

            public void handleConfig(HighEcpmPositionConfigBean config2) {
                // Stamping configUpdateTime makes isConfigExpired treat the cached config as fresh
                // for the next 12 hours.
                setConfigUpdateTime(AdStatistics.this, System.currentTimeMillis());
                setLastFetchTime(AdStatistics.this, System.currentTimeMillis());
                BottomAdPoolManager.getInstance().applyHighEcpmConfig(config2);
                callback.onSuccess(getItems(AdStatistics.this, config2));
                AdConfigCache.saveHighEcpmConfig(config2);
            }
        });
    }

    /**
     * Static bridge so the anonymous callbacks can reach collectItems.
     */
    public static List<HighEcpmPositionConfigItem> getItems(AdStatistics instance, HighEcpmPositionConfigBean config) {
        return instance.collectItems(config);
    }

    // 缓存的配置过期时才重新拉取
    private void fetchConfig(final BiddingCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        // Also fetches when no cached config exists, since isConfigExpired is true for null. A
        // failed fetch falls back to the stale cached config if there is one, without stamping
        // configUpdateTime, so the next call tries the network again.
        requestStartTime = System.currentTimeMillis();
        final HighEcpmPositionConfigBean config = AdConfigCache.loadHighEcpmConfig();
        if (isConfigExpired(config)) {
            AdConfigManager.getInstance(AppSdk.getApplication()).loadHighEcpmConfig(new BiddingCallback<HighEcpmPositionConfigBean>() {
                @Override
                public void onSuccess(HighEcpmPositionConfigBean config) {
                    handleConfig(config);
                }

                @Override
                public void onFail(String error) {
                    setLastFetchTime(AdStatistics.this, System.currentTimeMillis());
                    ErrorReport2 report = new ErrorReport2();
                    report.type = StringDecoder.decode("");
                    report.message = error;
                    AdReporter.reportObject(report);
                    if (config != null) {
                        BottomAdPoolManager.getInstance().applyHighEcpmConfig(config);
                        callback.onSuccess(getItems(AdStatistics.this, config));
                    } else {
                        callback.onFail(error);
                    }
                }

                public void handleConfig(HighEcpmPositionConfigBean config2) {
                    setConfigUpdateTime(AdStatistics.this, System.currentTimeMillis());
                    setLastFetchTime(AdStatistics.this, System.currentTimeMillis());
                    BottomAdPoolManager.getInstance().applyHighEcpmConfig(config2);
                    callback.onSuccess(getItems(AdStatistics.this, config2));
                    AdConfigCache.saveHighEcpmConfig(config2);
                }
            });
        } else {
            // Fresh cache: no network call, yet lastFetchTime is set as for a fetch.
            lastFetchTime = System.currentTimeMillis();
            BottomAdPoolManager.getInstance().applyHighEcpmConfig(config);
            callback.onSuccess(collectItems(config));
        }
    }

    /**
     * These static methods let the anonymous callbacks reach private members; each forwards to the
     * instance given.
     */
    public static void triggerLoadBatch(AdStatistics instance, int batchAmount) {
        instance.loadBatch(batchAmount);
    }

    public static void dropLoadingPosition(AdStatistics instance, String positionType) {
        instance.removeLoadingPosition(positionType);
    }

    public static void dispatchListeners(AdStatistics instance, AdInfo2 info, int positionType) {
        instance.notifyListeners(info, positionType);
    }

    /**
     * Batch load of one queued item. If its position is already loading, the item is dropped from
     * the queue and drainPending moves on. Otherwise a loader with a new AdContainer starts, the
     * item leaves the queue and the position is marked loading. When the load ends, the mark
     * clears and drainPending starts the next item before listeners hear and tryLoadPosition runs.
     */
    private void refreshPosition(final HighEcpmPositionConfigItem item) {
        final String positionType = String.valueOf(item.getAdPositionType());
        final String poolId = item.getAdPoolId();
        // 并发加锁
        if (isLoadingPosition(positionType)) {
            AppLog.logInfo(TAG, StringDecoder.decode("") + positionType + StringDecoder.decode("") + poolId);
            pendingItems.remove(item);
            // drainPending may call back into this method for the next item, so the queue is
            // walked recursively until an item starts or the queue empties.
            drainPending();
            return;
        }

        final AdRequest request = new AdRequest(poolId);
        final AdLoadController loader = new AdLoadController(AppSdk.getApplication(), request, new AdContainer());
        loader.addCallback(new AdLoadListener2() {
            @Override
            public void onAdLoaded() {
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + positionType + StringDecoder.decode("") + poolId);
                // 移除加锁
                dropLoadingPosition(AdStatistics.this, positionType);
                // The next queued item starts before this result is passed on, so the batch keeps
                // going whether or not a retry follows.
                drainPendingOf(AdStatistics.this);
                // 通知监听者
                dispatchListeners(AdStatistics.this, loader.getAdInfo(), item.getAdPositionType());
                scheduleTryLoad(AdStatistics.this, true, positionType, item);
            }

            @Override
            public void onAdFailed(String error) {
                AppLog.logWarn(StringDecoder.decode(""), StringDecoder.decode("") + positionType + StringDecoder.decode("") + poolId);
                // 移除加锁
                dropLoadingPosition(AdStatistics.this, positionType);
                drainPendingOf(AdStatistics.this);
                List<PositionConfigBean.PositionConfigItem> adConfig = item.getAdConfig();
                List<PositionConfigBean.PositionConfigItem> bidConfigs = item.getBidConfigs();
                // && binds tighter than ||, so a retry is scheduled when either the ad config or
                // the bid config list has entries; a failed item with neither is not retried.
                if (adConfig != null && !adConfig.isEmpty() || bidConfigs != null && !bidConfigs.isEmpty()) {
                    scheduleTryLoad(AdStatistics.this, false, positionType, item);
                }
            }
        });
        AppLog.logInfo(TAG, StringDecoder.decode("") + positionType + StringDecoder.decode("") + poolId);
        loader.setSlotTag(StringDecoder.decode("") + poolId);
        loader.configure(item, requestStartTime, lastFetchTime);
        // Removing the item here is what advances loadBatch's get(0) loop.
        pendingItems.remove(item);
        addLoadingPosition(positionType);
    }

    /**
     * Linear back-off in seconds, returned in milliseconds. The span from minDuration to
     * maxDuration is split into stepCount - 1 steps, at least 1 so a stepCount of 0 or 1 does not
     * divide by zero, using integer division. Example: min 5, max 30, stepCount 6 gives step 5;
     * retry 1 waits 5000 ms, retry 3 waits 15000 ms, retry 7 reaches 35 s and is clamped to 30000
     * ms.
     */
    public static int calculateInterval(int retryCount, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        int stepCount = Math.max(1, item.stepCount - 1);
        int stepValue = (item.maxDuration - item.minDuration) / stepCount;

        int baseSeconds = item.minDuration + stepValue * (retryCount - 1);
        int clampedSeconds = Math.min(baseSeconds, item.maxDuration);

        AppLog.logDebugChunked(TAG, StringDecoder.decode("") + item.minDuration
                + StringDecoder.decode("") + item.maxDuration
                + StringDecoder.decode("") + item.stepCount
                + StringDecoder.decode("") + stepValue
                + StringDecoder.decode("") + clampedSeconds
                + StringDecoder.decode(""));
        return clampedSeconds * 1000;
    }

    public static void drainPendingOf(AdStatistics instance) {
        instance.drainPending();
    }

    public static boolean needsRefillOf(AdStatistics instance, HighEcpmPositionConfigItem item) {
        return instance.needsRefill(item);
    }

    public static void triggerLoadPosition(AdStatistics instance, HighEcpmPositionConfigItem item) {
        instance.loadPositionAd(item);
    }

    public static List<HighEcpmPositionConfigItem> setPendingItems(AdStatistics instance, List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
        instance.pendingItems = items;
        return items;
    }

    public static void scheduleTryLoad(AdStatistics instance, boolean success, String positionType, HighEcpmPositionConfigItem item) {
        instance.tryLoadPosition(success, positionType, item);
    }

    public static AtomicBoolean getLoadingFlag(AdStatistics instance) {
        return instance.loadingFlag;
    }

    public static long setConfigUpdateTime(AdStatistics instance, long time) {
        instance.configUpdateTime = time;
        return time;
    }

    public static long setLastFetchTime(AdStatistics instance, long time) {
        instance.lastFetchTime = time;
        return time;
    }

    /**
     * True when more than 43200000 ms (12 hours) have passed since configUpdateTime, or when no
     * config is given.
     */
    public boolean isConfigExpired(HighEcpmPositionConfigBean highEcpmPositionConfigBean) {
        if (System.currentTimeMillis() - configUpdateTime > 43200000L) {
            return true;
        } else {
            return highEcpmPositionConfigBean == null;
        }
    }

    /**
     * Decides whether id str may show for the position. No position config or no count-bundle
     * groups allows it. Otherwise the first group whose positionType equals the config's type
     * decides: an empty id list allows it, else str is allowed only when absent from the list. No
     * matching group also allows it. Example: group type 3 with ids a and b refuses b and allows
     * c.
     */
    public boolean canShowPosition(String str, PositionConfigBean positionConfigBean) {
        AdConfig countBundle = AdConfigCache.loadCountBundleByKey();
        if (positionConfigBean == null || countBundle == null || countBundle.positionGroups == null || countBundle.positionGroups.size() == 0) {
            AppLog.logWarn(TAG, StringDecoder.decode(""));
            return true;
        }
        // Debug builds log every group and its ids before deciding; this does not change the
        // result.
        if (AppSdk.isDebugMode()) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""));
            for (AdConfig.PositionGroup positionGroup : countBundle.positionGroups) {
                sb.append(StringDecoder.decode(""));
                sb.append(positionGroup.positionType);
                sb.append(StringDecoder.decode(""));
                List<String> list = positionGroup.ids;
                if (list != null) {
                    for (String str2 : list) {
                        sb.append(str2);
                        sb.append(StringDecoder.decode(""));
                    }
                }
                sb.append(StringDecoder.decode(""));
            }
            AppLog.logDebugChunked(TAG, sb.toString());
        }
        int adPositionType = positionConfigBean.getAdPositionType();
        for (AdConfig.PositionGroup positionGroup2 : countBundle.positionGroups) {
            if (adPositionType == positionGroup2.positionType) {
                if (positionGroup2.ids == null || positionGroup2.ids.isEmpty()) {
                    AppLog.logDebugChunked(TAG, StringDecoder.decode("") + adPositionType + StringDecoder.decode(""));
                    return true;
                }
                boolean z = !positionGroup2.ids.contains(str);
                AppLog.logDebugChunked(TAG, StringDecoder.decode("") + str + StringDecoder.decode("") + adPositionType + StringDecoder.decode("") + z);
                return z;
            }
        }
        AppLog.logDebugChunked(TAG, StringDecoder.decode("") + adPositionType + StringDecoder.decode(""));
        return true;
    }

    /**
     * Static, so shared by all callers; backed by a concurrent key set.
     */
    private static final java.util.Set<String> SHOWING = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** A full-screen ad of the position is up: it is counted towards the position's show limit. */
    public static void recordShow(String positionId, AdController controller) {
        SHOWING.add(positionId);
        // The saved show count is read, incremented and saved back; merge starts a position not
        // yet counted at 1.
        AdConfigCache.PositionShowCountRecord record = AdConfigCache.loadPositionShowCounts();
        record.adPositionShowCounts.merge(positionId, 1, Integer::sum);
        AdConfigCache.savePositionShowCounts(record);
    }

    /**
     * Only clears the showing mark; the saved show count is kept.
     */
    public static void recordClose(String positionId) {
        SHOWING.remove(positionId);
    }

    /** A full-screen ad of the position is up. */
    public static boolean isShowing(String positionId) {
        return SHOWING.contains(positionId);
    }
}
