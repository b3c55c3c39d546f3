/*
 * Runs an ad waterfall: it starts a chain of loaders, takes each loader's result, keeps the
 * highest-eCPM success, and decides when to hand a loader on, retry, or fall back to a parent
 * queue. requestAd calls load on every loader in the chain and arms a delayed doLoad on the
 * main-thread handler. Each result then comes in through onLoaderAdded or onLoaderRemoved into
 * onLoaderError, which branches on success, bidding mode and the syncState flags and counter. When
 * an AdObservable has observers, events go to them instead of the local listener path. cursor,
 * bestLoader and pendingShow, along with inherited fields such as shown and bidding, are shared
 * across these callbacks. cancel clears pending handler work and observers before the base cancel.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Observer;

/**
 * Adds main-thread scheduling, best-loader tracking and observer dispatch to AdLoaderQueue, whose
 * queue state (firstLoader, parent, loaderList, syncState) these methods read and change.
 */
public abstract class AdWaterfall extends AdLoaderQueue {
    /**
     * current is the last completed loader that updateBestLoader settles on, and next is the
     * loader to move to after it. getCursor may return a parent's cursor in place of this one.
     */
    public final AdLoaderCursor cursor;

    /**
     * Bound to the main looper, so the delayed doLoad runs on the UI thread. Each branch that
     * picks a loader calls removeCallbacksAndMessages(null) so the pending timeout no longer
     * fires.
     */
    public final Handler handler;
    /**
     * Becomes true once a loader has been dispatched or a root loadNext has started a load.
     * onLoaderReady and onLoaderError check it so they don't dispatch a second time.
     */
    public boolean pendingShow;
    /**
     * -1 means no value yet. requestAd stores the getValue of the last loader in the chain, and
     * loadNext only sends the bid-floor event once this is 0 or more.
     */
    public double lastLoadTime;
    public AdLoader bestLoader;
    public volatile boolean running;
    /**
     * Stays null until the first addObserver call, so every use goes through a null check or
     * hasObservers.
     */
    public AdObservable observable;

    public AdWaterfall(ReaderState adContext) {
        super(adContext);
        cursor = new AdLoaderCursor();
        handler = new Handler(Looper.getMainLooper());
        // The -1 sentinel keeps loadNext from sending a bid-floor event before any requestAd has
        // run.
        lastLoadTime = -1;
        running = false;
    }

    /**
     * Logs the loader and feeds it through onLoaderError for the result handling. Outside bidding,
     * it then either tells observers that the queue is empty or starts the request.
     */
    @Override
    public void onLoaderAdded(AdLoader adLoader) {
        long it = System.currentTimeMillis();
        AppLog.log(tag, logTag + StringDecoder.decode("") +
                adLoader.getIndex() + StringDecoder.decode("") + adLoader.getPositionId() +
                StringDecoder.decode(""), waterfallReady);
        logBuffer.append(StringDecoder.decode("")).append(adLoader.getSourceType()).append(StringDecoder.decode(""))
                .append(StringDecoder.decode("")).append(adLoader.getPositionId()).append(StringDecoder.decode(""))
                .append(adLoader.getEcpm()).append(StringDecoder.decode(""));
        // Runs before the bidding check, so cursor, bestLoader and the queue already include this
        // loader when the next step is chosen.
        onLoaderError(adLoader);
        if (!bidding) {
            // A null firstLoader means nothing is queued yet, so only observers are told; no
            // request is started.
            if (firstLoader == null) {
                if (hasObservers()) {
                    AdEvent adEvent = new AdEvent(StringDecoder.decode(""));
                    observable.notifyObservers(adEvent);
                }
            } else {
                startRequest();
            }
        }
        long it1 = System.currentTimeMillis() - it;
        if (it1 > 1738832710402L) {
            System.out.println(it1 + "");
        }
    }

    /**
     * Follows the same path as onLoaderAdded, and also logs the loader's getValue.
     */
    @Override
    public void onLoaderRemoved(AdLoader iAdLoader) {
        long it = System.currentTimeMillis();
        AppLog.log(tag, logTag + StringDecoder.decode("") +
                iAdLoader.getIndex() + StringDecoder.decode("") + iAdLoader.getPositionId() +
                StringDecoder.decode("") + iAdLoader.getValue(), waterfallReady);
        logBuffer.append(StringDecoder.decode("")).append(iAdLoader.getSourceType()).append(StringDecoder.decode(""))
                .append(StringDecoder.decode("")).append(iAdLoader.getPositionId()).append(StringDecoder.decode(""))
                .append(iAdLoader.getEcpm()).append(StringDecoder.decode(""));
        onLoaderError(iAdLoader);
        if (!bidding) {
            if (firstLoader == null) {
                if (hasObservers()) {
                    AdEvent adEvent = new AdEvent(StringDecoder.decode(""));
                    observable.notifyObservers(adEvent);
                }
            } else {
                startRequest();
            }
        }
        long it1 = System.currentTimeMillis() - it;
        if (it1 > 1738832710402L) {
            System.out.println(it1 + "");
        }

    }

    /**
     * Looks in this queue first through findNextLoader and, only if that gives nothing, asks the
     * parent queue. Returns null when neither has a loader.
     */
    @Override
    public AdLoader peekLoader(boolean isDisplayed) {
        long it = System.currentTimeMillis();
        AdLoader peekLoader = findNextLoader(isDisplayed);
        if (peekLoader != null) {
            long it1 = System.currentTimeMillis() - it;
            if (it1 > 1738832710402L) {
                System.out.println(it1 + "");
            }
            return peekLoader;
        }
        if (parent != null) {
            AdLoader peekLoader1 = parent.peekLoader(isDisplayed);
            long it2 = System.currentTimeMillis() - it;
            if (it2 > 1738832710402L) {
                System.out.println(it2 + "");
            }
            return peekLoader1;
        }
        long it2 = System.currentTimeMillis() - it;
        if (it2 > 1738832710402L) {
            System.out.println(it2 + "");
        }
        return null;
    }

    /**
     * Uses a strict greater-than on eCPM. New 2.5 against old 2.5 returns false, so the earlier
     * loader keeps its place on a tie.
     */
    public boolean pickBetterLoader(AdLoader newLoader, AdLoader oldLoader) {
        long it = System.currentTimeMillis();
        boolean booleanValue;
        {
            booleanValue = newLoader.getEcpm() > oldLoader.getEcpm();
        }
        long em = System.currentTimeMillis() - it;
        if (em > 1738832710402L) {
            System.out.println(em + "");
        }
        return booleanValue;
    }

    /**
     * Walks the chain from firstLoader and moves cursor.current forward over completed loaders
     * until a successful one is reached. Example: A completed and failed, B completed and
     * succeeded, C completed, D still loading. current becomes A, then B, then stays on B for C
     * because B succeeded, and the walk stops at D.
     */
    public void updateBestLoader() {
        long it = System.currentTimeMillis();
        AdLoader currentLoader;
        for (currentLoader = firstLoader; currentLoader != null; currentLoader = currentLoader.getNext()) {
            // Stops at the first loader that is still running, so completed loaders after it are
            // not looked at yet.
            if (!currentLoader.completed) {
                break;
            }
            if (cursor.current != null) {
                if (cursor.current.success || currentLoader.isSkipped()) {
                    continue;
                }
                cursor.current = currentLoader;
            } else {
                cursor.current = currentLoader;
            }
        }
        // Chooses next in this order: bestLoader if one is set, else the loader after current,
        // else the parent's first loader. If none of these exists, cursor.next keeps its previous
        // value.
        if (cursor.current != null) {
            if (bestLoader != null) {
                cursor.next = bestLoader;
            } else {
                AdLoader nextLoader = cursor.current.getNext();
                if (nextLoader != null) {
                    cursor.next = nextLoader;
                } else if (parent != null) {
                    currentLoader = parent.firstLoader;
                    if (currentLoader != null) {
                        cursor.next = currentLoader;
                    }
                }
            }
        }
        long em = System.currentTimeMillis() - it;
        if (em > 1738832710402L) {
            System.out.println(em + "");
        }
    }

    @Override
    public void cancel() {
        long it = System.currentTimeMillis();
        // Passing null removes every pending callback, including a scheduled doLoad.
        handler.removeCallbacksAndMessages(null);
        if (observable != null) {
            observable.deleteObservers();
        }
        super.cancel();
        long em = System.currentTimeMillis() - it;
        if (em > 1738832710402L) {
            System.out.println(em + "");
        }
    }

    public void checkTimeout() {
        long it = System.currentTimeMillis();
        long em = System.currentTimeMillis() - it;
        if (em > 1738832710402L) {
            System.out.println(em + "");
        }
    }

    /**
     * With observers present, only sends them an event. Otherwise it tries to show, then posts
     * notifyLoaded or notifyFailed depending on whether a first loader exists, and tells adConfig
     * the type is finished.
     */
    public void startLoad() {
        long it = System.currentTimeMillis();
        if (hasObservers()) {
            AdEvent adEvent = new AdEvent(StringDecoder.decode(""));
            observable.notifyObservers(adEvent);
        } else {
            // A true result marks the queue shown even if getFirstLoader later returns null.
            if (tryShowLoader(null)) {
                shown = true;
            }
            AdLoader first = getFirstLoader();
            if (first != null) {
                loading = true;
                shown = true;
                AppLog.log(tag, logTag + StringDecoder.decode(""), waterfallReady);
                // Posted through ThreadHelper, so the listener callback runs after this method
                // returns and not inside it.
                ThreadHelper.post(() -> notifyLoaded(first));
            } else {
                AppLog.log(tag, logTag + StringDecoder.decode(""), waterfallReady);
                ThreadHelper.post(() -> notifyFailed());
            }
            if (adConfig != null) {
                adConfig.notifyFinished(adTypeName);
            }
        }
        refreshTimer();
        long em = System.currentTimeMillis() - it;
        if (em > 1738832710402L) {
            System.out.println(em + "");
        }
    }

    /**
     * Logs the loader's position id and tells the listener, if one is set, that an ad loaded.
     */
    private void notifyLoaded(AdLoader adLoader) {
        long it = System.currentTimeMillis();
        AppLog.log(tag, logTag + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode(""), waterfallReady);
        if (adListener != null) {
            adListener.onAdLoaded();
        }
        long em = System.currentTimeMillis() - it;
        if (em > 1738832710402L) {
            System.out.println(em + "");
        }
    }

    /**
     * Records the failure in adConfig's log when a config exists, then reports onAdFailed to the
     * listener.
     */
    private void notifyFailed() {
        long it = System.currentTimeMillis();
        if (adConfig != null) {
            adConfig.addLog(StringDecoder.decode(""));
        }

        AppLog.log(tag, logTag + StringDecoder.decode(""), waterfallReady);
        if (adListener != null) {
            adListener.onAdFailed(StringDecoder.decode(""));
        }
        long em = System.currentTimeMillis() - it;
        if (em > 1738832710402L) {
            System.out.println(em + "");
        }
    }

    /**
     * Writes the first loader's ad id, load type, eCPM, config status and position id to
     * adConfig's log, then selects that loader and tells the listener. It still runs when no
     * loader exists.
     */
    private void onShown() {
        long it = System.currentTimeMillis();
        if (adConfig != null) {
            AdLoader loader = getFirstLoader();
            if (loader != null) {
                adConfig.addLog(StringDecoder.decode("") + loader.getAdInfo().getAdId());
                adConfig.addLog(StringDecoder.decode("") + loadType);
                adConfig.addLog(StringDecoder.decode("") + loader.getEcpm());
                adConfig.addLog(StringDecoder.decode("") + adConfig.getStatus());
                adConfig.addLog(StringDecoder.decode("") + loader.getPositionId());
            }
        }
        AdLoader loader = getFirstLoader();
        // Uses an empty id when there is no loader, so the log line never holds "null".
        String positionId = loader != null ? loader.getPositionId() : "";
        AppLog.log(tag, logTag + StringDecoder.decode("") + positionId + StringDecoder.decode(""), waterfallReady);
        // May be passed null when the queue has no first loader.
        onLoaderSelected(loader);
        if (adListener != null) {
            adListener.onAdLoaded();
        }
        long em = System.currentTimeMillis() - it;
        if (em > 1738832710402L) {
            System.out.println(em + "");
        }
    }

    /**
     * Runs when the handler timeout fires. It switches to bidding, resets shown, and inserts a
     * fallback loader: the config's cached loader if its place id matches, else the loader stored
     * under adTypeName at index 0. A root queue with neither scans every queue in the config.
     */
    private void doLoad() {
        long it = System.currentTimeMillis();
        bidding = true;
        shown = false;
        AdLoader loader = getLoaderByKey(adTypeName, 0);
        // adConfig must be non-null here, since it is used without a check.
        AdLoader adLoader = adConfig.getCachedLoader();
        // Calls equals on the cached loader's place id, so that id must be non-null.
        if (adLoader != null && adLoader.getPlaceId().equals(placeId)) {
            AppLog.log(tag, logTag + StringDecoder.decode(""), waterfallReady);
            loader = adLoader;
        }
        if (loader != null) {
            AppLog.log(tag, logTag + StringDecoder.decode("") + loader.getPositionId(), waterfallReady);
            insertLoader(loader);
            shown = true;
            dispatchLoaded(loader);
            AppLog.info(tag, logTag + StringDecoder.decode(""));
            startRequest();
        } else {
            AppLog.log(tag, logTag + StringDecoder.decode(""), waterfallReady);
            if (parent == null) {
                // Goes through the queues in getNextQueue order and stops at the first one whose
                // list gives a best loader. This queue's loaderList is cleared after that loader
                // is inserted.
                for (AdLoaderQueue queue = getAdConfig().getFirstQueue(); queue != null; queue = queue.getNextQueue()) {
                    if (queue.loaderList.size() > 0) {
                        AdLoader poLoader = selectBestLoader(queue.loaderList);
                        if (poLoader != null) {
                            AppLog.log(tag, logTag + StringDecoder.decode("") + poLoader.getPositionId(),
                                    waterfallReady);
                            insertLoader(poLoader);
                            shown = true;
                            loaderList.clear();
                            dispatchLoaded(poLoader);
                            break;
                        }
                    }
                }
                AppLog.info(tag, logTag + StringDecoder.decode(""));
                startRequest();
            }
        }
        // Example: with retryCount 3 and a counter of 1, loadNext runs even though a loader was
        // just shown. With the counter at 3 and shown true, it does not.
        if (!shown || (syncState.getCounter() < retryCount)) {
            loadNext();
        }
        long em = System.currentTimeMillis() - it;
        if (em > 1738832710402L) {
            System.out.println(em + "");
        }
    }

    /**
     * Clears loaderList first. When the queue is not idle, it calls load on every loader from
     * firstLoader onward, arms the timeout unless isWithinLimit, and points cursor.next back at
     * the head. An idle queue goes straight to loadNext.
     */
    @Override
    public void requestAd() {
        long it = System.currentTimeMillis();
        loaderList.clear();
        if (!isIdle()) {
            AdLoader startLoader = firstLoader;
            AdLoader nextLoader;
            while (startLoader != null) {
                AppLog.log(tag, logTag + StringDecoder.decode("") +
                                startLoader.getIndex() + StringDecoder.decode("") +
                                startLoader.getPositionId() + StringDecoder.decode("") +
                                startLoader.getAdInfo().getAdId() + StringDecoder.decode(""),
                        waterfallReady);
                logBuffer.append(StringDecoder.decode(""))
                        .append(getLoadType()).append(StringDecoder.decode(""));
                startLoader.load();
                getAdConfig().markLoadStarted(placeId);
                nextLoader = startLoader.getNext();
                // Only the final loader in the chain sets lastLoadTime, so the bid floor comes
                // from the last loader.
                if (nextLoader == null) {
                    lastLoadTime = startLoader.getValue();
                }
                startLoader = nextLoader;
            }
            // No timeout is armed when the recorded flags are at or below this loadType, so doLoad
            // never runs for that request.
            if (!isWithinLimit()) {
                scheduleTimeout();
            } else {
                AppLog.info(tag, logTag + StringDecoder.decode(""));
            }
            // Points the cursor at the head so that later lookups start from the first loader
            // again.
            cursor.next = firstLoader;
            long em = System.currentTimeMillis() - it;
            if (em > 1738832710402L) {
                System.out.println(em + "");
            }
            return;
        }
        loadNext();
        long em = System.currentTimeMillis() - it;
        if (em > 1738832710402L) {
            System.out.println(em + "");
        }
    }

    /**
     * Takes a loader's failure outside bidding. If there is no best loader, one is pending, or the
     * best is not the highest priority: once the queue is finished with no best, it cancels the
     * timeout, clears loaders and, outside bidding, loads the next. It always calls tryLoad.
     * Otherwise the best loader is dispatched now.
     */
    public void onLoaderReady(AdLoader newLoader) {
        long it = System.currentTimeMillis();
        if (bestLoader == null || pendingShow || !isHighestPriority(bestLoader)) {
            if (isFinished() && bestLoader == null) {
                handler.removeCallbacksAndMessages(null);
                shown = false;
                checkTimeout();
                clearLoaders(true);
                if (!bidding) {
                    AppLog.log(tag, logTag + StringDecoder.decode(""), waterfallReady);
                    loadNext();
                }
            }
            tryLoad();
        } else {
            handler.removeCallbacksAndMessages(null);
            shown = true;
            AppLog.log(tag, logTag + StringDecoder.decode("") + bestLoader.getIndex() +
                    StringDecoder.decode("") + bestLoader.getPositionId() + StringDecoder.decode("") + bestLoader.getPositionId(), waterfallReady);
            insertLoader(bestLoader);
            dispatchLoaded(bestLoader);
            pendingShow = true;
            // Records loadType in syncState, which isNotAtLimit and isWithinLimit read later.
            syncState.setFlags(loadType);
            onLoaderDone(newLoader);
        }
        long em = System.currentTimeMillis() - it;
        if (em > 1738832710402L) {
            System.out.println(em + "");
        }
    }

    /**
     * Loads again while the success counter is below retryCount and loaders remain. Otherwise it
     * only logs. Example: with retryCount 2, a counter of 1 calls loadNext, and a counter of 2
     * takes the debug-log branch.
     */
    public void onLoaderDone(AdLoader newLoader) {
        long it = System.currentTimeMillis();
        if ((syncState.getCounter() < retryCount) && hasLoaderCount()) {
            AppLog.debug(tag, logTag + StringDecoder.decode("") + syncState.getCounter() +
                    StringDecoder.decode("") + retryCount + StringDecoder.decode(""));
            loadNext();
        } else {
            if (hasLoaderCount() && retryCount > 1 && syncState.getCounter() >= retryCount) {
                AppLog.debug(tag, logTag + StringDecoder.decode("") + syncState.getCounter() + StringDecoder.decode("") + retryCount + StringDecoder.decode(""));
            } else if (hasLoaderCount() && retryCount <= 1) {
                AppLog.warn(tag, logTag + StringDecoder.decode(""));
            }
        }
        long em = System.currentTimeMillis() - it;
        if (em > 1738832710402L) {
            System.out.println(em + "");
        }
    }

    /**
     * Handles each loader's result. When idle, it only stores a successful, unused loader for
     * later reuse. Otherwise it updates the cursor, then for a success picks among the bidding
     * list, a silent store, an immediate dispatch or a best-loader update. Failures go to
     * onLoaderReady.
     */
    public void onLoaderError(AdLoader erroredLoader) {
        long it = System.currentTimeMillis();
        if (isIdle()) {
            AppLog.log(tag, logTag + StringDecoder.decode(""), waterfallReady);
            if (erroredLoader.success && !erroredLoader.isUsed()) {
                removeAndRelease(erroredLoader);
                putLoader(adTypeName, erroredLoader);
                if (hasValidConfig()) {
                    adConfig.notifyFinished(adTypeName);
                }
            }
            long em = System.currentTimeMillis() - it;
            if (em > 1738832710402L) {
                System.out.println(em + "");
            }
            return;
        }
        // Brings the cursor up to date before branching, so that getCursor readers see this
        // result.
        updateBestLoader();
        logBuffer.append(StringDecoder.decode(""));
        logBuffer.append(erroredLoader.getPositionId());
        logBuffer.append(StringDecoder.decode(""));
        logBuffer.append(erroredLoader.getEcpm());
        logBuffer.append(StringDecoder.decode(""));
        if (erroredLoader.success) {
            onLoaderFinished(erroredLoader);
            // Counts every success, and onLoaderDone compares this count with retryCount.
            syncState.incrementCounter();
            if (bidding) {
                // In bidding the loader goes to the bid list and the method returns without
                // onLoaderDone, so no retry is started here.
                addToList(erroredLoader);
                long em = System.currentTimeMillis() - it;
                if (em > 1738832710402L) {
                    System.out.println(em + "");
                }
                return;
            } else if (isNotAtLimit()) {
                AppLog.warn(tag, logTag + StringDecoder.decode("") + retryCount + StringDecoder.decode("") + syncState.getCounter());
                handler.removeCallbacksAndMessages(null);
                shown = true;
                removeAndRelease(erroredLoader);
                putLoader(adTypeName, erroredLoader);
                insertLoader(erroredLoader);
                bestLoader = erroredLoader;
                if (hasValidConfig()) {
                    adConfig.notifyFinished(adTypeName);
                }
            } else if (!pendingShow && isHighestPriority(erroredLoader)) {
                handler.removeCallbacksAndMessages(null);
                shown = true;
                logBuffer.append(StringDecoder.decode(""));
                removeAndRelease(erroredLoader);
                putLoader(adTypeName, erroredLoader);
                insertLoader(erroredLoader);
                AppLog.log(tag, logTag + StringDecoder.decode("") +
                        erroredLoader.getIndex() + StringDecoder.decode("") +
                        erroredLoader.getPositionId() + StringDecoder.decode("") +
                        erroredLoader.getPositionId(), waterfallReady);
                bestLoader = erroredLoader;
                dispatchLoaded(erroredLoader);
                pendingShow = true;
                syncState.setFlags(loadType);
            } else {
                // Keeps the higher-eCPM loader. Example: best at 1.0 and this one at 1.2 replaces
                // it, while 0.8 leaves it in place.
                if (bestLoader == null || pickBetterLoader(erroredLoader, bestLoader)) {
                    bestLoader = erroredLoader;
                }
                AppLog.log(tag, logTag + StringDecoder.decode("") + erroredLoader.getIndex() +
                        StringDecoder.decode("") + erroredLoader.getPositionId() + StringDecoder.decode("") +
                        erroredLoader.getPositionId(), waterfallReady);
                logBuffer.append(StringDecoder.decode(""));
                removeAndRelease(erroredLoader);
                putLoader(adTypeName, erroredLoader);
            }
            // Every non-bidding success path reaches this retry decision.
            onLoaderDone(erroredLoader);
            long em = System.currentTimeMillis() - it;
            if (em > 1738832710402L) {
                System.out.println(em + "");
            }
            return;
        } else {
            AppLog.log(tag, logTag + StringDecoder.decode("") +
                    erroredLoader.getIndex() + StringDecoder.decode("") +
                    erroredLoader.getPositionId() + StringDecoder.decode("") +
                    erroredLoader.getPositionId(), waterfallReady);
            AppLog.warn(tag, logTag + StringDecoder.decode("") + retryCount
                    + StringDecoder.decode("") + erroredLoader.getPositionId()
                    + StringDecoder.decode("") + syncState.getCounter());
            // In bidding a failure is only logged, because the bid list decides the outcome.
            if (bidding) {
                AppLog.log(tag, logTag + StringDecoder.decode(""), waterfallReady);
            } else {
                onLoaderReady(erroredLoader);
            }
        }
        long em = System.currentTimeMillis() - it;
        if (em > 1738832710402L) {
            System.out.println(em + "");
        }
    }

    /**
     * With observers present, sends an event that carries this waterfall. Otherwise it marks the
     * first loader used, tries to show it, posts onShown and tells adConfig the type is finished.
     */
    public void dispatchLoaded(AdLoader iAdLoader) {
        long it = System.currentTimeMillis();
        if (hasObservers()) {
            if (retryCount > 1) {
                AppLog.info(tag, logTag + StringDecoder.decode("") + retryCount + StringDecoder.decode("") + syncState.getCounter());
            }
            AdEvent adEvent = new AdEvent(StringDecoder.decode(""));
            adEvent.waterfall = this;
            observable.notifyObservers(adEvent);
        } else {
            AdLoader loader = getFirstLoader();
            if (loader != null) {
                // Marked before tryShowLoader, so the loader is flagged used even if showing does
                // not go through.
                loader.markUsed();
            }
            tryShowLoader(loader);
            AppLog.log(tag, logTag + StringDecoder.decode(""), waterfallReady);
            ThreadHelper.post(() -> onShown());
            if (adConfig != null) {
                adConfig.notifyFinished(adTypeName);
            }
        }
        refreshTimer();
        long em = System.currentTimeMillis() - it;
        if (em > 1738832710402L) {
            System.out.println(em + "");
        }
    }

    // Runs doLoad on the main thread after loadTimeout milliseconds.
    public void scheduleTimeout() {
        long it = System.currentTimeMillis();
        handler.postDelayed(() -> doLoad(), loadTimeout);
        long em = System.currentTimeMillis() - it;
        if (em > 1738832710402L) {
            System.out.println(em + "");
        }
    }

    /**
     * True only when flags have been set (above 0) by a different load type. Example: loadType 2
     * gives true for flags 1 and false for flags 2 or 0.
     */
    public boolean isNotAtLimit() {
        long it = System.currentTimeMillis();
        boolean booleanValue;
        {
            booleanValue = syncState.getFlags() > 0 && syncState.getFlags() != loadType;
        }
        long em = System.currentTimeMillis() - it;
        if (em > 1738832710402L) {
            System.out.println(em + "");
        }
        return booleanValue;
    }

    /**
     * True when flags are set and do not exceed loadType. Example: loadType 2 gives true for flags
     * 1 and 2, and false for 3 or 0.
     */
    private boolean isWithinLimit() {
        long it = System.currentTimeMillis();
        boolean booleanValue;
        {
            booleanValue = syncState.getFlags() > 0 && syncState.getFlags() <= loadType;
        }
        long em = System.currentTimeMillis() - it;
        if (em > 1738832710402L) {
            System.out.println(em + "");
        }
        return booleanValue;
    }

    /**
     * False both before any observer has been added and after cancel has deleted them.
     */
    public boolean hasObservers() {
        long it = System.currentTimeMillis();
        boolean booleanValue;
        {
            booleanValue = observable != null && observable.countObservers() > 0;
        }
        long em = System.currentTimeMillis() - it;
        if (em > 1738832710402L) {
            System.out.println(em + "");
        }
        return booleanValue;
    }

    public void refreshTimer() {
        long it = System.currentTimeMillis();
        long em = System.currentTimeMillis() - it;
        if (em > 1738832710402L) {
            System.out.println(em + "");
        }
    }

    /**
     * Sends the bid floor to observers once lastLoadTime is set. A child queue then clears its log
     * buffer and calls parent.requestAd, while a root queue runs startLoad and marks a show as
     * pending.
     */
    @Override
    public void loadNext() {
        long it = System.currentTimeMillis();
        if (hasObservers() && lastLoadTime >= 0) {
            AdEvent adEvent = new AdEvent(StringDecoder.decode(""));
            adEvent.bidFloorValue = lastLoadTime;
            observable.notifyObservers(adEvent);
        }
        if (parent != null) {
            AppLog.log(tag, logTag + StringDecoder.decode(""), waterfallReady);
            // Cleared before the parent starts, so the parent's round logs into an empty buffer.
            logBuffer.setLength(0);
            parent.requestAd();
        } else {
            AppLog.log(tag, logTag + StringDecoder.decode(""), waterfallReady);
            startLoad();
            pendingShow = true;
        }
        long em = System.currentTimeMillis() - it;
        if (em > 1738832710402L) {
            System.out.println(em + "");
        }
    }

    /**
     * Handles a bidding success: it stores the loader under adTypeName, adds it to this queue and
     * to loaderList, and sets loadingDone. A null loader is only logged, and tryLoad runs in both
     * cases.
     */
    public void addToList(AdLoader erroredLoader) {
        long it = System.currentTimeMillis();
        if (erroredLoader != null) {
            AppLog.log(tag, logTag + StringDecoder.decode("") + erroredLoader.getIndex() +
                            StringDecoder.decode("") + erroredLoader.getPositionId() + StringDecoder.decode("") +
                            erroredLoader.getPositionId(),
                    waterfallReady);
            logBuffer.append(StringDecoder.decode(""));
            removeAndRelease(erroredLoader);
            putLoader(adTypeName, erroredLoader);
            logBuffer.append(StringDecoder.decode(""));
            addLoader(erroredLoader);
            loadingDone = true;
            loaderList.add(erroredLoader);
            if (hasValidConfig()) {
                adConfig.notifyFinished(adTypeName);
            }
        } else {
            AppLog.log(tag, logTag + StringDecoder.decode(""), waterfallReady);
        }
        tryLoad();
        long em = System.currentTimeMillis() - it;
        if (em > 1738832710402L) {
            System.out.println(em + "");
        }
    }

    @Override
    public void addObserver(Observer observer) {
        long it = System.currentTimeMillis();
        if (observable == null) {
            // Created lazily on first use, and cancel later empties it.
            observable = new AdObservable();
        }
        observable.addObserver(observer);
        long em = System.currentTimeMillis() - it;
        if (em > 1738832710401L) {
            System.out.println(em + "");
        }
    }

    @Override
    public AdLoaderCursor getBidderInfo() {
        long it = System.currentTimeMillis();
        AdLoaderCursor adLoaderCursor = getCursor();
        long em = System.currentTimeMillis() - it;
        if (em > 1738832710402L) {
            System.out.println(em + "");
        }
        return adLoaderCursor;
    }

    /**
     * Returns a loader only after the queue has been marked shown. With a first loader it uses
     * that loader's findReadyLoader. With no first loader and isLoaded true, it pulls the next
     * stored loader, inserts it and repeats the lookup on the updated queue.
     */
    public AdLoader findNextLoader(boolean isLoaded) {
        long it = System.currentTimeMillis();
        if (shown) {
            if (firstLoader != null) {
                AdLoader loaderAfterFirst = firstLoader.findReadyLoader();
                long em = System.currentTimeMillis() - it;
                if (em > 1738832710402L) {
                    System.out.println(em + "");
                }
                return loaderAfterFirst;
            } else if (isLoaded) {
                // Passing false here means this pull never does the isLoaded insert step itself.
                AdLoader peekLoader = getNextLoader(false);
                if (peekLoader != null) {
                    AppLog.log(tag, logTag + StringDecoder.decode("") + peekLoader.getPositionId(), waterfallReady);
                    shown = true;
                    insertLoader(peekLoader);
                    AdLoader nextLoader = findNextLoader(isLoaded);
                    long em = System.currentTimeMillis() - it;
                    if (em > 1738832710402L) {
                        System.out.println(em + "");
                    }
                    return nextLoader;
                }
            }
        }
        long em = System.currentTimeMillis() - it;
        if (em > 1738832710402L) {
            System.out.println(em + "");
        }
        return null;
    }

    /**
     * With observers present, it only sends them an event. Otherwise it decides whether to tell
     * the config the request is over for placeId; most branches do so only for a root queue or
     * when a loader is already at hand.
     */
    @Override
    public void startRequest() {
        long it = System.currentTimeMillis();
        if (hasObservers()) {
            AdEvent adEvent = new AdEvent(StringDecoder.decode(""));
            observable.notifyObservers(adEvent);
            long em = System.currentTimeMillis() - it;
            if (em > 1738832710402L) {
                System.out.println(em + "");
            }
            return;
        }
        if (!isFinished()) {
            // Loaders are still there and nothing has been shown yet, so only a root queue ends
            // the request and a child keeps going.
            if (hasLoaderCount() && !shown) {
                if (parent == null) {
                    getAdConfig().onRequestEnd(placeId);
                }
                long em = System.currentTimeMillis() - it;
                if (em > 1738832710402L) {
                    System.out.println(em + "");
                }
                return;
            }
            // In bidding, the request ends once a first loader exists, or in any case for a root
            // queue.
            if (bidding) {
                if (getFirstLoader() != null) {
                    getAdConfig().onRequestEnd(placeId);
                    long em = System.currentTimeMillis() - it;
                    if (em > 1738832710402L) {
                        System.out.println(em + "");
                    }
                    return;
                } else if (parent == null) {
                    getAdConfig().onRequestEnd(placeId);
                    long em = System.currentTimeMillis() - it;
                    if (em > 1738832710402L) {
                        System.out.println(em + "");
                    }
                    return;
                }
            }
            if (hasLoaderCount()) {
                getAdConfig().onRequestEnd(placeId);
            }
        } else if (parent == null) {
            getAdConfig().onRequestEnd(placeId);
        }
        long em = System.currentTimeMillis() - it;
        if (em > 1738832710402L) {
            System.out.println(em + "");
        }
    }

    /**
     * Walks up through parent waterfalls and returns the highest cursor whose current is set. If
     * none is set, it uses this queue's own cursor.
     */
    public AdLoaderCursor getCursor() {
        long it = System.currentTimeMillis();
        if (parent != null && (parent instanceof AdWaterfall)) {
            AdLoaderCursor adLoaderCursor = ((AdWaterfall) parent).getCursor();
            if (adLoaderCursor.current != null) {
                long em = System.currentTimeMillis() - it;
                if (em > 1738832710402L) {
                    System.out.println(em + "");
                }
                return adLoaderCursor;
            }
        }
        AdLoaderCursor adLoaderCursor = cursor;
        long em = System.currentTimeMillis() - it;
        if (em > 1738832710402L) {
            System.out.println(em + "");
        }
        return adLoaderCursor;
    }

    /**
     * Returns the shared buffer itself, so appends made by the caller also appear in this queue's
     * log.
     */
    public StringBuffer getLogBuffer() {
        long it = System.currentTimeMillis();
        StringBuffer logBuffer = this.logBuffer;
        long em = System.currentTimeMillis() - it;
        if (em > 1738832710402L) {
            System.out.println(em + "");
        }
        return logBuffer;
    }
}
