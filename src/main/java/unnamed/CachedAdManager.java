/*
 * Drives the display of one ad type through the ordered loader list kept by BaseAdManager.
 * canShowAd and showAd both start from the first loader in that list. A loader that is invalid, or
 * for which CachedLoader.isReady holds, is dropped or replaced, and the method then calls itself
 * again on the new first loader. showAd then settles on a final loader, through one selectLoader
 * pass or, when loadType is 1, through selectLoaders with a fallback, and either shows a clone of
 * it or reports it as loaded. Several replacement steps pass a non-retained loader to putLoader,
 * and each method times itself, printing the elapsed time only past a fixed threshold.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Iterator;

/**
 * 广告管理类
 * <p>
 * 在父类的基础上，从加载器列表中选择可用的加载器进行展示
 */
public class CachedAdManager extends BaseAdManager {
    /**
     * Field initializers run after the super constructor returns, so this reads the loadType that
     * BaseAdManager set; a value of 1 switches showAd to the two-loader selectLoaders branch.
     */
    private final boolean multiLoader = loadType == 1;

    public CachedAdManager(ReaderState context) {
        super(context);
        // The tag joins adTypeName, the context's author and loadType, so every log line from this
        // manager names its ad type and load mode.
        logTag = StringDecoder.decode("") + adTypeName
                + StringDecoder.decode("") + context.getAuthor() + StringDecoder.decode("")
                + loadType + StringDecoder.decode("");
    }

    /**
     * 返回列表中第一个可用的加载器，并移除途中遇到的不可用加载器
     */
    private AdLoader findAvailableLoader() {
        // Scans loaderList from the head and removes in place every loader that is invalid or for
        // which CachedLoader.isReady holds. It returns the first loader that passes both checks,
        // so the list is left shorter as a side effect.
        long before = System.currentTimeMillis();
        // A null or empty list yields null with nothing changed.
        if (loaderList == null || loaderList.size() == 0) {
            long used = System.currentTimeMillis() - before;
            if (used > 1738832710423L) {
                System.out.println(used + "");
            }
            return null;
        }
        Iterator<AdLoader> iterator = loaderList.iterator();
        try {
            while (iterator.hasNext()) {
                AdLoader loader = iterator.next();
                if (loader.isInvalid() || CachedLoader.isReady(loader)) {
                    // Removal goes through the iterator so the list can be changed during the scan
                    // without a concurrent modification error.
                    iterator.remove();
                    continue;
                }
                long used = System.currentTimeMillis() - before;
                if (used > 1738832710423L) {
                    System.out.println(used + "");
                }
                return loader;
            }
        } catch (Exception ignored) {
        }
        // Reached when every loader was removed, or when an exception was swallowed part way
        // through; either way the caller gets null.
        long used = System.currentTimeMillis() - before;
        if (used > 1738832710423L) {
            System.out.println(used + "");
        }
        return null;
    }

    @Override
    public boolean canShowAd() {
        long before = System.currentTimeMillis();
        AdLoader currentLoader = getFirstLoader();
        if (currentLoader == null) {
            long used = System.currentTimeMillis() - before;
            if (used > 1738832710423L) {
                System.out.println(used + "");
            }
            return false;
        }
        // Only a loader that is retained, pending or exclusive gets replaced here. A loader that
        // is invalid but none of those three still falls through to the true result.
        if ((currentLoader.isRetained() || currentLoader.isPending() || currentLoader.isExclusive())
                && (currentLoader.isInvalid() || CachedLoader.isReady(currentLoader))) {
            // The exclusive flag of the current loader is passed on, so the replacement is looked
            // up under the same exclusivity.
            AdLoader nextLoader = getNextLoader(currentLoader.isExclusive());
            if (nextLoader == null) {
                long used = System.currentTimeMillis() - before;
                if (used > 1738832710423L) {
                    System.out.println(used + "");
                }
                return false;
            } else {
                AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode("")
                        + nextLoader.getDisplayName(), waterfallReady);
                logBuffer.append(StringDecoder.decode(""));
                // The current loader is released and the next one inserted before recursing, so
                // the recursive call tests the new first loader. The recursion ends when
                // getNextLoader returns null or a first loader passes the check.
                removeAndRelease(currentLoader);
                insertLoader(nextLoader);

                boolean result = canShowAd();
                long used = System.currentTimeMillis() - before;
                if (used > 1738832710423L) {
                    System.out.println(used + "");
                }
                return result;
            }
        }
        long used = System.currentTimeMillis() - before;
        if (used > 1738832710423L) {
            System.out.println(used + "");
        }
        return true;
    }

    @Override
    public void showAd(Activity activity, int containerId) {
        long before = System.currentTimeMillis();
        AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode(""), waterfallReady);
        // When the list is empty, the first loader from AdLoaderSelector is inserted and shown is
        // set to true. If the selector returns an empty array, the method goes on to the error
        // branch at the end.
        AdLoader adLoader = getFirstLoader();
        if (adLoader == null) {
            AdLoader[] loaders = AdLoaderSelector.selectLoaders(adTypeName, adConfig, null,
                    true, false);
            adLoader = loaders.length > 0 ? loaders[0] : null;
            if (adLoader != null) {
                shown = true;
                insertLoader(adLoader);
            } else {
                AppLog.logInfo(tag, logTag + StringDecoder.decode(""));
            }
        }
        // Called after the possible insert, this also removes unusable loaders from the list
        // before adLoader itself is checked.
        AdLoader nextAdLoader = findAvailableLoader();
        if (adLoader != null) {
            adLoader.setManager(this);
            AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode(""), waterfallReady);
            boolean isInvalid = adLoader.isInvalid();
            boolean isReady = CachedLoader.isReady(adLoader);
            // A loader that passed both checks is still treated as invalid when
            // AdPreloader2.isAdEnabled holds for its position and type and verifyLoader accepts
            // it. The third argument is true only on a loader's first try, when its retry count is
            // 0.
            if (!isInvalid && !isReady && AdPreloader2.isAdEnabled(adLoader.getConfig().getPositionKey(),
                    adLoader.getAdType(), adLoader.getRetryCount() == 0) && verifyLoader(adLoader)) {
                isInvalid = true;
            }
            if (isInvalid || isReady) {
                AdError3 errorInfo = createError(adLoader, isInvalid, isReady);
                AppLog.logInfoWithFile(tag, logTag + errorInfo.getMessage() + StringDecoder.decode("")
                        + adLoader.getDisplayName(), waterfallReady);
                if (nextAdLoader != null) {
                    AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode("")
                            + nextAdLoader.getDisplayName(), waterfallReady);
                } else {
                    removeAndRelease(adLoader);
                    // When no usable loader remains in the list, a backup is looked up. Getting
                    // the same loader back counts as having none, which prevents showAd from
                    // recursing on the loader that just failed.
                    nextAdLoader = findBackupLoader(adLoader.isExclusive(), true);
                    if (nextAdLoader == adLoader) {
                        nextAdLoader = null;
                    }
                    if (nextAdLoader != null) {
                        AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode("")
                                + nextAdLoader.getDisplayName(), waterfallReady);
                    }
                }
                if (nextAdLoader != null) {
                    logBuffer.append(StringDecoder.decode(""));
                    removeLoaderWithLog(adLoader, false);
                    insertLoader(nextAdLoader);
                    // The replacement is inserted first, so the recursive call picks it up through
                    // getFirstLoader.
                    showAd(activity, containerId);
                } else {
                    AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode(""), waterfallReady);
                    // With no replacement at all, the loader is marked failed with the error code
                    // and message joined into one string, and listeners receive code 503 with the
                    // same message.
                    adLoader.markFailed(getAdConfig(),
                            errorInfo.getCode() + StringDecoder.decode("") + errorInfo.getMessage());
                    notifyError(new AdError3(503, errorInfo.getMessage()));
                }
                long used = System.currentTimeMillis() - before;
                if (used > 1738832710423L) {
                    System.out.println(used + "");
                }
                return;
            }
            AppLog.logDebugChunked(tag, logTag + StringDecoder.decode("") + adLoader.getDisplayName());
            // The fallback flag is computed once and passed to both selection branches.
            boolean isBackupLoadFailed = AdLoaderChecker.isFallbackAllowed(adLoader);
            AdLoader finallyLoader;
            if (!multiLoader) {
                // 比较加载器
                if (compareLoaders(adLoader, nextAdLoader) < 0) {
                    // 备用的加载优先级更高，使用备用圣杯
                    logBuffer.append(StringDecoder.decode(""));
                    // Removing and re-inserting nextAdLoader moves it to the insert position
                    // before it takes adLoader's place.
                    removeAndRelease(nextAdLoader);
                    insertLoader(nextAdLoader);
                    adLoader = nextAdLoader;
                }
                finallyLoader = selectLoader(adLoader, isBackupLoadFailed);
                if (finallyLoader != null) {
                    logBuffer.append(StringDecoder.decode(""));
                    removeAndRelease(adLoader);
                    insertLoader(finallyLoader);
                    // A non-retained loader that was replaced goes to the pool through putLoader,
                    // and the config entry for this ad type is dropped.
                    if (!adLoader.isRetained()) {
                        putLoader(adTypeName, adLoader);
                        getAdConfig().removeEntry(adTypeName);
                    }
                    AppLog.logDebugChunked(tag, logTag + StringDecoder.decode("") + finallyLoader.getName()
                            + StringDecoder.decode("") + adLoader.getName() + StringDecoder.decode(""));
                } else if (AdLoaderChecker.isLoadFailed(adLoader)) {
                    StringDecoder.decode("");
                    AppLog.logWarn(tag, logTag + StringDecoder.decode(""));
                    // The load-failed case resets shown, reports the ad info with status 1 and
                    // sends code -500 to the listener. It returns without showing anything.
                    shown = false;
                    AdStatReporter.report(adLoader.getAdInfo(), 1);
                    if (!adLoader.isRetained()) {
                        putLoader(adTypeName, adLoader);
                        getAdConfig().removeEntry(adTypeName);
                    } else {
                        AppLog.logDebugChunked(tag, logTag + StringDecoder.decode(""));
                        adLoader.release();
                    }
                    if (adListener != null) {
                        adListener.onAdError(new AdError3(-500, StringDecoder.decode("")));
                    }
                    long used = System.currentTimeMillis() - before;
                    if (used > 1738832710423L) {
                        System.out.println(used + "");
                    }
                    return;
                } else {
                    AppLog.logDebugChunked(tag, logTag + StringDecoder.decode(""));
                    finallyLoader = adLoader;
                }
            } else {
                // selectLoaders returns a pair: index 0 is the loader to use, index 1 is the
                // fallback passed to startLoaderWithFallback.
                AdLoader[] loaders = selectLoaders(adLoader, isBackupLoadFailed);
                finallyLoader = loaders[0];
                AdLoader fallbackLoader = loaders[1];
                if (finallyLoader != null) {
                    // A retained loader is released here before removeAndRelease also runs on it
                    // below.
                    if (adLoader.isRetained()) {
                        adLoader.release();
                    }
                    logBuffer.append(StringDecoder.decode(""));
                    removeAndRelease(adLoader);
                    insertLoader(finallyLoader);
                    if (!adLoader.isRetained()) {
                        putLoader(adTypeName, adLoader);
                        getAdConfig().removeEntry(adTypeName);
                    }
                    if (AdLoaderChecker.isLoadFailed(adLoader)) {
                        AdStatReporter.report(adLoader.getAdInfo(), 1);
                    }
                    AppLog.logDebugChunked(tag, logTag + StringDecoder.decode("") + finallyLoader.getName()
                            + StringDecoder.decode("") + adLoader.getName() + StringDecoder.decode(""));
                } else if (AdLoaderChecker.isLoadFailed(adLoader)) {
                    StringDecoder.decode("");
                    AppLog.logWarn(tag, logTag + StringDecoder.decode(""));
                    shown = false;
                    AdStatReporter.report(adLoader.getAdInfo(), 1);
                    if (!adLoader.isRetained()) {
                        putLoader(adTypeName, adLoader);
                        getAdConfig().removeEntry(adTypeName);
                    } else {
                        AppLog.logDebugChunked(tag, logTag + StringDecoder.decode(""));
                        adLoader.release();
                    }
                    if (adListener != null) {
                        adListener.onAdError(new AdError3(-500, StringDecoder.decode("")));
                    }
                    long used = System.currentTimeMillis() - before;
                    if (used > 1738832710423L) {
                        System.out.println(used + "");
                    }
                    return;
                } else {
                    AppLog.logDebugChunked(tag, logTag + StringDecoder.decode(""));
                    finallyLoader = adLoader;
                }
                // When the config does not take the dispatch, the chosen loader is started with
                // the original loader and the fallback. The same dispatch check is then made again
                // below to decide between showing and reporting the load.
                if (adConfig != null && !adConfig.dispatchLoader(null, finallyLoader)) {
                    AdLoaderUtils.startLoaderWithFallback(finallyLoader, adLoader, fallbackLoader);
                }
            }
            // When there is no config, or the config takes the dispatch, the loader is only
            // reported as loaded. Otherwise a clone bound to this manager's context, config,
            // tracker, placeId and listener is shown, not the pooled instance itself.
            if (adConfig != null && !adConfig.dispatchLoader(null, finallyLoader)) {
                AdLoader lastLoader = finallyLoader.cloneWith(context, getAdConfig(), tracker,
                        placeId, adListener);
                lastLoader.setManager(this);
                lastLoader.show(activity, containerId);
            } else {
                notifyAdLoaded(finallyLoader);
            }
        } else {
            AppLog.logInfoWithFile(tag, logTag + StringDecoder.decode(""), waterfallReady);
            shown = false;
            int code;
            String message;
            // Code 509 separates "no configuration for this placeId" from the general code 500 for
            // no loader available.
            if (getAdConfig().isEmpty(placeId)) {
                code = 509;
                message = StringDecoder.decode("");
            } else {
                code = 500;
                message = StringDecoder.decode("");
            }
            notifyError(new AdError3(code, message));
        }
        long used = System.currentTimeMillis() - before;
        if (used > 1738832710423L) {
            System.out.println(used + "");
        }
    }

    @Override
    public void handleOnAdSwitch(AdLoader adLoader, AdLoader newAdLoader) {
        // adLoader must not be null, because it is dereferenced at the retained check below.
        // newAdLoader may be null.
        long before = System.currentTimeMillis();
        if (newAdLoader != null) {
            if (newAdLoader.getOwner() != null) {
                logBuffer.append(StringDecoder.decode(""));
                // The incoming loader is first detached from the manager that owns it, so two
                // managers never hold the same loader.
                newAdLoader.getOwner().removeAndRelease(newAdLoader);
            }
            if (!newAdLoader.isRetained()) {
                putLoader(adTypeName, newAdLoader);
            }
        }
        if (!adLoader.isRetained()) {
            logBuffer.append(StringDecoder.decode(""));
            removeAndRelease(adLoader);
            putLoader(adTypeName, adLoader);
            // A non-retained outgoing loader is removed, pooled and then inserted again, so it
            // stays in this manager's list at the insert position.
            insertLoader(adLoader);
        }
        long used = System.currentTimeMillis() - before;
        if (used > 1738832710423L) {
            System.out.println(used + "");
        }
    }
}
