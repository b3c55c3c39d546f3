/*
 * Keeps one ad request's loaders in a doubly linked chain held by firstLoader and lastLoader, and
 * gives the queue kinds the shared steps for loading, bidding and showing. The constructor copies
 * the request settings from a ReaderState. Subclasses supply startRequest, peekLoader, showAd and
 * the onLoaderAdded and onLoaderRemoved hooks, which this class calls at most once per loader
 * because of the loader's processed flag. addLoader links at the tail, insertLoader at the head
 * and removeLoader unlinks, and each records the change in logBuffer; checkNoCycle reports that
 * trace when it cuts a loop before tryLoad starts a request. dispatchBids turns per-platform eCPM
 * prices into bid payloads for the loaders, the config and the parent chain, while tryShowLoader
 * may swap in a loader taken from the shared AdLoaderCache.
 */
package unnamed;

import android.os.SystemClock;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;

/**
 * Queues may be linked through parent, but setParent only accepts a parent of exactly the same
 * runtime class.
 */
public abstract class AdLoaderQueue {
    /**
     * Taken from the request's page index; returned by getMaxCount and passed to
     * AdConfigSource.createBid.
     */
    private final int cacheSize;
    public final AdLoadController adConfig;
    /**
     * Taken from the request's page count and passed as the first argument of every createBid call
     * in dispatchBids.
     */
    public final int bidCount;
    /**
     * Not set by the constructor, so it stays 0 until setLoadTimeout is called; getTimeout narrows
     * it to int.
     */
    public long loadTimeout;
    public final String unitId;
    public final String positionId;
    /**
     * Key under which dispatchBids stores the default bid in the config; also checked by
     * hasValidConfig, notifyLoaderReady and removeFromConfig.
     */
    public String placeId;
    public final String adTypeName;
    /**
     * dispatchBids hands a bid payload to every loader in the chain only when this is 0.
     */
    public final int loadType;
    public ReaderState.SyncState syncState;
    public int retryCount;
    @Nullable
    public AdCallback adListener;
    public final AdContainer tracker;
    public final Context context;
    /**
     * Head of the chain; the queue counts as empty whenever this is null, whatever lastLoader
     * holds.
     */
    public AdLoader firstLoader;
    public AdLoader lastLoader;
    public boolean loading;
    public boolean loadingDone;
    public boolean finished;
    /**
     * Uptime clock, so the creation time is not moved by changes to the wall clock.
     */
    public final long timestamp = SystemClock.uptimeMillis();
    public boolean started;
    public boolean autoLoad;
    public boolean skipCache;
    public boolean cancelled;
    /**
     * Set only through setParent; cancel and dispatchBids walk these links upward, never down.
     */
    public AdLoaderQueue parent;
    public boolean debugEnabled;
    /**
     * When true, startAndReportLoader also sends a bid record for each loader it hands to
     * onLoaderRemoved.
     */
    public boolean bidding;
    public boolean waterfallReady;
    /**
     * Trace of chain changes and swaps; checkNoCycle sends its whole content to AdReporter when it
     * finds a loop.
     */
    public StringBuffer logBuffer;
    public String tag;
    /**
     * Platform key to payload map built by dispatchBids; it stays null when that call gets an
     * empty price map.
     */
    public Map<String, AdConfigSource.AdEventPayload> bidResults;
    public String logTag;
    /**
     * Set by tryShowLoader only when a cached loader replaces the chain while no loader was
     * current.
     */
    public boolean shown;
    public List<AdLoader> loaderList;
    @Nullable
    public final String sceneName;

    /**
     * adConfig is read at once for positionId and tag, so a request without a style config fails
     * here with a NullPointerException.
     */
    public AdLoaderQueue(ReaderState params) {
        this.adConfig = params.getStyle();
        this.placeId = params.getTitle();
        this.loadType = params.getVersion();
        this.adTypeName = params.getBookId();
        this.unitId = params.getUrl();
        this.positionId = adConfig.getPositionId();
        this.adListener = params.getError();
        this.tracker = params.getSettings();
        this.context = params.getContext();
        this.cacheSize = params.getPageIndex();
        this.syncState = params.getState();
        this.retryCount = params.getTheme();
        this.loading = false;
        // The log tag is the config's own log tag with a decoded suffix appended.
        this.tag = adConfig.getLogTag() + StringDecoder.decode("");
        this.loaderList = new ArrayList<>();
        // Read once, so later changes to the debug flag do not reach an existing queue.
        this.debugEnabled = FeatureFlags.getInstance().isDebugEnabled();
        this.logBuffer = new StringBuffer();
        this.autoLoad = params.isLoading();
        this.skipCache = params.isCached();
        this.sceneName = params.getLabel();
        this.bidCount = params.getPageCount();
        this.started = false;
    }

    public abstract void release();

    public abstract void startRequest();

    /**
     * need_check is passed as false by isFirstLoader and hasShowableAd, as true by getFirstLoader,
     * and as given by getShowLoader.
     */
    public abstract AdLoader peekLoader(boolean need_check);

    public abstract boolean canShowAd();

    public abstract void showAd(Activity activity, int slot);

    public abstract void requestAd();

    /**
     * Called by startLoader after loader.prepare(), at most once per loader because of the
     * processed flag.
     */
    public abstract void onLoaderAdded(AdLoader loader);

    /**
     * Called by startAndReportLoader under the same once-only guard as onLoaderAdded.
     */
    public abstract void onLoaderRemoved(AdLoader loader);

    /**
     * Shares the processed flag with startAndReportLoader, so once either has run for a loader,
     * both later return at once.
     */
    private void startLoader(final AdLoader loader) {
        if (loader.processed) {
            return;
        }
        loader.prepare();
        loader.processed = true;
        onLoaderAdded(loader);
    }

    /**
     * Unlinks the loader from its own queue's chain, patching its neighbours and the head or tail;
     * with destroy it also clears the loader's queue, otherwise the loader still names this queue,
     * which insertLoader relies on before it relinks it.
     */
    private void removeLoader(AdLoader loader, boolean destroy) {
        if (loader == null) {
            return;
        }
        //在自己队列里操作
        AdLoaderQueue prevQueue = loader.getQueue();
        if (prevQueue == this) {
            //需要先断开
            AdLoader prev = firstLoader;
            if (loader != prev) {
                // The walk stops on the loader itself, or ends with null when the loader is not
                // linked in this chain, and then no links change.
                while (prev != null) {
                    if (prev == loader) {
                        break;
                    }
                    prev = prev.next();
                }
                if (prev == firstLoader) {
                    prev = null;
                }
            }
            if (prev != null) {
                //正常切断, 计算first
                if (prev == firstLoader) {
                    // Removing the head: its successor becomes the new head.
                    firstLoader = prev.next();
                } else if (prev == lastLoader) {
                    // Removing the tail: lastLoader steps back and the new tail loses its next
                    // link.
                    lastLoader = prev.prev();
                    if (prev.prev() != null) {
                        prev.prev().setNext(null);
                    }
                } else {
                    // A middle loader: its two neighbours are joined to each other.
                    if (prev.prev() != null) {
                        prev.prev().setNext(prev.next());
                    }
                    if (prev.next() != null) {
                        prev.next().setPrev(prev.prev());
                    }
                }
                // The removed loader's own links are cleared, so a later addLoader or insertLoader
                // starts from a detached node.
                prev.setPrev(null);
                prev.setNext(null);
            }
            if (destroy) {
                loader.setQueue(null);
            }
        } else if (prevQueue != null) {
            //在其它队列，委托到其它队列
            prevQueue.removeLoader(loader, destroy);
        } else {
            //不属于任何队列却仍有链接，记录下来
            if (loader.prev() != null || loader.next() != null) {
                logBuffer.append(StringDecoder.decode(""));
                logBuffer.append(StringDecoder.decode(""));
            }
        }
    }

    //标记并交给子类移除，竞价时上报
    private void startAndReportLoader(AdLoader loader) {
        // Skips a loader already handled by startLoader or by an earlier call here.
        if (loader.processed) {
            return;
        }
        loader.prepare();
        loader.processed = true;
        onLoaderRemoved(loader);
        // While bidding, each loader passed here is sent to trackBid with a false result, its
        // source and request ids, its bid price and the current wall time.
        if (bidding) {
            //竞价统计
            AdAnalytics.getInstance().trackBid(false,
                    loader.getAdInfo().getSourceType(),
                    loader.getRequestId(),
                    loader.getAdInfo().getSourceId(),
                    loader.getAdId(),
                    loader.getBidPrice(),
                    loader.getAdInfo().getSourceName(), loader.getAdInfo().getSourceCode(),
                    false,
                    System.currentTimeMillis());
        }
    }

    //插入到队首
    public void insertLoader(AdLoader append) {
        // The loader id and weight are traced before the early return, so even a loader already at
        // the head leaves an entry.
        logBuffer.append(StringDecoder.decode(""))
                .append(append.getAdId())
                .append(StringDecoder.decode(""))
                .append(append.getWeight())
                .append(StringDecoder.decode(""));
        //已经在队首
        if (append == firstLoader) {
            return;
        }
        logBuffer.append(StringDecoder.decode(""));

        // Detaches the loader first without destroy, so it is not linked twice and keeps naming
        // this queue.
        removeLoaderWithLog(append, false);

        //插入到这个位置, 先插入
        if (firstLoader != null) {
            // The new loader is linked in front of the old head; if the old head had no successor
            // it was the only node and becomes the tail.
            firstLoader.setPrev(append);
            append.setNext(firstLoader);
            if (firstLoader.next() == null) {
                lastLoader = firstLoader;
            }
        } else {
            // Empty chain: the loader becomes both head and tail.
            append.setPrev(null);
            append.setNext(null);
            lastLoader = append;
        }
        firstLoader = append;
        append.setQueue(this); //关系已经调整, 更新父节点
        // getLoaderIndex walks the chain after linking, so the new head always gets index 0.
        append.setIndex(getLoaderIndex(append));
    }

    public boolean tryLoad() {
        // Only a root queue starts its own request; a queue with a parent returns false without
        // touching its chain.
        if (parent != null) {
            return false;
        }
        //避免循环广告
        if (checkNoCycle()) {
            AppLog.d(tag, logTag + StringDecoder.decode(""));
            startRequest();
            return true;
        }
        return false;
    }

    /**
     * Picks the message from list and loader flag 8, which verifyLoader sets for preloaded
     * loaders, and the code by priority: flag 8 gives 605, else list or ready gives 503, else
     * -500; list false, ready true and no flag gives 503.
     */
    public AdError3 createError(AdLoader loader, boolean list, boolean ready) {
        String msg;
        if (list) {
            if (loader.hasFlag(8)) {
                msg = StringDecoder.decode("");
            } else {
                msg = StringDecoder.decode("");
            }
        } else {
            msg = StringDecoder.decode("");
        }
        int code;
        if (loader.hasFlag(8)) {
            code = 605;
        } else if (list || ready) {
            code = 503;
        } else {
            code = -500;
        }
        return new AdError3(code, msg);
    }

    public boolean isBidding() {
        return bidding;
    }

    public long getLoadTimeout() {
        return loadTimeout;
    }

    public void setLoadTimeout(long loadTimeout) {
        this.loadTimeout = loadTimeout;
    }

    public void setParent(AdLoaderQueue parent) {
        // Compares exact runtime classes, so even a subclass of this queue's class is refused; a
        // null parent throws a NullPointerException at getClass.
        if (parent.getClass() != this.getClass()) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        this.parent = parent;
    }

    /**
     * Returns true only when the loader has a non-empty cache key and AdPreloader2 reports that
     * key cached for its ad id; it then sets flag 8 and the preloaded mark.
     */
    public boolean verifyLoader(AdLoader loader) {
        String preloadCacheKey = loader.cacheInfo.getCacheKey();
        // In debug mode a global debug key overrides the loader's own cache key, and the override
        // is written back into the loader.
        if (AppSdk.isDebugMode() && !TextUtils.isEmpty(AdPreloader2.debugCacheKey)) {
            loader.cacheInfo.setCacheKey(AdPreloader2.debugCacheKey);
            preloadCacheKey = AdPreloader2.debugCacheKey;
        }
        if (!TextUtils.isEmpty(preloadCacheKey)) {
            AppLog.d(StringDecoder.decode(""),
                    StringDecoder.decode("")
                            + loader.getPlatformName()
                            + StringDecoder.decode("")
                            + loader.getAdId()
                            + StringDecoder.decode(""));
            if (!AdPreloader2.isCached(loader.getAdId(), preloadCacheKey)) {
                AppLog.d(StringDecoder.decode(""),
                        StringDecoder.decode("")
                                + preloadCacheKey
                                + StringDecoder.decode(""));
            } else {
                AppLog.w(tag,
                        StringDecoder.decode("")
                                + loader.getAdId()
                                + StringDecoder.decode("")
                                + preloadCacheKey
                                + StringDecoder.decode(""));
                //已加载
                loader.addFlag(8);
                loader.setPreloaded(true);
                return true;
            }
        }
        return false;
    }

    public void removeLoaderWithLog(AdLoader remove, boolean destroy) {
        logBuffer.append(StringDecoder.decode(""))
                .append(remove.getAdId())
                .append(StringDecoder.decode(""))
                .append(remove.getWeight())
                .append(StringDecoder.decode(""));

        // Tracing happens before removeLoader, so the entry appears even when the loader is not
        // linked anywhere.
        removeLoader(remove, destroy);
    }

    public void removeLoaderAsync(final AdLoader loader) {
        // startAndReportLoader runs on ThreadHelper, so onLoaderRemoved and the bid record come
        // after this method returns.
        ThreadHelper.execute(() ->
                startAndReportLoader(loader), false);
    }

    public boolean isFirstLoader(AdLoader loader) {
        // Compares by identity with peekLoader(false); a null peek result matches no loader.
        AdLoader first = peekLoader(false);
        return first != null && first == loader;
    }

    public void cancel() {
        this.cancelled = true;
        // Dropping the listener turns later notifyError calls into no-ops.
        this.adListener = null;
        // Cancelling climbs through every parent, but never reaches child queues.
        if (parent != null) {
            parent.cancel();
        }
    }

    public void removeAndRelease(AdLoader loader) {
        // destroy is true, so the loader also stops naming this queue.
        removeLoaderWithLog(loader, true);
    }

    public void addLoader(AdLoader append) {
        logBuffer.append(StringDecoder.decode(""))
                .append(append.getAdId())
                .append(StringDecoder.decode(""))
                .append(append.getWeight())
                .append(StringDecoder.decode(""));
        // On an empty chain the loader becomes the head; in both cases it becomes the tail.
        if (firstLoader == null) {
            firstLoader = append;
        } else {
            // The appended loader's own next link is not cleared here, so anything still after it
            // stays reachable from the chain.
            lastLoader.setNext(append);
            append.setPrev(lastLoader);
        }
        lastLoader = append;
        append.setQueue(this);
        // The index is the number of loaders before it, so the first loader added to an empty
        // chain gets 0.
        append.setIndex(getLoaderIndex(append));
    }

    public String getAdTypeName() {
        return adTypeName;
    }

    /**
     * True only when every loader in the chain has finished and failed; an empty chain counts as
     * idle.
     */
    public boolean isIdle() {
        //检查是否有正在请求的loader
        AdLoader first = firstLoader;
        while (first != null) {
            if (first.loadFinished) {
                // A finished loader that failed is skipped; one still loading or one that
                // succeeded makes the queue busy.
                if (!first.loadSucceeded) {
                    first = first.next();
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public AdLoadController getAdConfig() {
        return this.adConfig;
    }

    public AdLoaderCursor getBidderInfo() {
        // The base queue has no bidder info and returns null.
        return null;
    }

    public void notifyLoaderReady(@Nullable AdLoader loader) {
        if (loader != null) {
            // The loader must belong to the same place id as this queue, and notifyReady fires
            // only while its request count is 0.
            if (getPlaceId().equals(loader.getPlaceId())) {
                if (loader.getRequestCount() == 0) {
                    loader.notifyReady();
                }
            }
        }
    }

    /**
     * Returns the position counted from 0, -1 for an empty chain, and the chain length when the
     * loader is not in it; in a chain A, B, C, C gives 2 and a missing loader gives 3.
     */
    public int getLoaderIndex(AdLoader loader) {
        AdLoader first = firstLoader;
        if (first == null) {
            return -1;
        }
        int count = 0;
        while (first != null) {
            if (first == loader) {
                return count;
            }
            first = first.next();
            count++;
        }
        return count;
    }

    /**
     * Makes the given loader the whole chain; loaders linked before are not unlinked or released,
     * only the head and tail references change.
     */
    public void resetWithLoader(AdLoader loader) {
        logBuffer.append(StringDecoder.decode(""));

        this.firstLoader = loader;
        this.lastLoader = loader;
        // A loader owned by another queue is first unlinked from that queue and freed of it, then
        // head, tail and ownership are set again to this queue.
        if (loader.getQueue() != this) {
            logBuffer.append(StringDecoder.decode(""));
            removeAndRelease(loader);
            this.firstLoader = loader;
            this.lastLoader = loader;
            loader.setQueue(this);
        }
    }

    public void addObserver(Observer observer) {

    }

    public int getLoaderCount() {
        AdLoader first = firstLoader;
        int count = 0;
        // Counts by following next links from the head; 0 when empty.
        while (first != null) {
            first = first.next();
            count++;
        }
        return count;
    }

    public int getLoadType() {
        return loadType;
    }

    public AdLoader getNextLoader(boolean debug) {
        // Delegates to the config with waterfall false and debug passed as the cached flag.
        return findLoader(debug, false);
    }

    public boolean hasValidConfig() {
        // False when there is no config or the config rejects this queue's current placeId.
        return getAdConfig() != null
                && getAdConfig().isPlaceValid(placeId);
    }

    public AdLoader selectLoader(AdLoader next, boolean countWaterfall) {
        // Delegates selection to AdLoaderSelector with this queue's ad type name and config.
        return AdLoaderSelector.selectLoader(adTypeName, adConfig, next, countWaterfall);
    }

    public void requestAd2(AdLoader loader) {
        // The 515 error goes to the listener before the null check, so it is sent even without a
        // loader; only the report needs one.
        AdError3 error = new AdError3();
        error.setCode(515);
        error.setMessage(StringDecoder.decode(""));
        notifyError(error);
        if (loader == null) {
            return;
        }
        // With no config the report gets null stat info.
        AdReporter.reportError(
                loader.getAdInfo(),
                adConfig != null ? adConfig.getStatInfo() : null,
                515,
                StringDecoder.decode(""));
    }

    public AdLoader getFirstIdleLoader() {
        AdLoader first = firstLoader;
        // Returns the first loader still loading, or null when the chain is empty or all loaders
        // have finished.
        while (first != null && first.loadFinished) {
            first = first.next();
        }
        return first;
    }

    public AdLoader[] selectLoaders(AdLoader next, boolean countWaterfall) {
        // Same inputs as selectLoader, plus a false flag, to get several loaders.
        return AdLoaderSelector.selectLoaders(adTypeName, adConfig, next, countWaterfall, false);
    }

    public boolean isEmpty() {
        return firstLoader == null;
    }

    public boolean isLoadingDone() {
        return loadingDone;
    }

    public int getMaxCount() {
        return cacheSize;
    }

    public void removeLoaderLater(final AdLoader first) {
        // On ThreadHelper, startLoader prepares the loader and calls onLoaderAdded, once per
        // loader.
        ThreadHelper.execute(() -> {
            startLoader(first);
        }, false);
    }

    public void appendChain(AdLoader iterator, AdLoader current) {
        // Appends ids from iterator up to and including current, so a loop in the chain still ends
        // once current is reached.
        while (iterator != null) {
            logBuffer.append(iterator.getAdId())
                    .append(StringDecoder.decode(""));

            if (iterator == current) {
                break;
            }
            iterator = iterator.next();
        }
    }

    public void notifyError(AdError3 error) {
        // Null after cancel, so errors raised after cancelling are dropped.
        if (adListener == null) {
            return;
        }
        this.adListener.onError(error);
    }

    public void putLoader(String platforms, AdLoader loader) {
        adConfig.putLoader(platforms, loader);
    }

    public AdLoader getFirstLoader() {
        return peekLoader(true);
    }

    public void dispatchBids(Map<String, Double> ecpmMap, AdLoaderQueue queue) {
        // Only a price above 0 can replace this default, so when every price is 0 or negative the
        // decoded default stays as the top platform.
        String maxPlatform = StringDecoder.decode("");
        AdConfigSource.AdEventPayload defaultBid = null;
        double maxEcpm = 0.0;
        Map<String, AdConfigSource.AdEventPayload> banners = null;
        double avgEcpm = 0.0;
        AdLoadController.AdStatsProxy emitter = new AdLoadController.AdStatsProxy(adConfig);
        // The first pass skips negative prices and collects count, sum and the top price with its
        // platform; prices a 2.0, b -1.0, c 4.0 give count 2, sum 6.0, max 4.0 from c and average
        // 3.0.
        if (ecpmMap.size() > 0) {
            double sum = 0.0;
            int count = 0;
            banners = new HashMap<>();
            for (Map.Entry<String, Double> entry : ecpmMap.entrySet()) {
                double value = entry.getValue().doubleValue();
                String platformId = entry.getKey();
                if (value < 0) {
                    continue;
                }
                count++;
                if (maxEcpm < value) {
                    maxPlatform = platformId;
                    maxEcpm = value;
                }
                sum += value;
            }
            // The average stays 0 unless some price is positive, which also keeps the division off
            // a zero count.
            if (sum > 0) {
                avgEcpm = sum / count;
            }
            // The caller's map gets an extra entry holding the average, so the second pass also
            // builds a bid for it.
            ecpmMap.put(StringDecoder.decode(""), avgEcpm);
            for (Map.Entry<String, Double> entry : ecpmMap.entrySet()) {
                String platform2 = entry.getKey();
                // platform2 only feeds log lines; createBid and the maps still use the raw key.
                if (StringDecoder.decode("").equals(platform2)) {
                    platform2 = StringDecoder.decode("");
                }
                AdConfigSource.AdEventPayload bid = null;
                if (queue != null) {
                    double value = entry.getValue().doubleValue();
                    //没有有效报价时用最高价代替
                    boolean fallback = false;
                    // A negative price is priced at the maximum and marked as a fallback; in the
                    // example above b is bid at 4.0 with c as its fallback platform.
                    if (value < 0) {
                        fallback = true;
                        value = maxEcpm;
                    }
                    AppLog.i(tag,
                            logTag + StringDecoder.decode("") + sceneName + StringDecoder.decode("") + platform2
                                    + StringDecoder.decode("") + value + StringDecoder.decode(""));

                    bid = AdConfigSource.createBid(bidCount, sceneName, cacheSize,
                            value, entry.getKey());
                    // The default bid is the first one built, replaced by the top platform's bid
                    // when that key comes up.
                    if (defaultBid == null || entry.getKey().equals(maxPlatform)) {
                        defaultBid = bid;
                    }

                    // A platform without a bid is logged and counted through FeatureFlags under
                    // the given queue's ad type.
                    if (bid == null) {
                        AppLog.w(tag,
                                logTag + StringDecoder.decode("") + sceneName + StringDecoder.decode("") + platform2
                                        + StringDecoder.decode("") + value + StringDecoder.decode(""));

                        FeatureFlags.getInstance().onBidMissing(queue.getAdTypeName());
                    } else {
                        // Each bid carries the same maximum, average and top platform so later
                        // steps can compare against the whole auction.
                        bid.maxEcpm = maxEcpm;
                        bid.avgEcpm = avgEcpm;
                        bid.maxPlatform = maxPlatform;
                        if (fallback) {
                            bid.fallbackPlatform = maxPlatform;
                        }
                        AppLog.i(tag,
                                logTag + StringDecoder.decode("") + sceneName + StringDecoder.decode("") + platform2
                                        + StringDecoder.decode("") + value + StringDecoder.decode("")
                                        + bid.toLogString());
                        emitter.record(bid);
                    }
                }
                // Every key is stored, with null when no queue was given or createBid returned
                // null.
                banners.put(entry.getKey(), bid);
            }

            // Each loader gets its platform's payload, or a default built from the same maximum,
            // average and top platform when its source key has none.
            if (loadType == 0) {
                //为没有竞价结果的loader设置默认结果
                AdLoader interator = firstLoader;
                while (interator != null) {
                    AdConfigSource.AdEventPayload flag = banners.get(interator.getAdSource().getKey());
                    if (flag == null) {
                        flag = AdConfigSource.AdEventPayload.createDefault(sceneName, maxEcpm, avgEcpm, maxPlatform);
                    }
                    interator.setBid(flag, null);
                    interator = interator.next();
                }
            }
        }
        // bidResults becomes null when the price map was empty.
        bidResults = banners;
        if (defaultBid == null) {
            // A default bid always exists from here, so the config always gets one for this
            // placeId.
            defaultBid = AdConfigSource.AdEventPayload.createDefault(sceneName, maxEcpm, avgEcpm, maxPlatform);
        }
        if (getAdConfig() != null) {
            getAdConfig().setBid(placeId, defaultBid);
        }

        //逐级向上透传
        AdLoaderQueue iterator = queue;
        // Starts at the given queue, not at this one, and sets the shared result map on it and
        // every ancestor; only BidAdLoaderQueue ancestors also get the default bid, so the
        // starting queue itself never does.
        while (iterator != null) {
            iterator.bidResults = banners;
            iterator = iterator.parent;
            if (iterator instanceof BidAdLoaderQueue) {
                ((BidAdLoaderQueue) iterator).adResult = defaultBid;
            }
        }
    }

    /**
     * A non-null loader ranks above null; otherwise level, then priority, then weight decide,
     * returning 1 when l1 is higher and -1 otherwise, so loaders equal on all three compare as -1,
     * as do weights 5 and 5 at the same level and priority.
     */
    public int compareLoaders(AdLoader l1, AdLoader l2) {
        int result = -1;
        if (l1 == null || l2 == null) {
            if (l1 != null && l2 == null) {
                result = 1;
            } else if (l1 == null && l2 != null) {
                result = -1;
            } else {
                result = 0;
            }
        } else {
            if (l1.getLevel() == l2.getLevel()) {
                if (l1.getPriority() == l2.getPriority()) {
                    if (l1.getWeight() > l2.getWeight()) {
                        result = 1;
                    }
                } else if (l1.getPriority() > l2.getPriority()) {
                    result = 1;
                }
            } else if (l1.getLevel() > l2.getLevel()) {
                result = 1;
            }
        }
        return result;
    }

    public String getPlaceId() {
        return placeId;
    }

    //检测循环链表，出现时断开并上报
    public boolean checkNoCycle() {
        AdLoader first = firstLoader;
        Set<AdLoader> loaderSet = new HashSet<>();
        while (first != null) {
            // The walk stops at the first loader that is not ready, so loaders after it are not
            // checked for loops.
            if (!isLoaderReady(first)) {
                return false;
            }
            // A loader seen twice means a loop: the trace up to it is sent, the link into it from
            // its prev is cut, and the walk ends while still returning true.
            if (loaderSet.contains(first)) {
                logBuffer.append(StringDecoder.decode(""));
                appendChain(firstLoader, first);
                logBuffer.append(StringDecoder.decode(""));
                //遇到之前的item，断开上一个的next
                AdLoader prev = first.prev();
                if (prev != null) {
                    prev.setNext(null);
                }
                //上报错误
                AdReporter.report(1, logBuffer.toString());
                first = null;
                continue;
            }
            loaderSet.add(first);
            first = first.next();
        }
        return true;
    }

    public boolean isShown() {
        return shown;
    }

    public boolean isLoaderReady(AdLoader loader) {
        // Hook for readiness during the loop check; the base asks the loader itself.
        return loader.isReady();
    }

    public AdLoader findLoader(boolean cached, boolean waterfall) {
        // Delegates to the config, which owns the loader pool.
        return adConfig.findLoader(cached, waterfall);
    }

    public AdLoader selectBestLoader(List<AdLoader> loaders) {
        AdLoader loader = null;
        if (loaders != null && loaders.size() != 0) {
            for (AdLoader adLoader : loaders) {
                // Keeps the succeeded loader with the highest level, then priority, then weight;
                // on a full tie the earlier one stays, and null comes back for a null or empty
                // list or when none succeeded.
                if (adLoader.loadSucceeded
                        && (loader == null || loader.getLevel() < adLoader.getLevel()
                        || (loader.getLevel() == adLoader.getLevel() && loader.getPriority() < adLoader.getPriority())
                        || (loader.getLevel() == adLoader.getLevel() && loader.getPriority() == adLoader.getPriority() && loader.getWeight() < adLoader.getWeight()))) {
                    loader = adLoader;
                }
            }
        }
        return loader;
    }

    public void clearLoaders(boolean update) {
        // With update the head's releaseAll is called; only firstLoader is then cleared, which is
        // enough for isEmpty to report true.
        AdLoader loader = firstLoader;
        if (loader == null) {
            return;
        }
        if (update) {
            loader.releaseAll();
        }
        firstLoader = null;
    }

    public boolean tryShowLoader(AdLoader current) {
        // No config or a disabled config means nothing is swapped and false is returned.
        if (adConfig == null) {
            return false;
        }
        if (!adConfig.isEnabled()) {
            AppLog.i(tag, logTag + StringDecoder.decode(""));
            return false;
        } else {
            // Looks up the best cached loader for this config's scene, position and style keys.
            AdLoader bestLoader = AdLoaderCache.getInstance().findBest(adConfig.getSceneKey(), adConfig.getPositionKey(),
                    adConfig.getStyleKey(), false);
            if (bestLoader != null) {
                // A cached loader owned by the same config is left alone and false is returned.
                if (bestLoader.getController() != adConfig) {
                    AppLog.i(tag, logTag + StringDecoder.decode(""));
                    // With no current loader, one taken from the cache becomes the whole chain and
                    // the queue is marked shown; take is a separate call, so it may return another
                    // loader than bestLoader.
                    if (current == null) {
                        AdLoader adLoader = AdLoaderCache.getInstance().take(adConfig.getSceneKey(), adConfig.getPositionKey(),
                                adConfig.getStyleKey());
                        if (adLoader != null) {
                            //开启其它请求
                            AppLog.i(tag, logTag + StringDecoder.decode(""));
                            logBuffer.append(StringDecoder.decode(""));
                            //更新将要展示的广告
                            resetWithLoader(adLoader);
                            shown = true;
                            return true;
                        }
                    } else if (current.getLevel() < bestLoader.getLevel()) {
                        AppLog.i(tag, logTag + StringDecoder.decode(""));
                        //在另一个任务队列里, 取消掉自己的，执行新的
                        AdLoader adLoader = AdLoaderCache.getInstance().take(adConfig.getSceneKey(), adConfig.getPositionKey(),
                                adConfig.getStyleKey());
                        if (adLoader != null) {
                            logBuffer.append(StringDecoder.decode(""));
                            //释放
                            removeAndRelease(current);
                            //放回池子
                            putLoader(positionId, current);
                            if (current.getController() != null) {
                                current.getController().releaseLoader(current.getPlaceId(), current);
                            }
                            logBuffer.append(StringDecoder.decode(""));
                            resetWithLoader(adLoader);
                            return true;
                        }
                    }
                } else {
                    AppLog.i(tag, logTag + StringDecoder.decode(""));
                }
            } else {
                //找不到king的广告
                AppLog.i(tag, logTag + StringDecoder.decode(""));
                //没有king
                boolean notKing = KingAdRegistry.getInstance().isNotKing(adConfig.getPositionKey(), PositionKeys.of(adConfig.getPositionKey()));
                //没有正在请求的，需要现请求
                if (current == null && notKing) {
                    AppLog.i(tag, logTag + StringDecoder.decode(""));
                    AdLoader adLoader = AdLoaderCache.getGlobal().takeByPosition(adConfig.getPositionConfig());
                    if (adLoader != null) {
                        AppLog.i(tag,
                                logTag + StringDecoder.decode("")
                                        + adLoader.getAdId()
                                        + StringDecoder.decode("")
                                        + adLoader.getLoadInfo());

                        //开启其它请求
                        logBuffer.append(StringDecoder.decode(""));
                        //更新将要展示的广告
                        resetWithLoader(adLoader);
                        shown = true;
                        return true;
                    }
                } else if (!notKing) {
                    AppLog.d(tag,
                            StringDecoder.decode("")
                                    + adConfig.getPositionKey()
                                    + StringDecoder.decode(""));
                }
            }
        }
        return false;
    }

    public AdLoaderQueue getParent() {
        return parent;
    }

    public boolean isHighestPriority(AdLoader loader) {
        // Walks from the head toward the loader; an earlier loader still loading, or loaded and
        // not consumed, makes it false.
        AdLoader first = firstLoader;
        while (first != loader) {
            if (!first.loadFinished) {
                return false;
            }
            if (first.loadSucceeded && !first.consumed) {
                return false;
            }
            first = first.next();
            // The walk also ends with true at the chain's end or at a loader of greater weight
            // than the given one; a loader already at the head returns true at once.
            if (first == null || first.getWeight() > loader.getWeight()) {
                break;
            }
        }
        return true;
    }


    public AdLoader getLoaderByKey(String key, int platform) {
        return adConfig.getLoader(key, placeId, platform);
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isStarted() {
        return started;
    }

    public void removeFromConfig(AdLoader loader) {
        // Removes the config entry keyed by this queue's placeId.
        getAdConfig().remove(placeId);
    }

    // Members the ad layer's other parts call on a queue under their own names.

    public AdLoader getAdLoader() {
        return firstLoader;
    }

    /** 0 before the load, 1 while it lasts, 2 once it is done. */
    public int getLoadStatus() {
        // loadingDone wins over loading, so a queue with both flags set reports 2.
        return isLoadingDone() ? 2 : isLoading() ? 1 : 0;
    }

    public AdLoaderQueue getNext() {
        return getParent();
    }

    public AdLoaderQueue getNextQueue() {
        return getParent();
    }

    public String getSpaceName() {
        return sceneName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return getLoadType();
    }

    public boolean hasCachedAd() {
        // True when the head can find a ready loader through findReadyLoader; an empty chain gives
        // false.
        return firstLoader != null && firstLoader.findReadyLoader() != null;
    }

    public boolean hasShowableAd() {
        return peekLoader(false) != null;
    }

    public boolean isAllowed(AdLoader loader) {
        // A loader passes only when it is non-null, enabled and not filtered.
        return loader != null && loader.enabled && !loader.filtered;
    }

    public boolean isBiddingReturn() {
        // bidResults is set by dispatchBids, so this is true once bidding has dispatched a
        // non-empty price map.
        return isBidding() && bidResults != null;
    }

    public boolean isCompleted() {
        return isShown();
    }

    public boolean isConcurrent() {
        return isBidding();
    }

    public boolean isLoadFinished() {
        return isLoadingDone();
    }

    /** Stops the queue and lets its loaders go. */
    public void destroy() {
        // Cancels first so the listener is gone, then releases the chain through the head's
        // releaseAll.
        cancel();
        clearLoaders(true);
    }

    // Steps of the load that the kinds of queue take in their own way; a plain queue takes them as below.

    /** Starts the queue's load. */
    public void startLoad() {
        startRequest();
    }

    public void startRequest2() {
        startRequest();
    }

    /** Loads the next loader of the waterfall. */
    public void loadNext() {
        // Goes through tryLoad, so unlike startLoad it keeps the parent and readiness checks.
        tryLoad();
    }

    /** The loader to show; a loaded fallback will do when allowed. */
    public AdLoader getShowLoader(boolean allowFallback) {
        return peekLoader(allowFallback);
    }

    public void onLoaderLoaded(AdLoader loader) {
        notifyLoaderReady(loader);
    }

    public void onLoaderFailed(AdLoader loader) {
        // A failed loader is unlinked with destroy, so it no longer names this queue.
        removeLoaderWithLog(loader, true);
    }

    /** Every loader failed. */
    public void handleAllFailed() {
        // Uses the same -500 code as createError's default and is dropped after cancel.
        notifyError(new AdError3(-500, StringDecoder.decode("")));
    }

    public AdLoader getCurrentLoader() {
        return firstLoader;
    }

    public boolean isLoaderAllowed(AdLoader loader) {
        // With no config every loader is allowed.
        return adConfig == null || adConfig.isLoaderAllowed(loader);
    }

    /** Shows the loader as it stands. */
    public void showLoader(AdLoader loader) {
        // The result of tryShowLoader is not passed on.
        tryShowLoader(loader);
    }

    public void onLoaderSelected(AdLoader loader) {
        loader.markSelected();
    }

    public void onLoaderFinished(AdLoader loader) {
        loader.markFinished();
    }

    public boolean isFinished() {
        return isLoadingDone();
    }

    public boolean hasLoaderCount() {
        return getLoaderCount() > 0;
    }

    /** The next loader to try when {@code exclusive} ones are allowed or not. */
    public AdLoader findBackupLoader(boolean exclusive, boolean debug) {
        // exclusive goes on as findLoader's cached flag, with waterfall false.
        return getNextLoader(exclusive);
    }

    /** The load time limit, as the loaders' reports take it. */
    public int getTimeout() {
        // The cast keeps only the low 32 bits, so a timeout above Integer.MAX_VALUE milliseconds
        // comes out wrong.
        return (int) getLoadTimeout();
    }
}
