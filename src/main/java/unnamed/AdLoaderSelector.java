/*
 * Chooses which ad loader should serve an ad position. It gathers candidates from up to four pools
 * of AdLoaderPool: the memory, file, path and strategy stores. Each pool is queried only when its
 * own gate allows it: the position config's cache flag, FileCacheController, PathCacheController
 * or StrategyConfig. selectLoaders ranks every returned candidate in a TreeSet and yields a best
 * and a runner-up, while selectBestLoader keeps one candidate per pool and takes the highest eCPM.
 * Both then weigh the winner against the loader currently in use (needRemoveLoader), first by eCPM
 * and on a tie by getLoaderPriority, and mark a winner that passes as selected unless deferredFill
 * is set. buildLoaderList only peeks the same pools and returns a sorted list without selecting
 * anything.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * 用于选择最佳请求器
 */
public class AdLoaderSelector {

    /**
     * 获取加载优先级：
     * 无效：10 | 空闲：9 | 加载中：8 | 展示中：7 | 过期：6 | 其余：0 | 空：-1
     */
    private static int getLoaderPriority(@Nullable AdLoader loader) {
        long t1 = System.currentTimeMillis();
        // A null loader scores -1, below every score a non-null loader can get (all of them are 0
        // or more), and the eCPM tie checks in both select methods rely on that gap.
        if (loader == null) {
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1738832710449L) {
                System.out.println((t2 - t1) + "");
            }
            return -1;
        }
        boolean isLoading = loader.isLoading();
        boolean isShowing = loader.isShowing();
        boolean isExpired = loader.isExpired();
        // Full means valid and idle. A loader that is both loading and showing scores 8 rather
        // than 7, because the chain below tests loading before showing.
        boolean isFull = loader.isValid() && !isLoading && !isShowing && !isExpired;
        int priority;
        // The callers treat a higher number as the stronger loader, so an invalid loader at 10
        // ranks above an idle one at 9.
        if (!loader.isValid()) {
            priority = 10;
        } else if (isFull) {
            priority = 9;
        } else if (isLoading) {
            priority = 8;
        } else if (isShowing) {
            priority = 7;
        } else if (isExpired) {
            priority = 6;
        } else {
            priority = 0;
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1738832710449L) {
            System.out.println((t2 - t1) + "");
        }
        return priority;
    }

    /**
     * 分别从内存、文件、底价和策略组中选出最佳的两个请求器
     */
    public static AdLoader[] selectLoaders(String adPosId,
                                           AdLoadController requestContext,
                                           AdLoader needRemoveLoader,
                                           boolean removeAllReused,
                                           boolean deferredFill) {
        long t1 = System.currentTimeMillis();
        // With no current loader the baseline eCPM is -1. Any candidate above -1 passes the
        // too-low check, and one at exactly -1 reaches the tie rule and still wins, because the
        // missing loader scores -1.
        double ecpm = needRemoveLoader != null ? needRemoveLoader.getEcpm() : -1;
        PositionConfigBean config = AdConfigCache.getPositionConfig(adPosId);
        // Each pool is looked up by its own key: memory by ad unit id, file by describeState(),
        // strategy by getState() plus position and request id, and path by describeRequestCount().
        // selectBestLoader uses the same mapping even though its local names differ.
        String adUnitId = requestContext.getAdUnitId();
        String decodeKey = requestContext.describeState();
        String fileGroupKey = requestContext.getState();
        String finalGroupKey = requestContext.describeRequestCount();
        String tag = requestContext.getLogTag();
        AdLoader[] fileLoaders = null;
        AdLoader[] finalLoaders = null;
        AdLoader[] memoryLoaders = null;
        AdLoader[] strategyLoaders = null;
        // 文件加载器
        if (FileCacheController.getInstance().canShowPosition(adPosId, config)) {
            AppLog.logDebugChunked(tag, StringDecoder.decode(""));
            fileLoaders = AdLoaderPool.getFileStore()
                    .pickLoaders(decodeKey, needRemoveLoader, removeAllReused);
            // Only element 0 of the returned array is logged, but every non-null element of it
            // becomes a candidate in the set below.
            AdLoader fileLoader = fileLoaders != null ? fileLoaders[0] : null;
            if (fileLoader != null) {
                AppLog.logDebugChunked(tag, StringDecoder.decode("") + fileLoader.getLoaderId());
                AppLog.logDebugChunked(tag, StringDecoder.decode("") + fileLoader.getEcpm());
            } else {
                AppLog.logDebugChunked(tag, StringDecoder.decode(""));
            }
        } else {
            AppLog.logDebugChunked(tag, StringDecoder.decode(""));
        }
        // 策略加载器
        if (StrategyConfig.isStrategyEnabled()) {
            AppLog.logDebugChunked(tag, StringDecoder.decode(""));
            strategyLoaders = AdLoaderPool.getStrategy()
                    .pickLoaders(fileGroupKey, adPosId, requestContext.getRequestId(),needRemoveLoader, removeAllReused);
            AdLoader strategyLoader = strategyLoaders != null ? strategyLoaders[0] : null;
            if (strategyLoader != null) {
                AppLog.logDebugChunked(tag, StringDecoder.decode("") + strategyLoader.getLoaderId());
                AppLog.logDebugChunked(tag, StringDecoder.decode("") + strategyLoader.getEcpm());
            } else {
                AppLog.logDebugChunked(tag, StringDecoder.decode(""));
            }
        } else {
            AppLog.logDebugChunked(tag, StringDecoder.decode(""));
        }
        // 内存加载器
        if (config != null && config.isEnableCache()) {
            AppLog.logDebugChunked(tag, StringDecoder.decode(""));
            memoryLoaders = AdLoaderPool.getMemoryStore()
                    .pickLoaders(adUnitId, needRemoveLoader, removeAllReused);
            AdLoader memoryLoader = memoryLoaders != null ? memoryLoaders[0] : null;
            if (memoryLoader != null) {
                AppLog.logDebugChunked(tag, StringDecoder.decode("") + memoryLoader.getLoaderId());
                AppLog.logDebugChunked(tag, StringDecoder.decode("") + memoryLoader.getEcpm());
            } else {
                AppLog.logDebugChunked(tag, StringDecoder.decode(""));
            }
        } else {
            AppLog.logDebugChunked(tag, StringDecoder.decode(""));
        }
        // 底价加载器
        if (PathCacheController.getInstance().isPositionAllowed(adPosId, config)) {
            AppLog.logDebugChunked(tag, StringDecoder.decode(""));
            finalLoaders = AdLoaderPool.getPathStore()
                    .pickLoaders(finalGroupKey, needRemoveLoader, removeAllReused);
            AdLoader finalLoader = finalLoaders != null ? finalLoaders[0] : null;
            if (finalLoader != null) {
                AppLog.logDebugChunked(tag, StringDecoder.decode("") + finalLoader.getLoaderId());
                AppLog.logDebugChunked(tag, StringDecoder.decode("") + finalLoader.getEcpm());
            } else {
                AppLog.logDebugChunked(tag, StringDecoder.decode(""));
            }
        } else {
            AppLog.logDebugChunked(tag, StringDecoder.decode(""));
        }
        // The TreeSet orders entries by LoaderWrapper's own comparison, and a wrapper that
        // compares equal to one already present is not added.
        NavigableSet<LoaderWrapper> loaderSet = new TreeSet<>();
        // Pools are added in the order memory, file, path, strategy. In a TreeSet this order only
        // decides which of two equal-comparing wrappers is kept, namely the first.
        addLoaders(loaderSet, memoryLoaders);
        addLoaders(loaderSet, fileLoaders);
        addLoaders(loaderSet, finalLoaders);
        addLoaders(loaderSet, strategyLoaders);
        // The best candidate is the first in the set's order. It is taken before the current
        // loader is added, so it equals needRemoveLoader only when a pool returned that loader
        // itself.
        LoaderWrapper topWrapper = !loaderSet.isEmpty() ? loaderSet.iterator().next() : null;
        AdLoader topLoader = topWrapper != null ? topWrapper.loader : null;

        // The single loader is wrapped into a one-element varargs array, and a null current loader
        // is skipped. Adding it now lets it become the runner-up: if the set holds A ahead of B
        // and the current loader C sorts between them, higher(A) yields C instead of B.
        addLoaders(loaderSet, needRemoveLoader);
        LoaderWrapper minorWrapper = topWrapper != null && !loaderSet.isEmpty() ? loaderSet.higher(topWrapper) : null;
        AdLoader minorLoader = minorWrapper != null ? minorWrapper.loader : null;

        // Slot 0 holds the loader to switch to and stays null when the current one should remain.
        // Slot 1 holds the runner-up.
        AdLoader[] result = new AdLoader[2];
        result[0] = null;
        result[1] = minorLoader; // 次最佳

        if (topLoader != null) {
            // The current loader is still the best, so the method returns null plus the runner-up.
            if (topLoader == needRemoveLoader) {
                // 继续用原来的加载器
                AppLog.logDebugChunked(tag, StringDecoder.decode(""));
                long t2 = System.currentTimeMillis();
                if (t2 - t1 > 1738832710449L) {
                    System.out.println((t2 - t1) + "");
                }
                return result;
            }
            double ecpm2 = topLoader.getEcpm();
            AppLog.logDebugChunked(tag, StringDecoder.decode("") + topLoader.getSourceName()
                    + StringDecoder.decode("") + topLoader.getLoaderId()
                    + StringDecoder.decode("") + ecpm2);
            // When removeAllReused is set and LoaderReuseChecker considers the current loader
            // reusable, both the eCPM and priority comparisons are skipped and the top candidate
            // is accepted outright.
            if (removeAllReused && needRemoveLoader != null &&
                    LoaderReuseChecker.isLoaderReusable(needRemoveLoader)) {
                AppLog.logDebugChunked(tag, StringDecoder.decode("")
                        + ecpm2);
            } else {
                // A top candidate that earns less than the current loader is rejected and takes
                // the runner-up slot. For example, top 2.0 against current 3.5 returns [null,
                // top].
                if (ecpm2 < ecpm) {
                    // 该广告源 ecpm 太低（比现有展示的低），不符合条件
                    AppLog.logDebugChunked(tag, StringDecoder.decode("")
                            + ecpm2 + StringDecoder.decode("") + ecpm
                            + StringDecoder.decode(""));
                    result[1] = topLoader;
                    long t2 = System.currentTimeMillis();
                    if (t2 - t1 > 1738832710449L) {
                        System.out.println((t2 - t1) + "");
                    }
                    return result;
                } else if (ecpm2 == ecpm) {
                    // 优先级高的优先处理
                    int loaderPriority = getLoaderPriority(topLoader);
                    // On an eCPM tie the current loader keeps its place when its priority is at
                    // least the candidate's. Both at 3.0 with the candidate idle (9) and the
                    // current showing (7): 7 >= 9 fails and the candidate wins, but a loading
                    // candidate (8) against an idle current (9) keeps the current one.
                    // needRemoveLoader is null here only when ecpm2 is -1, and then its score of
                    // -1 never reaches the candidate's, so the log's dereference is not reached.
                    int oldLoaderPriority = getLoaderPriority(needRemoveLoader);
                    if (oldLoaderPriority >= loaderPriority) {
                        AppLog.logDebugChunked(tag, StringDecoder.decode("") + ecpm2
                                + StringDecoder.decode("")
                                + topLoader.getLoaderId()
                                + StringDecoder.decode("")
                                + needRemoveLoader.getLoaderId()
                                + StringDecoder.decode(""));
                        long t2 = System.currentTimeMillis();
                        if (t2 - t1 > 1738832710449L) {
                            System.out.println((t2 - t1) + "");
                        }
                        return result;
                    }
                }
            }
            // 符合条件的广告源
            if (!deferredFill) {
                topLoader.markSelected();
            }
            result[0] = topLoader;
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1738832710449L) {
            System.out.println((t2 - t1) + "");
        }
        return result;
    }

    /**
     * Single-result form of selectLoaders. It returns the loader to switch to, or null when no
     * pool yields one or the current loader should stay. It never reports a runner-up.
     */
    public static AdLoader selectBestLoader(String adPosId,
                                            AdLoadController requestContext,
                                            AdLoader needRemoveLoader,
                                            boolean removeAllReused,
                                            boolean deferredFill) {
        long t1 = System.currentTimeMillis();
        double ecpm = needRemoveLoader != null ? needRemoveLoader.getEcpm() : -1;
        PositionConfigBean config = AdConfigCache.getPositionConfig(adPosId);
        String adUnitId = requestContext.getAdUnitId();
        String decodeKey = requestContext.describeState();
        String finalGroupKey = requestContext.getState();
        String fileGroupKey = requestContext.describeRequestCount();
        String tag = requestContext.getLogTag();
        AdLoader fileLoader = null;
        AdLoader finalLoader = null;
        AdLoader memoryLoader = null;
        AdLoader strategyLoader = null;
        // 文件加载器
        if (FileCacheController.getInstance().canShowPosition(adPosId, config)) {
            AppLog.logDebugChunked(tag, StringDecoder.decode(""));
            // The memory, file and strategy stores get pickLoader with a trailing true, while the
            // path store's pickLoader is called without that flag.
            fileLoader = AdLoaderPool.getFileStore()
                    .pickLoader(decodeKey, needRemoveLoader, removeAllReused, true);
            if (fileLoader != null) {
                AppLog.logDebugChunked(tag, StringDecoder.decode("") + fileLoader.getLoaderId());
                AppLog.logDebugChunked(tag, StringDecoder.decode("") + fileLoader.getEcpm());
            } else {
                AppLog.logDebugChunked(tag, StringDecoder.decode(""));
            }
        } else {
            AppLog.logDebugChunked(tag, StringDecoder.decode(""));
        }
        // 策略加载器
        if (StrategyConfig.isStrategyEnabled()) {
            AppLog.logDebugChunked(tag, StringDecoder.decode(""));
            strategyLoader = AdLoaderPool.getStrategy()
                    .pickLoader(finalGroupKey, adPosId, requestContext.getRequestId(),needRemoveLoader, removeAllReused, true);
            if (strategyLoader != null) {
                AppLog.logDebugChunked(tag, StringDecoder.decode("") + strategyLoader.getLoaderId());
                AppLog.logDebugChunked(tag, StringDecoder.decode("") + strategyLoader.getEcpm());
            } else {
                AppLog.logDebugChunked(tag, StringDecoder.decode(""));
            }
        } else {
            AppLog.logDebugChunked(tag, StringDecoder.decode(""));
        }
        // 内存加载器
        if (config != null && config.isEnableCache()) {
            AppLog.logDebugChunked(tag, StringDecoder.decode(""));
            memoryLoader = AdLoaderPool.getMemoryStore()
                    .pickLoader(adUnitId, needRemoveLoader, removeAllReused, true);
            if (memoryLoader != null) {
                AppLog.logDebugChunked(tag, StringDecoder.decode("") + memoryLoader.getLoaderId());
                AppLog.logDebugChunked(tag, StringDecoder.decode("") + memoryLoader.getEcpm());
            } else {
                AppLog.logDebugChunked(tag, StringDecoder.decode(""));
            }
        } else {
            AppLog.logDebugChunked(tag, StringDecoder.decode(""));
        }
        // 底价加载器
        if (PathCacheController.getInstance().isPositionAllowed(adPosId, config)) {
            AppLog.logDebugChunked(tag, StringDecoder.decode(""));
            finalLoader = AdLoaderPool.getPathStore().pickLoader(fileGroupKey, needRemoveLoader, removeAllReused);
            if (finalLoader != null) {
                AppLog.logDebugChunked(tag, StringDecoder.decode("") + finalLoader.getLoaderId());
                AppLog.logDebugChunked(tag, StringDecoder.decode("") + finalLoader.getEcpm());
            } else {
                AppLog.logDebugChunked(tag, StringDecoder.decode(""));
            }
        } else {
            AppLog.logDebugChunked(tag, StringDecoder.decode(""));
        }
        // The nesting resolves eCPM ties toward the earlier pool: memory beats file, file beats
        // path and path beats strategy, because pickHigherEcpm keeps its first argument on >=.
        AdLoader topLoader = pickHigherEcpm(memoryLoader, pickHigherEcpm(fileLoader, pickHigherEcpm(finalLoader, strategyLoader)));
        if (topLoader != null) {
            // The current loader remains the best, so there is nothing to switch to.
            if (topLoader == needRemoveLoader) {
                // 继续用原来的加载器
                AppLog.logDebugChunked(tag, StringDecoder.decode(""));
                long t2 = System.currentTimeMillis();
                if (t2 - t1 > 1738832710448L) {
                    System.out.println((t2 - t1) + "");
                }
                return null;
            }
            double ecpm2 = topLoader.getEcpm();
            AppLog.logDebugChunked(tag, StringDecoder.decode("") + topLoader.getSourceName()
                    + StringDecoder.decode("") + topLoader.getLoaderId() + StringDecoder.decode("")
                    + ecpm2);
            if (removeAllReused && needRemoveLoader != null &&
                    LoaderReuseChecker.isLoaderReusable(needRemoveLoader)) {
                AppLog.logDebugChunked(tag, StringDecoder.decode("")
                        + ecpm2);
            } else {
                // For example, 2.0 against a current 3.5 returns null, and unlike selectLoaders
                // the rejected candidate is not kept anywhere.
                if (ecpm2 < ecpm) {
                    // 该广告源 ecpm 太低（比现有展示的低），不符合条件
                    AppLog.logDebugChunked(tag, StringDecoder.decode("")
                            + ecpm2 + StringDecoder.decode("") + ecpm
                            + StringDecoder.decode(""));
                    long t2 = System.currentTimeMillis();
                    if (t2 - t1 > 1738832710449L) {
                        System.out.println((t2 - t1) + "");
                    }
                    return null;
                } else if (ecpm2 == ecpm) {
                    // 优先级高的优先处理
                    int loaderPriority = getLoaderPriority(topLoader);
                    int oldLoaderPriority = getLoaderPriority(needRemoveLoader);
                    // This is the same priority tie rule as in selectLoaders, with the same -1
                    // score for a missing current loader.
                    if (oldLoaderPriority >= loaderPriority) {
                        AppLog.logDebugChunked(tag, StringDecoder.decode("") + ecpm2
                                + StringDecoder.decode("")
                                + topLoader.getLoaderId()
                                + StringDecoder.decode("")
                                + needRemoveLoader.getLoaderId() + StringDecoder.decode(""));
                        long t2 = System.currentTimeMillis();
                        if (t2 - t1 > 1738832710449L) {
                            System.out.println((t2 - t1) + "");
                        }
                        return null;
                    }
                }
            }
            // 符合条件的广告源
            if (!deferredFill) {
                topLoader.markSelected();
            }
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1738832710449L) {
                System.out.println((t2 - t1) + "");
            }
            return topLoader;
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1738832710449L) {
            System.out.println((t2 - t1) + "");
        }
        return null;
    }

    /**
     * 分别从内存、文件、底价和策略组中选出最佳的一个请求器
     */
    public static AdLoader selectLoader(String adPosId,
                                        AdLoadController requestContext,
                                        AdLoader needRemoveLoader,
                                        boolean removeAllReused) {
        long t1 = System.currentTimeMillis();
        // deferredFill is always false here, so any loader this returns has already had
        // markSelected called on it.
        AdLoader loader = selectBestLoader(adPosId, requestContext, needRemoveLoader, removeAllReused, /*deferredFill*/false);
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1738832710448L) {
            System.out.println((t2 - t1) + "");
        }
        return loader;
    }

    /**
     * 获取加载器集合
     */
    public static List<LoaderItem> buildLoaderList(@NonNull String adPosId, int reqNum) {
        long t1 = System.currentTimeMillis();
        PositionConfigBean config = AdConfigCache.getPositionConfig(adPosId);
        // The unit id comes from the config's getVAdPosId. TextUtils.isEmpty treats both null and
        // empty as empty, so a missing config or an empty value falls back to adPosId itself.
        String adUnitId = config != null ? config.getVAdPosId() : null;
        adUnitId = TextUtils.isEmpty(adUnitId) ? adPosId : adUnitId;
        // The other three pools are keyed by the request count as text, so reqNum 3 gives "3".
        // selectLoaders instead takes these keys from the AdLoadController.
        String fileGroupKey = String.valueOf(reqNum);
        String decodeKey = String.valueOf(reqNum);
        String finalGroupKey = String.valueOf(reqNum);
        List<LoaderItem> result = new ArrayList<>();
        boolean fileCacheEnabled = FileCacheController.getInstance().canShowPosition(adPosId, config);
        boolean strategyEnabled = StrategyConfig.isStrategyEnabled();
        boolean enableCache = config != null && config.isEnableCache();
        boolean pathCacheEnabled = PathCacheController.getInstance().isPositionAllowed(adPosId, config);
        // Pools are read with peekLoaders rather than pickLoaders, and nothing in this method
        // calls markSelected on the loaders it lists.
        if (enableCache) {
            addCacheItems(result, AdLoaderPool.getMemoryStore().peekLoaders(adUnitId, true));
        }
        if (fileCacheEnabled) {
            addCacheItems(result, AdLoaderPool.getFileStore().peekLoaders(decodeKey, true));
        }
        if (pathCacheEnabled) {
            addCacheItems(result, AdLoaderPool.getPathStore().peekLoaders(finalGroupKey, true));
        }
        if (strategyEnabled) {
            addCacheItems(result, AdLoaderPool.getStrategy().peekLoaders(fileGroupKey, true));
        }
        // Collections.sort is stable, so items that LoaderItemComparator treats as equal keep the
        // pool order memory, file, path, strategy.
        Collections.sort(result, new LoaderItemComparator());
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1738832710449L) {
            System.out.println((t2 - t1) + "");
        }
        return result;
    }

    /**
     * Accepts either a pool's array or a single loader through varargs. A null array and null
     * entries are both skipped, so callers pass pool results without checking them first.
     */
    private static void addLoaders(Collection<LoaderWrapper> loaderSet, AdLoader... loaders) {
        long t1 = System.currentTimeMillis();
        if (loaders != null) {
            for (AdLoader loader : loaders) {
                if (loader != null) {
                    loaderSet.add(new LoaderWrapper(loader));
                }
            }
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1738832710449L) {
            System.out.println((t2 - t1) + "");
        }
    }

    /**
     * A null or empty set leaves the result unchanged. Otherwise each CachedLoader's inner loader
     * is appended as a LoaderItem in the set's iteration order.
     */
    private static void addCacheItems(List<LoaderItem> result, Set<CachedLoader> loaderSet) {
        long t1 = System.currentTimeMillis();
        if (loaderSet == null || loaderSet.size() == 0) {
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1738832710449L) {
                System.out.println((t2 - t1) + "");
            }
            return;
        }
        for (CachedLoader l : loaderSet) {
            result.add(new LoaderItem(l.loader));
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1738832710449L) {
            System.out.println((t2 - t1) + "");
        }
    }

    /**
     * Returns the non-null loader when only one is present, null when both are null, and the first
     * argument on equal eCPM. For example, (5.0, 5.0) gives loader1 and (4.0, 5.0) gives loader2.
     */
    private static AdLoader pickHigherEcpm(AdLoader loader1, AdLoader loader2) {
        long t1 = System.currentTimeMillis();
        if (loader2 != null) {
            if (loader1 != null) {
                if (loader1.getEcpm() >= loader2.getEcpm()) {
                    long t2 = System.currentTimeMillis();
                    if (t2 - t1 > 1738832710449L) {
                        System.out.println((t2 - t1) + "");
                    }
                    return loader1;
                } else {
                    long t2 = System.currentTimeMillis();
                    if (t2 - t1 > 1738832710449L) {
                        System.out.println((t2 - t1) + "");
                    }
                    return loader2;
                }
            } else {
                long t2 = System.currentTimeMillis();
                if (t2 - t1 > 1738832710449L) {
                    System.out.println((t2 - t1) + "");
                }
                return loader2;
            }
        } else {
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1738832710449L) {
                System.out.println((t2 - t1) + "");
            }
            return loader1;
        }
    }
}
