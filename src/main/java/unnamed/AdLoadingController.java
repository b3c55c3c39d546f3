package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoadingController extends AdLoaderQueue {

    public AdLoadingController(ReaderState t) {
        super(t);
        String prefix = StringDecoder.decode("");
        if (adConfig.isEnabled()) {
            prefix = StringDecoder.decode("");
        }
        logPrefix = StringDecoder.decode("") + adTypeName + StringDecoder.decode("") + t.getAuthor()
                + StringDecoder.decode("") + loadType + StringDecoder.decode("") + prefix
                + StringDecoder.decode("");
    }

    public static AdLoadingController load(ReaderState t, AdLoader loader) {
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

    private void notifyLoaded() {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logInfoWithFile(context2, logPrefix + StringDecoder.decode(""), logTag2);
        AdCallback callback = listener;
        if (callback != null) {
            callback.onAdLoaded();
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - currentTimeMillis;
        if (elapsed > 1738832710425L) {
            System.out.println(elapsed + "");
        }
    }

    private void attachLoader(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        currentLoader = adLoader;
        lastLoader = adLoader;
        if (adLoader.getController() == null || !(adLoader.getController() instanceof AdLoadingController)) {
            logBuilder.append(StringDecoder.decode(""));
            removeAndRelease(adLoader);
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
        String str = "";
        if (adLoader.hasPending) {
            isLoading = true;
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
            AppLog.logInfoWithFile(context2, logPrefix + StringDecoder.decode("") + adLoader.getTag()
                    + StringDecoder.decode("") + adLoader.getLoaderName()
                    + StringDecoder.decode("") + adLoader.getLoaderName(), logTag2);
            AppLog.logInfoWithFile(context2, logPrefix + StringDecoder.decode("") + str, logTag2);
            ThreadHelper.post(() -> notifyLoaded());
        } else {
            isLoading = false;
            ThreadHelper.post(() -> notifyFailed());
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - currentTimeMillis;
        if (elapsed > 1738832710425L) {
            System.out.println(elapsed + "");
        }
    }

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
        AdCallback callback = listener;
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
        if (isEmpty()) {
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - currentTimeMillis;
            if (elapsed > 1738832710425L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        AppLog.logDebug(context2, logPrefix + StringDecoder.decode("") + currentLoader.getLoaderName());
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
        if (isLoading) {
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
                    AppLog.logInfoWithFile(context2, logPrefix + StringDecoder.decode("") + nextLoader.getLoaderName(), logTag2);
                    insertLoader(nextLoader);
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
        AdLoader firstLoader = getFirstLoader();
        if (firstLoader != null) {
            if (!firstLoader.isSingleUse() && !firstLoader.isExpired() && !firstLoader.isRetryable() || !firstLoader.isLoaded() && !CachedLoader.isReady(firstLoader)) {
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - currentTimeMillis;
                if (elapsed > 1738832710425L) {
                    System.out.println(elapsed + "");
                }
                return true;
            }
            AdLoader nextLoader = getNextLoader(firstLoader.isRetryable());
            if (nextLoader != null) {
                AppLog.logInfoWithFile(context2, logPrefix + StringDecoder.decode("") + nextLoader.getLoaderName(), logTag2);
                logBuilder.append(StringDecoder.decode(""));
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
        AppLog.logInfoWithFile(context2, logPrefix + StringDecoder.decode(""), logTag2);
        if (isLoading) {
            AdLoader firstLoader = getFirstLoader();
            if (firstLoader == null) {
                if (getAdConfig() != null && getAdConfig().isEnabled()) {
                    AdCallback adListener = listener;
                    if (adListener != null) {
                        adListener.onError(new AdError(506, StringDecoder.decode("")));
                        long endTime = System.currentTimeMillis();
                        long elapsed = endTime - currentTimeMillis;
                        if (elapsed > 1738832710425L) {
                            System.out.println(elapsed + "");
                        }
                        return;
                    }
                }
                AppLog.logInfoWithFile(context2, logPrefix + StringDecoder.decode(""), logTag2);
                notifyError(new AdError(509, StringDecoder.decode("")));
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - currentTimeMillis;
                if (elapsed > 1738832710425L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
            firstLoader.setOwner(this);
            AppLog.logInfoWithFile(context2, logPrefix + StringDecoder.decode(""), logTag2);
            boolean isLoaded = firstLoader.isLoaded();
            boolean isReady = CachedLoader.isReady(firstLoader);
            if (!isLoaded && !isReady
                    && AdPreloader2.isAdEnabled(firstLoader.getConfig().getPositionId(), firstLoader.getSlotKey(), firstLoader.getRetryCount() == 0)
                    && isLoaderAllowed(firstLoader)) {
                isLoaded = true;
            }
            if (isLoaded || isReady) {
                // this loader can't be shown; switch to another one if there is any
                AdError error = createError(firstLoader, isLoaded, isReady);
                AppLog.logInfoWithFile(context2, logPrefix + error.getMessage() + StringDecoder.decode("") + firstLoader.getLoaderName(), logTag2);
                removeAndRelease(firstLoader);
                AdLoader foundLoader = findLoader(firstLoader.isRetryable(), true);
                AdLoader replacement = foundLoader != firstLoader ? foundLoader : null;
                if (replacement != null) {
                    AppLog.logInfoWithFile(context2, logPrefix + StringDecoder.decode("") + replacement.getLoaderName(), logTag2);
                    logBuilder.append(StringDecoder.decode(""));
                    removeLoaderWithLog(firstLoader, false);
                    insertLoader(replacement);
                    showAd(activity, i);
                } else {
                    AppLog.logInfoWithFile(context2, logPrefix + StringDecoder.decode(""), logTag2);
                    String reason = error.getCode() + StringDecoder.decode("") + error.getMessage();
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
            AppLog.logDebugChunked(context2, logPrefix + StringDecoder.decode("") + firstLoader.getLoaderName());
            boolean shouldRetry = AdLoaderChecker.shouldRetry(firstLoader);
            AdLoader selectLoader;
            if (!isSequential) {
                selectLoader = selectLoader(firstLoader, shouldRetry);
                if (selectLoader != null) {
                    logBuilder.append(StringDecoder.decode(""));
                    removeAndRelease(firstLoader);
                    insertLoader(selectLoader);
                    if (!firstLoader.isSingleUse()) {
                        putLoader(adPlatform, firstLoader);
                        getAdConfig().removeChannel(adPlatform);
                    }
                    AppLog.logDebugChunked(context2, logPrefix + StringDecoder.decode("") + selectLoader.getDebugInfo()
                            + StringDecoder.decode("") + firstLoader.getDebugInfo() + StringDecoder.decode(""));
                } else if (AdLoaderChecker.isFinal(firstLoader)) {
                    StringDecoder.decode("");
                    AppLog.logWarn(context2, logPrefix + StringDecoder.decode(""));
                    if (firstLoader.isSingleUse()) {
                        AppLog.logDebugChunked(context2, logPrefix + StringDecoder.decode(""));
                        firstLoader.release();
                    }
                    AdReporter.reportAdError(firstLoader.getAdInfo(), 1);
                    isLoading = false;
                    AdCallback adListener = listener;
                    if (adListener != null) {
                        adListener.onError(new AdError(-500, StringDecoder.decode("")));
                    }
                    long endTime = System.currentTimeMillis();
                    long elapsed = endTime - currentTimeMillis;
                    if (elapsed > 1738832710425L) {
                        System.out.println(elapsed + "");
                    }
                    return;
                } else {
                    AppLog.logDebugChunked(context2, logPrefix + StringDecoder.decode(""));
                    selectLoader = firstLoader;
                }
            } else {
                // in sequential mode the selector also hands back a fallback loader
                AdLoader[] selectLoaders = selectLoaders(firstLoader, shouldRetry);
                selectLoader = selectLoaders[0];
                AdLoader fallbackLoader = selectLoaders[1];
                if (selectLoader != null) {
                    if (firstLoader.isSingleUse()) {
                        firstLoader.release();
                    }
                    logBuilder.append(StringDecoder.decode(""));
                    removeAndRelease(firstLoader);
                    insertLoader(selectLoader);
                    if (!firstLoader.isSingleUse()) {
                        putLoader(adPlatform, firstLoader);
                        getAdConfig().removeChannel(adPlatform);
                    }
                    if (AdLoaderChecker.isFinal(firstLoader)) {
                        AdReporter.reportAdError(firstLoader.getAdInfo(), 1);
                    }
                    AppLog.logDebugChunked(context2, logPrefix + StringDecoder.decode("") + selectLoader.getDebugInfo()
                            + StringDecoder.decode("") + firstLoader.getDebugInfo() + StringDecoder.decode(""));
                } else if (AdLoaderChecker.isFinal(firstLoader)) {
                    StringDecoder.decode("");
                    AppLog.logWarn(context2, logPrefix + StringDecoder.decode(""));
                    if (firstLoader.isSingleUse()) {
                        AppLog.logDebugChunked(context2, logPrefix + StringDecoder.decode(""));
                        firstLoader.release();
                    }
                    AdReporter.reportAdError(firstLoader.getAdInfo(), 1);
                    isLoading = false;
                    AdCallback adListener = listener;
                    if (adListener != null) {
                        adListener.onError(new AdError(-500, StringDecoder.decode("")));
                    }
                    long endTime = System.currentTimeMillis();
                    long elapsed = endTime - currentTimeMillis;
                    if (elapsed > 1738832710425L) {
                        System.out.println(elapsed + "");
                    }
                    return;
                } else {
                    AppLog.logDebugChunked(context2, logPrefix + StringDecoder.decode(""));
                    selectLoader = firstLoader;
                }
                if (!(adConfig == null || adConfig.isLoaderExpired(null, selectLoader))) {
                    AdLoaderUtils.startLoaderWithFallback(selectLoader, firstLoader, fallbackLoader);
                }
            }
            if (adConfig != null && !adConfig.isLoaderExpired(null, selectLoader)) {
                AdLoader shownLoader = selectLoader
                        .buildLoader(context, getAdConfig(), tracker, placeId, listener);
                shownLoader.setOwner(this);
                shownLoader.show(activity, i);
            } else {
                showLoader(selectLoader);
            }
        } else {
            AppLog.logInfoWithFile(context2, logPrefix + StringDecoder.decode(""), logTag2);
            AdError error = new AdError(-500, StringDecoder.decode(""));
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
        AppLog.logInfoWithFile(context2, logPrefix + StringDecoder.decode("") + adLoader.getTag()
                + StringDecoder.decode("") + adLoader.getLoaderName() + StringDecoder.decode(""), logTag2);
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
        AppLog.logInfoWithFile(context2, logPrefix + StringDecoder.decode("") + adLoader.getTag()
                + StringDecoder.decode("") + adLoader.getLoaderName() + StringDecoder.decode(""), logTag2);
        handleLoader(adLoader);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - currentTimeMillis;
        if (elapsed > 1738832710425L) {
            System.out.println(elapsed + "");
        }
    }
}
