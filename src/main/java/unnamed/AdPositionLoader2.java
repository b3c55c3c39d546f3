/*
 * Tracks one ad position's loading round in an AdCacheState record and decides when that record is
 * reported through AdReporter. Config callbacks fill the record's strategy, position and
 * config-status fields. recordLoadStart goes through ensureReady to start a session and run
 * doLoad, which stamps request times, slot pricing and a chain status, then reports install info.
 * onLoadSuccess and updateWithResult write the outcome and pass through handleLoadCallback, which
 * clears the initialized and loading flags and reports the request unless a status-500 rule defers
 * it. Those two flags and the record's session id decide whether a new session or load is started.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 单个广告位的加载状态记录与上报控制器。
 */
public class AdPositionLoader2 {

    // ===================== 常量区 =====================
    public static final int STATE_IDLE = 0;

    /**
     * STATE_IDLE (0) and this value are written as the config type by applyStrategyConfig and
     * applyPreferredConfig. doLoad also compares the record's position mode against this value.
     */
    public static final int STATE_READY = 1;
    public static final String logTag = StringDecoder.decode("");


    // ===================== 核心字段 =====================

    private final String positionKey;

    /**
     * 广告位状态缓存
     */
    private final AdCacheState adState;

    /**
     * 标记该广告位是否已初始化
     */
    private final AtomicBoolean initialized;

    /**
     * 标记是否已开始加载
     */
    private final AtomicBoolean loading;

    /**
     * 首次记录加载的开机时长
     */
    private Long firstUptime;
    /**
     * Only recordShowDelay writes this and only getLastShowDelay reads it. No other logic here
     * depends on it.
     */
    private long lastShowDelay;

    /**
     * 构造方法，初始化广告位。
     *
     * @param positionKey 广告位 key
     */
    public AdPositionLoader2(String positionKey) {
        this.positionKey = positionKey;
        this.adState = new AdCacheState();
        // The record carries the position key from construction on. fillPositionConfig writes the
        // same key again later.
        this.adState.setPositionId(positionKey);
        this.initialized = new AtomicBoolean(false);
        this.loading = new AtomicBoolean(false);
    }

    // ===================== 初始化相关 =====================

    /**
     * 初始化，生成新的加载会话 ID。
     */
    private void initialize() {
        // Each call replaces the record's session id with a fresh one from IdGenerator. Because
        // ensureReady, doLoad and refresh all call it, a refresh during a load also switches the
        // session.
        long s = System.currentTimeMillis();
        adState.setLoadSessionId(IdGenerator.generateUniqueId());
        AppLog.logDebugChunked(logTag, StringDecoder.decode("") + adState.getLoadSessionId());
        // The flag is set only after the id exists. ensureReady and the compareAndSet in doLoad
        // rely on it to avoid starting a second session.
        initialized.set(true);

        //--自检---------
        long e = System.currentTimeMillis() - s;
        if (e > 1738832710510L) {
            System.out.println(e + "");
        }
    }


    // ===================== 加载相关 =====================

    /**
     * 加载结束（成功或失败）后更新状态，必要时重新上报。
     */
    private void handleLoadCallback(AdLoadController controller) {

        long s = System.currentTimeMillis();
        // Reporting is the default. Only the status-500 branch below can turn it off.
        boolean needReport = true;
        // 状态码为 500 且对应广告位尚未标记时，只做标记，不重新上报
        if (adState.getStatusCode() == 500) {
            String key = adState.getSlotKey();
            if (!TextUtils.isEmpty(key)) {
                // The result is used without a null check, so this relies on the controller
                // returning a slot for every key the record holds.
                AdItem slot = controller.findAdSlot(key);
                if (!slot.isErrorHandled()) {
                    slot.setErrorHandled(true);
                    needReport = false;
                }
            }
        }
        // The cache status is recomputed from the chain on every callback, whether or not a report
        // follows.
        adState.setCacheStatus(resolveChain(controller.getFilter()));

        if (needReport) {
            // Clearing both flags makes the next recordLoadStart, through ensureReady, start a new
            // session and a new load.
            loading.set(false);
            initialized.set(false);
            finishLoad(controller.getFilter());
        } else {
            AppLog.logDebugChunked(logTag, StringDecoder.decode(""));
        }

        //--自检---------
        long e = System.currentTimeMillis() - s;
        if (e > 1738832710510L) {
            System.out.println(e + "");
        }
    }


    /**
     * Writes the request status computed by resolveStatus, then reports the record. Both
     * handleLoadCallback and submitChain end up here.
     */
    private void finishLoad(AdLoaderQueue filter) {

        long s = System.currentTimeMillis();
        adState.setRequestStatus(resolveStatus(filter));
        AppLog.logDebugChunked(logTag, StringDecoder.decode(""));
        AdReporter.reportRequest(adState);

        //--自检---------
        long e = System.currentTimeMillis() - s;
        if (e > 1738832710510L) {
            System.out.println(e + "");
        }
    }

    /**
     * Walks the unwrapped chain to compute a cache status. It returns -1 for a null root, and 0
     * when a non-bidding node holds a cached ad and either the root is concurrent or the node is a
     * FinalAdNode. A node still loading yields its own status, or its loader's status if the node
     * is concurrent. In every other case the result is -2. For example, a bidding-return node A
     * followed by an unfinished, non-concurrent node B with status 3 gives 3.
     */
    private int resolveChain(AdLoaderQueue root) {

        long s = System.currentTimeMillis();
        AppLog.logVerbose(logTag, StringDecoder.decode(""));

        int fallback = -1;
        if (root == null) {
            AppLog.logVerbose(logTag, StringDecoder.decode(""));


            //--自检---------
            long e = System.currentTimeMillis() - s;
            if (e > 1738832710510L) {
                System.out.println(e + "");
            }
            return -1;
        }

        AdLoaderQueue current = unwrapChain(root);
        // rst changes only right before a break. So a completed node, or a finished last node
        // without a qualifying cache, returns this -2.
        int rst = -2;
        if (current == null) {
            AppLog.logVerbose(logTag, StringDecoder.decode(""));


            //--自检---------
            long e = System.currentTimeMillis() - s;
            if (e > 1738832710510L) {
                System.out.println(e + "");
            }
            return -2;
        }
        while (true) {
            AppLog.logVerbose(logTag, StringDecoder.decode("") + current.getLoadStatus());

            boolean isDisplaying = current.isCompleted();
            boolean isBiddingReturn = current.isBiddingReturn();
            if (isDisplaying) {
                AppLog.logVerbose(logTag, StringDecoder.decode("") + current.getLoadStatus());
                break;
            } else {

                if (isBiddingReturn) {

                    // A bidding-return node that is last sets the fallback to -2. The null check
                    // below then returns it.
                    if (current.getNext() == null) {
                        AppLog.logDebugChunked(logTag, StringDecoder.decode(""));
                        fallback = -2;
                    }
                    current = current.getNext();
                } else {
                    boolean isLoading = !current.isLoadFinished();
                    // The cache test comes before the loading test. A node that is still loading
                    // but already holds a qualifying cached ad therefore yields 0.
                    if (current.hasCachedAd() && (root.isConcurrent() || (current instanceof FinalAdNode))) {
                        rst = 0;
                        AppLog.logVerbose(logTag, StringDecoder.decode("") + "0");
                        break;
                    } else if (isLoading) {
                        if (current.isConcurrent()) {
                            AdLoader mAdLoader = current.getAdLoader();
                            if (mAdLoader != null) {
                                // If a concurrent node has no loader, rst keeps -2.
                                rst = mAdLoader.getLoadStatus();
                            }
                            AppLog.logVerbose(logTag, StringDecoder.decode("") + rst);
                            break;
                        } else {

                            rst = current.getLoadStatus();
                            AppLog.logVerbose(logTag, StringDecoder.decode("") + rst);
                            break;
                        }
                    } else {

                        // When a finished, non-bidding node without a usable cache is last, the
                        // walk stops with rst still -2.
                        if (current.getNext() == null) {
                            AppLog.logDebugChunked(logTag, StringDecoder.decode(""));
                            break;
                        }
                        current = current.getNext();
                    }
                }

            }
            if (current == null) {
                rst = fallback;
                break;
            }
        }

        //--自检---------
        long e = System.currentTimeMillis() - s;
        if (e > 1738832710510L) {
            System.out.println(e + "");
        }
        return rst;
    }

    private void notifyStage(int start, String spaceName) {

        long s = System.currentTimeMillis();
        // Both the preload handle and the SDK flag are required. Otherwise this method does
        // nothing at all.
        PreloadHandle g = AppSdk.getPreloadHandle();
        if (g != null && AppSdk.isInitializedFlag()) {
            g.setTriggered(true);
            // Only stage 1, which is doLoad, may begin a session here through refresh.
            // onLoadFailed passes 0 and only marks the handle triggered. An empty session id
            // counts the same as null.
            if (start == 1 && TextUtils.isEmpty(adState.getLoadSessionId())) {
                refresh(spaceName);
            }
        }


        //--自检---------
        long e = System.currentTimeMillis() - s;
        if (e > 1738832710510L) {
            System.out.println(e + "");
        }
    }

    private void processRequest(AdLoadController controller) {
        long s = System.currentTimeMillis();
        AppLog.logDebugChunked(logTag, StringDecoder.decode(""));
        // This is ensureReady's only route into loading.
        doLoad(controller);


        //--自检---------
        long e = System.currentTimeMillis() - s;
        if (e > 1738832710510L) {
            System.out.println(e + "");
        }
    }

    private AdLoaderQueue unwrapChain(AdLoaderQueue filter) {

        long s = System.currentTimeMillis();
        // Only a BaseAdManager whose own load status is 0 is replaced by its inner filter; any
        // other queue is returned unchanged. Both callers reject null before calling. A null inner
        // filter comes back as null, which the callers turn into -2.
        if ((filter.getLoadStatus() == 0) && (filter instanceof BaseAdManager)) {
            filter = ((BaseAdManager) filter).getInnerFilter();
        }

        //--自检---------
        long e = System.currentTimeMillis() - s;
        if (e > 1738832710510L) {
            System.out.println(e + "");
        }
        return filter;
    }

    private String extractKey(AdRequest spaceData) {

        long s = System.currentTimeMillis();
        // A null request gives null. refresh ignores empty names, so the record keeps its earlier
        // space name in that case.
        String ret = (spaceData != null ? spaceData.getName() : null);


        //--自检---------
        long e = System.currentTimeMillis() - s;
        if (e > 1738832710510L) {
            System.out.println(e + "");
        }
        return ret;
    }


    /**
     * 未初始化或未开始加载时，补做初始化并发起加载。
     */
    private void ensureReady(AdLoadController controller) {
        long s = System.currentTimeMillis();

        // The two flags are read separately, not as one atomic step. Each read reflects its own
        // moment.
        boolean alreadyInit = initialized.get();
        boolean alreadyLoading = loading.get();

        // Nothing happens when both flags are set, so repeated starts during a running load do not
        // reload. Example: initialized is true and loading is false (doLoad returned early, or
        // detach ran). The session is kept and doLoad runs again.
        if (!alreadyInit || !alreadyLoading) {
            if (!alreadyInit) {
                AppLog.logDebugChunked(logTag, StringDecoder.decode(""));
                // A new session id is made only when none is marked as initialized. The load
                // request below runs in both branches.
                initialize();
            } else {
                AppLog.logDebugChunked(logTag, StringDecoder.decode(""));
            }
            processRequest(controller);
        }

        //--自检---------
        long e = System.currentTimeMillis() - s;
        if (e > 1738832710510L) {
            System.out.println(e + "");
        }
    }


    // region ===================== 配置相关 =====================

    /**
     * 应用策略配置，写入策略 ID、策略类型和配置状态。
     *
     * @param configBean 广告位配置信息
     */
    public void applyStrategyConfig(PositionConfigBean configBean) {
        long s = System.currentTimeMillis();

        // This path writes config type 0. applyPreferredConfig is identical except that it writes
        // type 1.
        this.adState.setConfigType(STATE_IDLE);
        this.adState.setAutoStrategyId(configBean.getAutoStrategyId());//自由策略ID
        this.adState.setAutoStrategyType(configBean.getAutoStrategyType()); //自由策略类型

        // A null list and an empty list both count as having no ad config. A null configBean is
        // not checked and would throw.
        boolean hasConfig = configBean.getAdConfig() != null && configBean.getAdConfig().size() > 0;
        if (hasConfig) {
            this.applyPreferredConfigFlag();
        } else {
            this.markFailed(); // 无广告配置项
        }
        //--自检---------
        long e = System.currentTimeMillis() - s;
        if (e > 1738832710510L) {
            System.out.println(e + "");
        }
    }

    /**
     * 請求廣告失敗
     */
    public void onLoadFailed(String spaceScene) {
        long s = System.currentTimeMillis();
        // A failure only triggers the preload handle. The record, the flags and reporting are left
        // untouched.
        notifyStage(0, spaceScene);
        AppLog.logDebugChunked(logTag, StringDecoder.decode(""));

        //--自检---------
        long e = System.currentTimeMillis() - s;
        if (e > 1738832710510L) {
            System.out.println(e + "");
        }
    }

    /**
     * 应用策略配置，配置类型置为 1。
     */
    public void applyPreferredConfig(PositionConfigBean conn) {

        long s = System.currentTimeMillis();
        // This uses the same steps as applyStrategyConfig, but with config type 1.
        this.adState.setConfigType(STATE_READY);
        this.adState.setAutoStrategyId(conn.getAutoStrategyId());//自由策略ID
        this.adState.setAutoStrategyType(conn.getAutoStrategyType()); //自由策略类型

        boolean hasConfig = conn.getAdConfig() != null && conn.getAdConfig().size() > 0;
        if (hasConfig) {
            this.applyPreferredConfigFlag(); // 标记配置成功
        } else {
            this.markFailed(); // 无广告配置项
        }
        //--自检---------
        long e = System.currentTimeMillis() - s;
        if (e > 1738832710510L) {
            System.out.println(e + "");
        }
    }

    /**
     * 标记配置失败，例如配置为空。
     */
    public void markFailed() {
        long s = System.currentTimeMillis();
        // Config status values written in this class: 0 by reset, 1 when config is present, 2 when
        // it is absent, and 3 or 4 in doLoad for a pending controller without or with a loader.
        adState.setConfigStatus(2);

        //--自检---------
        long e = System.currentTimeMillis() - s;
        if (e > 1738832710510L) {
            System.out.println(e + "");
        }
    }

    /**
     * 标记成功获取广告配置。
     */
    public void applyPreferredConfigFlag() {
        long s = System.currentTimeMillis();
        adState.setConfigStatus(1);

        //--自检---------
        long e = System.currentTimeMillis() - s;
        if (e > 1738832710510L) {
            System.out.println(e + "");
        }
    }


    /**
     * 记录一次加载动作（用于行为上报）。
     */
    public void recordLoadStart(AdLoadController controller, String blockId, String sceneId) {

        long s = System.currentTimeMillis();
        // When preloading is disabled the whole call is skipped. No session, no load and no first
        // uptime are recorded.
        if (AppSdk.getPreloadHandle().isEnabled() == false) {

            long e = System.currentTimeMillis() - s;
            if (e > 1738832710510L) {
                System.out.println(e + "");
            }
            return;
        }
        // This may start a session and run doLoad before the uptime is noted.
        ensureReady(controller);
        // The first uptime is captured once per lifetime or per reset. Example: a first call at
        // uptime 5000 stores 5000. A later call at 8000 only logs 8000 alongside 5000.
        if (this.firstUptime == null) {
            long uptimeMillis = SystemClock.uptimeMillis();
            AppLog.logDebugChunked(logTag, StringDecoder.decode("") + blockId + StringDecoder.decode("") + sceneId
                    + StringDecoder.decode("") + uptimeMillis);
            this.firstUptime = uptimeMillis;
        } else {

            long newUptime = SystemClock.uptimeMillis();
            AppLog.logDebugChunked(logTag, StringDecoder.decode("") + blockId + StringDecoder.decode("") + sceneId
                    + StringDecoder.decode("") + newUptime + StringDecoder.decode("") + firstUptime
            );

        }

        //--自检---------
        long e = System.currentTimeMillis() - s;
        if (e > 1738832710510L) {
            System.out.println(e + "");
        }
    }


    // region ===================== 缓存相关 =====================

    /**
     * 清空缓存。
     */
    public void reset() {
        long s = System.currentTimeMillis();
        // This clears one round's pricing, source, timing, cache and config status, plus
        // firstUptime. It leaves the session id, both flags, the strategy ids and the position
        // fields as they are.
        this.adState.setExpireTime(0L);
        this.firstUptime = null;
        // Config type 2 is written only here. The config paths write 0 or 1.
        this.adState.setConfigType(2);
        this.adState.setFirstSpaceName(null);
        this.adState.setFirstRequestTime(null);
        // -1 matches what resolveChain returns for a null chain.
        this.adState.setCacheStatus(-1);
        this.adState.setEcpm(0D);
        this.adState.setPrice(0D);
        this.adState.setThreshold(-1D);
        this.adState.setAdSourceName("");
        this.adState.setAdSourceId("");
        this.adState.setConfigStatus(0);


        //--自检---------
        long e = System.currentTimeMillis() - s;
        if (e > 1738832710510L) {
            System.out.println(e + "");
        }
    }

    // endregion


    // ===================== 状态机逻辑 =====================


    /**
     * 提交广告链路数据
     */
    public void submitChain(AdLoaderQueue filterObject) {
        long s = System.currentTimeMillis();
        AppLog.logDebugChunked(logTag, StringDecoder.decode(""));
        // This reports the chain's request status without clearing the initialized or loading
        // flags, unlike handleLoadCallback. release delegates here.
        finishLoad(filterObject);


        //--自检---------
        long e = System.currentTimeMillis() - s;
        if (e > 1738832710510L) {
            System.out.println(e + "");
        }
    }

    /**
     * 加载成功后写入结果并处理回调。
     */
    public void onLoadSuccess(AdLoadController controller, AdLoader adLoader) {

        long s = System.currentTimeMillis();
        // The outcome is written only while a session id exists and preloading is enabled.
        // Otherwise the result is dropped after a log line.
        if (adState.getLoadSessionId() != null && AppSdk.getPreloadHandle().isEnabled()) {
            if (adLoader != null) {
                // The loader's config values overwrite the ecpm and price that doLoad copied from
                // the slot. getPositionConfig is assumed non-null here.
                adState.setEcpm(adLoader.getPositionConfig().getEcpm());
                adState.setPrice(adLoader.getPositionConfig().getPrice());
            }
            adState.setSuccess(true);
            // The error type and message are cleared and the response code is set to 200. The
            // error code field is not written here.
            adState.setErrorType(0);
            adState.setResponseCode(200);
            adState.setErrorMessage("");
            AppLog.logDebugChunked(logTag, StringDecoder.decode(""));
            // This path may clear both flags and report, subject to the status-500 rule.
            handleLoadCallback(controller);
        } else {
            AppLog.logDebugChunked(logTag, StringDecoder.decode(""));
        }

        //--自检---------
        long e = System.currentTimeMillis() - s;
        if (e > 1738832710510L) {
            System.out.println(e + "");
        }
    }


    // ===================== Getter / Setter =====================


    /**
     * 获取首次记录的开机时长，未记录时返回当前值。
     */
    public long getFirstUptime(String messageTag) {

        long s = System.currentTimeMillis();
        // The fallback is not stored. Before recordLoadStart, each call therefore returns a later
        // uptime. messageTag only appears in the log.
        long ret = firstUptime != null ? firstUptime : SystemClock.uptimeMillis();
        AppLog.logDebugChunked(logTag, StringDecoder.decode("") + positionKey + StringDecoder.decode("") + messageTag
                + StringDecoder.decode("") + ret);

        //--自检---------
        long e = System.currentTimeMillis() - s;
        if (e > 1738832710510L) {
            System.out.println(e + "");
        }
        return ret;
    }

    /**
     * 根据广告链，解析当前广告状态。
     *
     * @param filterObject 广告链顶部对象
     * @return 找到的节点状态；-1 表示无效或无结果，-2 表示解包后为空
     */
    public int resolveStatus(AdLoaderQueue filterObject) {


        long s = System.currentTimeMillis();
        AppLog.logVerbose(logTag, StringDecoder.decode(""));

        // Beyond the documented codes, an AdLoadingController chain below also returns -1,
        // whatever its nodes hold.
        if (filterObject == null) {

            AppLog.logVerbose(logTag, StringDecoder.decode(""));

            long e = System.currentTimeMillis() - s;
            if (e > 1738832710510L) {
                System.out.println(e + "");
            }
            return -1;
        }

        // 解构可能的包装对象（拿到真实广告链）
        AdLoaderQueue mAdLoadFilter = unwrapChain(filterObject);

        // Running off the end of the chain without a match leaves this -1.
        int rst = -1;
        if (mAdLoadFilter == null) {
            AppLog.logVerbose(logTag, StringDecoder.decode(""));

            long e = System.currentTimeMillis() - s;
            if (e > 1738832710510L) {
                System.out.println(e + "");
            }
            return -2;
        }

        if (mAdLoadFilter instanceof AdLoadingController) {
            AppLog.logVerbose(logTag, StringDecoder.decode(""));

            long e = System.currentTimeMillis() - s;
            if (e > 1738832710510L) {
                System.out.println(e + "");
            }
            return -1;
        }

        AdLoaderQueue current = mAdLoadFilter;
        // 遍历广告链，逐层查找状态
        do {

            AppLog.logVerbose(logTag, StringDecoder.decode("") + current.getLoadStatus());

            // A node with a showable ad wins at once, even if it sits ahead of a completed node.
            if (current.hasShowableAd()) {
                rst = current.getLoadStatus();
                AppLog.logVerbose(logTag, StringDecoder.decode("") + rst);
                break;
            }

            boolean noParent = current.getNext() == null;

            // Only an idle node that is also last ends the walk with -1. An idle node that has
            // successors is skipped unless it is completed.
            if (noParent && current.isIdle()) {
                AppLog.logVerbose(logTag, StringDecoder.decode(""));

                long e = System.currentTimeMillis() - s;
                if (e > 1738832710510L) {
                    System.out.println(e + "");
                }
                return -1;
            }

            // Example: A (not showable, not completed) links to B (showable, status 2), so the
            // result is 2. If B were instead last and idle, the result would be -1.
            if (current.isCompleted()) {
                rst = current.getLoadStatus();
                AppLog.logVerbose(logTag, StringDecoder.decode("") + rst);
                break;
            }
            else {
                current = current.getNext();
            }

        } while (current != null);

        //--自检---------
        long e = System.currentTimeMillis() - s;
        if (e > 1738832710510L) {
            System.out.println(e + "");
        }
        return rst;


    }


    // ===================== 请求刷新 =====================

    public void refresh(String spaceName) {

        long s = System.currentTimeMillis();
        // The space name is applied before the enabled check. A disabled refresh still updates it.
        if (!TextUtils.isEmpty(spaceName)) {
            adState.setSpaceName(spaceName);
        }
        if (!AppSdk.getPreloadHandle().isEnabled()) {
            AppLog.logDebugChunked(logTag, StringDecoder.decode(""));


            long e = System.currentTimeMillis() - s;
            if (e > 1738832710510L) {
                System.out.println(e + "");
            }
            return;
        }

        // The refresh time is stamped before the new session id is created and the info batch is
        // reported.
        adState.setRefreshUptime(SystemClock.uptimeMillis());

        AppLog.logDebugChunked(logTag, StringDecoder.decode(""));
        // This replaces any current session id without touching the loading flag. Results that
        // arrive afterwards are attributed to the new session.
        initialize();
        AdReporter.reportInfoBatch(adState);

        //--自检---------
        long e = System.currentTimeMillis() - s;
        if (e > 1738832710510L) {
            System.out.println(e + "");
        }
    }

    // endregion

    // ===================== 广告缓存数据操作 =====================

    /**
     * 获取内部广告缓存对象（AdCacheState）
     *
     * @return 当前广告状态缓存
     */
    public AdCacheState getAdState() {
        long s = System.currentTimeMillis();

        // This returns the very instance this class mutates. Callers see later changes, and their
        // writes end up in later reports.
        AdCacheState mRst = adState;

        //--自检---------
        long e = System.currentTimeMillis() - s;
        if (e > 1738832710510L) {
            System.out.println(e + "");
        }
        return mRst;
    }

    /**
     * 用 PositionConfigBean 初始化缓存
     */
    public void fillPositionConfig(PositionConfigBean bean, String spaceId) {

        long s = System.currentTimeMillis();
        adState.setPositionId(positionKey); // 写入广告位key
        adState.setAdPosName(bean.getAdPosName()); // 写入位名称
        adState.setAdPositionType(bean.getAdPositionType()); // 写入位类型
        adState.setAdPositionTypeName(bean.getAdPositionTypeName()); // 写入位类型名称
        adState.setVAdPosId(bean.getVAdPosId()); // 写入虚拟位ID
        adState.setVadPosName(bean.getVadPosName()); // 写入虚拟位名称
        adState.setStgId(bean.getStgId()); // 写入策略ID
        adState.setStgName(bean.getStgName()); // 写入策略名称
        adState.setCrowdId(bean.getCrowdId()); // 写入人群ID
        adState.setSpaceId(spaceId);
        int min = 0;
        // The minimum priority is taken from the last config item's priorityS, or 0 when the list
        // is null or empty. Example: items with priorityS 10, 5 and 1 give 1. The list order is
        // used as given.
        PositionConfigBean.PositionConfigItem mConfig = (bean.getAdConfig() != null && bean.getAdConfig().size() > 0) ? bean.getAdConfig().get(bean.getAdConfig().size() - 1) : null;
        if (mConfig != null) {
            min = mConfig.getPriorityS();
        }
        adState.setMinPriority(min);



        //--自检---------
        long e = System.currentTimeMillis() - s;
        if (e > 1738832710510L) {
            System.out.println(e + "");
        }
    }



    /**
     * 加载失败结果处理
     *
     * @param err 错误信息
     */
    public void updateWithResult(AdLoadController controller, AdLoader adLoader, AdError3 err) {

        long s = System.currentTimeMillis();
        // An error with code 701 is ignored entirely. The record is not written, no callback runs
        // and the flags stay as they are.
        if (err != null && err.getCode() == 701) {
            long e = System.currentTimeMillis() - s;
            if (e > 1738832710510L) {
                System.out.println(e + "");
            }
            return;
        }
        // Same gating as onLoadSuccess: a session id must exist and preloading must be enabled.
        if (adState.getLoadSessionId() != null && AppSdk.getPreloadHandle().isEnabled()) {
            if (adLoader != null) {
                adState.setEcpm(adLoader.getPositionConfig().getEcpm());
                adState.setPrice(adLoader.getPositionConfig().getPrice());
            }
            adState.setSuccess(false);
            // A null error still records a failure. The error code and message then keep their
            // earlier values.
            if (err != null) {
                adState.setErrorCode(err.getCode());
                adState.setErrorMessage(err.getMessage());
            }
            AppLog.logDebugChunked(logTag, StringDecoder.decode(""));
            handleLoadCallback(controller);
        } else {
            AppLog.logDebugChunked(logTag, StringDecoder.decode(""));
        }

        //--自检---------
        long e = System.currentTimeMillis() - s;
        if (e > 1738832710510L) {
            System.out.println(e + "");
        }

    }

    /**
     * 获取当前加载会话 ID
     */
    public String getAdKey() {

        long s = System.currentTimeMillis();
        // This is null until initialize has run at least once.
        String mRst = adState.getLoadSessionId();

        //--自检---------
        long e = System.currentTimeMillis() - s;
        if (e > 1738832710510L) {
            System.out.println(e + "");
        }
        return mRst;
    }


    // ===================== 广告状态本身 =====================


    /**
     * 根据控制器当前状态记录一次加载并上报。
     */
    public void doLoad(AdLoadController controller) {

        long s = System.currentTimeMillis();
        AdLoader adLoader = controller.getAdLoader();
        AdRequest mSpaceData = controller.getSpaceData();
        // A missing filter gives "". That makes the empty-name check below end the call before
        // loading is marked.
        String spaceName = (controller.getFilter() != null ? controller.getFilter().getSpaceName() : "");
        // The stage is notified before the session check. On a first call this can create, through
        // refresh, the very session id the next line requires.
        notifyStage(1, extractKey(mSpaceData));
        // Without a session id the call ends before the loading flag or any record field is
        // written.
        if (adState.getLoadSessionId() == null) {
            AppLog.logDebugChunked(logTag, StringDecoder.decode(""));
            AppLog.logDebugChunked(logTag, StringDecoder.decode(""));

            //--自检---------
            long e = System.currentTimeMillis() - s;
            if (e > 1738832710510L) {
                System.out.println(e + "");
            }
            return;
        }
        if (TextUtils.isEmpty(spaceName)) {
            AppLog.logDebugChunked(logTag, StringDecoder.decode(""));

            //--自检---------
            long e = System.currentTimeMillis() - s;
            if (e > 1738832710510L) {
                System.out.println(e + "");
            }
            return;
        }
        // The flag is set before the record is filled in. From here on, ensureReady treats this
        // position as loading.
        loading.set(true);

        //1.设置请求开始时间-------
        long instanceTime = SystemClock.uptimeMillis();
        adState.setRequestTime(instanceTime);
        // The request time is updated on every load, but the first request time is kept until
        // reset clears it.
        if (adState.getFirstRequestTime() == null) {
            adState.setFirstRequestTime(instanceTime);
        }
        // Both values are computed only for the log line.
        long deltaTime1 = adState.getLatestRequestUptime() - adState.getStartUptime();
        long deltaTime2 = adState.getWaitDuration();
        AppLog.logDebugChunked(logTag, StringDecoder.decode("") + deltaTime1 + StringDecoder.decode("") + deltaTime2);

        // The slot for the filter's space name is used without a null check.
        AdPositionConfig mPositionConfig = controller.findAdSlot(spaceName).getPositionConfig();
        // A slot with a source id supplies all the pricing and source fields. Otherwise, a
        // position mode equal to STATE_READY clears the threshold to -1 and empties the source
        // fields. Any other mode only sets the threshold to 0 and keeps the earlier source.
        if (mPositionConfig != null && !TextUtils.isEmpty(mPositionConfig.getAdSourceId())) {
            adState.setEcpm(mPositionConfig.getEcpm());
            adState.setPrice(mPositionConfig.getPrice());
            adState.setThreshold(mPositionConfig.getThreshold());
            adState.setAdSourceId(mPositionConfig.getAdSourceId());
            adState.setAdSourceName(mPositionConfig.getAdSourceName());
        } else {
            if (adState.getPositionMode() == STATE_READY) {
                adState.setThreshold(-1D);
                adState.setAdSourceId("");
                adState.setAdSourceName("");
            } else {
                adState.setThreshold(0D);
            }
        }

        // The loader flag is reset on every load, so only a pending controller that has a loader
        // leaves it true.
        adState.setHasLoader(false);
        AdLoadController.AdStatsProxy mAdStatsProxy = new AdLoadController.AdStatsProxy(controller);
        // A pending controller skips the chain walk. The load status becomes -2, and the config
        // status becomes 4 with a loader or 3 without one.
        if (mAdStatsProxy.isPending()) {
            if (adLoader != null) {
                adState.setHasLoader(true);
                adState.setConfigStatus(4);
            } else {
                adState.setConfigStatus(3);
            }
            adState.setLoadStatus(-2);
        } else {
            long mCurTime = System.currentTimeMillis();
            // For a controller that is not pending, the chain walk gives the load status, and its
            // duration is timed for the log.
            int resultStatus = resolveChain(controller.getFilter());
            adState.setLoadStatus(resultStatus);
            long mEndTime = System.currentTimeMillis() - mCurTime;
            AppLog.logDebugChunked(logTag, StringDecoder.decode("") + adState.getLoadStatus() + StringDecoder.decode("") + mEndTime + StringDecoder.decode(""));
        }
        // The first space name is captured once per reset, from the name refresh stored.
        if (adState.getFirstSpaceName() == null) {
            adState.setFirstSpaceName(adState.getSpaceName());
        }
        // After ensureReady the flag is normally already set, so this does nothing. A direct call
        // after handleLoadCallback cleared the flag starts a new session, replacing the id checked
        // above.
        if (initialized.compareAndSet(false, true)) {
            AppLog.logDebugChunked(logTag, StringDecoder.decode(""));
            initialize();
        }

        AppLog.logDebugChunked(logTag, StringDecoder.decode(""));
        AdReporter.reportInstallInfo(adState);


        //--自检---------
        long e = System.currentTimeMillis() - s;
        if (e > 1738832710510L) {
            System.out.println(e + "");
        }
    }


    /**
     * 结果中带有新的自由策略 ID 时写入缓存状态。
     *
     * @param result 加载结果
     */
    public void updateKey(AdLoadCallbacks.AdLoadResult result) {

        long s = System.currentTimeMillis();
        // A null result and an empty id are both ignored.
        String key = result != null ? result.autoStrategyId : null;
        if (TextUtils.isEmpty(key)) {

            //--自检---------
            long e = System.currentTimeMillis() - s;
            if (e > 1738832710510L) {
                System.out.println(e + "");
            }
            return;
        }
        String old = adState.getAutoStrategyId();
        // A non-empty incoming id is written whenever it differs from the stored one. An equal id
        // leaves the record unchanged.
        if (TextUtils.isEmpty(old) || !key.equals(old)) {
            adState.setAutoStrategyId(key);
        }

        //--自检---------
        long e = System.currentTimeMillis() - s;
        if (e > 1738832710510L) {
            System.out.println(e + "");
        }

    }

    /**
     * 设置缓存过期时间。
     *
     * @param expireTime 时间戳
     */
    public void setExpireTime(long expireTime) {

        long s = System.currentTimeMillis();
        // reset writes 0 through this same record field.
        this.adState.setExpireTime(expireTime);


        //--自检---------
        long e = System.currentTimeMillis() - s;
        if (e > 1738832710510L) {
            System.out.println(e + "");
        }
    }


    // Names the controller reports its stages to the position's record under.

    public void onStart(PositionConfigBean bean) {
        // Delegates to applyStrategyConfig, so the config type becomes 0.
        applyStrategyConfig(bean);
    }

    /**
     * Delegates to applyPreferredConfig, which writes config type 1.
     */
    public void onReady(PositionConfigBean bean) {
        applyPreferredConfig(bean);
    }

    public void record(PositionConfigBean bean, String spaceId) {
        // Delegates to fillPositionConfig with the same arguments.
        fillPositionConfig(bean, spaceId);
    }

    public void markSuccess() {
        // Only the success flag changes. Nothing is reported and the flags stay as they are.
        adState.setSuccess(true);
    }

    /** The controller's ad was shown: the record takes its source and price. */
    public void onAdExposed(AdLoadController controller, AdLoader loader) {
        // With a non-null loader, its id and platform name replace the source fields. Its price
        // goes into the ecpm field, while the price field keeps its earlier value.
        adState.setSuccess(true);
        if (loader != null) {
            adState.setAdSourceId(loader.getAdId());
            adState.setAdSourceName(loader.getPlatformName());
            adState.setEcpm(loader.getPrice());
        }
    }

    public void recordShowDelay(long delay) {
        // The value is stored only. Nothing else in this class reads it.
        lastShowDelay = delay;
    }

    public long getLastShowDelay() {
        return lastShowDelay;
    }

    /** The load round of {@code queue} is over: it is reported. */
    public void release(AdLoaderQueue queue) {
        // Reports without clearing the initialized or loading flags.
        submitChain(queue);
    }

    public void detach(AdLoadController controller) {
        // Only the loading flag is cleared. The session stays initialized, so the next ensureReady
        // reruns doLoad under the same session id.
        loading.set(false);
    }
}
