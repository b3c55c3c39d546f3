/*
 * Preloads ad positions from a fetched list and tracks which positions are in flight.
 * requestConfigs fetches a PreLoadBean, and processPreLoad launches up to adLoadQueueSize entries
 * from the head of its position list. Each load started by loadConfig, when it finishes or fails,
 * removes its entry from pendingConfigs and pulls the next head, so the list drains a few entries
 * at a time. loadingPositions, guarded by a read-write lock, is shared with preloadAdRequest so
 * the same key is not requested by both paths while a load runs. When nothing is pending and the
 * flag passed down from requestConfigs is set, startPreload hands off to AdStatistics once.
 * loadAutoBidding separately re-requests a controller using the bid of a loader that is already
 * cached.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * One shared instance, reached through getInstance. All state lives in instance fields, so the
 * anonymous listeners created in loadConfig and preloadAdRequest reach it through
 * AdPreloader.this.
 */
public class AdPreloader {
    private static final String TAG = StringDecoder.decode("");
    // 正在加载的广告位，由读写锁保护
    private final Set<String> loadingPositions = new HashSet<>();

    // 已发起加载、尚未回调的配置
    private final List<PreLoadBean.AdConfigBean> pendingConfigs = new CopyOnWriteArrayList<>();

    // 保护 loadingPositions 的读写锁
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Set only by startPreload through compareAndSet, so the hand-off to AdStatistics runs at most
     * once for this instance. Nothing in this class sets it back to false.
     */
    private final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * True while a config fetch started by requestConfigs is outstanding, which blocks overlapping
     * fetches. Only the fetch failure callback sets it back to false.
     */
    private final AtomicBoolean requesting = new AtomicBoolean(false);
    /**
     * Guards flush so that BottomAdPoolManager.fillPool runs at most once per instance.
     */
    private final AtomicBoolean flushed = new AtomicBoolean(false);

    // 每次拉取广告数量
    private int queueSize = 3;

    // 单例
    public static class SingletonHolder {

        /**
         * Created when SingletonHolder is first initialized, which the JVM does on the first call
         * to its getInstance. Construction is therefore lazy and happens once without explicit
         * locking.
         */
        private static final AdPreloader INSTANCE = new AdPreloader();

        private SingletonHolder() {}

        public static AdPreloader getInstance() {
            long startTimeInMillis = System.currentTimeMillis();

            AdPreloader adPreloader =  INSTANCE;

            long endTimeInMillis = System.currentTimeMillis();
            long costTimeInMillis = endTimeInMillis - startTimeInMillis;
            if (costTimeInMillis > 1738832710431L) {
                System.out.println(costTimeInMillis + "");
            }
            return adPreloader;
        }
    }

    // 单例
    public static AdPreloader getInstance() {
        long startTimeInMillis = System.currentTimeMillis();

        // Delegates to the holder, so both getInstance methods return the same object.
        AdPreloader instance = SingletonHolder.getInstance();

        long endTimeInMillis = System.currentTimeMillis();
        long costTimeInMillis = endTimeInMillis - startTimeInMillis;
        if (costTimeInMillis > 1738832710431L) {
            System.out.println(costTimeInMillis + "");
        }
        return instance;
    }

    // 启动下一个广告拉取
    private void startPreload() {
        long startTimeInMillis = System.currentTimeMillis();

        // compareAndSet lets only the first caller through. Later calls, including the repeated
        // ones from handleEmptyPositions after each drained batch, do nothing.
        if (started.compareAndSet(false, true)) {
            AppLog.logInfo(TAG, StringDecoder.decode(""));
            // Passes the queueSize in effect right now: the last adLoadQueueSize read by
            // processPreLoad, or 3 if no config has arrived yet.
            AdStatistics.getInstance().startBatchLoad(queueSize);
        }

        long endTimeInMillis = System.currentTimeMillis();
        long costTimeInMillis = endTimeInMillis - startTimeInMillis;
        if (costTimeInMillis > 1738832710432L) {
            System.out.println(costTimeInMillis + "");
        }
    }

    // 空的广告位
    private void handleEmptyPositions(boolean needStartPreload) {
        // Starts the batch only when the caller asked for it and no load launched by loadConfig is
        // still awaiting its callback. Otherwise it only logs, which leaves the start to whichever
        // callback finishes last. Example with the list already empty and three loads pending: the
        // callbacks see 2, then 1, then 0 pending entries, and only the third starts.
        long startTimeInMillis = System.currentTimeMillis();

        // 判断队列
        if (needStartPreload && pendingConfigs.isEmpty()) {
            startPreload();
        } else if (!needStartPreload) {
            AppLog.logDebugChunked(TAG, StringDecoder.decode(""));
        } else {
            AppLog.logDebugChunked(TAG, StringDecoder.decode(""));
        }

        long endTimeInMillis = System.currentTimeMillis();
        long costTimeInMillis = endTimeInMillis - startTimeInMillis;
        if (costTimeInMillis > 1738832710432L) {
            System.out.println(costTimeInMillis + "");
        }
    }

    // 添加加载的广告位
    private void addLoadingPosition(String position) {
        long startTimeInMillis = System.currentTimeMillis();

        // The write lock shuts out readers in isLoading and other writers, because a HashSet is
        // not synchronized. Unlocking in finally keeps the lock from staying held if the add
        // throws.
        lock.writeLock().lock();
        try {
            loadingPositions.add(position);
        } finally {
            lock.writeLock().unlock();

            long endTimeInMillis = System.currentTimeMillis();
            long costTimeInMillis = endTimeInMillis - startTimeInMillis;
            if (costTimeInMillis > 1738832710432L) {
                System.out.println(costTimeInMillis + "");
            }
        }
    }

    // 判断加载的广告位
    private boolean isLoading(String position) {
        long startTimeInMillis = System.currentTimeMillis();

        // The read lock lets several threads check at once and waits only for an add or remove in
        // progress. The answer reflects the set at the moment the lock was held.
        lock.readLock().lock();
        try {
            return loadingPositions.contains(position);
        } finally {
            lock.readLock().unlock();

            long endTimeInMillis = System.currentTimeMillis();
            long costTimeInMillis = endTimeInMillis - startTimeInMillis;
            if (costTimeInMillis > 1738832710432L) {
                System.out.println(costTimeInMillis + "");
            }
        }
    }

    // 移除加载中的广告位
    private void removeLoadingPosition(String position) {
        long startTimeInMillis = System.currentTimeMillis();

        lock.writeLock().lock();
        try {
            // Removing a key that is absent leaves the set unchanged, so clearing a key twice has
            // no further effect.
            loadingPositions.remove(position);
        } finally {
            lock.writeLock().unlock();

            long endTimeInMillis = System.currentTimeMillis();
            long costTimeInMillis = endTimeInMillis - startTimeInMillis;
            if (costTimeInMillis > 1738832710432L) {
                System.out.println(costTimeInMillis + "");
            }
        }
    }

    // 预加载
    public void preloadAd(AdLoaderQueue req) {
        long startTimeInMillis = System.currentTimeMillis();

        // Always takes the checked path (flag true), so the position config can stop the reload.
        preloadAdRequest(req, true);

        long endTimeInMillis = System.currentTimeMillis();
        long costTimeInMillis = endTimeInMillis - startTimeInMillis;
        if (costTimeInMillis > 1738832710432L) {
            System.out.println(costTimeInMillis + "");
        }
    }

    // 预加载请求
    public void preloadAdRequest(AdLoaderQueue req, boolean flag) {
        long startTimeInMillis = System.currentTimeMillis();

        // A null queue is logged and ignored.
        if (req == null) {
            AppLog.logWarn(TAG, StringDecoder.decode(""));

            long endTimeInMillis = System.currentTimeMillis();
            long costTimeInMillis = endTimeInMillis - startTimeInMillis;
            if (costTimeInMillis > 1738832710432L) {
                System.out.println(costTimeInMillis + "");
            }
            return;
        }

        // The position config is looked up by the value of getAdTypeName(), while the in-flight
        // key is the adTypeName field read on the next line. The two values are used separately
        // from here on.
        String unitId = req.getAdTypeName();
        String platform = req.adTypeName;

        // With flag true, the reload goes ahead only in two cases: the position has a config
        // allowing auto-push on an empty cache and checkNoCycle passes, or no config exists at
        // all. With flag false these checks are skipped.
        if (flag) {
            AppLog.logInfo(StringDecoder.decode("") + platform, req.logTag + StringDecoder.decode(""));

            PositionConfigBean config = AdConfigCache.getPositionConfig(unitId);
            if (config != null) {
                if (!config.isCacheEmptyAutoPush()) {
                    AppLog.logInfo(StringDecoder.decode("") + platform, req.logTag + StringDecoder.decode(""));

                    long endTimeInMillis = System.currentTimeMillis();
                    long costTimeInMillis = endTimeInMillis - startTimeInMillis;
                    if (costTimeInMillis > 1738832710432L) {
                        System.out.println(costTimeInMillis + "");
                    }
                    return;
                }
                AppLog.logInfo(StringDecoder.decode("") + platform, req.logTag + StringDecoder.decode(""));

                if (!req.checkNoCycle()) {
                    AppLog.logInfo(StringDecoder.decode("") + platform, req.logTag + StringDecoder.decode(""));

                    long endTimeInMillis = System.currentTimeMillis();
                    long costTimeInMillis = endTimeInMillis - startTimeInMillis;
                    if (costTimeInMillis > 1738832710432L) {
                        System.out.println(costTimeInMillis + "");
                    }
                    return;
                }
            } else {
                AppLog.logInfo(StringDecoder.decode("") + platform, req.logTag + StringDecoder.decode(""));
            }
        } else {
            AppLog.logInfo(StringDecoder.decode("") + platform, req.logTag + StringDecoder.decode(""));
        }

        // Skips the reload if the same key is already loading. Both this method and loadConfig
        // mark keys in loadingPositions, so either path blocks the other.
        if (isLoading(platform)) {
            AppLog.logInfo(StringDecoder.decode("") + platform, req.logTag + StringDecoder.decode(""));
        } else {
            // 标记请求正在进行
            this.addLoadingPosition(platform);
            // The key is marked before the load starts, so a concurrent call sees it. The listener
            // below clears it on either outcome.
            AppLog.logInfo(StringDecoder.decode("") + platform, StringDecoder.decode("") + req.logTag + StringDecoder.decode(""));

            AdLoadController config = req.getAdConfig();
            // The extra listener and the restart below act on the controller returned by copy, not
            // on the one held by req.
            AdLoadController builder = AdLoadController.copy(config);

            // 新增一层Listener
            builder.addCallback(new AdLoadListener2() {
                @Override
                public void onAdLoaded() {
                    long startTimeInMillis1 = System.currentTimeMillis();

                    AdLoadListener2.super.onAdLoaded();
                    // Clears the in-flight mark after the default handling, so this key can be
                    // preloaded again.
                    clearLoading(AdPreloader.this, platform);

                    long endTimeInMillis1 = System.currentTimeMillis();
                    long costTimeInMillis1 = endTimeInMillis1 - startTimeInMillis1;
                    if (costTimeInMillis1 > 1738832710431L) {
                        System.out.println(costTimeInMillis1 + "");
                    }
                }

                @Override
                public void onAdFailed(String reason) {
                    long startTimeInMillis1 = System.currentTimeMillis();

                    AdLoadListener2.super.onAdFailed(reason);
                    // A failure clears the mark too, so a failed reload does not block later
                    // requests for the key.
                    clearLoading(AdPreloader.this, platform);

                    long endTimeInMillis1 = System.currentTimeMillis();
                    long costTimeInMillis1 = endTimeInMillis1 - startTimeInMillis1;
                    if (costTimeInMillis1 > 1738832710431L) {
                        System.out.println(costTimeInMillis1 + "");
                    }
                }
            });

            // hasFlagEight, read from the original config, and flag together pick one of four
            // restart calls. With the flag set on the config: resetAndReload when flag is true,
            // resetLoadState when it is false. Otherwise: resetLarge when flag is true, reset when
            // it is false.
            if (config.hasFlagEight()) {
                if (flag) {
                    builder.resetAndReload();
                } else {
                    builder.resetLoadState();
                }
            } else {
                if (flag) {
                    builder.resetLarge();
                } else {
                    builder.reset();
                }
            }
        }

        long endTimeInMillis = System.currentTimeMillis();
        long costTimeInMillis = endTimeInMillis - startTimeInMillis;
        if (costTimeInMillis > 1738832710432L) {
            System.out.println(costTimeInMillis + "");
        }
    }

    // 分发请求流程
    public void requestConfigs(final boolean fromAdLifecycle) {
        long startTimeInMillis = System.currentTimeMillis();

        // Only one fetch runs at a time. A call made while requesting is true only logs a warning.
        if (this.requesting.compareAndSet(false, true)) {
            AppLogger.logNotice();

            // AdConfigManager calls back with the fetch result. onSuccess expects a PreLoadBean
            // and forwards it to processPreLoad.
            BiddingCallback load = new BiddingCallback() {
                @Override
                public void onSuccess(Object t) {
                    long startTimeInMillis1 = System.currentTimeMillis();

                    this.handlePreLoad((PreLoadBean) t);

                    long endTimeInMillis1 = System.currentTimeMillis();
                    long costTimeInMillis1 = endTimeInMillis1 - startTimeInMillis1;
                    if (costTimeInMillis1 > 1738832710430L) {
                        System.out.println(costTimeInMillis1 + "");
                    }
                }

                public void handlePreLoad(final PreLoadBean t) {
                    long startTimeInMillis1 = System.currentTimeMillis();

                    // fromAdLifecycle travels down as the flag that later decides whether an empty
                    // queue starts the batch.
                    processPreLoadOf(AdPreloader.this, t, fromAdLifecycle);

                    long endTimeInMillis1 = System.currentTimeMillis();
                    long costTimeInMillis1 = endTimeInMillis1 - startTimeInMillis1;
                    if (costTimeInMillis1 > 1738832710430L) {
                        System.out.println(costTimeInMillis1 + "");
                    }
                }

                @Override
                public void onFail(String reason) {
                    long startTimeInMillis2 = System.currentTimeMillis();

                    // Clearing the flag on failure lets a later requestConfigs call try again.
                    getRequesting(AdPreloader.this).set(false);

                    long endTimeInMillis2 = System.currentTimeMillis();
                    long costTimeInMillis2 = endTimeInMillis2 - startTimeInMillis2;
                    if (costTimeInMillis2 > 1738832710430L) {
                        System.out.println(costTimeInMillis2 + "");
                    }
                }
            };

            // 加载预拉取配置
            AdConfigManager.getInstance(AppSdk.getApplication()).loadPreLoadConfig(load);
        } else {
            AppLog.logWarn(TAG, StringDecoder.decode(""));
        }

        long endTimeInMillis = System.currentTimeMillis();
        long costTimeInMillis = endTimeInMillis - startTimeInMillis;
        if (costTimeInMillis > 1738832710431L) {
            System.out.println(costTimeInMillis + "");
        }
    }

    private void processPreLoad(PreLoadBean adBidding, boolean flag) {
        long startTimeInMillis = System.currentTimeMillis();

        // Nothing is queued until the SDK reports it is initialized; in that case the fetched bean
        // is dropped.
        if (!AppSdk.isInitialized()) {
            AppLog.logWarn(null, StringDecoder.decode(""));

            long endTimeInMillis = System.currentTimeMillis();
            long costTimeInMillis = endTimeInMillis - startTimeInMillis;
            if (costTimeInMillis > 1738832710431L) {
                System.out.println(costTimeInMillis + "");
            }
            return;
        }

        // Every fetched config overwrites queueSize, which also sets the count later passed to
        // AdStatistics by startPreload.
        queueSize = adBidding.adLoadQueueSize;
        AppLog.logInfo(TAG, StringDecoder.decode("") + queueSize);

        // The fetched list itself is the working queue. loadConfig removes entries from it, and
        // the listeners keep reading it after this method returns, so it must be non-null and
        // support remove.
        final List<PreLoadBean.AdConfigBean> adQueue = adBidding.positionList;
        AppLog.logInfo(TAG, StringDecoder.decode("") + adQueue.toString());

        // An empty list goes straight to handleEmptyPositions. With flag true and nothing pending,
        // the batch starts at once.
        if (adQueue.isEmpty()) {
            // 队列为空
            AppLog.logInfo(TAG, StringDecoder.decode(""));

            handleEmptyPositions(flag);

            long endTimeInMillis = System.currentTimeMillis();
            long costTimeInMillis = endTimeInMillis - startTimeInMillis;
            if (costTimeInMillis > 1738832710431L) {
                System.out.println(costTimeInMillis + "");
            }
            return;
        } else {
            // limit is the smaller of the list size and queueSize. For example, 5 entries with
            // queueSize 3 give 3 iterations, and 2 entries give 2.
            int limit = adQueue.size() < queueSize
                    ? adQueue.size()
                    : queueSize;

            for (int i = 0; i < limit; i++) {
                // loadConfig removes and skips entries that are cached or already loading,
                // recursing to the next head. That can empty the list before limit iterations are
                // done.
                if (adQueue.isEmpty()) {
                    long endTimeInMillis = System.currentTimeMillis();
                    long costTimeInMillis = endTimeInMillis - startTimeInMillis;
                    if (costTimeInMillis > 1738832710431L) {
                        System.out.println(costTimeInMillis + "");
                    }

                    return;
                }

                // 预加载队头
                PreLoadBean.AdConfigBean head = adQueue.get(0);
                // Always the head: loadConfig removes the entry it handles, so index 0 moves
                // forward on each call.
                this.loadConfig(adQueue, head, flag);
            }
        }

        long endTimeInMillis = System.currentTimeMillis();
        long costTimeInMillis = endTimeInMillis - startTimeInMillis;
        if (costTimeInMillis > 1738832710431L) {
            System.out.println(costTimeInMillis + "");
        }
    }

    private void preloadHead(List<PreLoadBean.AdConfigBean> adBidding, boolean flag) {
        long startTimeInMillis = System.currentTimeMillis();

        // Takes the next entry, if any. This is called after a skip and after each finished load,
        // so each call launches at most one new load.
        if (!adBidding.isEmpty()) {
            PreLoadBean.AdConfigBean head = adBidding.get(0);
            this.loadConfig(adBidding, head, flag);
        }

        long endTimeInMillis = System.currentTimeMillis();
        long costTimeInMillis = endTimeInMillis - startTimeInMillis;
        if (costTimeInMillis > 1738832710432L) {
            System.out.println(costTimeInMillis + "");
        }
    }

    // 整个拉取队列 | 当前要拉取的广告
    private void loadConfig(final List<PreLoadBean.AdConfigBean> adBidding, final PreLoadBean.AdConfigBean configBean, final boolean flag) {
        long startTimeInMillis = System.currentTimeMillis();

        String adPosId = configBean.adPosId;  // ad-position
        String vAdPosId = configBean.vAdPosId; // v-ad-position
        // The key is vAdPosId when it is non-empty, otherwise adPosId. The same key is used for
        // the memory-store check, the in-flight set and the listener's clear.
        String platform = !TextUtils.isEmpty(vAdPosId)
                ? vAdPosId
                : adPosId;

        // A key already held in AdLoaderPool's memory store needs no load. The entry is dropped
        // and the next head is tried, with one level of recursion per skipped entry.
        if (AdLoaderPool.getMemoryStore().contains(platform)) {
            AppLog.logInfo(TAG, StringDecoder.decode("") + adPosId + StringDecoder.decode("") + vAdPosId);

            adBidding.remove(configBean);
            this.preloadHead(adBidding, flag);

            long endTimeInMillis = System.currentTimeMillis();
            long costTimeInMillis = endTimeInMillis - startTimeInMillis;
            if (costTimeInMillis > 1738832710431L) {
                System.out.println(costTimeInMillis + "");
            }
            return;
        }

        // 请求正在进行中
        if (isLoading(platform)) {
            // The same skip applies when a load for this key is already in flight from either
            // path.
            AppLog.logInfo(TAG, StringDecoder.decode("") + adPosId + StringDecoder.decode("") + vAdPosId);

            adBidding.remove(configBean);

            this.preloadHead(adBidding, flag);
        }
        // 拉取逻辑
        else {
            // The key is marked before the controller is built, so a recursive or concurrent call
            // for the same key takes the skip branch.
            addLoadingPosition(platform);
            // The request always uses adPosId, even when the in-flight key is vAdPosId.
            AdRequest req = new AdRequest(adPosId);

            // A final copy of the key for use inside the listener.
            String finalK = platform;

            AdContainer container = new AdContainer();

            AdLoadController config = new AdLoadController(AppSdk.getApplication(), req, container,
                    new AdLoadListener2() {
                        @Override
                        public void onAdLoaded() {
                            long startTimeInMillis1 = System.currentTimeMillis();

                            AdLoadListener2.super.onAdLoaded();
                            // On success the listener clears the mark, drops the entry from
                            // pendingConfigs, pulls the next head, then checks for completion.
                            // Because of this order, a newly launched head is already in
                            // pendingConfigs when handleEmptyPositions looks, so the batch starts
                            // only after the last load.
                            clearLoading(AdPreloader.this, finalK);
                            getPendingConfigs(AdPreloader.this).remove(configBean);

                            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("")
                                    + adPosId + StringDecoder.decode("") + vAdPosId);
                            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("")
                                    + getPendingConfigs(AdPreloader.this).size() + StringDecoder.decode("")
                                    + getPendingConfigs(AdPreloader.this).toString());

                            preloadHeadOf(AdPreloader.this, adBidding, flag);
                            handleEmptyPositionsOf(AdPreloader.this, flag);

                            long endTimeInMillis1 = System.currentTimeMillis();
                            long costTimeInMillis1 = endTimeInMillis1 - startTimeInMillis1;
                            if (costTimeInMillis1 > 1738832710430L) {
                                System.out.println(costTimeInMillis1 + "");
                            }
                        }

                        @Override
                        public void onAdFailed(String reason) {
                            long startTimeInMillis1 = System.currentTimeMillis();

                            AdLoadListener2.super.onAdFailed(reason);
                            // Failure takes the same steps as success, so a failed position does
                            // not stall the rest of the list.
                            clearLoading(AdPreloader.this, finalK);
                            getPendingConfigs(AdPreloader.this).remove(configBean);

                            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("")
                                    + adPosId + StringDecoder.decode("") + vAdPosId);
                            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("")
                                    + getPendingConfigs(AdPreloader.this).size() + StringDecoder.decode("")
                                    + getPendingConfigs(AdPreloader.this).toString());

                            preloadHeadOf(AdPreloader.this, adBidding, flag);
                            handleEmptyPositionsOf(AdPreloader.this, flag);

                            long endTimeInMillis1 = System.currentTimeMillis();
                            long costTimeInMillis1 = endTimeInMillis1 - startTimeInMillis1;
                            if (costTimeInMillis1 > 1738832710430L) {
                                System.out.println(costTimeInMillis1 + "");
                            }
                        }
                    });

            // 移出拉取队列
            adBidding.remove(configBean);
            // The entry leaves the work list and joins pendingConfigs before the load starts, so
            // the listener's remove finds it even if the listener runs before this method returns.
            pendingConfigs.add(configBean);

            // Starts the load: resetBuffers when vAdPosId is set, resetSmall otherwise.
            if(!TextUtils.isEmpty(vAdPosId)){
                config.resetBuffers();
            }else{
                config.resetSmall();
            }

            AppLog.logInfo(TAG, StringDecoder.decode("") + adPosId + StringDecoder.decode("") + vAdPosId);
            AppLog.logInfo(TAG, StringDecoder.decode("") + pendingConfigs.size() + StringDecoder.decode("")
                    + pendingConfigs.toString());

        }

        long endTimeInMillis = System.currentTimeMillis();
        long costTimeInMillis = endTimeInMillis - startTimeInMillis;
        if (costTimeInMillis > 1738832710432L) {
            System.out.println(costTimeInMillis + "");
        }
    }

    // 竞价
    public void loadAutoBidding(AdLoadController c2sAcross){
        long startTimeInMillis = System.currentTimeMillis();

        // A null controller is ignored.
        if(c2sAcross == null){
            long endTimeInMillis = System.currentTimeMillis();
            long costTimeInMillis = endTimeInMillis - startTimeInMillis;
            if (costTimeInMillis > 1738832710432L) {
                System.out.println(costTimeInMillis + "");
            }
            return;
        }
        String posId = c2sAcross.getDefaultUnitId();
        // Acts only when the position has a config with isCacheNotEmptyAutoBidding. With no config
        // nothing happens; with that option off it only logs.
        PositionConfigBean config = AdConfigCache.getPositionConfig(posId);
        if(config != null){
            if(config.isCacheNotEmptyAutoBidding()) {
                // First looks for a matching loader by state, default unit id and request id. If
                // none is found, it falls back to the memory store keyed by getAdUnitId, which
                // need not equal the default unit id used here.
                AdLoader loader = AdLoaderPool.getStrategy().findMatchingLoader(
                        c2sAcross.getState(), c2sAcross.getDefaultUnitId(), c2sAcross.getRequestId(), false
                );
                if (loader != null) {
                    AppLog.logDebugChunked(TAG, StringDecoder.decode(""));
                } else {
                    AppLog.logDebugChunked(TAG, StringDecoder.decode(""));
                    loader = AdLoaderPool.getMemoryStore().getLoader(c2sAcross.getAdUnitId());
                    if (loader != null) {
                        AppLog.logDebugChunked(TAG, StringDecoder.decode(""));
                    } else {
                        AppLog.logDebugChunked(TAG, StringDecoder.decode(""));
                    }
                }

                // 没广告
                if (loader == null) {
                    // With no cached loader there is no bid to reuse, so it returns.
                    long endTimeInMillis = System.currentTimeMillis();
                    long costTimeInMillis = endTimeInMillis - startTimeInMillis;
                    if (costTimeInMillis > 1738832710432L) {
                        System.out.println(costTimeInMillis + "");
                    }
                    return;
                }

                // 有广告源加载广告
                AppLog.logInfo(StringDecoder.decode("") + posId, StringDecoder.decode("")
                        + loader.getConfig().getPosId() + StringDecoder.decode("")
                        + loader.getAdSource() + StringDecoder.decode("") + loader.getAdId());

                // The bid details are applied to the controller returned by copy, not to
                // c2sAcross.
                AdLoadController copy = AdLoadController.copy(c2sAcross);

                // Carries the cached loader's source, position id, ad id, bid price and bid type
                // into the new request.
                AdConfig2 params = new AdConfig2();
                params.setAdSource(loader.getAdSource());
                params.setPosId(loader.getConfig().getPosId());
                params.setAdId(loader.getAdId());
                params.setBidPrice(loader.getBidInfo().getBidPrice());
                params.setBidType(loader.getBidType());

                // 开始请求
                AppLog.logDebugChunked(TAG, StringDecoder.decode("") + loader.getAdId());

                copy.applyConfig(params);
            }else{
                AppLog.logDebugChunked(TAG, StringDecoder.decode(""));
            }
        }

        long endTimeInMillis = System.currentTimeMillis();
        long costTimeInMillis = endTimeInMillis - startTimeInMillis;
        if (costTimeInMillis > 1738832710432L) {
            System.out.println(costTimeInMillis + "");
        }
    }

    // 静态成员函数
    public static void processPreLoadOf(AdPreloader adPreloader, PreLoadBean preLoadBean, boolean fromAdLifecycle) {
        long startTimeInMillis = System.currentTimeMillis();

        // Static bridges like this one let the anonymous listeners and callbacks reach private
        // members of the instance passed in.
        adPreloader.processPreLoad(preLoadBean, fromAdLifecycle);

        long endTimeInMillis = System.currentTimeMillis();
        long costTimeInMillis = endTimeInMillis - startTimeInMillis;
        if (costTimeInMillis > 1738832710432L) {
            System.out.println(costTimeInMillis + "");
        }
    }

    public static void handleEmptyPositionsOf(AdPreloader adPreloader, boolean fromAdLifecycle) {
        long startTimeInMillis = System.currentTimeMillis();

        // Forwards the lifecycle flag unchanged, so a listener's completion check behaves like the
        // original request.
        adPreloader.handleEmptyPositions(fromAdLifecycle);

        long endTimeInMillis = System.currentTimeMillis();
        long costTimeInMillis = endTimeInMillis - startTimeInMillis;
        if (costTimeInMillis > 1738832710432L) {
            System.out.println(costTimeInMillis + "");
        }
    }

    public static void clearLoading(AdPreloader adPreloader, String posId) {
        long startTimeInMillis = System.currentTimeMillis();

        // Used by both listener paths to release the in-flight key once a load ends.
        adPreloader.removeLoadingPosition(posId);

        long endTimeInMillis = System.currentTimeMillis();
        long costTimeInMillis = endTimeInMillis - startTimeInMillis;
        if (costTimeInMillis > 1738832710432L) {
            System.out.println(costTimeInMillis + "");
        }
    }

    public static List getPendingConfigs(AdPreloader adPreloader) {
        long startTimeInMillis = System.currentTimeMillis();

        // Returns the live shared list, with a raw type, so a caller's remove changes
        // pendingConfigs itself.
        List<PreLoadBean.AdConfigBean> result = adPreloader.pendingConfigs;

        long endTimeInMillis = System.currentTimeMillis();
        long costTimeInMillis = endTimeInMillis - startTimeInMillis;
        if (costTimeInMillis > 1738832710432L) {
            System.out.println(costTimeInMillis + "");
        }
        return result;
    }

    public static void preloadHeadOf(AdPreloader adPreloader, List configList, boolean fromAdLifecycle) {
        long startTimeInMillis = System.currentTimeMillis();

        // The raw List is passed to preloadHead unchecked; it is the same work list the listener
        // captured.
        adPreloader.preloadHead(configList, fromAdLifecycle);

        long endTimeInMillis = System.currentTimeMillis();
        long costTimeInMillis = endTimeInMillis - startTimeInMillis;
        if (costTimeInMillis > 1738832710432L) {
            System.out.println(costTimeInMillis + "");
        }
    }

    public static AtomicBoolean getRequesting(AdPreloader adPreloader) {
        long startTimeInMillis = System.currentTimeMillis();

        // Returns the live flag itself, so the fetch failure callback can reset it.
        AtomicBoolean result = adPreloader.requesting;

        long endTimeInMillis = System.currentTimeMillis();
        long costTimeInMillis = endTimeInMillis - startTimeInMillis;
        if (costTimeInMillis > 1738832710432L) {
            System.out.println(costTimeInMillis + "");
        }
        return result;
    }

    public void start() {
        long startTimeInMillis = System.currentTimeMillis();

        // Uses the same once-only path as the automatic start, so calling it after the batch has
        // begun does nothing.
        startPreload();

        long endTimeInMillis = System.currentTimeMillis();
        long costTimeInMillis = endTimeInMillis - startTimeInMillis;
        if (costTimeInMillis > 1738832710431L) {
            System.out.println(costTimeInMillis + "");
        }
    }

    public void flush() {
        long startTimeInMillis = System.currentTimeMillis();

        // Only the first call fills the pool; later calls do nothing.
        if (flushed.compareAndSet(false, true)) {
            AppLog.logInfo(TAG, StringDecoder.decode(""));
            BottomAdPoolManager.getInstance().fillPool();
        }

        long endTimeInMillis = System.currentTimeMillis();
        long costTimeInMillis = endTimeInMillis - startTimeInMillis;
        if (costTimeInMillis > 1738832710432L) {
            System.out.println(costTimeInMillis + "");
        }
    }

    public boolean isRequesting() {
        long startTimeInMillis = System.currentTimeMillis();

        // True from the start of a fetch; only the fetch failure callback sets it back to false.
        boolean result = this.requesting.get();

        long endTimeInMillis = System.currentTimeMillis();
        long costTimeInMillis = endTimeInMillis - startTimeInMillis;
        if (costTimeInMillis > 1738832710431L) {
            System.out.println(costTimeInMillis + "");
        }
        return result;
    }

    public boolean isStarted() {
        long startTimeInMillis = System.currentTimeMillis();

        // True once startPreload has run; no path in this class sets it back to false.
        boolean result = this.started.get();

        long endTimeInMillis = System.currentTimeMillis();
        long costTimeInMillis = endTimeInMillis - startTimeInMillis;
        if (costTimeInMillis > 1738832710431L) {
            System.out.println(costTimeInMillis + "");
        }
        return result;
    }

    // 刷新配置
    public void refreshConfigs() {
        long startTimeInMillis = System.currentTimeMillis();

        // Fetches with fromAdLifecycle true, so an empty result can start the batch. The call is
        // ignored while another fetch is outstanding.
        this.requestConfigs(true);

        long endTimeInMillis = System.currentTimeMillis();
        long costTimeInMillis = endTimeInMillis - startTimeInMillis;
        if (costTimeInMillis > 1738832710431L) {
            System.out.println(costTimeInMillis + "");
        }
    }

}
