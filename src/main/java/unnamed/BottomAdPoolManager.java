/*
 * Keeps a bottom ad pool stocked. For each configured position type it compares the count in
 * AdLoaderPool's store with the configured minimum, and requests ads one pool entry at a time. A
 * config arrives through setConfig or applyHighEcpmConfig. requestAds may first ask AdStatistics
 * for a new high eCPM config, then calls fillPool, which walks the items through startLoading and
 * processItems; each load callback resumes the walk on the remaining list. When the list is used
 * up, resetIfIdle schedules a 30-second retry through requestAds while some type is still short,
 * up to maxRetryCount attempts. isPositionAllowed separately applies a per-type scene blocklist.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 底部广告池管理：按配置为各广告位依次预加载广告，缓存不足时定时重试。
 */
public class BottomAdPoolManager {
    private static final String TAG = StringDecoder.decode("");

    /**
     * Eagerly created singleton, so every caller shares the same config, flags and pending counts.
     */
    private static final BottomAdPoolManager INSTANCE = new BottomAdPoolManager();

    private static final int RETRY_INTERVAL = 30 * 1_000; // 30 秒
    /**
     * Starting value of maxRetryCount; applyHighEcpmConfig can raise it but nothing here lowers
     * it.
     */
    private static final int BASE_RETRY_LIMIT = 2;
    public static final int RETRY_LIMIT = 2;
    /**
     * Position types taken from the success configs only, rebuilt on every config change;
     * resetIfIdle and isEnabled read it.
     */
    private final Set<Integer> positionTypes = new HashSet<>();
    /**
     * In-flight requests per position type, keyed by the type as a string; values stay at zero or
     * above because decrementCount clamps at 0.
     */
    private final Map<String, Integer> pendingCounts = new HashMap<>();
    /**
     * True from the start of a load walk until its list is empty; fillPool refuses to start a
     * second walk while it is set.
     */
    private final AtomicBoolean hasPending = new AtomicBoolean(false);
    private final AtomicInteger retryCount = new AtomicInteger(0);
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private BottomAdPoolConfig config;
    /**
     * Set while a delayed retry is waiting, cleared when it fires, so fillPool does not start a
     * walk in between.
     */
    private boolean retryScheduled = false;
    private int maxRetryCount = BASE_RETRY_LIMIT;

    private BottomAdPoolManager() {
    }

    public static BottomAdPoolManager getInstance() {
        return INSTANCE;
    }

    /**
     * 设置普通占位配置
     */
    public void setConfig(BottomAdPoolConfig config) {
        if (config == null) {
            return;
        }
        // A null config is ignored above, so the previous config and position types stay in force.
        this.config = config;
        AppLog.logDebugChunked(TAG, StringDecoder.decode(""));
        updatePositionTypes(config);
    }

    /**
     * 应用高 eCPM 占位配置
     */
    public void applyHighEcpmConfig(HighEcpmPositionConfigBean hc) {
        if (hc == null) {
            return;
        }
        // Replaces any config set through setConfig, built from the bean's success and error
        // lists.
        this.config = new BottomAdPoolConfig(hc.bottomAdPoolConfigs, hc.errorBottomAdPoolConfigs);
        AppLog.logDebugChunked(TAG, StringDecoder.decode(""));
        updatePositionTypes(this.config);
        // 重新计算重试限制
        for (int type : positionTypes) {
            int minCache = getMinCacheCount(type);
            int needRetry = BASE_RETRY_LIMIT + minCache;
            maxRetryCount = Math.max(maxRetryCount, needRetry);
        }
    }

    /**
     * 请求广告
     */
    public void requestAds() {
        // When the check is true, the config request runs first, and both its success and failure
        // callbacks end in fillPool, so the pool is filled either way.
        if (checkHighEcpmPosition()) {
            AppLog.logWarn(TAG, StringDecoder.decode(""));
            AdStatistics.getInstance().requestConfig(new BiddingCallback() {
                @Override
                public void onSuccess(Object result) {
                    handleSuccess((List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>) result);
                }

                @Override
                public void onFail(String e) {
                    fillPool();
                }

                private void handleSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> result) {
                    fillPool();
                }
            });
        } else {
            fillPool();
        }
    }

    /**
     * 填充广告池
     */
    public void fillPool() {
        // Three guards in order: no config, a walk already running, or a retry already waiting;
        // any of them ends the call without loading.
        if (config == null) {
            AppLog.logWarn(TAG, StringDecoder.decode(""));
            return;
        }
        if (hasPendingItems()) {
            AppLog.logWarn(TAG, StringDecoder.decode(""));
            return;
        }
        if (isRetryScheduled()) {
            AppLog.logWarn(TAG, StringDecoder.decode(""));
            return;
        }
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> combined = collectConfigItems(config);
        if (!combined.isEmpty()) {
            startLoading(combined);
        } else {
            AppLog.logWarn(TAG, StringDecoder.decode(""));
        }
    }

    /**
     * 检查是否允许广告位
     */
    public boolean isPositionAllowed(String scene, PositionConfigBean positionConfigBean) {
        // Each missing piece of data means no restriction, so the position is allowed.
        AdConfig bundle = AdConfigCache.loadCountBundleByKey();
        if (positionConfigBean == null || bundle == null || bundle.positionGroups == null || bundle.positionGroups.size() == 0) {
            AppLog.logWarn(TAG, StringDecoder.decode(""));
            return true; // 空配置，等同不限制
        }

        // In debug mode only, the whole group and blocked-scene list is logged before the check.
        if (AppSdk.isDebugMode()) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""));
            for (AdConfig.PositionGroup group : bundle.positionGroups) {
                sb.append(StringDecoder.decode("")).append(group.adPositionType).append(StringDecoder.decode(""));
                List<String> waters = group.blockedScenes;
                if (waters != null) {
                    for (String w : waters) {
                        sb.append(w).append(StringDecoder.decode(""));
                    }
                }
                sb.append(StringDecoder.decode(""));
            }
            AppLog.logDebugChunked(TAG, sb.toString());
        }

        int posType = positionConfigBean.getAdPositionType();

        // Only the first group whose type matches decides. For example, blocked scenes ["a", "b"]
        // with scene "b" gives false, and scene "c" gives true.
        for (AdConfig.PositionGroup pg : bundle.positionGroups) {
            if (posType == pg.adPositionType) {
                if (pg.blockedScenes == null || pg.blockedScenes.isEmpty()) {
                    AppLog.logDebugChunked(TAG, StringDecoder.decode("") + posType + StringDecoder.decode(""));
                    return true;
                }
                // 黑名单机制，如果场景在黑名单中，不允许
                boolean result = !pg.blockedScenes.contains(scene);
                AppLog.logDebugChunked(TAG, StringDecoder.decode("") + scene + StringDecoder.decode("") + posType + StringDecoder.decode("") + result);
                return result;
            }
        }

        AppLog.logDebugChunked(TAG, StringDecoder.decode("") + posType + StringDecoder.decode(""));
        return true; // 未在 config 中，等同不限制
    }

    private boolean checkHighEcpmPosition() {
        // The result comes straight from AdStatistics.isConfigExpired applied to the cached high
        // eCPM config.
        HighEcpmPositionConfigBean bean = AdConfigCache.loadHighEcpmConfig();
        return AdStatistics.getInstance().isConfigExpired(bean);
    }

    // region 内部工具方法

    private void updatePositionTypes(BottomAdPoolConfig config) {
        List<BottomAdPoolConfig.SuccessPositionConfigItem> items = config.poolConfigs;
        // Cleared first, so types missing from the new config drop out even when poolConfigs is
        // null.
        positionTypes.clear();

        if (items != null) {
            for (PositionConfigBean item : items) {
                int type = item.getAdPositionType();
                positionTypes.add(type);
                AppLog.logDebugChunked(TAG, StringDecoder.decode("") + type);
            }
        }
    }

    private List<BottomAdPoolConfig.BottomAdPoolConfigItem> collectConfigItems(BottomAdPoolConfig config) {
        // Success items come before error items. A LinkedList is used because processItems removes
        // from the head on each step.
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> list = new LinkedList<>();
        List<BottomAdPoolConfig.SuccessPositionConfigItem> poolConfigs = config.poolConfigs;
        if (poolConfigs != null && !poolConfigs.isEmpty()) {
            list.addAll(poolConfigs);
        }
        List<BottomAdPoolConfig.ErrorPositionConfigItem> errorPoolConfigs = config.errorPoolConfigs;
        if (errorPoolConfigs != null && !errorPoolConfigs.isEmpty()) {
            list.addAll(errorPoolConfigs);
        }
        return list;
    }

    private boolean hasPendingItems() {
        return hasPending.get();
    }

    private boolean isRetryScheduled() {
        return retryScheduled;
    }

    private void startLoading(List<BottomAdPoolConfig.BottomAdPoolConfigItem> items) {
        // An empty list ends the walk: the pending flag is cleared before resetIfIdle decides
        // whether a retry is needed.
        if (items == null || items.isEmpty()) {
            hasPending.set(false);
            AppLog.logDebugChunked(TAG, StringDecoder.decode(""));
            resetIfIdle();
            return;
        }
        hasPending.set(true);
        processItems(items);
    }

    private void processItems(List<BottomAdPoolConfig.BottomAdPoolConfigItem> items) {
        // Only the head item is handled per call. The rest is reached by recursion when the item
        // is skipped, or by a load callback when a request is made.
        BottomAdPoolConfig.BottomAdPoolConfigItem first = items.get(0);
        int type = first.getAdPositionType();
        String poolId = first.getAdPoolId();
        AppLog.logDebugChunked(TAG, StringDecoder.decode("") + poolId + StringDecoder.decode("") + type);

        String key = String.valueOf(type);
        boolean needFill = needsMoreAds(type);

        // The item is skipped if its type already meets the minimum in the store, or if in-flight
        // requests alone reach the minimum. With minimum 2, 0 cached and 0 pending, a request is
        // made and pending becomes 1.
        if (!needFill || hasEnoughCache(key, type)) {
            String reason = StringDecoder.decode(!needFill ? "" : "");
            AppLog.logInfo(TAG, StringDecoder.decode("") + reason + StringDecoder.decode("") + poolId + StringDecoder.decode("") + type);
            items.remove(first);
            startLoading(items);
            return;
        }

        incrementCount(key);

        AdRequest adRequest = new AdRequest(poolId);
        // Both callbacks undo the pending increment and continue with the same list, which by then
        // no longer holds this item.
        AdLoadController controller = new AdLoadController(AppSdk.getApplication(), adRequest, new AdContainer(), new AdLoadListener2() {
            @Override
            public void onAdLoaded() {
                AdLoadListener2.super.onAdLoaded();
                decrementCount(key);
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + poolId + StringDecoder.decode("") + type);
                startLoading(items);
            }

            @Override
            public void onAdFailed(String errorType) {
                AdLoadListener2.super.onAdFailed(errorType);
                decrementCount(key);
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + poolId + StringDecoder.decode("") + type);
                startLoading(items);
            }
        });

        controller.setListener(new AdPoolItemRequest(first));
        // The item is removed only after the controller and listener are set up.
        items.remove(first);
        AppLog.logInfo(TAG, StringDecoder.decode("") + poolId + StringDecoder.decode("") + type);
    }

    private void resetIfIdle() {
        AppLog.logDebugChunked(TAG, StringDecoder.decode(""));
        boolean needRetry = false;
        // Every known type is checked, so one type still below its minimum is enough to trigger a
        // retry.
        for (int t : positionTypes) {
            if (needsMoreAds(t)) {
                needRetry = true;
            }
        }
        if (needRetry) {
            retryLoad();
        } else {
            AppLog.logInfo(TAG, StringDecoder.decode(""));
            // When all types are stocked, the attempt counter starts over for the next shortage.
            retryCount.set(0);
        }
    }

    private void retryLoad() {
        // With the base limit of 2, attempt 1 schedules a retry and attempt 2 gives up and resets
        // to 0, so each shortage gets one delayed retry.
        int attempt = retryCount.incrementAndGet();
        if (attempt >= maxRetryCount) {
            AppLog.logWarn(TAG, StringDecoder.decode("") + maxRetryCount + StringDecoder.decode(""));
            retryCount.set(0);
        } else {
            scheduleRetry(RETRY_INTERVAL);
            AppLog.logDebugChunked(TAG, StringDecoder.decode("") + attempt + StringDecoder.decode("") + maxRetryCount);
        }
    }

    private void scheduleRetry(long delayMillis) {
        retryScheduled = true;
        ThreadHelper.runDelayed(this::onRetryTimeout, delayMillis);
        AppLog.logDebugChunked(TAG, StringDecoder.decode("") + delayMillis / 1000L + StringDecoder.decode(""));
    }

    private void onRetryTimeout() {
        // The flag is cleared before requestAds so fillPool's retry guard lets the new walk
        // through.
        retryScheduled = false;
        AppLog.logDebugChunked(TAG, StringDecoder.decode(""));
        requestAds();
    }

    private boolean needsMoreAds(int posType) {
        int current = getCachedCount(posType);
        // A type found only in error configs, or not configured at all, gets minimum 0.
        int min = getMinCacheCount(posType);
        boolean needsMore = current < min;
        AppLog.logDebugChunked(TAG, StringDecoder.decode("") + posType + StringDecoder.decode("") + current + StringDecoder.decode("") + min + StringDecoder.decode("") + needsMore);
        return needsMore;
    }

    /**
     * The read lock guards against increments and decrements running at the same time; only
     * in-flight counts are compared, not the store's cached count.
     */
    private boolean hasEnoughCache(String key, int type) {
        try {
            lock.readLock().lock();
            Integer stored = pendingCounts.get(key);
            int cached = stored != null ? stored : 0;
            int min = getMinCacheCount(type);
            return cached >= min;
        } finally {
            lock.readLock().unlock();
        }
    }

    private int getMinCacheCount(int posType) {
        // Success configs are searched first, so a type listed in both lists uses its success
        // minimumCacheAdCount.
        if (config != null && config.poolConfigs != null) {
            for (BottomAdPoolConfig.SuccessPositionConfigItem item : config.poolConfigs) {
                if (posType == item.getAdPositionType()) {
                    int count = item.minCacheAdCount;
                    AppLog.logDebugChunked(TAG, StringDecoder.decode("") + posType + StringDecoder.decode("") + count);
                    return count;
                }
            }
        }

        // 检查错误配置
        if (config != null && config.errorPoolConfigs != null) {
            for (BottomAdPoolConfig.ErrorPositionConfigItem item : config.errorPoolConfigs) {
                if (posType == item.getAdPositionType()) {
                    AppLog.logWarn(TAG, StringDecoder.decode("") + item.getAdPoolId() + StringDecoder.decode("") + item.errorMsg + StringDecoder.decode(""));
                    // An error-config type returns 0, so hasEnoughCache finds pending ≥ 0 and
                    // processItems always skips its items.
                    return 0;
                }
            }
        }

        AppLog.logDebugChunked(TAG, StringDecoder.decode("") + posType + StringDecoder.decode(""));
        return 0;
    }

    private int getCachedCount(int posType) {
        return AdLoaderPool.getPathStore().getAdCount(String.valueOf(posType), false);
    }

    /**
     * A missing key counts as 0, so the first request for a type stores 1.
     */
    private void incrementCount(String key) {
        lock.writeLock().lock();
        try {
            Integer stored = pendingCounts.get(key);
            int count = stored != null ? stored + 1 : 1;
            pendingCounts.put(key, count);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private void decrementCount(String key) {
        lock.writeLock().lock();
        try {
            // Relies on incrementCount having stored the key first, as processItems does before
            // any callback; the result never drops below 0.
            int count = Math.max(0, pendingCounts.get(key) - 1);
            pendingCounts.put(key, count);
        } finally {
            lock.writeLock().unlock();
        }
    }

    // endregion

    /** The bottom-price pool serves the position's kind. */
    public boolean isEnabled(String positionKey, PositionConfigBean bean) {
        // Only types from success configs are in positionTypes, so types found only in error
        // configs report false.
        return bean != null && positionTypes.contains(bean.getAdPositionType());
    }
}
