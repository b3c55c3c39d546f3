/*
 * Runs a waterfall of ad loaders for one placement: startLoad fires every queued loader, their
 * results come back through onLoaderLoaded, onLoaderFailed and onLoaderSucceeded, and those
 * handlers schedule a pick once the chain allows it. The pick, pickAndShow or the floor-price
 * pickAndShowByFloor, weighs this queue's best bid against the parent2 bidders, a bid floor from
 * AdEvent updates, the loader of a delivered AdWaterfall and an optional eCPM limit. It then
 * inserts the winner and raises noFill so getReadyAd can return it. Flags such as isRunning,
 * isWaiting, needsRefresh and isPaused carry state between steps, and two main-thread handlers
 * time out waits on single loaders.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 广告加载管理器的抽象基类，采用瀑布流策略
 */
public abstract class BaseAdManager extends AdLoaderQueue implements Observer {

    // 消息常量
    public static final int MSG_LOADER_READY = 1;
    private static final int MAX_SCAN_STEPS = 25;
    /**
     * Sentinel that matches bidFloor's starting value of -1.0. setBidFloor and pickAndShowByFloor
     * act on a floor only when it is zero or more, so a negative floor never admits a bid.
     */
    public static final int NO_BID_FLOOR = -1;

    // 核心状态字段
    public boolean isLoadRequested;
    /**
     * Second queue that pickAndShow asks for its top and backup bidders before a waterfall has
     * been delivered. It may be null, and destroy destroys it along with this manager.
     */
    public AdLoaderQueue parent2;
    /**
     * Set by finishLoader. While it is set, pickAndShow skips findBestLoader and so falls to the
     * no-ad path, and startRequest2 no longer stops on a pending needsRefresh. Only finishLoader
     * writes this private field, so it stays set afterwards.
     */
    private boolean isPaused;
    /**
     * Raised when the timeout for pendingAd or biddingPendingAd fires. After that, pickAndShow no
     * longer stops at its checkNoCycle guard, and a late report from pendingAd is only queued in
     * pendingShowLoaders.
     */
    public boolean isWaiting;
    /**
     * Loader taken from the AdWaterfall delivered through update. After a delivery with
     * isEmptyConfig false it is non-null, and the eCPM comparisons against it are reached only in
     * that state (load requested and config not empty).
     */
    public AdLoader currentAd;
    /**
     * Raised once a result has been handed on or a single-loader wait has begun, and lowered only
     * by finishLoader. While it is set, pickAndShow, pickAndShowByFloor and setBidFloor do not
     * pick again.
     */
    public boolean isRunning;
    /**
     * Waterfall loader that was loaded and ready but not yet enabled when a pick wanted to show
     * it. onTimeout passes it to finishLoader, and onLoaderFinished ends the wait early if it
     * reports first.
     */
    private AdLoader pendingAd;
    /**
     * Loader of this queue that met the eCPM limit but lost to currentAd while ready and not
     * enabled. beginPlayback finishes it after loadTimeout unless onLoaderFinished sees it enabled
     * first and cancels the main handler.
     */
    private AdLoader biddingPendingAd;
    /**
     * Set when an inserted winner is already loaded and ready. It makes pickAndShow look for a
     * ready loader that may need a single-loader wait, and in startRequest2 it holds the request
     * back unless a result is out or the manager is paused.
     */
    private boolean needsRefresh;
    /**
     * Waterfall last delivered by update, stored even when null. startRequest2 and checkAdState
     * wait on its finished flag or its checkNoCycle result.
     */
    public AdWaterfall adConfig2;
    public boolean isAutoLoad;
    /**
     * True when the delivered waterfall is null or carries no loader. handleNoAd then ends the
     * pick through completeWithFallback instead of falling back to currentAd.
     */
    public boolean isEmptyConfig;
    /**
     * Must be set with setStrategy before startLoad, handleAllFailed or onFloorLoaderFinished use
     * it. It decides whether a round may start and receives the all-finished and all-failed
     * outcomes.
     */
    private TaskControl strategy;
    private boolean groupedStrategy;
    /**
     * This flag is what lets getReadyAd and getShowLoader return anything. It is raised when a
     * winner or currentAd has been placed in the queue, lowered by finishLoader, and reassigned by
     * resetLoaders and by the floor pick.
     */
    private boolean noFill;
    private boolean fallbackShown;
    /**
     * Selects the floor-price path: pickAndShowByFloor and onFloorLoaderFinished run instead of
     * pickAndShow and onLoaderFinished, and startRequest2 goes straight to checkAdState.
     */
    private boolean floorPriceMode;
    private String currentAdTag;
    /**
     * Loaders that reported as loaded, ready and enabled after the wait for pendingAd had already
     * timed out. The list is emptied at each startLoad and whenever a loader leaves the queue.
     */
    private final List<AdLoader> pendingShowLoaders = new ArrayList<>();
    public FinalAdNode finalNode;
    /**
     * Set by destroy and also at the end of a completed startLoadingRound. Once it is set,
     * startLoadingRound returns at once, and isReleased makes both finish handlers ignore further
     * results.
     */
    private boolean isDestroyed = false;

    // 系统组件
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Both handlers post to the main looper. This one serves only MSG_LOADER_READY; its messages
     * are cancelled per loader by onFloorLoaderFinished and all together by destroy.
     */
    public final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            long startTime = System.currentTimeMillis();
            switch (msg.what) {
                case MSG_LOADER_READY:
                    AdLoader loader = (AdLoader) msg.obj;
                    // The delayed message from scheduleLoadTimeout flips the loader's entry to
                    // TRUE. Nothing else is re-run here, so the change takes effect only the next
                    // time isChainSettled or onFloorLoaderFinished reads the map.
                    getLoaderStates(BaseAdManager.this).put(loader, true);
                    AppLog.logInfoWithFile(
                            BaseAdManager.this.tag,
                            BaseAdManager.this.logTag + StringDecoder.decode("")
                                    + loader.getConfig().getId() + StringDecoder.decode("")
                                    + loader.getLoaderName() + StringDecoder.decode(""), BaseAdManager.this.waterfallReady);
                    break;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710397L) {
                System.out.println(elapsed + "");
            }
        }
    };
    /**
     * Wait state per loader for the floor path. FALSE means a ready but not enabled waterfall
     * loader is waiting after scheduleLoadTimeout, TRUE means that delay has passed, and an absent
     * key means no wait was started.
     */
    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();
    /**
     * Last floor received through an AdEvent. It starts at NO_BID_FLOOR, so before a load request
     * pickAndShowByFloor does nothing until a floor of zero or more arrives.
     */
    private double bidFloor = -1.0;
    public boolean isClosed = false;

    /**
     * Passes the platform state straight to AdLoaderQueue. strategy must still be set with
     * setStrategy before startLoad runs.
     */
    public BaseAdManager(ReaderState adPlatform) {
        super(adPlatform);
    }

    // 核心广告流程
    private void notifyAdLoaded() {
        long startTime = System.currentTimeMillis();
        // Writes the current loader's id, source, state, the load state and the loader name into
        // adConfig's log, then tells the listener. pickAndShow runs it through
        // ThreadHelper.runAsync, and it reads getCurrentLoader when it runs, not when the pick was
        // made.
        AdLoader p = getCurrentLoader();
        if (adConfig != null && p != null) {
            adConfig.appendLog(StringDecoder.decode("") + p.getConfig().getId());
            adConfig.appendLog(StringDecoder.decode("") + p.getAdSource());
            adConfig.appendLog(StringDecoder.decode("") + p.getStateName());
            adConfig.appendLog(StringDecoder.decode("") + adConfig.getLoadState());
            adConfig.appendLog(StringDecoder.decode("") + p.getLoaderName());
        }
        String g = p != null ? p.getLoaderName() : "";
        AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode("") + g + StringDecoder.decode(""), waterfallReady);
        if (adListener != null) {
            adListener.onAdLoaded();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710399L) {
            System.out.println(elapsed + "");
        }
    }

    private void dispatchLoadSuccess() {
        // Writes the same log entries as notifyAdLoaded, but writes the loaded line only when a
        // listener exists. It runs after onLoaderFinished shows a pendingAd that became enabled in
        // time.
        long startTime = System.currentTimeMillis();
        if (adConfig != null) {
            AdLoader p = getCurrentLoader();
            if (p != null) {
                adConfig.appendLog(StringDecoder.decode("") + p.getConfig().getId());
                adConfig.appendLog(StringDecoder.decode("") + p.getAdSource());
                adConfig.appendLog(StringDecoder.decode("") + p.getStateName());
                adConfig.appendLog(StringDecoder.decode("") + adConfig.getLoadState());
                adConfig.appendLog(StringDecoder.decode("") + p.getLoaderName());
            }
        }
        if (adListener != null) {
            AdLoader p = getCurrentLoader();
            String g = p != null ? p.getLoaderName() : "";
            AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode("") + g + StringDecoder.decode(""), waterfallReady);
            adListener.onAdLoaded();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710399L) {
            System.out.println(elapsed + "");
        }
    }

    public abstract void handleOnAdSwitch(AdLoader oldAd, AdLoader newAd);

    private void handleEvent(AdEvent event) {
        long startTime = System.currentTimeMillis();
        // Applies the floor carried by an AdEvent through setBidFloor. update calls it through
        // ThreadHelper.runAsync.
        double e = event.bidFloorValue;
        setBidFloor(e);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710399L) {
            System.out.println(elapsed + "");
        }
    }

    private void beginPlayback(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Runs loadTimeout after pickAndShow starts waiting on biddingPendingAd, unless
        // onLoaderFinished cancelled the main handler first. Raising isWaiting lets the next
        // pickAndShow pass its checkNoCycle guard. finishLoader then removes the loader, clears
        // isRunning and noFill, and reschedules the pick.
        isWaiting = true;
        String msg = logTag + StringDecoder.decode("");
        AppLog.logInfoWithFile(tag, msg, waterfallReady);
        finishLoader(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710399L) {
            System.out.println(elapsed + "");
        }
    }

    private boolean isReadyToShow() {
        long startTime = System.currentTimeMillis();
        // Returns true when each of the first 25 loaders is active and not enabled, and also for
        // an empty queue; the first inactive or enabled loader gives false. Example: A active and
        // disabled, then B inactive → false at B. onFloorLoaderFinished treats true as total
        // failure.
        AdLoader loader = firstLoader;
        int safetyCounter = 25;
        while (loader != null && safetyCounter > 0) {
            if (!loader.active) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832710398L) {
                    System.out.println(elapsed + "");
                }
                return false;
            }
            if (loader.enabled) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832710398L) {
                    System.out.println(elapsed + "");
                }
                return false;
            }
            safetyCounter--;
            loader = loader.getNext();
        }
        // Reached when the 25-step budget is used up, which also happens with a queue of exactly
        // 25 loaders. The Throwable only carries a stack trace into the debug log.
        if (safetyCounter == 0 && AppLog.isEnabled()) {
            String msg = logTag + StringDecoder.decode("");
            AppLog.logDebugWithThrowable(tag, msg, new Throwable());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710398L) {
            System.out.println(elapsed + "");
        }
        return true;
    }

    private void setBidFloor(double floor) {
        long startTime = System.currentTimeMillis();
        // The floor is stored before any check. A floor that arrives while a pick is running or
        // the chain is unsettled therefore still applies to the next pickAndShowByFloor.
        bidFloor = floor;
        if (isRunning) {
            String msg = logTag + StringDecoder.decode("") + floor + StringDecoder.decode("");
            AppLog.logDebugChunked(tag, msg);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710399L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        if (isAutoLoad) {
            String msg = logTag + StringDecoder.decode("") + floor + StringDecoder.decode("");
            AppLog.logDebugChunked(tag, msg);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710399L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        if (!isChainSettled()) {
            String msg = logTag + StringDecoder.decode("") + floor + StringDecoder.decode("");
            AppLog.logDebugChunked(tag, msg);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710399L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // Only a settled, idle manager without auto-load acts at once, and then the best active,
        // enabled, priced loader wins if it meets the floor. Example: floor 2.0 and eCPM 2.5
        // insert the loader and show it through logAdDetails. Floor 2.0 and eCPM 1.8, or a floor
        // of NO_BID_FLOOR, only log.
        AdLoader best = getBestAd();
        if (best != null) {
            if (best.getEcpm() >= floor && floor >= 0.0) {
                String msg = logTag + StringDecoder.decode("") + floor + StringDecoder.decode("") + best.getEcpm() + StringDecoder.decode("");
                AppLog.logDebugChunked(tag, msg);
                insertLoader(best);
                logAdDetails();
            } else {
                String msg = logTag + StringDecoder.decode("") + floor + StringDecoder.decode("") + best.getEcpm() + StringDecoder.decode("");
                AppLog.logDebugChunked(tag, msg);
            }
        } else {
            String msg = logTag + StringDecoder.decode("") + floor + StringDecoder.decode("");
            AppLog.logDebugChunked(tag, msg);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710399L) {
            System.out.println(elapsed + "");
        }
    }

    public static Map getLoaderStates(BaseAdManager paramBaseAdManager) {
        long startTime = System.currentTimeMillis();
        // Returns the live map, not a copy, so the messageHandler's put writes straight into the
        // state that isChainSettled and onFloorLoaderFinished read.
        Map<AdLoader, Boolean> result = paramBaseAdManager.loaderStates;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710399L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    private void pickAndShow() {
        long startTime = System.currentTimeMillis();
        // While a result is already out, the pick only offers currentAd again to its own chain
        // node and load tracker. If currentAd is the loader shown here, there is nothing to do.
        if (isRunning) {
            if (currentAd != null) {
                AdLoader q = getCurrentLoader();
                if (q != null && q == currentAd) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1738832710399L) {
                        System.out.println(elapsed + "");
                    }
                    return;
                }
                if (currentAd.getChainNode() != null) {
                    currentAd.getChainNode().putLoader(adTypeName, currentAd);
                    if (currentAd.getLoadTracker() != null) {
                        currentAd.getLoadTracker().notifyLoaded(adTypeName);
                    }
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710399L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // Without auto-load, and before any timeout has set isWaiting, the pick waits until
        // checkNoCycle reports true.
        if (!isAutoLoad && !isWaiting && !checkNoCycle()) {
            String msg = logTag + StringDecoder.decode("");
            AppLog.logInfoWithFile(tag, msg, waterfallReady);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710399L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        String logInfo = logTag + StringDecoder.decode("");
        AppLog.logInfo(tag, logInfo);
        AdLoader bestAd = null;
        // After finishLoader has paused the manager, no loader of this queue is considered. bestAd
        // stays null and the pick falls to handleNoAd.
        if (!isPaused) {
            bestAd = findBestLoader();
        }
        AdLoader competitor = null;
        boolean shouldFallback = false;
        if (bestAd == null) {
            AppLog.logInfo(tag, logTag + StringDecoder.decode(""));
        } else {
            AppLog.logInfo(tag, logTag + StringDecoder.decode("") + bestAd.getLoaderName() + StringDecoder.decode("") + bestAd.getEcpm());
        }
        // Before a waterfall has been delivered, the pick goes on only when parent2 gives a
        // decision. Either bestAd prices at or above the top bidder, or the top bidder is disabled
        // and bestAd meets the backup or no backup exists. Otherwise the pick returns and waits.
        if (!isLoadRequested) {
            AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode(""), waterfallReady);
            AdLoader finalResult = null;
            if (bestAd != null && parent2 != null) {
                AdLoaderCursor result = parent2.getBidderInfo();
                AdLoader topBidder = result.top;
                AdLoader secondBidder = result.backup;
                double bestBid = bestAd.getPrice();
                if (topBidder != null) {
                    double topBid = topBidder.getPrice();
                    AppLog.logInfo(tag, logTag + StringDecoder.decode("") + topBidder.getLoaderName() + StringDecoder.decode("") + topBid);
                    // Example: bestAd 3.0 against a top bid of 2.5 makes the top bidder the
                    // competitor. Against an enabled top of 2.5, a bestAd of 2.0 returns. Against
                    // a disabled top of 2.5 with a backup of 1.8, the backup becomes the
                    // competitor.
                    if (bestBid >= topBid) {
                        AppLog.logInfo(tag, logTag + StringDecoder.decode(""));
                        finalResult = topBidder;
                        shouldFallback = true;
                    } else if (!topBidder.enabled) {
                        if (secondBidder == null) {
                            AppLog.logInfo(tag, logTag + StringDecoder.decode(""));
                            finalResult = null;
                            shouldFallback = true;
                        } else {
                            double secondBid = secondBidder.getPrice();
                            AppLog.logInfo(tag, logTag + StringDecoder.decode("") + secondBidder.getLoaderName() + StringDecoder.decode("") + secondBid);
                            if (bestBid >= secondBid) {
                                AppLog.logInfo(tag, logTag + StringDecoder.decode(""));
                                finalResult = secondBidder;
                                shouldFallback = true;
                            } else {
                                finalResult = null;
                            }
                        }
                    }
                } else if (secondBidder != null) {
                    double secondBid = secondBidder.getPrice();
                    AppLog.logInfo(tag, logTag + StringDecoder.decode("") + secondBidder.getLoaderName() + StringDecoder.decode("") + secondBid);
                    if (bestBid >= secondBid) {
                        AppLog.logInfo(tag, logTag + StringDecoder.decode(""));
                        finalResult = secondBidder;
                        shouldFallback = true;
                    } else {
                        finalResult = null;
                    }
                }
            }
            // Reached without a decision when bestAd or parent2 is null, when neither bidder
            // exists, or when bestAd loses to an enabled top bidder or to the backup.
            if (!shouldFallback) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832710399L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
            competitor = finalResult;
        }
        if (bestAd != null) {
            AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode(""), waterfallReady);
            // With the limit flag set, a bestAd below a non-null limit is dropped: resetLoaders
            // runs from bestAd and moves currentAd in, and shouldRecord stays false so the
            // comparison below is skipped. A bestAd that passes, or a null limit, lets it through.
            // Example: limit 2.0 and eCPM 1.5 → dropped.
            boolean shouldRecord = !adConfig.hasFlag64();
            boolean hasLimitFlag = adConfig.hasFlag64();
            Double priceLimit = adConfig.getBidLimitEcpm();
            if (hasLimitFlag) {
                if (priceLimit != null && bestAd.getEcpm() < priceLimit) {
                    AppLog.logWarn(tag, logTag + StringDecoder.decode("") + bestAd.priority + StringDecoder.decode("") + adConfig.getBidLimitEcpm() + StringDecoder.decode(""));
                    resetLoaders(bestAd, bestAd, false);
                    if (handleNoAd()) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1738832710399L) {
                            System.out.println(elapsed + "");
                        }
                        return;
                    }
                } else {
                    AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode("") + adConfig.getBidLimitEcpm(), waterfallReady);
                    shouldRecord = true;
                }
            }
            if (shouldRecord) {
                // This is the waterfall case: a load request arrived with a loader and no parent2
                // decision was taken. Example: bestAd 2.5 against currentAd 2.0 wins. Its next
                // loader is whichever of findNextLoader(bestAd) and currentAd has the higher eCPM,
                // and currentAd on a tie.
                if (!shouldFallback && (!isLoadRequested || !isEmptyConfig)) {
                    AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode("") + bestAd.getEcpm() + StringDecoder.decode("") + currentAd.getEcpm(), waterfallReady);
                    if (bestAd.getEcpm() >= currentAd.getEcpm()) {
                        AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode(""), waterfallReady);
                        AdLoader nextCandidate = findNextLoader(bestAd);
                        AdLoader chosen = currentAd;
                        if (nextCandidate != null && nextCandidate.getEcpm() > currentAd.getEcpm()) {
                            chosen = nextCandidate;
                        }
                        bestAd.setNextLoader(chosen);
                        if (bestAd.isLoaded() && bestAd.isReady()) {
                            needsRefresh = true;
                        }
                        insertLoader(bestAd);
                    } else {
                        AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode(""), waterfallReady);
                        // bestAd lost to currentAd. If bestAd's price still meets the limit, it is
                        // taken out of this queue and unlinked. A ready but not enabled bestAd
                        // then starts a loadTimeout wait as biddingPendingAd, and a not ready but
                        // enabled one goes to putLoader and leaves the config.
                        noFill = true;
                        if (adConfig.hasFlag64() && adConfig.getBidLimitEcpm() != null && bestAd.getPrice() >= adConfig.getBidLimitEcpm()) {
                            AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode("") + adConfig.getBidLimitEcpm(), waterfallReady);
                            logBuffer.append(StringDecoder.decode(""));
                            removeLoaderWithLog(bestAd, false);
                            bestAd.setNextLoader(null);
                            if (bestAd.isReady()) {
                                if (!bestAd.enabled) {
                                    isRunning = true;
                                    biddingPendingAd = bestAd;
                                    AdLoader waitingAd = bestAd;
                                    mainHandler.postDelayed(() -> beginPlayback(waitingAd), loadTimeout);
                                    ((WaterfallAdLoader) bestAd).handleNoFill();
                                }
                            } else if (bestAd.enabled) {
                                AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode(""), waterfallReady);
                                putLoader(adTypeName, bestAd);
                                removeFromConfig(bestAd);
                            }
                        }
                        // Whatever happened to bestAd, currentAd is detached from its own chain
                        // node and inserted here, so the config's loader becomes the result.
                        if (currentAd != null) {
                            AdLoaderQueue q = currentAd.getChainNode();
                            if (q != null) {
                                logBuffer.append(StringDecoder.decode(""));
                                q.removeLoaderWithLog(currentAd, false);
                            }
                        }
                        insertLoader(currentAd);
                    }
                } else {
                    if (shouldFallback) {
                        AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode(""), waterfallReady);
                    }
                    if (isLoadRequested && isEmptyConfig) {
                        AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode(""), waterfallReady);
                    }
                    AdLoader alt = findNextLoader(bestAd);
                    // Here the parent2 decision or the empty-config case applies. bestAd is
                    // chained to the competitor only when the competitor is active, enabled and
                    // beats findNextLoader's choice on eCPM; otherwise it is chained to that
                    // choice. Example: competitor 3.0 against alt 2.0 chains the competitor; a
                    // disabled competitor chains alt, which may be null.
                    bestAd.setNextLoader(competitor != null && competitor.active && competitor.enabled && (alt == null || competitor.getEcpm() > alt.getEcpm()) ? competitor : alt);
                    if (bestAd.isLoaded() && bestAd.isReady()) {
                        needsRefresh = true;
                    }
                    insertLoader(bestAd);
                }
            }
        } else if (handleNoAd()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710399L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // Runs on each path that gets this far. It keeps only the ready loader and then sets
        // isDestroyed, so its work happens at most once.
        startLoadingRound();
        if (needsRefresh) {
            String msg = logTag + StringDecoder.decode("");
            AppLog.logInfoWithFile(tag, msg, waterfallReady);
            // getReadyAd returns null unless noFill is set, so the warning fires exactly when
            // noFill is false.
            AdLoader ready = getReadyAd();
            if (ready != null) {
                ready.prepareShow();
            } else if (!noFill) {
                AppLog.logWarn(tag, logTag + StringDecoder.decode(""));
            }
            // A winner that is ready but not yet enabled gets one more chance. pendingAd is set,
            // onTimeout is posted after loadTimeout, and the pick returns without showing, leaving
            // onLoaderFinished to show it if it becomes enabled first.
            if (ready instanceof WaterfallAdLoader && ready.isLoaded() && ready.isReady() && !ready.enabled) {
                AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode(""), waterfallReady);
                pendingAd = ready;
                isRunning = true;
                mainHandler.postDelayed(() -> onTimeout(), loadTimeout);
                ((WaterfallAdLoader) pendingAd).handleNoFill();
                pendingAd.timer.start(SystemClock.uptimeMillis());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832710399L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
        }
        // The final show: a loaded or expired current loader is passed with currentAd to
        // handleOnAdSwitch, prepared and offered to tryShowLoader. The listener is told
        // asynchronously, and isRunning then blocks further picks until finishLoader.
        AdLoader qq = getCurrentLoader();
        if (qq != null) {
            if (qq.isLoaded() || qq.isExpired()) {
                handleOnAdSwitch(qq, currentAd);
            }
            qq.prepareShow();
        }
        startRequest2();
        String logStatus = qq != null ? StringDecoder.decode("") + qq.getPlatformName() + StringDecoder.decode("") + qq.getLoaderName() + StringDecoder.decode("") + qq.getEcpm() + StringDecoder.decode("") : "";
        AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode("") + logStatus, waterfallReady);
        AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode(""), waterfallReady);
        tryShowLoader(qq);
        AdLoader rr = getCurrentLoader();
        String logStatus2 = rr != null ? StringDecoder.decode("") + rr.getPlatformName() + StringDecoder.decode("") + rr.getLoaderName() + StringDecoder.decode("") + rr.getEcpm() + StringDecoder.decode("") : "";
        AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode("") + logStatus2, waterfallReady);
        ThreadHelper.runAsync(() -> notifyAdLoaded());
        isRunning = true;
        if (adConfig != null) {
            adConfig.dispatchRequest(adTypeName);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710399L) {
            System.out.println(elapsed + "");
        }
    }

    private void startLoadingRound() {
        long startTime = System.currentTimeMillis();
        // Skips the round when the manager is destroyed, when the queue is empty, or when no ready
        // loader is found, which includes the case where noFill is false.
        if (isDestroyed) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710399L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        String msgStart = logTag + StringDecoder.decode("");
        AppLog.logInfo(tag, msgStart);
        if (firstLoader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710399L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        AdLoader ready = getReadyAd();
        if (ready == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710399L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // Every other loaded loader that is ready, or is still active and enabled, is handed
        // removeFrom with the ready loader. Other loaders are left alone before clearLoaders runs
        // and the ready loader is inserted again.
        AdLoader scan = firstLoader;
        while (scan != null) {
            if (scan != ready && scan.isLoaded()) {
                if (!scan.isReady()) {
                    if (scan.active && scan.enabled) {
                        scan.removeFrom(ready);
                    }
                } else {
                    scan.removeFrom(ready);
                }
            }
            scan = scan.getNext();
        }
        clearLoaders(false);
        insertLoader(ready);
        String msgEnd = logTag + StringDecoder.decode("");
        AppLog.logInfo(tag, msgEnd);
        // Setting isDestroyed here, not only in destroy, makes isReleased true from now on.
        // onLoaderFinished and onFloorLoaderFinished then ignore any later loader result, and this
        // method never does its work twice.
        isDestroyed = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710399L) {
            System.out.println(elapsed + "");
        }
    }

    private boolean hasUnfinishedWork() {
        long startTime = System.currentTimeMillis();
        // Returns true only when no loader stops the walk, meaning each is active, not enabled and
        // without a loaded, ready, valid ad; an empty queue also gives true. Example: A and B both
        // active, disabled and unloaded → true; add an enabled C → false. Unlike isReadyToShow,
        // there is no step cap.
        AdLoader p = firstLoader;
        while (p != null) {
            if (p.isLoaded() && p.isReady() && p.isValid()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832710398L) {
                    System.out.println(elapsed + "");
                }
                return false;
            }
            if (!p.active) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832710398L) {
                    System.out.println(elapsed + "");
                }
                return false;
            }
            if (p.enabled) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832710398L) {
                    System.out.println(elapsed + "");
                }
                return false;
            }
            p = p.getNext();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710398L) {
            System.out.println(elapsed + "");
        }
        return true;
    }

    private void appendAdInfo(AdWaterfall paramAdWaterfall) {
        long startTime = System.currentTimeMillis();
        // Copies the delivered waterfall's log buffer into this queue's logBuffer between two
        // markers. A null waterfall or buffer adds nothing.
        StringBuffer logBuf = paramAdWaterfall != null ? paramAdWaterfall.getLogBuffer() : null;
        if (logBuf != null) {
            logBuffer.append(StringDecoder.decode(""));
            logBuffer.append(logBuf);
            logBuffer.append(StringDecoder.decode(""));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710399L) {
            System.out.println(elapsed + "");
        }
    }

    private void logAdDetails() {
        long startTime = System.currentTimeMillis();
        // This method shows the current loader. It switches from currentAd, prepares the loader,
        // offers it to tryShowLoader, reports asynchronously through reportLoaded (which also
        // records lastLoader), raises isRunning and dispatches the request.
        AdLoader p = getCurrentLoader();
        if (p != null) {
            if (p.isLoaded() || p.isExpired()) {
                handleOnAdSwitch(p, currentAd);
            }
            p.prepareShow();
        }
        String logStatus = p != null ? StringDecoder.decode("") + p.getPlatformName() + StringDecoder.decode("") + p.getLoaderName() + StringDecoder.decode("") + p.getEcpm() + StringDecoder.decode("") : "";
        AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode("") + logStatus, waterfallReady);
        AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode(""), waterfallReady);
        startRequest2();
        tryShowLoader(p);
        AdLoader p2 = getCurrentLoader();
        String logStatus2 = p2 != null ? StringDecoder.decode("") + p2.getPlatformName() + StringDecoder.decode("") + p2.getLoaderName() + StringDecoder.decode("") + p2.getEcpm() + StringDecoder.decode("") : "";
        AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode("") + logStatus2, waterfallReady);
        ThreadHelper.runAsync(() -> reportLoaded());
        isRunning = true;
        if (adConfig != null) {
            adConfig.dispatchRequest(adTypeName);
        }
        AdLoader p3 = getCurrentLoader();
        String g = p3 != null ? p3.getLoaderName() : "";
        AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode("") + g + StringDecoder.decode(""), waterfallReady);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710398L) {
            System.out.println(elapsed + "");
        }
    }

    private void scheduleLoadTimeout(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // The loader travels in Message.obj. This lets onFloorLoaderFinished cancel exactly this
        // message with removeMessages(MSG_LOADER_READY, loader) when the loader reports before the
        // delay ends.
        Message m = Message.obtain(messageHandler, MSG_LOADER_READY, loader);
        messageHandler.sendMessageDelayed(m, loadTimeout);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710398L) {
            System.out.println(elapsed + "");
        }
    }

    private void finishLoader(AdLoader paramAdLoader) {
        long startTime = System.currentTimeMillis();
        // Ends a wait on a single loader. The loader leaves the queue, isRunning and noFill drop
        // so a new pick is allowed and getReadyAd goes empty, and isPaused is raised before the
        // pick is rescheduled on the matching path. A null loader skips only the removal.
        if (paramAdLoader != null) {
            logBuffer.append(StringDecoder.decode(""));
            removeLoaderAndNotify(paramAdLoader);
        }
        isRunning = false;
        noFill = false;
        isPaused = true;
        if (floorPriceMode) {
            scheduleShowDelayed();
        } else {
            scheduleShow();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710398L) {
            System.out.println(elapsed + "");
        }
    }

    private void checkAdState() {
        long startTime = System.currentTimeMillis();
        AppLog.logDebugChunked(tag, logTag + StringDecoder.decode(""));
        // Reports the position through reportAdRequest2 only when two conditions both hold. First,
        // auto-load is on or the chain is settled. Second, there is no parent2, or a load request
        // came without a waterfall, or the delivered waterfall is finished or passes checkNoCycle.
        // Example: settled chain, parent2 set and adConfig2 finished → reported.
        boolean e_1 = isAutoLoad;
        boolean e_2 = e_1 || isChainSettled();
        boolean e_3 = parent2 == null;
        boolean e_4 = isLoadRequested && adConfig2 == null;
        AdLoaderQueue q = adConfig2;
        boolean e_5 = q != null && (q.checkNoCycle() || adConfig2.finished);
        boolean e_6 = e_3 || e_4 || e_5;
        AppLog.logDebugChunked(tag, logTag + StringDecoder.decode("") + e_2 + StringDecoder.decode("") + e_6);
        if (e_2 && e_6) {
            getAdConfig().reportAdRequest2(positionId);
            AppLog.logDebugChunked(tag, logTag + StringDecoder.decode(""));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710399L) {
            System.out.println(elapsed + "");
        }
    }

    private void markShown(AdLoader p) {
        long startTime = System.currentTimeMillis();
        p.setShown(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710398L) {
            System.out.println(elapsed + "");
        }
    }

    private void reportLoaded() {
        long startTime = System.currentTimeMillis();
        // Writes the same log entries as notifyAdLoaded and also calls setShowingLoader, so
        // lastLoader holds the loader read when this runs.
        AdLoader qq = getCurrentLoader();
        if (adConfig != null && qq != null) {
            adConfig.appendLog(StringDecoder.decode("") + qq.getConfig().getId());
            adConfig.appendLog(StringDecoder.decode("") + qq.getAdSource());
            adConfig.appendLog(StringDecoder.decode("") + qq.getStateName());
            adConfig.appendLog(StringDecoder.decode("") + adConfig.getLoadState());
            adConfig.appendLog(StringDecoder.decode("") + qq.getLoaderName());
        }
        String g = qq != null ? qq.getLoaderName() : "";
        AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode("") + g + StringDecoder.decode(""), waterfallReady);
        setShowingLoader(qq);
        if (adListener != null) {
            adListener.onAdLoaded();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710399L) {
            System.out.println(elapsed + "");
        }
    }

    private AdLoader findBestLoader() {
        long startTime = System.currentTimeMillis();
        // Picks the usable loader with the highest non-null bidPrice. Loaders without a bid are
        // never chosen, and on equal bids the earlier one stays. Example: usable bids 1.5, null,
        // 2.0, 2.0 pick the first 2.0; all null gives null. Unlike getBestAd, there is no 25-step
        // cap.
        AdLoader candidate = firstLoader;
        AdLoader best = null;
        if (candidate == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710398L) {
                System.out.println(elapsed + "");
            }
            return null;
        }
        while (candidate != null) {
            if (isLoaderUsable2(candidate)) {
                // When best is null and the candidate has a bid, the candidate is taken outright.
                // Otherwise only a strictly higher bid replaces best, and best always holds a
                // non-null bid, so the comparison never unboxes null.
                if (best != null || candidate.bidPrice == null) {
                    if (candidate.bidPrice != null && candidate.bidPrice > best.bidPrice) {
                        best = candidate;
                    }
                } else {
                    best = candidate;
                }
            }
            candidate = candidate.getNext();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710398L) {
            System.out.println(elapsed + "");
        }
        return best;
    }

    private boolean handleNoAd() {
        long startTime = System.currentTimeMillis();
        // Returns true when the caller must stop, because completeWithFallback has already
        // finished the pick for an empty config. Otherwise it makes currentAd the result by moving
        // it into this queue with noFill raised, and returns false so the caller goes on to show
        // it.
        AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode(""), waterfallReady);
        if (isEmptyConfig) {
            completeWithFallback();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710398L) {
                System.out.println(elapsed + "");
            }
            return true;
        }
        AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode("") + currentAdTag, waterfallReady);
        noFill = true;
        if (currentAd != null) {
            AdLoaderQueue q = currentAd.getChainNode();
            if (q != null) {
                logBuffer.append(StringDecoder.decode(""));
                q.removeLoaderWithLog(currentAd, false);
            }
        }
        insertLoader(currentAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710398L) {
            System.out.println(elapsed + "");
        }
        return false;
    }

    private void resetLoaders(AdLoader prefixStart, AdLoader currentOwner, boolean initialFlag) {
        long startTime = System.currentTimeMillis();
        // Walks from prefixStart, inclusive, to the end, so loaders before it are not touched.
        // Each loaded loader that is ready, or is still active and enabled, gets
        // removeFrom(currentOwner).
        AdLoader iter = prefixStart;
        while (iter != null) {
            if (iter.isLoaded()) {
                if (iter.isReady()) {
                    iter.removeFrom(currentOwner);
                } else if (iter.active && iter.enabled) {
                    iter.removeFrom(currentOwner);
                }
            }
            iter = iter.getNext();
        }
        clearLoaders(false);
        // noFill takes initialFlag and needsRefresh is cleared; currentAd, if set, is then moved
        // into this queue.
        noFill = initialFlag;
        needsRefresh = false;
        if (currentAd != null) {
            AdLoaderQueue q = currentAd.getChainNode();
            if (q != null) {
                logBuffer.append(StringDecoder.decode(""));
                q.removeLoaderWithLog(currentAd, false);
            }
            insertLoader(currentAd);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710398L) {
            System.out.println(elapsed + "");
        }
    }

    private void notifyAdFailed() {
        long startTime = System.currentTimeMillis();
        // Logs the failure and reports it to the listener. completeWithFallback runs it
        // asynchronously when no loader could be shown.
        if (adConfig != null) {
            adConfig.appendLog(StringDecoder.decode(""));
        }
        AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode(""), waterfallReady);
        if (adListener != null) {
            adListener.onAdFailed(StringDecoder.decode(""));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710399L) {
            System.out.println(elapsed + "");
        }
    }

    private void onTimeout() {
        long startTime = System.currentTimeMillis();
        // Posted by pickAndShow for pendingAd. Raising isWaiting first makes a later report from
        // pendingAd land only in pendingShowLoaders; finishLoader then drops pendingAd and
        // reschedules the pick.
        isWaiting = true;
        String msg = logTag + StringDecoder.decode("");
        AppLog.logInfoWithFile(tag, msg, waterfallReady);
        finishLoader(pendingAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710399L) {
            System.out.println(elapsed + "");
        }
    }

    private AdLoader findNextLoader(AdLoader paramAdLoader) {
        long startTime = System.currentTimeMillis();
        // Chooses the highest bid among loaders other than the given one that are loaded and
        // ready, or active and enabled. Null bids are skipped and ties keep the earlier loader, as
        // in findBestLoader. pickAndShow uses the result as the winner's next loader.
        AdLoader runner = firstLoader;
        AdLoader nextBest = null;
        if (runner == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710399L) {
                System.out.println(elapsed + "");
            }
            return null;
        }
        while (runner != null) {
            if (runner != paramAdLoader) {
                if (runner.isLoaded() && runner.isReady()) {
                    if (nextBest != null || runner.bidPrice == null) {
                        if (runner.bidPrice != null && runner.bidPrice > nextBest.bidPrice) {
                            nextBest = runner;
                        }
                    } else {
                        nextBest = runner;
                    }
                } else if (runner.active && runner.enabled) {
                    if (nextBest != null || runner.bidPrice == null) {
                        if (runner.bidPrice != null && runner.bidPrice > nextBest.bidPrice) {
                            nextBest = runner;
                        }
                    } else {
                        nextBest = runner;
                    }
                }
            }
            runner = runner.getNext();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710399L) {
            System.out.println(elapsed + "");
        }
        return nextBest;
    }

    private void reportLoadedAd(AdLoader best) {
        long startTime = System.currentTimeMillis();
        String msgReport = logTag + StringDecoder.decode("") + best.getLoaderName() + StringDecoder.decode("");
        AppLog.logInfoWithFile(tag, msgReport, waterfallReady);
        if (adListener != null) {
            adListener.onAdLoaded();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710399L) {
            System.out.println(elapsed + "");
        }
    }

    private void setAdConfigInternal(AdWaterfall paramAdWaterfall) {
        long startTime = System.currentTimeMillis();
        // Records the delivered waterfall and marks the load request, even when the waterfall is
        // null. A null waterfall leaves currentAd as it was but sets isEmptyConfig, so handleNoAd
        // will end the pick through completeWithFallback.
        adConfig2 = paramAdWaterfall;
        isLoadRequested = true;
        if (paramAdWaterfall == null) {
            isEmptyConfig = true;
        } else {
            currentAd = paramAdWaterfall.getCurrentLoader();
            isEmptyConfig = currentAd == null;
        }
        // The pick is scheduled only when checkNoCycle reports true or auto-load is on. Otherwise
        // the delivery is only logged, and a later loader result has to schedule the pick.
        if (!checkNoCycle() && !isAutoLoad) {
            AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode(""), waterfallReady);
        } else {
            if (floorPriceMode) {
                scheduleShowDelayed();
            } else {
                scheduleShow();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710399L) {
            System.out.println(elapsed + "");
        }
    }

    private void pickAndShowByFloor() {
        long startTime = System.currentTimeMillis();
        // While a result is out, this only tells the ad config again that this ad type loaded.
        if (isRunning) {
            String msg = logTag + StringDecoder.decode("");
            AppLog.logInfo(tag, msg);
            if (getAdConfig() != null) {
                getAdConfig().notifyLoaded(adTypeName);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710399L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        if (!isAutoLoad && !checkNoCycle()) {
            String msg = logTag + StringDecoder.decode("");
            AppLog.logInfoWithFile(tag, msg, waterfallReady);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710399L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        String msg = logTag + StringDecoder.decode("");
        AppLog.logInfo(tag, msg);
        // loader is the best usable bid in any state and drives the comparison with currentAd. ads
        // is the best active, enabled bid and is the loader that can be inserted.
        AdLoader loader = findBestLoader();
        AdLoader ads = getBestAd();
        if (ads == null) {
            String msg2 = logTag + StringDecoder.decode("");
            AppLog.logInfo(tag, msg2);
        } else {
            String msg2 = logTag + StringDecoder.decode("") + ads.getLoaderName() + StringDecoder.decode("") + ads.getEcpm();
            AppLog.logInfo(tag, msg2);
        }
        boolean f1;
        boolean f2;
        if (!isLoadRequested) {
            String msg2 = logTag + StringDecoder.decode("");
            AppLog.logDebugChunked(tag, msg2);
            boolean f4 = false;
            double z;
            // Before a waterfall arrives, only the floor can release the pick. Example: floor 1.0
            // with ads at 1.2 goes on and inserts ads. A floor of NO_BID_FLOOR, no ads, or ads at
            // 0.8 returns.
            if (bidFloor >= 0.0 && ads != null && (z = ads.getEcpm()) >= bidFloor) {
                AppLog.logInfo(tag, logTag + StringDecoder.decode("") + z + StringDecoder.decode("") + bidFloor + StringDecoder.decode(""));
                f4 = true;
            }
            if (!f4) {
                String msg3 = logTag + StringDecoder.decode("");
                AppLog.logDebugChunked(tag, msg3);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832710399L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
            f1 = true;
            f2 = false;
        } else {
            boolean f3 = loader != null;
            // After a waterfall arrives, currentAd keeps the slot when its price is above the best
            // usable bid. Example: currentAd price 3.0 against a best eCPM of 2.5 keeps currentAd;
            // 2.0 against 2.5 goes on to the comparison below.
            f2 = f3 && !isEmptyConfig && currentAd.getPrice() > loader.getEcpm();
            if (f2) {
                String msg3 = logTag + StringDecoder.decode("") + currentAd.getPrice() + StringDecoder.decode("") + loader.getEcpm() + StringDecoder.decode("");
                AppLog.logInfoWithFile(tag, msg3, waterfallReady);
            } else if (!f3) {
                String msg3 = logTag + StringDecoder.decode("");
                AppLog.logDebugChunked(tag, msg3);
            }
            f1 = false;
        }
        if (f2) {
            String msg3 = logTag + StringDecoder.decode("") + currentAd.getPrice() + StringDecoder.decode("") + loader.getEcpm() + StringDecoder.decode("");
            AppLog.logInfoWithFile(tag, msg3, waterfallReady);
            noFill = true;
            AdLoaderQueue other = currentAd.getChainNode();
            if (other != null) {
                logBuffer.append(StringDecoder.decode(""));
                other.removeLoaderWithLog(currentAd, false);
            }
            insertLoader(currentAd);
        } else if (f1) {
            if (ads.isLoaded() && ads.isReady()) {
                needsRefresh = true;
            }
            insertLoader(ads);
        } else {
            // Without a settled chain and without auto-load, the pick returns.
            // onFloorLoaderFinished schedules it again once the chain settles.
            if (!isChainSettled() && !isAutoLoad) {
                String msg91 = logTag + StringDecoder.decode("");
                AppLog.logInfoWithFile(tag, msg91, waterfallReady);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832710399L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
            // With an empty config, ads wins outright. Otherwise ads must reach currentAd's eCPM,
            // with ties going to ads, or currentAd is moved in instead.
            if (ads != null) {
                String msg91 = logTag + StringDecoder.decode("");
                AppLog.logInfoWithFile(tag, msg91, waterfallReady);
                if (isLoadRequested && isEmptyConfig) {
                    String msg92 = logTag + StringDecoder.decode("");
                    AppLog.logInfoWithFile(tag, msg92, waterfallReady);
                    if (ads.isLoaded() && ads.isReady()) {
                        needsRefresh = true;
                    }
                    insertLoader(ads);
                } else {
                    String msg92 = logTag + StringDecoder.decode("") + ads.getEcpm() + StringDecoder.decode("") + currentAd.getEcpm();
                    AppLog.logInfoWithFile(tag, msg92, waterfallReady);
                    if (ads.getEcpm() >= currentAd.getEcpm()) {
                        String msg93 = logTag + StringDecoder.decode("");
                        AppLog.logInfoWithFile(tag, msg93, waterfallReady);
                        if (ads.isLoaded() && ads.isReady()) {
                            needsRefresh = true;
                        }
                        insertLoader(ads);
                    } else {
                        String msg94 = logTag + StringDecoder.decode("");
                        AppLog.logInfoWithFile(tag, msg94, waterfallReady);
                        noFill = true;
                        if (currentAd != null) {
                            AdLoaderQueue q = currentAd.getChainNode();
                            if (q != null) {
                                logBuffer.append(StringDecoder.decode(""));
                                q.removeLoaderWithLog(currentAd, false);
                            }
                        }
                        insertLoader(currentAd);
                    }
                }
            } else if (handleNoAd()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832710399L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
        }
        if (needsRefresh) {
            // noFill is recomputed from getBestAd here, so with no active, enabled bid left,
            // logAdDetails finds no current loader. A ready waterfall loader is recorded as
            // pendingAd, but this path posts no onTimeout.
            noFill = getBestAd() != null;
            AdLoader rr = getReadyAd();
            if (rr instanceof WaterfallAdLoader && rr.isLoaded() && rr.isReady()) {
                pendingAd = rr;
            }
        }
        logAdDetails();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710399L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        long startTime = System.currentTimeMillis();
        // Observer callback; anything other than an AdEvent is ignored. The branches test the
        // event type against four StringDecoder constants. Two reschedule the pick, and the first
        // of them also calls startRequest2; one absorbs a waterfall; one applies a bid floor on
        // another thread.
        if (!(o instanceof AdEvent)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710399L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        AdEvent event = (AdEvent) o;
        String type = event.type;
        if (StringDecoder.decode("").equals(type)) {
            AppLog.logDebugChunked(tag, logTag + StringDecoder.decode(""));
            if (floorPriceMode) {
                scheduleShowDelayed();
            } else {
                scheduleShow();
            }
            startRequest2();
        } else if (StringDecoder.decode("").equals(type)) {
            // The waterfall's log is merged before setAdConfigInternal, which may schedule the
            // pick.
            appendAdInfo(event.waterfall);
            setAdConfigInternal(event.waterfall);
        } else if (StringDecoder.decode("").equals(type)) {
            AppLog.logDebugChunked(tag, logTag + StringDecoder.decode("") + event.bidFloorValue);
            ThreadHelper.runAsync(() -> handleEvent(event));
        } else if (StringDecoder.decode("").equals(type)) {
            AppLog.logDebugChunked(tag, logTag + StringDecoder.decode(""));
            if (floorPriceMode) {
                scheduleShowDelayed();
            } else {
                scheduleShow();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710399L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void startLoad() {
        long startTime = System.currentTimeMillis();
        // pendingShowLoaders is emptied first so late results from an earlier round do not carry
        // over. If the strategy refuses the start, nothing else happens.
        pendingShowLoaders.clear();
        if (!strategy.canStart()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710398L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        AdLoader loader = firstLoader;
        AppLog.logInfo(tag, new StringBuilder().append(logTag)
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(floorPriceMode ? "" : ""))
                .toString());
        for (; loader != null; loader = loader.getNext()) {
            String state = StringDecoder.decode(loader.isExpired() ? ""
                    : loader.isReady() ? "" : loader.isLoaded() ? "" : "");
            AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode("") + loader.getIndex()
                    + StringDecoder.decode("") + loader.getLoaderName() + StringDecoder.decode("")
                    + loader.getConfig().getId()
                    + StringDecoder.decode("") + state
                    + StringDecoder.decode(""), waterfallReady);
            // Each queued loader is started in order and its request is marked on the position.
            // The strategy's timeout task is posted after the loop with loadTimeout, and the
            // callbacks' removeCallbacksAndMessages(null) on mainHandler cancels it once a result
            // is reached.
            loader.load();
            getAdConfig().markRequested(positionId);
        }
        mainHandler.postDelayed(strategy.getTimeoutTask(), loadTimeout);
        new AdRequestSession.Reporter(adConfig).report();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710398L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public AdLoader getShowLoader(boolean allowFallback) {
        long startTime = System.currentTimeMillis();
        // Returns nothing unless noFill is set. With a non-empty queue it returns
        // firstLoader.nextAvailable(). With an empty queue and allowFallback, it inserts
        // pickFallback's loader and returns whatever getCurrentLoader then finds.
        if (noFill) {
            AdLoader loader = firstLoader;
            if (loader != null) {
                AdLoader available = loader.nextAvailable();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832710398L) {
                    System.out.println(elapsed + "");
                }
                return available;
            }
            if (!allowFallback) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832710398L) {
                    System.out.println(elapsed + "");
                }
                return null;
            }
            AdLoader fallback = pickFallback(false);
            if (fallback != null) {
                AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode("")
                        + fallback.getLoaderName(), waterfallReady);
                insertLoader(fallback);
                AdLoader current = getCurrentLoader();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832710398L) {
                    System.out.println(elapsed + "");
                }
                return current;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710398L) {
            System.out.println(elapsed + "");
        }
        return null;
    }

    public boolean isChainSettled() {
        long startTime = System.currentTimeMillis();
        // True when each of the first 25 loaders is active, or is ready with loaderStates holding
        // TRUE; an empty queue is settled. Example: A active, B inactive and ready with its state
        // still FALSE → false until the delayed message flips B to TRUE.
        AdLoader loader = firstLoader;
        int remaining = 25;
        while (loader != null && remaining > 0) {
            Boolean state = loaderStates.get(loader);
            // a ready loader whose wait has expired also counts as settled
            boolean readyAndExpired = loader.isReady() && Boolean.TRUE.equals(state);
            if (!loader.active && !readyAndExpired) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832710398L) {
                    System.out.println(elapsed + "");
                }
                return false;
            }
            remaining--;
            loader = loader.getNext();
        }
        if (remaining == 0 && AppLog.isEnabled()) {
            AppLog.logDebugWithThrowable(tag, logTag + StringDecoder.decode(""), new Throwable());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710398L) {
            System.out.println(elapsed + "");
        }
        return true;
    }

    public void scheduleShow() {
        long startTime = System.currentTimeMillis();
        // Hands pickAndShow to ThreadHelper.runInBackground instead of running it inline. Callers
        // choose between this and scheduleShowDelayed by floorPriceMode.
        ThreadHelper.runInBackground(() -> pickAndShow(), false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710398L) {
            System.out.println(elapsed + "");
        }
    }

    public AdLoaderQueue getParent2() {
        long startTime = System.currentTimeMillis();
        AdLoaderQueue q = parent2;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710399L) {
            System.out.println(elapsed + "");
        }
        return q;
    }

    public void onLoaderFinished(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Result handler for the non-floor path, reached from onLoaderLoaded, onLoaderFailed and
        // onLoaderSucceeded. The checks run in order: the awaited pendingAd, the awaited
        // biddingPendingAd, auto-load, a usable loader, then the all-failed case. Most of them
        // return once they apply.
        if (isReleased()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710398L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        AdLoader waiting = pendingAd;
        if (waiting != null && loader == waiting) {
            // The wait has already timed out. A loader that is now loaded, ready and enabled is
            // only remembered in pendingShowLoaders, because the pick has moved on.
            if (isWaiting) {
                AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode(""), waterfallReady);
                if (loader.isLoaded() && loader.isReady() && loader.enabled) {
                    pendingShowLoaders.add(loader);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832710398L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
            if (loader.isLoaded() && loader.isReady()) {
                // The awaited loader arrived before onTimeout, so every pending post on the main
                // handler is dropped, including the strategy timeout task. If the loader is now
                // enabled, it leaves the config, is switched in and is shown directly without
                // another pick.
                mainHandler.removeCallbacksAndMessages(null);
                if (loader.enabled) {
                    removeFromConfig(loader);
                    handleOnAdSwitch(loader, currentAd);
                    AdLoader current = getCurrentLoader();
                    String logStatus = current != null
                            ? StringDecoder.decode("") + current.getPlatformName()
                            + StringDecoder.decode("") + current.getLoaderName()
                            + StringDecoder.decode("") + current.getEcpm()
                            + StringDecoder.decode("") : "";
                    AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode("") + logStatus, waterfallReady);
                    AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode(""), waterfallReady);
                    tryShowLoader(current);
                    AdLoader after = getCurrentLoader();
                    String logStatus2 = after != null
                            ? StringDecoder.decode("") + after.getPlatformName()
                            + StringDecoder.decode("") + after.getLoaderName()
                            + StringDecoder.decode("") + after.getEcpm()
                            + StringDecoder.decode("") : "";
                    AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode("") + logStatus2, waterfallReady);
                    ThreadHelper.runAsync(() -> dispatchLoadSuccess());
                    isRunning = true;
                    AdLoadController session = adConfig;
                    if (session != null) {
                        session.dispatchRequest(adTypeName);
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1738832710398L) {
                        System.out.println(elapsed + "");
                    }
                    return;
                }
                // Loaded and ready but still not enabled: the wait ends at once through
                // finishLoader, and execution continues with the checks below.
                AppLog.logInfo(tag, logTag + StringDecoder.decode("") + pendingAd.getLoaderName());
                AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode("") + pendingAd.getLoaderName(), waterfallReady);
                finishLoader(pendingAd);
            }
        }
        // A report from biddingPendingAd always ends here. If the loader is enabled now, the
        // beginPlayback post is cancelled and the loader goes to putLoader. If not, the post stays
        // and will finish it.
        AdLoader bidding = biddingPendingAd;
        if (bidding != null && loader == bidding) {
            if (loader.enabled) {
                mainHandler.removeCallbacksAndMessages(null);
                putLoader(adTypeName, loader);
                biddingPendingAd = null;
                AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode(""), waterfallReady);
            } else {
                AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode(""), waterfallReady);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710398L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // In auto-load mode, a ready, valid, inactive loader gets its load and ready times stamped
        // and a report is sent. No pick is scheduled here, only checkAdState once a load request
        // exists.
        if (isAutoLoad) {
            if (loader.isReady() && loader.isValid() && !loader.active) {
                long uptimeMillis = SystemClock.uptimeMillis();
                loader.getStats().setLoadedTime(uptimeMillis);
                if (loader.isReady()) {
                    loader.getStats().setReadyTime(uptimeMillis);
                }
                AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode(""), waterfallReady);
                AdReporter.reportAdRequestAsync(loader.getStats(), 500, StringDecoder.decode(""));
            } else {
                AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode(""), waterfallReady);
            }
            if (isLoadRequested) {
                finishBidding();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710398L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // A usable result: an enabled loader leaves the config, then the best bid is removed and
        // inserted again. The pick is scheduled only when checkNoCycle agrees, with noFill raised
        // if a best bid exists.
        if (isLoaderUsable2(loader)) {
            if (loader.enabled) {
                removeFromConfig(loader);
            }
            AdLoader best = findBestLoader();
            if (best != null) {
                AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode(""), waterfallReady);
                logBuffer.append(StringDecoder.decode(""));
                removeLoaderWithLog(best, false);
                insertLoader(best);
            }
            if (checkNoCycle()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (best != null) {
                    noFill = true;
                    AppLog.logInfoWithFile(tag, logTag + best.getLoaderName() + StringDecoder.decode("")
                            + best.getConfig().getId(), waterfallReady);
                }
                scheduleShow();
            } else {
                AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode(""), waterfallReady);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710398L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // An unusable result can still trigger the pick when checkNoCycle agrees and some usable
        // loader has a bid.
        if (checkNoCycle() && hasUsableLoader()) {
            mainHandler.removeCallbacksAndMessages(null);
            noFill = true;
            scheduleShow();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710398L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // Otherwise, if hasUnfinishedWork finds every loader active, disabled and without a valid
        // ready ad, all posts are cancelled, the queue is cleared and the strategy is told the
        // round failed.
        if (hasUnfinishedWork()) {
            mainHandler.removeCallbacksAndMessages(null);
            AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode(""), waterfallReady);
            clearLoaders(true);
            handleAllFailed();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710398L) {
            System.out.println(elapsed + "");
        }
    }

    public void scheduleShowDelayed() {
        long startTime = System.currentTimeMillis();
        // Hands the floor-price pick pickAndShowByFloor to ThreadHelper.runInBackground. It is
        // used instead of scheduleShow when floorPriceMode is set.
        ThreadHelper.runInBackground(() -> pickAndShowByFloor(), false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710398L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Destroys the parent queue too and drops every pending post on both handlers, so no
        // timeout or MSG_LOADER_READY runs afterwards. isDestroyed then makes the finish handlers
        // return early.
        super.destroy();
        AdLoaderQueue q = parent2;
        if (q != null) {
            q.destroy();
        }
        mainHandler.removeCallbacksAndMessages(null);
        messageHandler.removeCallbacksAndMessages(null);
        isDestroyed = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710399L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void handleAllFailed() {
        long startTime = System.currentTimeMillis();
        // Forwards total failure to the strategy. onLoaderFinished reaches it once
        // hasUnfinishedWork reports every loader done.
        strategy.onFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710398L) {
            System.out.println(elapsed + "");
        }
    }

    public AdLoader getReadyAd() {
        long startTime = System.currentTimeMillis();
        // Returns null whenever noFill is false, whatever the queue holds, so getCurrentLoader and
        // every show path depend on that flag being raised first. With noFill set it asks
        // firstLoader.nextReady().
        if (noFill) {
            AdLoader loader = firstLoader;
            if (loader != null) {
                AdLoader ready = loader.nextReady();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832710398L) {
                    System.out.println(elapsed + "");
                }
                return ready;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710398L) {
            System.out.println(elapsed + "");
        }
        return null;
    }

    public void onFloorLoaderFinished(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (isReleased()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710398L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // Result handler for the floor-price path, where order matters. It handles an enabled
        // loader whose wait has finished first, then auto-load, then the eCPM-limit filter, then a
        // possible new wait, and only then the pick or the all-failed report.
        Boolean state = loaderStates.get(loader);
        if (loader.enabled) {
            boolean finished;
            // An enabled loader is finished here when it is ready and its wait has expired, which
            // drops its state, or, under auto-load, when it is loaded or expired. Example:
            // enabled, ready, state TRUE → finished. Enabled and loaded, auto-load off, no state →
            // falls through.
            if (loader.isReady() && Boolean.TRUE.equals(state)) {
                loaderStates.remove(loader);
                finished = true;
            } else if (!loader.isLoaded() && !loader.isExpired() || !isAutoLoad) {
                finished = false;
            } else {
                finished = true;
            }
            if (finished) {
                AppLog.logWarn(tag, tag + StringDecoder.decode("") + loader.getLoaderName());
                logBuffer.append(StringDecoder.decode(""));
                removeLoaderAndNotify(loader);
                putLoader(adTypeName, loader);
                if (isRunning) {
                    AdLoadController session = adConfig;
                    if (session != null) {
                        session.dispatchRequest(adTypeName);
                    }
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832710398L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
        }
        if (isAutoLoad) {
            if (loader.isReady() && loader.isValid() && !loaderStates.containsKey(loader)) {
                long uptimeMillis = SystemClock.uptimeMillis();
                loader.getStats().setLoadedTime(uptimeMillis);
                if (loader.isReady()) {
                    loader.getStats().setReadyTime(uptimeMillis);
                }
                AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode(""), waterfallReady);
                AdReporter.reportAdRequestAsync(loader.getStats(), 500, StringDecoder.decode(""));
            } else {
                AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode(""), waterfallReady);
            }
            finishBidding();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710398L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // With the limit flag set, a loaded loader below a non-null limit is marked active,
        // disabled and filtered, then failed with code 515, so isLoaderUsable2 and the new-wait
        // check below reject it. Example: limit 2.0 and eCPM 1.5 → filtered; eCPM 2.0 passes.
        if (adConfig.hasFlag64() && loader.isLoaded()) {
            Double limit = adConfig.getBidLimitEcpm();
            double ecpm = loader.getEcpm();
            if (limit != null && ecpm < limit) {
                loader.active = true;
                loader.enabled = false;
                loader.filtered = true;
                AppLog.logWarn(tag, StringDecoder.decode("") + getPositionName()
                        + StringDecoder.decode("") + loader.getLoaderName()
                        + StringDecoder.decode("") + ecpm
                        + StringDecoder.decode("") + limit
                        + StringDecoder.decode(""));
                loader.onLoadFailed(515, StringDecoder.decode(""));
            }
        }
        // When checkNoCycle agrees, the main-handler posts are dropped and the strategy hears that
        // all loaders finished, but the method still continues below.
        if (checkNoCycle()) {
            mainHandler.removeCallbacksAndMessages(null);
            strategy.onAllFinished();
        }
        // A ready waterfall loader that is not enabled, not filtered and not yet tracked starts a
        // wait. Its state becomes FALSE and a MSG_LOADER_READY is posted after loadTimeout. The
        // method returns without picking.
        if (!loaderStates.containsKey(loader) && loader instanceof WaterfallAdLoader && loader.isLoaded()
                && loader.isReady() && !loader.enabled && !loader.filtered) {
            loaderStates.put(loader, Boolean.FALSE);
            scheduleLoadTimeout(loader);
            AppLog.logDebugChunked(tag, logTag + StringDecoder.decode("")
                    + loader.getPlatformName() + StringDecoder.decode("")
                    + loader.getLoaderName() + StringDecoder.decode(""));
            ((WaterfallAdLoader) loader).handleNoFill();
            loader.timer.start(SystemClock.uptimeMillis());
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710398L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        AppLog.logDebugChunked(tag, logTag + StringDecoder.decode("")
                + loader.getPlatformName() + StringDecoder.decode("")
                + loader.getLoaderName()
                + StringDecoder.decode(""));
        // Any other report ends a wait for this loader: the pending message is cancelled and the
        // state dropped, so a later report can start a new wait.
        messageHandler.removeMessages(MSG_LOADER_READY, loader);
        loaderStates.remove(loader);
        // A usable, enabled loader leaves the config and the queue and goes to putLoader. The best
        // active, enabled bid is then bound to this manager and, while no result is out, inserted
        // again. The floor pick runs only once the chain is settled.
        if (isLoaderUsable2(loader)) {
            if (loader.enabled) {
                removeFromConfig(loader);
                logBuffer.append(StringDecoder.decode(""));
                removeLoaderWithLog(loader, false);
                putLoader(adTypeName, loader);
                logBuffer.append(StringDecoder.decode(""));
                detachLoader(loader);
            }
            AdLoader best = getBestAd();
            if (best != null) {
                best.setManager(this);
                AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode("")
                        + best.getLoaderName() + StringDecoder.decode("")
                        + best.getEcpm(), waterfallReady);
                if (!isRunning) {
                    logBuffer.append(StringDecoder.decode(""));
                    removeLoaderWithLog(best, false);
                    insertLoader(best);
                }
            }
            if (isChainSettled()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (best != null) {
                    noFill = true;
                    AppLog.logInfoWithFile(tag, logTag + best.getLoaderName() + StringDecoder.decode("")
                            + best.getConfig().getId()
                            + StringDecoder.decode("")
                            + best.getChainNode(), waterfallReady);
                }
                scheduleShowDelayed();
            } else {
                AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode(""), waterfallReady);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710398L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // After an unusable result, the pick still runs if the chain is settled and an active,
        // enabled bid exists.
        if (isChainSettled() && getBestAd() != null) {
            mainHandler.removeCallbacksAndMessages(null);
            noFill = true;
            scheduleShowDelayed();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710398L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // Otherwise, when every loader is active and not enabled, all posts are cancelled and the
        // strategy gets onAllFailed.
        if (isReadyToShow()) {
            mainHandler.removeCallbacksAndMessages(null);
            AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode(""), waterfallReady);
            strategy.onAllFailed();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710398L) {
            System.out.println(elapsed + "");
        }
    }

    public void onLoaderSucceeded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Under auto-load the price is zeroed before the loader is handled and its status is set
        // to 2 afterwards, so the finish handler sees the zero price. The loader is marked shown
        // before the handler runs.
        if (isAutoLoad) {
            loader.setPrice(0.0);
        }
        loader.markFinished();
        markShown(loader);
        if (floorPriceMode) {
            onFloorLoaderFinished(loader);
        } else {
            onLoaderFinished(loader);
        }
        if (isAutoLoad) {
            loader.setStatus(2);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710398L) {
            System.out.println(elapsed + "");
        }
    }

    public void completeWithFallback() {
        long startTime = System.currentTimeMillis();
        // Ends a pick without a loader of this queue. After tryShowLoader(null), the current
        // loader decides between a loaded report and a failure report, both sent asynchronously.
        // isRunning is raised either way, so no further pick starts.
        startRequest2();
        tryShowLoader(null);
        AdLoader loader = getCurrentLoader();
        if (loader != null) {
            fallbackShown = true;
            AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode(""), waterfallReady);
            ThreadHelper.runAsync(() -> reportLoadedAd(loader));
        } else {
            AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode("") + currentAdTag, waterfallReady);
            AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode(""), waterfallReady);
            ThreadHelper.runAsync(() -> notifyAdFailed());
        }
        isRunning = true;
        AdLoadController session = adConfig;
        if (session != null) {
            session.dispatchRequest(adTypeName);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710398L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void startRequest2() {
        long startTime = System.currentTimeMillis();
        // The floor path delegates to checkAdState. Otherwise the request is reported only after a
        // delivered waterfall is done, by finished or checkNoCycle, or, without a waterfall, once
        // a load request or auto-load exists.
        if (floorPriceMode) {
            checkAdState();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710399L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        AdLoaderQueue q = adConfig2;
        if (q != null) {
            if (!isLoadRequested) {
                AppLog.logDebugChunked(tag, logTag + StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832710399L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
            if (!q.finished && !q.checkNoCycle()) {
                AppLog.logDebugChunked(tag, logTag + StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832710399L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
        } else if (!isLoadRequested && !isAutoLoad) {
            AppLog.logDebugChunked(tag, logTag + StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710399L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // A pending refresh holds the request back. It is reported at once when a result is out
        // and a current loader exists; otherwise it goes on only when the manager is paused.
        if (needsRefresh) {
            if (isRunning && getCurrentLoader() != null) {
                AppLog.logDebugChunked(tag, logTag + StringDecoder.decode(""));
                getAdConfig().reportAdRequest2(positionId);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832710399L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
            if (!isPaused) {
                AppLog.logDebugChunked(tag, logTag + StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1738832710399L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
        }
        // Last gate: without auto-load, this queue's checkNoCycle must agree before
        // reportAdRequest2 runs.
        if (!isAutoLoad && !checkNoCycle()) {
            AppLog.logDebugChunked(tag, logTag + StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710399L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        AppLog.logDebugChunked(tag, logTag + StringDecoder.decode(""));
        getAdConfig().reportAdRequest2(positionId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710399L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void onLoaderFailed(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Logs and records the failure, then lets the finish handler of the current mode decide.
        // startRequest2 follows unless auto-load runs without a load request.
        AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode("") + loader.getIndex()
                + StringDecoder.decode("") + loader.getLoaderName()
                + StringDecoder.decode(""), waterfallReady);
        logBuffer.append(StringDecoder.decode(""))
                .append(loader.getLoaderName()).append(StringDecoder.decode(""))
                .append(loader.getStateName()).append(StringDecoder.decode(""));
        if (floorPriceMode) {
            onFloorLoaderFinished(loader);
        } else {
            onLoaderFinished(loader);
        }
        if (!isAutoLoad || isLoadRequested) {
            startRequest2();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710399L) {
            System.out.println(elapsed + "");
        }
    }

    public void setParent2(AdLoaderQueue q) {
        long startTime = System.currentTimeMillis();
        parent2 = q;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710399L) {
            System.out.println(elapsed + "");
        }
    }

    public void setStrategy(TaskControl control) {
        long startTime = System.currentTimeMillis();
        strategy = control;
        // groupedStrategy records whether the control is a GroupTaskControl or a BatchTaskControl;
        // instanceof also matches their subclasses.
        groupedStrategy = control instanceof GroupTaskControl || control instanceof BatchTaskControl;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710398L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onLoaderLoaded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AppLog.logInfoWithFile(tag,
                String.format(StringDecoder.decode(""),
                        logTag, Integer.valueOf(loader.getIndex()), loader.bidPrice,
                        loader.getLoaderName(), loader.getConfig().getId()),
                waterfallReady);
        logBuffer.append(StringDecoder.decode(""))
                .append(loader.getLoaderName()).append(StringDecoder.decode(""))
                .append(loader.getStateName()).append(StringDecoder.decode(""));
        if (floorPriceMode) {
            onFloorLoaderFinished(loader);
        } else {
            onLoaderFinished(loader);
        }
        if (!isAutoLoad || isLoadRequested) {
            startRequest2();
        }
        // Unlike onLoaderSucceeded, the loader is marked shown only after the finish handler and
        // startRequest2 have run.
        markShown(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710398L) {
            System.out.println(elapsed + "");
        }
    }

    public boolean hasUsableLoader() {
        long startTime = System.currentTimeMillis();
        // True when findBestLoader finds a usable loader with a non-null bid; usable loaders
        // without a bid do not count.
        boolean found = findBestLoader() != null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710398L) {
            System.out.println(elapsed + "");
        }
        return found;
    }

    public boolean isLoaderUsable2(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // A loaded, ready, valid and unfiltered loader is usable outright; any other loader is
        // usable only while active and enabled. Example: loaded and ready but filtered, and
        // disabled → false. Not loaded but active and enabled → true.
        boolean loaded = loader.isLoaded();
        boolean usable = true;
        if (loaded && loader.isReady() && loader.isValid() && !loader.filtered) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710398L) {
                System.out.println(elapsed + "");
            }
            return true;
        }
        if (!loader.active || !loader.enabled) {
            usable = false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710398L) {
            System.out.println(elapsed + "");
        }
        return usable;
    }

    public AdLoader getBestAd() {
        long startTime = System.currentTimeMillis();
        // Best bid among the first 25 loaders that are active and enabled. For such loaders
        // isLoaderUsable2 is always true, so it adds nothing. Null bids are skipped and ties keep
        // the earlier loader.
        AdLoader loader = firstLoader;
        AdLoader best = null;
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710398L) {
                System.out.println(elapsed + "");
            }
            return null;
        }
        int remaining;
        for (remaining = 25; loader != null && remaining > 0; remaining--, loader = loader.getNext()) {
            if (isLoaderUsable2(loader) && loader.active && loader.enabled) {
                // The continue skips a loader with no bid or with a bid not above best's. Only a
                // first priced loader or a strictly higher bid reaches the assignment.
                if (best != null || loader.bidPrice == null) {
                    Double price = loader.bidPrice;
                    if (price == null || !(price > best.bidPrice)) {
                        continue;
                    }
                }
                best = loader;
            }
        }
        // Logged when the cap is used up, including for a queue of exactly 25 loaders.
        if (remaining == 0 && AppLog.isEnabled()) {
            AppLog.logDebugWithThrowable(tag, logTag + StringDecoder.decode(""), new Throwable());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1738832710399L) {
            System.out.println(elapsed + "");
        }
        return best;
    }

    // Members its parts call under other names than the ones written above.

    public AdLoader getCurrentLoader() {
        // The current loader is getReadyAd's answer, so it is null whenever noFill is false.
        return getReadyAd();
    }

    public AdLoaderQueue getInnerFilter() {
        return adConfig2;
    }

    public String getPositionName() {
        return adConfig.getPositionName();
    }

    public boolean isReleased() {
        // isDestroyed is also set by startLoadingRound, not only by destroy.
        return isDestroyed;
    }

    public boolean hasPendingLoad() {
        // Returns hasUnfinishedWork unchanged, which is true when every loader is done without a
        // valid ready ad.
        return hasUnfinishedWork();
    }

    /** Starts the load on the main thread. */
    public void loadAsync() {
        // The post goes to mainHandler, so a removeCallbacksAndMessages(null) on it before it runs
        // also cancels this start.
        mainHandler.post(this::startLoad);
    }

    private void finishBidding() {
        // Only runs checkAdState again.
        checkAdState();
    }

    private AdLoader pickFallback(boolean debug) {
        return getNextLoader(debug);
    }

    private void removeLoaderAndNotify(AdLoader loader) {
        removeLoaderWithLog(loader, false);
    }

    private void detachLoader(AdLoader loader) {
        removeFromConfig(loader);
    }

    private void setShowingLoader(AdLoader loader) {
        // reportLoaded calls this, so lastLoader follows the loader it reports.
        lastLoader = loader;
    }

    // The queue's steps, taken by this manager's own methods.

    @Override
    public void release() {
        // Releasing is the same as destroy, including destroying parent2.
        destroy();
    }

    @Override
    public void startRequest() {
        startLoad();
    }

    @Override
    public void requestAd() {
        startRequest2();
    }

    @Override
    public AdLoader peekLoader(boolean allowFallback) {
        return getShowLoader(allowFallback);
    }

    @Override
    public void onLoaderAdded(AdLoader loader) {
        // Each loader added to the queue gets this manager, so its results come back to the
        // handlers here.
        loader.setManager(this);
    }

    @Override
    public void onLoaderRemoved(AdLoader loader) {
        // Keeps pendingShowLoaders from holding loaders that are no longer queued.
        pendingShowLoaders.remove(loader);
    }

    protected void notifyAdLoaded(AdLoader loader) {
        // Sets lastLoader to the given loader, but the shared notifyAdLoaded still logs whatever
        // getCurrentLoader returns.
        lastLoader = loader;
        notifyAdLoaded();
    }
}
