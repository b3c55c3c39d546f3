/*
 * Builds the load structure for one ad position from a PositionConfigBean. Bid config items become
 * loaders collected in one manager: a BiddingAdStrategy when LoadParams.bidding is set, a
 * CachedAdManager otherwise. Waterfall items are grouped by priority into AdLoaderQueue objects
 * chained through setParent. loadAds returns that manager with the chain attached, or the chain's
 * head queue when no manager was built. createLoader and buildLoader turn one config item into a
 * loader, and loadItem applies the per-item rejection checks for waterfall items. Every
 * ReaderState made in one loadAds call shares a single SyncState.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;

/**
 * AD POSITION LOADER
 * 加载广告位广告加载器
 */
public class AdPositionLoader {

    /**
     * Per-item checks applied after a loader is built, in the order isEmptyPlatform,
     * checkBlankPlatform, isSkipped; a true result is reported with count code 1, 2 or 3
     * respectively and the item is dropped. The private constructor still lets the enclosing class
     * create one instance per item.
     */
    public static final class ItemFilter {
        private ItemFilter() {
        }

        /**
         * 判断配置项是否需要跳过
         */
        public boolean isSkipped(PositionConfigBean.PositionConfigItem config) {
            // The config item is not read; the method logs and returns false on every call.
            long __start = System.currentTimeMillis();
            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            long __cost = System.currentTimeMillis() - __start;
            if (__cost > 1738832710426L) {
                System.out.println(__cost + "");
            }
            return false;
        }

        /**
         * 检查配置项的广告平台
         */
        public boolean checkBlankPlatform(PositionConfigBean.PositionConfigItem item) {
            long __start = System.currentTimeMillis();
            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            // A null platform makes the equals call below throw NullPointerException; the position
            // type read next has no effect on the result.
            String platform = item.getAdPlatform();
            item.getAdPositionType();
            // Both branches return false, so the comparison with the decoded constant only decides
            // whether the extra log call runs.
            if (platform.equals(StringDecoder.decode(""))) {
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                long __cost = System.currentTimeMillis() - __start;
                if (__cost > 1738832710426L) {
                    System.out.println(__cost + "");
                }
                return false;
            }
            long __cost = System.currentTimeMillis() - __start;
            if (__cost > 1738832710426L) {
                System.out.println(__cost + "");
            }
            return false;
        }

        /**
         * 检测配置项的广告平台
         */
        public boolean isEmptyPlatform(PositionConfigBean.PositionConfigItem config) {
            long __start = System.currentTimeMillis();
            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            // As in checkBlankPlatform, a null platform throws here and both branches return
            // false; the comparison only selects the extra log line.
            if (config.getAdPlatform().equals(StringDecoder.decode(""))) {
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                long __cost = System.currentTimeMillis() - __start;
                if (__cost > 1738832710426L) {
                    System.out.println(__cost + "");
                }
                return false;
            }
            long __cost = System.currentTimeMillis() - __start;
            if (__cost > 1738832710426L) {
                System.out.println(__cost + "");
            }
            return false;
        }
    }

    /**
     * Inputs for one load. The request field supplies the default unit id, the listener and the
     * callback, while the listener field is an AdRequest passed to each loader's setRequest and
     * used as the SyncState cursor. The timeout goes to each loader's setTimeout and to the
     * SyncState timestamp.
     */
    public static final class LoadParams {
        public String positionId;
        public boolean bidding;
        public Context context;
        public PositionConfigBean config;
        public AdLoadController request;
        public String scene;
        public AdRequest listener;
        public long timeout;
    }

    /**
     * Outcome of loadItem: loader stays null on every rejection, skipped is true only when the
     * debug skip filter rejected the item, and message, when set, describes why the item was
     * dropped.
     */
    public static final class LoadResult {
        public boolean skipped;
        public String message;
        public AdLoader loader;
    }

    /**
     * Chooses the manager's strategy with adjusted taking precedence: adjusted selects
     * BiddingStrategy, else hasBidConfig selects AdLoadController2, else SequentialStrategy. For
     * example, adjusted true and hasBidConfig true still give BiddingStrategy.
     */
    private static TaskControl createStrategy(BaseAdManager manager, boolean adjusted, boolean hasBidConfig) {
        long __start = System.currentTimeMillis();
        TaskControl result;
        if (adjusted) {
            result = new BiddingStrategy(manager);
        } else if (hasBidConfig) {
            result = new AdLoadController2(manager);
        } else {
            result = new SequentialStrategy(manager);
        }
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1738832710427L) {
            System.out.println(__cost + "");
        }
        return result;
    }

    /**
     * Builds and configures a loader for one config item, returning null when it cannot be used,
     * which callers treat as "skip this item". As called from this class, retryCount receives the
     * unit id string, cachedItem the timeout, priorityS the controller and maxHeight the retry
     * count from the position spec.
     */
    private static AdLoader createLoader(String positionId, Context context, PositionConfigBean.PositionConfigItem config, AdCallback listener, AdContainer value, AdRequest timeout, long cachedItem, String retryCount, AdLoadController priorityS, int maxHeight) {
        long __start = System.currentTimeMillis();
        String platform = config.getAdPlatform();
        AdRequest2 adapter = AdSourceManager.getInstance().getAdapter(platform);
        // No adapter is registered for this platform: a FallbackAdLoader wrapping an AdSourceError
        // is created only to report the request with code 501, and the item is dropped.
        if (adapter == null) {
            AppLog.logError(null, StringDecoder.decode("") + platform);
            AdSourceError sourceError = new AdSourceError(platform);
            AdReporter.reportAdRequest(new FallbackAdLoader(context, sourceError, config, listener, value, retryCount).getAdRequest(), 501, StringDecoder.decode(""));
            long __cost = System.currentTimeMillis() - __start;
            if (__cost > 1738832710427L) {
                System.out.println(__cost + "");
            }
            return null;
        }
        AdLoader loader = buildLoader(context, adapter, config, listener, value, retryCount);
        // Configuration runs before the fallback check so the 502 report below is sent on a
        // request that already carries the position key from setAdKey.
        loader.setRequest(timeout);
        loader.setTimeout(cachedItem);
        loader.bindController(priorityS, positionId);
        loader.setKey(positionId);
        loader.setRetryCount(maxHeight);
        loader.getAdRequest().setAdKey(positionId);
        // 兜底加载器说明没有可用的加载器
        if (loader instanceof FallbackAdLoader) {
            AdReporter.reportAdRequest(loader.getAdRequest(), 502, StringDecoder.decode(""));
            long __cost = System.currentTimeMillis() - __start;
            if (__cost > 1738832710427L) {
                System.out.println(__cost + "");
            }
            return null;
        }
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1738832710427L) {
            System.out.println(__cost + "");
        }
        return loader;
    }

    /**
     * Tries AdLoaderFactory, then AdLoaderFactoryBackup, and finally wraps the inputs in a new
     * FallbackAdLoader, so the result is never null. Callers detect the last case with an
     * instanceof check.
     */
    public static AdLoader buildLoader(Context context, AdRequest2 adapter, PositionConfigBean.PositionConfigItem bid, AdCallback data, AdContainer cachedItem, String value) {
        long __start = System.currentTimeMillis();
        AdLoader loader = AdLoaderFactory.create(context, adapter, bid, data, cachedItem, value);
        if (loader != null) {
            long __cost = System.currentTimeMillis() - __start;
            if (__cost > 1738832710427L) {
                System.out.println(__cost + "");
            }
            return loader;
        }
        loader = AdLoaderFactoryBackup.create(context, adapter, bid, data, cachedItem, value);
        if (loader != null) {
            long __cost = System.currentTimeMillis() - __start;
            if (__cost > 1738832710427L) {
                System.out.println(__cost + "");
            }
            return loader;
        }
        FallbackAdLoader fallbackAdLoader = new FallbackAdLoader(context, adapter, bid, data, cachedItem, value);
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1738832710427L) {
            System.out.println(__cost + "");
        }
        return fallbackAdLoader;
    }

    /**
     * Builds the whole structure in two passes: bid config items go into one lazily created
     * manager, then waterfall items are chained into priority queues. The return value is the
     * manager when one exists, otherwise the head queue, which can be null. A BaseAdManager is
     * returned through this AdLoaderQueue return type.
     */
    public static AdLoaderQueue loadAds(LoadParams params) {
        long __start = System.currentTimeMillis();
        String key = params.positionId;
        boolean enabled = params.bidding;
        Context context = params.context;
        PositionConfigBean config = params.config;
        AdLoadController page = params.request;
        // The default unit id keys the chain tracker, fills each ReaderState's book id and is
        // passed to createLoader in the retryCount slot.
        String unitId = page.getDefaultUnitId();
        String entry = params.scene;
        AdCallback listener = page.getListener();
        AdContainer settings = page.getCallback();
        AdRequest request = params.listener;
        long timeout = params.timeout;
        int authorId = config.getAutoStrategyType();
        final boolean label = config.isAutoStrategy();
        final boolean isCached = config.isBidStrategy();
        // True only when bid strategy is on, the bid list is non-empty and the config was not
        // loaded from cache. For example, bid strategy with two bid items from a cached config
        // gives false; the bid loop below still iterates those items, since it does not check this
        // flag.
        final boolean hasBidConfig = isCached && config.getBidConfigs() != null && config.getBidConfigs().size() > 0 && !config.isConfigFromCache();
        // The warnings cover only the case where bid strategy is on but hasBidConfig is false,
        // split by whether the config came from cache.
        if (AppLog.isEnabled()) {
            if (isCached && !hasBidConfig) {
                if (config.isConfigFromCache()) {
                    AppLog.logWarn(StringDecoder.decode(""), StringDecoder.decode("") + unitId +
                            StringDecoder.decode(""));
                } else {
                    AppLog.logWarn(StringDecoder.decode(""), StringDecoder.decode("") + unitId +
                            StringDecoder.decode(""));
                }
            }
        }
        String htmlContent = config.getAutoStrategyId();
        AdChainTracker tracker = new AdChainTracker(unitId);
        int index = config.getAdPositionType();
        // The spec chosen by position type provides the retry count given to every loader and the
        // load timeout given to managers, queues and waterfall requests.
        AdConfig.PositionSpec spec = FeatureFlags.getInstance().getSpec(index);
        int retryCount = spec.retryCount;
        int timeout2 = spec.timeout;
        // A null bid list becomes an empty list, so the bid loop simply does not run.
        ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = config.getBidConfigs() != null ? config.getBidConfigs() : new ArrayList<>();
        ArrayList<PositionConfigBean.PositionConfigItem> adConfig = config.getAdConfig();
        // With hasBidConfig the waterfall loop sees exactly one placeholder item; because
        // isAutoLoading is then true, that item creates a single priority-1 queue with no loader
        // in it.
        if (hasBidConfig) {
            // 有竞价配置时，瀑布流只保留一个占位配置项
            adConfig = new ArrayList<>();
            adConfig.add(new PositionConfigBean.PositionConfigItem());
        }
        // 只有调试模式下才会有跳过过滤器
        AdSkipFilter skipFilter = null;
        if (AppSdk.isDebugMode()) {
            skipFilter = new DefaultSkipFilter();
        }
        // This one SyncState is shared by the manager's ReaderState and by every queue's
        // ReaderState built in this call.
        ReaderState.SyncState value = new ReaderState.SyncState();
        value.setCursor(request);
        value.setTimestamp(timeout);
        CachedAdManager adsManager = null;
        BiddingAdStrategy bidAdsManager = null;
        // Set when the debug filter skips an item in either loop, and shows a single toast at the
        // end no matter how many items were skipped.
        boolean hasAdSkipped = false;
        // 竞价配置广告
        for (PositionConfigBean.PositionConfigItem configItem : bidConfigs) {
            // 是否需要跳过
            if (skipFilter != null && skipFilter.shouldSkip(configItem)) {
                hasAdSkipped = true;
                continue;
            }
            // 根据广告平台创建加载器
            AdLoader loader = createLoader(key, context, configItem, listener, settings, request, timeout, unitId, page, retryCount);
            if (loader == null) {
                String platform = configItem.getAdPlatform();
                AppLog.logError(null, StringDecoder.decode("") + platform);
                AppLog.logError(null, platform + StringDecoder.decode(""));
                continue;
            }
            // 绑定配置
            loader.bindConfig(config);
            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            AppLog.logInfo(StringDecoder.decode(""), configItem.getAdId());
            // A fresh ItemFilter is created for each item; the three checks below drop the item
            // after reporting codes 1, 2 and 3 on its request.
            ItemFilter itemFilter = new ItemFilter();
            if (itemFilter.isEmptyPlatform(configItem)) {
                AdReporter.reportAdCount(loader.getAdRequest(), 1);
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                continue;
            }
            if (itemFilter.checkBlankPlatform(configItem)) {
                AdReporter.reportAdCount(loader.getAdRequest(), 2);
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                continue;
            }
            if (itemFilter.isSkipped(configItem)) {
                AdReporter.reportAdCount(loader.getAdRequest(), 3);
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                continue;
            }
            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            // Loaders that are not ready are dropped here without any report. The ReaderState is
            // rebuilt for every ready loader but is used only when the manager does not exist yet.
            if (loader.isReady()) {
                ReaderState item = new ReaderState();
                item.setStyle(page);
                // The manager's state uses version 0, while each waterfall queue uses its priority
                // as the version.
                item.setVersion(0);
                item.setBookId(unitId);
                item.setUrl(entry);
                item.setError(listener);
                item.setContext(context);
                item.setSettings(settings);
                item.setAuthor(config.getStgId());
                item.setPageIndex(index);
                item.setTitle(key);
                item.setTheme(config.getFillAdTargetNum());
                item.setState(value);
                // 自动策略
                item.setLoading(label);
                item.setPageCount(authorId);
                item.setLabel(htmlContent);
                // 竞价策略
                item.setCached(isCached);
                // Because enabled is fixed for the whole call, only one of the two managers is
                // ever created. Loaders that cannot bid are switched off, reported with 508 and
                // dropped.
                if (enabled) {
                    if (!loader.canBid()) {
                        loader.setBiddingEnabled(false);
                        AdReporter.reportAdRequest(loader.getAdRequest(), 508, StringDecoder.decode(""));
                        AppLog.logError(null, StringDecoder.decode("") + configItem.getAdPlatform());
                        continue;
                    }
                    if (bidAdsManager == null) {
                        bidAdsManager = new BiddingAdStrategy(item);
                        bidAdsManager.setLoadTimeout(timeout2);
                        // The strategy receives the manager being built, so it is tied to this
                        // manager instance.
                        bidAdsManager.setStrategy(createStrategy(bidAdsManager, label, hasBidConfig));
                    }
                    bidAdsManager.addLoader(loader);
                    // Each request takes the manager's timeout, read after setLoadTimeout has
                    // applied the spec timeout.
                    loader.getAdRequest().setTimeout(bidAdsManager.getTimeout());
                } else {
                    if (adsManager == null) {
                        adsManager = new CachedAdManager(item);
                        adsManager.setLoadTimeout(timeout2);
                        adsManager.setStrategy(createStrategy(adsManager, label, hasBidConfig));
                    }
                    adsManager.addLoader(loader);
                    loader.getAdRequest().setTimeout(adsManager.getTimeout());
                }
            }
        }
        // 按优先级串联的瀑布流队列
        AdLoaderQueue priorityQueue = null;
        // Consecutive items with equal priority share one queue; a change of priority creates a
        // new queue linked from the previous one. Priorities 1, 1, 2, 1 give three queues, [a, b]
        // then [c] then [d], because each priority is compared only with the one before it.
        AdLoaderQueue lastQueue = null;
        int prevPriority = -1;
        for (PositionConfigBean.PositionConfigItem waterfallItem : adConfig) {
            // In auto or bid-config mode no waterfall loaders are built; the items only shape the
            // queue chain.
            boolean isAutoLoading = label || hasBidConfig;
            AdLoader loader;
            if (!isAutoLoading) {
                // A rejected item is skipped before any queue work, so an item that yields no
                // loader never creates or extends a queue.
                LoadResult loadResult = loadItem(params, waterfallItem, spec, skipFilter);
                hasAdSkipped |= loadResult.skipped;
                loader = loadResult.loader;
                if (loader == null) {
                    continue;
                }
                tracker.track(loader);
            } else {
                loader = null;
            }
            int priority = waterfallItem.getPriorityS();
            // Forcing priority 1 puts every item in auto or bid-config mode into a single queue.
            if (isAutoLoading) {
                // 自动策略或竞价配置时优先级固定为1
                priority = 1;
            }
            AdLoaderQueue queue2;
            if (prevPriority != priority) {
                ReaderState item = new ReaderState();
                item.setStyle(page);
                item.setVersion(priority);
                item.setBookId(unitId);
                item.setUrl(entry);
                item.setError(listener);
                item.setContext(context);
                item.setSettings(settings);
                item.setAuthor(config.getStgId());
                item.setTitle(key);
                item.setState(value);
                item.setPageIndex(index);
                item.setTheme(config.getFillAdTargetNum());
                item.setState(value);
                item.setLoading(label);
                item.setPageCount(authorId);
                item.setLabel(htmlContent);
                item.setCached(isCached);
                // The queue type comes from the mode crossed with bidding. For example, label
                // false, hasBidConfig true and enabled false give a BiddingWaterfallQueue; plain
                // mode gives a SequentialQueue or a WaterfallQueue.
                if (label) {
                    if (enabled) {
                        queue2 = new AutoBiddingQueue(item, config);
                    } else {
                        queue2 = new AutoWaterfallQueue(item, config);
                    }
                } else if (hasBidConfig) {
                    if (enabled) {
                        queue2 = new BiddingQueue(item, config);
                    } else {
                        queue2 = new BiddingWaterfallQueue(item, config);
                    }
                } else if (enabled) {
                    queue2 = new SequentialQueue(item);
                } else {
                    queue2 = new WaterfallQueue(item);
                }
                // The manager built in the bid loop, if any, observes every queue created here; it
                // is null when no bid loader was accepted.
                BaseAdManager adManager;
                if (enabled) {
                    adManager = bidAdsManager;
                } else {
                    adManager = adsManager;
                }
                if (adManager != null) {
                    queue2.addObserver(adManager);
                }
                queue2.setLoadTimeout(timeout2);
                // The first queue becomes the head; each later queue is set as the parent of the
                // queue created before it, forming the priority chain.
                if (priorityQueue == null) {
                    priorityQueue = queue2;
                } else {
                    lastQueue.setParent(queue2);
                }
                prevPriority = priority;
            } else {
                queue2 = lastQueue;
            }
            // 添加到队列中
            if (!isAutoLoading && loader != null) {
                queue2.addLoader(loader);
            }
            lastQueue = queue2;
        }
        if (hasAdSkipped) {
            ToastUtils.showShort(StringDecoder.decode(""));
        }
        // 本轮的广告管理器
        BaseAdManager observable;
        if (enabled) {
            observable = bidAdsManager;
        } else {
            observable = adsManager;
        }
        // The tracker is bound in every mode except auto strategy, and it can receive a null
        // manager when no bid loader was accepted.
        if (!label) {
            tracker.bind(observable, unitId);
        }
        // When no manager exists, the head queue is returned. If every waterfall item was also
        // rejected, for example through missing adapters, the result is null.
        if (observable != null) {
            if (priorityQueue != null) {
                observable.setParent2(priorityQueue);
            }
            long __cost = System.currentTimeMillis() - __start;
            if (__cost > 1738832710427L) {
                System.out.println(__cost + "");
            }
            return observable;
        } else {
            long __cost = System.currentTimeMillis() - __start;
            if (__cost > 1738832710427L) {
                System.out.println(__cost + "");
            }
            return priorityQueue;
        }
    }

    /**
     * Rejection checks run in a fixed order: debug skip filter, bid-ecpm comparison, loader
     * creation, bidding capability, the three ItemFilter checks, and finally the show-count cap.
     * The first failing check returns a result without a loader. Unlike the bid loop in loadAds,
     * no readiness check is made here.
     */
    public static LoadResult loadItem(
            AdPositionLoader.LoadParams params,
            PositionConfigBean.PositionConfigItem config,
            AdConfig.PositionSpec spec,
            @Nullable AdSkipFilter filter) {
        long __start = System.currentTimeMillis();
        LoadResult result = new LoadResult();
        String key = params.positionId;
        boolean enabled = params.bidding;
        Context context = params.context;
        PositionConfigBean cfg = params.config;
        AdLoadController controller = params.request;
        String unitId = controller.getDefaultUnitId();
        AdCallback listener = controller.getListener();
        AdContainer callback = controller.getCallback();
        AdRequest request = params.listener;
        long timeout = params.timeout;
        int retry = spec.retryCount;
        int timeout2 = spec.timeout;
        // This is the only path that sets skipped, so it is the only rejection that triggers the
        // toast in loadAds.
        if (filter != null && filter.shouldSkip(config)) {
            result.skipped = true;
            result.message = StringDecoder.decode("");
            long __cost = System.currentTimeMillis() - __start;
            if (__cost > 1738832710427L) {
                System.out.println(__cost + "");
            }
            return result;
        }
        Double thirdEcpm = config.getThirdEcpm();
        // Drops the item before any loader is built when the controller flag is set and its bid
        // ecpm is at least the item's third-party ecpm. For example, bid 12.0 against 10.0 drops
        // it, while bid 8.0 keeps it; a null on either side keeps it.
        boolean skipped = controller.hasFlag4() && controller.getBidEcpm() != null && thirdEcpm != null && controller.getBidEcpm() >= thirdEcpm;
        if (skipped) {
            // 竞价ecpm不低于该广告的预估ecpm时跳过
            result.message = StringDecoder.decode("") + config.getAdId() +
                    StringDecoder.decode("") + thirdEcpm +
                    StringDecoder.decode("") + controller.getBidEcpm() +
                    StringDecoder.decode("");
            long __cost = System.currentTimeMillis() - __start;
            if (__cost > 1738832710427L) {
                System.out.println(__cost + "");
            }
            return result;
        }
        AdLoader loader = createLoader(key, context, config, listener, callback, request, timeout, unitId, controller, retry);
        if (loader == null) {
            String platform = config.getAdPlatform();
            AppLog.logError(null, result.message = StringDecoder.decode("") + platform);
            long __cost = System.currentTimeMillis() - __start;
            if (__cost > 1738832710427L) {
                System.out.println(__cost + "");
            }
            return result;
        }
        // 绑定配置
        loader.bindConfig(cfg);
        // The bidding capability check applies only when bidding is enabled; a non-bidding load
        // accepts the loader regardless of canBid.
        if (enabled && !loader.canBid()) {
            loader.setBiddingEnabled(false);
            AdReporter.reportAdRequest(loader.getAdRequest(), 508, StringDecoder.decode(""));
            AppLog.logError(null, result.message = StringDecoder.decode("") + config.getAdPlatform());
            long __cost = System.currentTimeMillis() - __start;
            if (__cost > 1738832710427L) {
                System.out.println(__cost + "");
            }
            return result;
        }
        AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
        AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
        AppLog.logInfo(StringDecoder.decode(""), config.getAdId());
        ItemFilter itemFilter = new ItemFilter();
        if (itemFilter.isEmptyPlatform(config)) {
            AdReporter.reportAdCount(loader.getAdRequest(), 1);
            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            result.message = StringDecoder.decode("");
            long __cost = System.currentTimeMillis() - __start;
            if (__cost > 1738832710427L) {
                System.out.println(__cost + "");
            }
            return result;
        }
        if (itemFilter.checkBlankPlatform(config)) {
            AdReporter.reportAdCount(loader.getAdRequest(), 2);
            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            result.message = StringDecoder.decode("");
            long __cost = System.currentTimeMillis() - __start;
            if (__cost > 1738832710427L) {
                System.out.println(__cost + "");
            }
            return result;
        }
        if (itemFilter.isSkipped(config)) {
            AdReporter.reportAdCount(loader.getAdRequest(), 3);
            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            result.message = StringDecoder.decode("");
            long __cost = System.currentTimeMillis() - __start;
            if (__cost > 1738832710427L) {
                System.out.println(__cost + "");
            }
            return result;
        }
        // The counted flag is reset here and set to true only when the item reaches the show-count
        // check below.
        loader.setCounted(false);
        AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
        // 从配置项中获取展示次数key
        String recordShowCountKey = config.getRecordShowCountKey();
        if (recordShowCountKey == null) {
            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + recordShowCountKey);
            int ecpmLimit = cfg.getEcpmLimit();// ecpm门槛
            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + ecpmLimit);
            if (ecpmLimit == Integer.MAX_VALUE) {
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + thirdEcpm);
                if (thirdEcpm != null) {
                    // The Double is unboxed and compared with the int limit. With limit 5, ecpm
                    // 8.0, max 3 and a stored count of 3, the item is reported with code 4 and
                    // dropped; with a stored count of 2 it is kept with counted set to true.
                    if (thirdEcpm >= ecpmLimit) {
                        AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                        int maxCount = config.getMaxShowCount();
                        AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") +
                                maxCount);
                        ShowCountStore mCountManager = ShowCountStore.getInstance();
                        int showCount = mCountManager.getCount(recordShowCountKey);
                        AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + showCount);
                        loader.setCounted(true);
                        // 已经达到最大展示次数
                        if (showCount >= maxCount) {
                            AdReporter.reportAdCount(loader.getAdRequest(), 4);
                            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                            result.message = StringDecoder.decode("");
                            long __cost = System.currentTimeMillis() - __start;
                            if (__cost > 1738832710427L) {
                                System.out.println(__cost + "");
                            }
                            return result;
                        }
                    } else {
                        // 不满足预估的ecpm的条件
                        AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                        AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                } else {
                    AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }
        }
        AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
        AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
        AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
        // Waterfall requests take the spec timeout directly, whereas bid-loop requests take their
        // manager's timeout.
        loader.getAdRequest().setTimeout(timeout2);
        result.loader = loader;
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1738832710427L) {
            System.out.println(__cost + "");
        }
        return result;
    }
}
