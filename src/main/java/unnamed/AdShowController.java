/*
 * Picks which queued ad loader of a waterfall to show, then hands it on for display, or passes the
 * request to a parent queue, or reports an error. loadAndShow reads the head loader. If there is
 * none, it takes one from AdLoaderSelector and inserts it. A head flagged by isInvalid or
 * CachedLoader.isReady is swapped for another loader, or an error is reported. Otherwise
 * selectLoader or selectLoaders may substitute a loader before it is rebuilt and shown or passed
 * to dispatchLoaded. canShowAd runs a similar head check recursively, and showAd and release
 * forward to loadAndShow and clearLoaders on the state inherited from AdWaterfall.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

/**
 * 广告展示控制器
 * <p>
 * AdShowController 继承自 AdWaterfall，负责广告的展示逻辑，
 * 包括检查广告就绪状态、选择最佳广告、展示广告等
 * </p>
 *
 * @see AdWaterfall
 */
public class AdShowController extends AdWaterfall {
    /**
     * logTag is built once, after the superclass constructor has run, from adTypeName, the
     * reader's author and loadType. Every log line in this class uses it as a prefix.
     */
    public AdShowController(ReaderState author) {
        super(author);
        logTag = StringDecoder.decode("") + adTypeName
                + StringDecoder.decode("") + author.getAuthor() + StringDecoder.decode("")
                + loadType + StringDecoder.decode("");
    }

    /**
     * 加载和显示广告
     * <p>
     * 取出当前广告，未填充时尝试选择其他广告替换；
     * 没有可用广告时交给上一级队列，否则回调错误。
     * </p>
     *
     * @param adWaterfall 广告瀑布流实例
     * @param activity Android Activity，用于展示广告
     * @param id 展示时传入的参数
     */
    public static void loadAndShow(final AdWaterfall adWaterfall, final Activity activity, int id) {
        // Start time for the elapsed-time check repeated before each return. The println fires
        // only when the difference exceeds the fixed constant.
        long t = System.currentTimeMillis();
        AppLog.logInfo(adWaterfall.tag, adWaterfall.logTag + StringDecoder.decode(""));
        // The head is read before any list change, so every later comparison and swap refers to
        // the loader that was current on entry.
        AdLoader loader = adWaterfall.peekLoader(true);
        // The best loader is chosen from loaderList as it stands on entry. It is the first
        // replacement candidate on the swap path below and may be the head itself.
        AdLoader losedLoader = selectBestLoader2(adWaterfall.loaderList);
        // The ad-type entry is dropped from the config whenever at least one loader is queued,
        // even if nothing is shown afterwards.
        if (adWaterfall.loaderList.size() > 0) {
            adWaterfall.getAdConfig().remove(adWaterfall.adTypeName);
        }
        // With an empty queue, a loader is requested from the selector. Only the first element of
        // the returned array is used, and an empty array leaves loader null.
        if (loader == null) {
            AdLoader[] loaders = AdLoaderSelector.selectLoaders(adWaterfall.adTypeName, adWaterfall.adConfig, null, true, false);
            if (loaders.length > 0) {
                loader = loaders[0];
            }

            if (loader != null) {
                // shown is set only when a selected loader was actually inserted.
                adWaterfall.shown = true;
                adWaterfall.insertLoader(loader);
            } else {
                AppLog.logInfo(adWaterfall.tag, adWaterfall.logTag + StringDecoder.decode(""));
            }
        }

        if (loader != null) {
            // The loader is bound to this queue before any branch, so callbacks from it reach this
            // waterfall.
            loader.setQueue(adWaterfall);
            AppLog.logInfo(adWaterfall.tag, adWaterfall.logTag + StringDecoder.decode(""));
            boolean filled = loader.isInvalid();
            boolean cached = CachedLoader.isReady(loader);
            // A loader with neither flag set is still forced onto the swap path when its platform
            // and sort key pass isAdEnabled and verifyLoader accepts it. The boolean argument is
            // true only for index 0.
            if (!(filled || cached) && AdPreloader2.isAdEnabled(loader.getConfig().getPlatformName(),
                    loader.getSortKey(),
                    loader.getIndex() == 0) && adWaterfall.verifyLoader(loader)) {
                filled = true;
            }

            if (filled || cached) {
                // The error object records which flags triggered the swap. It is reused for the
                // failure callback if no replacement exists.
                AdError3 error = adWaterfall.createError(loader, filled, cached);
                AppLog.logInfo(adWaterfall.tag, adWaterfall.logTag + error.getMessage() + StringDecoder.decode("") + loader.getLoaderId());
                // The preferred replacement is the best loader found on entry. It is taken out of
                // loaderList here so the insert below does not leave a second copy.
                if (losedLoader != null) {
                    adWaterfall.loaderList.remove(losedLoader);
                    AppLog.logInfoWithFile(adWaterfall.tag, adWaterfall.logTag + StringDecoder.decode("") + losedLoader.getLoaderId(), adWaterfall.waterfallReady);
                } else {
                    // Without that candidate, the head is removed and released, and findLoader
                    // searches for another loader with the same cache origin. A result that is the
                    // head itself is discarded.
                    adWaterfall.removeAndRelease(loader);
                    losedLoader = adWaterfall.findLoader(loader.isFromCache(), true);
                    if (losedLoader == loader) {
                        losedLoader = null;
                    }
                    if (losedLoader != null) {
                        AppLog.logInfoWithFile(adWaterfall.tag, adWaterfall.logTag + StringDecoder.decode("") + losedLoader.getLoaderId(), adWaterfall.waterfallReady);
                    }
                }

                // Swapping in the replacement and calling showAd re-enters loadAndShow with the
                // new head, so the checks above run again on it.
                if (losedLoader != null) {
                    AppLog.logInfo(adWaterfall.tag, adWaterfall.logTag + StringDecoder.decode("") + losedLoader.getLoaderId());
                    adWaterfall.logBuffer.append(StringDecoder.decode(""));
                    adWaterfall.removeLoaderWithLog(loader, false);
                    adWaterfall.insertLoader(losedLoader);
                    adWaterfall.showAd(activity, id);
                } else {
                    AppLog.logInfo(adWaterfall.tag, adWaterfall.logTag + StringDecoder.decode(""));
                    String msg = error.getCode() + StringDecoder.decode("") + error.getMessage();
                    // No replacement exists, so the head is released and the listener, if set,
                    // receives the error built above.
                    loader.release();
                    AdCallback adListener = adWaterfall.adListener;
                    if (adListener != null) {
                        adListener.onError(error);
                    }
                }
                long t1 = System.currentTimeMillis() - t;
                if (t1 > 1738832710429L) {
                    System.out.println(t1 + "");
                }
                return;
            }

            AppLog.logDebugChunked(adWaterfall.tag, adWaterfall.logTag + StringDecoder.decode("") + loader.getLoaderId());
            boolean isBiddingLoader = AdLoaderChecker.isBiddingLoader(loader);
            // Without debugEnabled a single substitute is asked for. Otherwise selectLoaders
            // returns a fill candidate and a next candidate.
            if (!adWaterfall.debugEnabled) {
                // When a substitute exists, the old head is removed and released and the
                // substitute is inserted. A non-retained old head is then stored with putLoader
                // under this ad type, and the config entry is cleared.
                AdLoader selectedLoader = adWaterfall.selectLoader(loader, isBiddingLoader);
                if (selectedLoader != null) {
                    adWaterfall.logBuffer.append(StringDecoder.decode(""));
                    adWaterfall.removeAndRelease(loader);
                    adWaterfall.insertLoader(selectedLoader);
                    boolean persistent = loader.isRetained();
                    if (!persistent) {
                        adWaterfall.putLoader(adWaterfall.adTypeName, loader);
                        adWaterfall.getAdConfig().remove(adWaterfall.adTypeName);
                    }
                    AppLog.logDebugChunked(adWaterfall.tag, adWaterfall.logTag + StringDecoder.decode("") + selectedLoader.getPriority() + StringDecoder.decode("") + loader.getPriority() + StringDecoder.decode(""));
                    loader = selectedLoader;
                } else if (AdLoaderChecker.isReportable(loader)) {
                    StringDecoder.decode("");
                    AppLog.logWarn(adWaterfall.tag, adWaterfall.logTag + StringDecoder.decode(""));
                    AdReporter.reportAdError(loader.getAdInfo(), 1);
                    if (!loader.isRetained()) {
                        adWaterfall.logBuffer.append(StringDecoder.decode(""));
                        adWaterfall.removeAndRelease(loader);
                        adWaterfall.putLoader(adWaterfall.adTypeName, loader);
                        adWaterfall.getAdConfig().remove(adWaterfall.adTypeName);
                    } else {
                        AppLog.logDebugChunked(adWaterfall.tag, adWaterfall.logTag + StringDecoder.decode(""));
                        loader.release();
                    }

                    adWaterfall.shown = false;
                    AdCallback adListener2 = adWaterfall.adListener;
                    if (adListener2 != null) {
                        adListener2.onError(new AdError3(-500, StringDecoder.decode("")));
                    }
                    long t2 = System.currentTimeMillis() - t;
                    if (t2 > 1738832710429L) {
                        System.out.println(t2 + "");
                    }
                    return;
                } else {
                    // With no substitute and a non-reportable loader, the original head is kept
                    // and shown.
                    AppLog.logDebugChunked(adWaterfall.tag, adWaterfall.logTag + StringDecoder.decode(""));
                }
            } else {
                AdLoader[] loaders = adWaterfall.selectLoaders(loader, isBiddingLoader);
                // Only index 0 is null-checked. nextLoader is passed on as is to
                // startLoaderWithFallback.
                AdLoader fillLoader = loaders[0];
                AdLoader nextLoader = loaders[1];
                if (fillLoader != null) {
                    // A retained head is released here before removeAndRelease runs on it.
                    if (loader.isRetained()) {
                        loader.release();
                    }

                    adWaterfall.logBuffer.append(StringDecoder.decode(""));
                    adWaterfall.removeAndRelease(loader);
                    adWaterfall.insertLoader(fillLoader);
                    boolean persistent2 = loader.isRetained();
                    if (!persistent2) {
                        adWaterfall.putLoader(adWaterfall.adTypeName, loader);
                        adWaterfall.getAdConfig().remove(adWaterfall.adTypeName);
                    }

                    // Unlike the non-debug branch, a reportable head is reported even though a
                    // fill loader replaced it.
                    if (AdLoaderChecker.isReportable(loader)) {
                        AdReporter.reportAdError(loader.getAdInfo(), 1);
                    }
                    AppLog.logDebugChunked(adWaterfall.tag, adWaterfall.logTag + StringDecoder.decode("") + fillLoader.getPriority() + StringDecoder.decode("") + loader.getPriority() + StringDecoder.decode(""));
                } else if (AdLoaderChecker.isReportable(loader)) {
                    StringDecoder.decode("");
                    AppLog.logWarn(adWaterfall.tag, adWaterfall.logTag + StringDecoder.decode(""));
                    AdReporter.reportAdError(loader.getAdInfo(), 1);
                    if (!loader.isRetained()) {
                        adWaterfall.logBuffer.append(StringDecoder.decode(""));
                        adWaterfall.removeAndRelease(loader);
                        adWaterfall.putLoader(adWaterfall.adTypeName, loader);
                        adWaterfall.getAdConfig().remove(adWaterfall.adTypeName);
                    } else {
                        AppLog.logDebugChunked(adWaterfall.tag, adWaterfall.logTag + StringDecoder.decode(""));
                        loader.release();
                    }

                    adWaterfall.shown = false;
                    AdCallback adListener2 = adWaterfall.adListener;
                    if (adListener2 != null) {
                        adListener2.onError(new AdError3(-500, StringDecoder.decode("")));
                    }
                    long t2 = System.currentTimeMillis() - t;
                    if (t2 > 1738832710429L) {
                        System.out.println(t2 + "");
                    }
                    return;
                } else {
                    AppLog.logDebugChunked(adWaterfall.tag, adWaterfall.logTag + StringDecoder.decode(""));
                    // No fill candidate, so the original head stands in as the fill loader.
                    fillLoader = loader;
                }

                // When the config disallows the fill loader, startLoaderWithFallback receives the
                // fill, the original and the next loader together.
                if (adWaterfall.getAdConfig() != null && !adWaterfall.getAdConfig().isLoaderAllowed(fillLoader)) {
                    AdLoaderUtils.startLoaderWithFallback(fillLoader, loader, nextLoader);
                }

                loader = fillLoader;
            }

            // A loader the config disallows is not dispatched. A fresh loader is built from it
            // with this queue's context, tracker, placement and listener, bound to the queue and
            // shown directly.
            if (adWaterfall.getAdConfig() != null && !adWaterfall.getAdConfig().isLoaderAllowed(loader)) {
                AdLoader nextLoader2 = loader.buildLoader(adWaterfall.context,
                        adWaterfall.getAdConfig(),
                        adWaterfall.tracker,
                        adWaterfall.placeId,
                        adWaterfall.adListener);
                nextLoader2.setQueue(adWaterfall);
                nextLoader2.show(activity, id);
            } else {
                adWaterfall.dispatchLoaded(loader);
            }
        } else if (adWaterfall.parent != null) {
            AppLog.logInfo(adWaterfall.tag, adWaterfall.logTag + StringDecoder.decode(""));
            adWaterfall.parent.showAd(activity, id);
        } else {
            AppLog.logInfo(adWaterfall.tag, adWaterfall.logTag + StringDecoder.decode(""));
            // At the root with nothing to show, shown is cleared. The code is 509 when the config
            // reports a pending request for this placement, else 500.
            adWaterfall.shown = false;
            int errorCode;
            String errorMsg;

            if (adWaterfall.getAdConfig().hasPendingRequest(adWaterfall.placeId)) {
                errorCode = 509;
                errorMsg = StringDecoder.decode("");
            } else {
                errorCode = 500;
                errorMsg = StringDecoder.decode("");
            }

            AdCallback adListener3 = adWaterfall.adListener;
            if (adListener3 != null) {
                adListener3.onError(new AdError3(errorCode, errorMsg));
            }
        }
        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1738832710429L) {
            System.out.println(t2 + "");
        }
    }

    /**
     * 按优先级、子优先级、加载时间依次比较，选出值最大的广告
     */
    private static AdLoader selectBestLoader2(List<AdLoader> loaderList) {
        long t = System.currentTimeMillis();
        AdLoader bestLoader = null;
        for (AdLoader loader : loaderList) {
            if (bestLoader == null) {
                bestLoader = loader;
            } else if (bestLoader.getPriority() == loader.getPriority()) {
                if (bestLoader.getIndex() == loader.getIndex()) {
                    if (bestLoader.getLoadedRealtime() < loader.getLoadedRealtime()) {
                        bestLoader = loader;
                    }
                } else if (bestLoader.getIndex() < loader.getIndex()) {
                    bestLoader = loader;
                }
            } else if (bestLoader.getPriority() < loader.getPriority()) {
                bestLoader = loader;
            }
        }
        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1738832710429L) {
            System.out.println(t2 + "");
        }
        return bestLoader;
    }

    @Override
    public boolean canShowAd() {
        long t = System.currentTimeMillis();
        AdLoader loader = super.peekLoader(true);
        if (loader != null) {
            if ((loader.isRetained() || loader.isExpired() || loader.isFromCache()) && (loader.isInvalid() || CachedLoader.isReady(loader))) {
                AdLoader nextLoader = super.findNextLoader(loader.isFromCache());
                if (nextLoader != null) {
                    AppLog.logInfoWithFile(this.tag, this.logTag + StringDecoder.decode("") + nextLoader.getLoaderId(), this.waterfallReady);
                    this.logBuffer.append(StringDecoder.decode(""));
                    super.removeAndRelease(loader);
                    super.insertLoader(nextLoader);
                    // Recursion reads the newly inserted head, so each step removes one loader and
                    // the chain is bounded by the queue length.
                    boolean canShow = this.canShowAd();
                    long t2 = System.currentTimeMillis() - t;
                    if (t2 > 1738832710429L) {
                        System.out.println(t2 + "");
                    }
                    return canShow;
                } else {
                    long t2 = System.currentTimeMillis() - t;
                    if (t2 > 1738832710429L) {
                        System.out.println(t2 + "");
                    }
                    return false;
                }
            } else {
                long t2 = System.currentTimeMillis() - t;
                if (t2 > 1738832710429L) {
                    System.out.println(t2 + "");
                }
                return true;
            }
        } else {
            // The parent is read into a local once, so the null check and the call use the same
            // reference.
            AdLoaderQueue parent = this.parent;
            if (parent != null) {
                boolean canShow = parent.canShowAd();
                long t2 = System.currentTimeMillis() - t;
                if (t2 > 1738832710429L) {
                    System.out.println(t2 + "");
                }
                return canShow;
            } else {
                long t2 = System.currentTimeMillis() - t;
                if (t2 > 1738832710429L) {
                    System.out.println(t2 + "");
                }
                return false;
            }
        }
    }

    /**
     * All showing goes through loadAndShow with this queue, so subclasses overriding loadAndShow's
     * collaborators change this path too.
     */
    @Override
    public void showAd(Activity activity, int id) {
        long t = System.currentTimeMillis();
        loadAndShow(this, activity, id);
        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1738832710429L) {
            System.out.println(t2 + "");
        }
    }

    @Override
    public void release() {
        // Clears the queued loaders, passing true to clearLoaders.
        clearLoaders(true);
    }
}
