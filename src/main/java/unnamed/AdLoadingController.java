/*
 * Runs an ad waterfall over the loader queue inherited from AdLoaderQueue, with one attached
 * loader kept in currentLoader. The static load() builds a controller and attaches a loader,
 * claiming ownership of it. Loader add and remove callbacks go through handleLoader. That method
 * sets the shared loading flag from the loader's hasPending and posts a loaded or failed callback
 * to adListener. showAd reads that flag and takes the head of the queue. It either swaps the head
 * for a replacement or picks a loader through the bidding or sequential selectors, then builds and
 * shows the chosen loader. requestAd expects load() to have set currentLoader first.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * loading, set only by handleLoader and cleared on the final-loader error paths in showAd, gates
 * both peekLoader and showAd. While it is false, both return without touching the queue.
 */
public class AdLoadingController extends AdLoaderQueue {
    /**
     * Set only by attachLoader. attemptLoad replays it through onLoaderRemoved, and peekLoader
     * returns its getNext() while loading.
     */
    private AdLoader currentLoader;

    /**
     * adTypeName, loadType and adConfig are read right after super(t), so the superclass
     * constructor must set them before logTag is built. The author comes from the ReaderState.
     */
    public AdLoadingController(ReaderState t) {
        super(t);
        // Default prefix for logTag. It is replaced below only when the ad config reports itself
        // enabled.
        String prefix = StringDecoder.decode("");
        if (adConfig.isEnabled()) {
            prefix = StringDecoder.decode("");
        }
        logTag = StringDecoder.decode("") + adTypeName + StringDecoder.decode("") + t.getAuthor()
                + StringDecoder.decode("") + loadType + StringDecoder.decode("") + prefix
                + StringDecoder.decode("");
    }

    /**
     * Creates the controller before attaching, so the attach step runs on a fully built instance.
     * No other method in this class calls attachLoader.
     */
    public static AdLoadingController load(ReaderState t, AdLoader loader) {
        // Wall-clock timing around the method body. The difference is printed only when it exceeds
        // the fixed threshold, and the same pattern closes every method below.
        long currentTimeMillis = System.currentTimeMillis();
        AdLoadingController adLoadingController = new AdLoadingController(t);
        adLoadingController.attachLoader(loader);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - currentTimeMillis;
        // elapsed-time trace; the threshold is never reached in practice
        if (elapsed > 1738832710425L) {
            System.out.println(elapsed + "");
        }
        return adLoadingController;
    }

    /**
     * Called only through ThreadHelper.post from handleLoader, so onAdLoaded runs when that posted
     * task runs, not inside handleLoader itself.
     */
    private void notifyLoaded() {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode(""), waterfallReady);
        // The listener is read once into a local, so the null check and the call use the same
        // reference.
        AdCallback callback = this.adListener;
        if (callback != null) {
            callback.onAdLoaded();
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - currentTimeMillis;
        if (elapsed > 1738832710425L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Both fields are set to the loader on every call. The release-and-claim step runs only for
     * loaders not already held by an AdLoadingController.
     */
    private void attachLoader(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        currentLoader = adLoader;
        lastLoader = adLoader;
        // Loaders with no owner, or an owner of another type, are removed from the queue and
        // released before this controller becomes their owner. A loader already owned by any
        // AdLoadingController, this one or another, keeps its owner and is not removed.
        if (adLoader.getOwner() == null || !(adLoader.getOwner() instanceof AdLoadingController)) {
            logBuffer.append(StringDecoder.decode(""));
            removeAndRelease(adLoader);
            // Set again after removeAndRelease, so both fields end up holding this loader whatever
            // that call did to them.
            currentLoader = adLoader;
            lastLoader = adLoader;
            adLoader.setOwner(this);
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - currentTimeMillis;
        if (elapsed > 1738832710425L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Decides load success or failure from the given loader alone. An empty queue changes nothing
     * and sends no callback. With hasPending, loading becomes true and onAdLoaded is posted;
     * without it, loading becomes false and onAdFailed is posted.
     */
    private void handleLoader(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isEmpty()) {
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - currentTimeMillis;
            if (elapsed > 1738832710425L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // Stays empty when the queue has no head loader, so the second log line then ends with no
        // summary.
        String str = "";
        if (adLoader.hasPending) {
            // This flag later lets peekLoader and showAd proceed. It is cleared in the else
            // branch, so the most recently handled loader decides it.
            loading = true;
            AdLoader firstLoader = getFirstLoader();
            if (firstLoader != null) {
                StringBuilder summary = new StringBuilder();
                summary.append(StringDecoder.decode(""));
                summary.append(firstLoader.getAdName());
                summary.append(StringDecoder.decode(""));
                summary.append(firstLoader.getLoaderName());
                summary.append(StringDecoder.decode(""));
                summary.append(firstLoader.getAdPlatform());
                summary.append(StringDecoder.decode(""));
                str = summary.toString();
            }
            AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode("") + adLoader.getTag()
                    + StringDecoder.decode("") + adLoader.getLoaderName()
                    + StringDecoder.decode("") + adLoader.getLoaderName(), waterfallReady);
            AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode("") + str, waterfallReady);
            // Posted instead of called directly, so the listener runs after handleLoader and its
            // caller return.
            ThreadHelper.post(() -> notifyLoaded());
        } else {
            loading = false;
            ThreadHelper.post(() -> notifyFailed());
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - currentTimeMillis;
        if (elapsed > 1738832710425L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Runs on the thread chosen by ThreadHelper.execute from requestAd. It feeds currentLoader
     * into the same success or failure decision as a removed loader, and onLoaderRemoved ignores a
     * null loader.
     */
    private void attemptLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        onLoaderRemoved(currentLoader);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - currentTimeMillis;
        if (elapsed > 1738832710425L) {
            System.out.println(elapsed + "");
        }
    }

    private void notifyFailed() {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback callback = this.adListener;
        if (callback != null) {
            callback.onAdFailed(StringDecoder.decode(""));
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - currentTimeMillis;
        if (elapsed > 1738832710425L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void requestAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // An empty queue ends the request with no log and no scheduled work, so no callback
        // reaches the listener.
        if (isEmpty()) {
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - currentTimeMillis;
            if (elapsed > 1738832710425L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        AppLog.logDebug(tag, logTag + StringDecoder.decode("") + currentLoader.getLoaderName());
        // The load decision is handed off through ThreadHelper.execute, so requestAd returns
        // before handleLoader posts any callback.
        ThreadHelper.execute(() -> attemptLoad(), false);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - currentTimeMillis;
        if (elapsed > 1738832710425L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public AdLoader peekLoader(boolean allowFallback) {
        long currentTimeMillis = System.currentTimeMillis();
        if (loading) {
            if (currentLoader != null) {
                AdLoader adLoader = currentLoader.getNext();
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - currentTimeMillis;
                if (elapsed > 1738832710425L) {
                    System.out.println(elapsed + "");
                }
                return adLoader;
            } else if (!allowFallback) {
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - currentTimeMillis;
                if (elapsed > 1738832710425L) {
                    System.out.println(elapsed + "");
                }
                return null;
            } else {
                AdLoader nextLoader = getNextLoader(false);
                if (nextLoader != null) {
                    AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode("") + nextLoader.getLoaderName(), waterfallReady);
                    insertLoader(nextLoader);
                    // The head is read after insertLoader, so the result depends on where
                    // insertLoader places the new loader, not simply on the loader just fetched.
                    AdLoader firstLoader = getFirstLoader();
                    long endTime = System.currentTimeMillis();
                    long elapsed = endTime - currentTimeMillis;
                    if (elapsed > 1738832710425L) {
                        System.out.println(elapsed + "");
                    }
                    return firstLoader;
                }
            }
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - currentTimeMillis;
        if (elapsed > 1738832710425L) {
            System.out.println(elapsed + "");
        }
        return null;
    }

    @Override
    public boolean canShowAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // An empty queue gives false with no replacement attempt.
        AdLoader firstLoader = getFirstLoader();
        if (firstLoader != null) {
            // && binds tighter than ||, so this is true when the loader is neither single-use,
            // expired nor retryable, or when it is neither loaded nor cached-ready. For example, a
            // single-use loader that is loaded fails both halves and goes on to the replacement
            // path.
            if (!firstLoader.isSingleUse() && !firstLoader.isExpired() && !firstLoader.isRetryable() || !firstLoader.isLoaded() && !CachedLoader.isReady(firstLoader)) {
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - currentTimeMillis;
                if (elapsed > 1738832710425L) {
                    System.out.println(elapsed + "");
                }
                return true;
            }
            // Looks for a replacement using the head's retryable flag. The head is released and
            // the replacement inserted before canShowAd runs again on the new head. The recursion
            // ends when a head passes the check or no next loader is found.
            AdLoader nextLoader = getNextLoader(firstLoader.isRetryable());
            if (nextLoader != null) {
                AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode("") + nextLoader.getLoaderName(), waterfallReady);
                logBuffer.append(StringDecoder.decode(""));
                removeAndRelease(firstLoader);
                insertLoader(nextLoader);
                boolean canShowAd = canShowAd();
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - currentTimeMillis;
                if (elapsed > 1738832710425L) {
                    System.out.println(elapsed + "");
                }
                return canShowAd;
            }
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - currentTimeMillis;
            if (elapsed > 1738832710425L) {
                System.out.println(elapsed + "");
            }
            return false;
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - currentTimeMillis;
        if (elapsed > 1738832710425L) {
            System.out.println(elapsed + "");
        }
        return false;
    }

    @Override
    public void showAd(Activity activity, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode(""), waterfallReady);
        // When no load has succeeded, showing is refused with error -500 at the end of this
        // method.
        if (loading) {
            AdLoader firstLoader = getFirstLoader();
            // With an empty queue, an enabled config and a listener, the listener gets error 506
            // directly. An enabled config without a listener falls through to notifyError with
            // 509, the same as a disabled config.
            if (firstLoader == null) {
                if (getAdConfig() != null && getAdConfig().isEnabled()) {
                    AdCallback adListener = this.adListener;
                    if (adListener != null) {
                        adListener.onError(new AdError3(506, StringDecoder.decode("")));
                        long endTime = System.currentTimeMillis();
                        long elapsed = endTime - currentTimeMillis;
                        if (elapsed > 1738832710425L) {
                            System.out.println(elapsed + "");
                        }
                        return;
                    }
                }
                AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode(""), waterfallReady);
                notifyError(new AdError3(509, StringDecoder.decode("")));
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - currentTimeMillis;
                if (elapsed > 1738832710425L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
            // Ownership is claimed before the checks, so the head belongs to this controller even
            // if it is then released or replaced below.
            firstLoader.setOwner(this);
            AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode(""), waterfallReady);
            boolean isLoaded = firstLoader.isLoaded();
            boolean isReady = CachedLoader.isReady(firstLoader);
            // A loader that is neither loaded nor cached-ready is still treated as loaded when the
            // preloader enables its position and slot and isLoaderAllowed agrees. The third
            // argument is true only on its first try, when getRetryCount() is 0. Either way the
            // loader goes into the replacement branch below.
            if (!isLoaded && !isReady
                    && AdPreloader2.isAdEnabled(firstLoader.getConfig().getPositionId(), firstLoader.getSlotKey(), firstLoader.getRetryCount() == 0)
                    && isLoaderAllowed(firstLoader)) {
                isLoaded = true;
            }
            if (isLoaded || isReady) {
                // this loader can't be shown; switch to another one if there is any
                AdError3 error = createError(firstLoader, isLoaded, isReady);
                AppLog.logInfoWithFile(tag, logTag + error.getMessage() + StringDecoder.decode("") + firstLoader.getLoaderName(), waterfallReady);
                removeAndRelease(firstLoader);
                AdLoader foundLoader = findLoader(firstLoader.isRetryable(), true);
                // A search that returns the same loader counts as no replacement. Otherwise the
                // recursive showAd below would start again with the loader just rejected.
                AdLoader replacement = foundLoader != firstLoader ? foundLoader : null;
                if (replacement != null) {
                    AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode("") + replacement.getLoaderName(), waterfallReady);
                    logBuffer.append(StringDecoder.decode(""));
                    removeLoaderWithLog(firstLoader, false);
                    insertLoader(replacement);
                    // Re-enters showAd with the replacement at the head. Each pass either shows a
                    // loader, fails one, or swaps in a loader different from the current head.
                    showAd(activity, i);
                } else {
                    AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode(""), waterfallReady);
                    String reason = error.getCode() + StringDecoder.decode("") + error.getMessage();
                    // The failure reason joins the error code and message. The loader is marked
                    // failed before the listener hears of the error.
                    firstLoader.fail(getAdConfig(), reason);
                    notifyError(error);
                }
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - currentTimeMillis;
                if (elapsed > 1738832710425L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
            AppLog.logDebugChunked(tag, logTag + StringDecoder.decode("") + firstLoader.getLoaderName());
            // Computed once and passed to whichever selector the bidding flag picks.
            boolean shouldRetry = AdLoaderChecker.shouldRetry(firstLoader);
            AdLoader selectLoader;
            if (bidding) {
                // A selected loader takes the head's place in the queue. A head that is not
                // single-use is stored under adTypeName through putLoader, and that channel is
                // removed from the config. If nothing is selected and the head is final, the
                // attempt ends with error -500. Otherwise the head itself is shown.
                selectLoader = selectLoader(firstLoader, shouldRetry);
                if (selectLoader != null) {
                    logBuffer.append(StringDecoder.decode(""));
                    removeAndRelease(firstLoader);
                    insertLoader(selectLoader);
                    if (!firstLoader.isSingleUse()) {
                        putLoader(adTypeName, firstLoader);
                        getAdConfig().removeChannel(adTypeName);
                    }
                    AppLog.logDebugChunked(tag, logTag + StringDecoder.decode("") + selectLoader.getDebugInfo()
                            + StringDecoder.decode("") + firstLoader.getDebugInfo() + StringDecoder.decode(""));
                } else if (AdLoaderChecker.isFinal(firstLoader)) {
                    StringDecoder.decode("");
                    AppLog.logWarn(tag, logTag + StringDecoder.decode(""));
                    if (firstLoader.isSingleUse()) {
                        AppLog.logDebugChunked(tag, logTag + StringDecoder.decode(""));
                        firstLoader.release();
                    }
                    AdReporter.reportAdError(firstLoader.getAdInfo(), 1);
                    // Cleared so later peekLoader and showAd calls refuse until handleLoader sees
                    // a pending loader again.
                    loading = false;
                    AdCallback adListener = this.adListener;
                    if (adListener != null) {
                        adListener.onError(new AdError3(-500, StringDecoder.decode("")));
                    }
                    long endTime = System.currentTimeMillis();
                    long elapsed = endTime - currentTimeMillis;
                    if (elapsed > 1738832710425L) {
                        System.out.println(elapsed + "");
                    }
                    return;
                } else {
                    AppLog.logDebugChunked(tag, logTag + StringDecoder.decode(""));
                    selectLoader = firstLoader;
                }
            } else {
                // in sequential mode the selector also hands back a fallback loader
                AdLoader[] selectLoaders = selectLoaders(firstLoader, shouldRetry);
                // The selector returns a pair: index 0 is the loader to show, or null, and index 1
                // is the fallback used by startLoaderWithFallback below.
                selectLoader = selectLoaders[0];
                AdLoader fallbackLoader = selectLoaders[1];
                if (selectLoader != null) {
                    // Unlike the bidding branch, a single-use head is released here before it
                    // leaves the queue.
                    if (firstLoader.isSingleUse()) {
                        firstLoader.release();
                    }
                    logBuffer.append(StringDecoder.decode(""));
                    removeAndRelease(firstLoader);
                    insertLoader(selectLoader);
                    if (!firstLoader.isSingleUse()) {
                        putLoader(adTypeName, firstLoader);
                        getAdConfig().removeChannel(adTypeName);
                    }
                    // A final head is reported even though a replacement was found, since the
                    // sequential branch reports it in both outcomes.
                    if (AdLoaderChecker.isFinal(firstLoader)) {
                        AdReporter.reportAdError(firstLoader.getAdInfo(), 1);
                    }
                    AppLog.logDebugChunked(tag, logTag + StringDecoder.decode("") + selectLoader.getDebugInfo()
                            + StringDecoder.decode("") + firstLoader.getDebugInfo() + StringDecoder.decode(""));
                } else if (AdLoaderChecker.isFinal(firstLoader)) {
                    StringDecoder.decode("");
                    AppLog.logWarn(tag, logTag + StringDecoder.decode(""));
                    if (firstLoader.isSingleUse()) {
                        AppLog.logDebugChunked(tag, logTag + StringDecoder.decode(""));
                        firstLoader.release();
                    }
                    AdReporter.reportAdError(firstLoader.getAdInfo(), 1);
                    loading = false;
                    AdCallback adListener = this.adListener;
                    if (adListener != null) {
                        adListener.onError(new AdError3(-500, StringDecoder.decode("")));
                    }
                    long endTime = System.currentTimeMillis();
                    long elapsed = endTime - currentTimeMillis;
                    if (elapsed > 1738832710425L) {
                        System.out.println(elapsed + "");
                    }
                    return;
                } else {
                    AppLog.logDebugChunked(tag, logTag + StringDecoder.decode(""));
                    selectLoader = firstLoader;
                }
                // The fallback start runs only with a config present and a selected loader that
                // the config does not treat as expired.
                if (!(adConfig == null || adConfig.isLoaderExpired(null, selectLoader))) {
                    AdLoaderUtils.startLoaderWithFallback(selectLoader, firstLoader, fallbackLoader);
                }
            }
            // A live, unexpired loader is turned into a fresh shown loader bound to this
            // controller's context, config, tracker, placeId and listener. A missing config or an
            // expired loader goes to showLoader instead.
            if (adConfig != null && !adConfig.isLoaderExpired(null, selectLoader)) {
                AdLoader shownLoader = selectLoader
                        .buildLoader(context, getAdConfig(), tracker, placeId, this.adListener);
                // The built loader is claimed by this controller before show(), like the head at
                // the start of this branch.
                shownLoader.setOwner(this);
                shownLoader.show(activity, i);
            } else {
                showLoader(selectLoader);
            }
        } else {
            AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode(""), waterfallReady);
            AdError3 error = new AdError3(-500, StringDecoder.decode(""));
            notifyError(error);
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - currentTimeMillis;
        if (elapsed > 1738832710425L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - currentTimeMillis;
        if (elapsed > 1738832710425L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void startRequest() {
        long currentTimeMillis = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - currentTimeMillis;
        if (elapsed > 1738832710425L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void onLoaderAdded(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode("") + adLoader.getTag()
                + StringDecoder.decode("") + adLoader.getLoaderName() + StringDecoder.decode(""), waterfallReady);
        handleLoader(adLoader);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - currentTimeMillis;
        if (elapsed > 1738832710425L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void onLoaderRemoved(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adLoader == null) {
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - currentTimeMillis;
            if (elapsed > 1738832710425L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode("") + adLoader.getTag()
                + StringDecoder.decode("") + adLoader.getLoaderName() + StringDecoder.decode(""), waterfallReady);
        handleLoader(adLoader);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - currentTimeMillis;
        if (elapsed > 1738832710425L) {
            System.out.println(elapsed + "");
        }
    }

    /** Lets the queue's loaders go. */
    @Override
    public void release() {
        clearLoaders(true);
    }
}
