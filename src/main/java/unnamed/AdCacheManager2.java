/*
 * Keeps at most one ready ad loader per ad tag and reuses it until it is older than the cache
 * duration, with at most five loads in flight and any extra requests held in a first-in, first-out
 * wait queue. loadAd checks, in order, for a fresh cached loader, a load already running for the
 * tag, and free capacity before it starts a load. Whether the load succeeds or fails, the listener
 * clears the tag from the in-flight set and starts the next queued request. It then calls
 * preloadAll, which reloads expired cached tags at most once per cache period and only while
 * nothing is loading or waiting. Callers read a loader with getLoader, or take it out of the cache
 * with takeLoader.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

// 广告缓存管理器
// 用于预加载并缓存广告，限制同时加载数量，超出部分进入等待队列，并在缓存过期后重新加载
public class AdCacheManager2 {

    private static final String TAG = StringDecoder.decode("\u200C\u200D\u200D\u200D\u200B\u200D\u200B\u200D\u200D\u200D");
    // 缓存时长，默认 45 分钟
    private static long cacheDuration = TimeUnit.MINUTES.toMillis(45);
    // 最大加载广告数
    private static final int MAX_LOADING = 5;
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a half-built
     * instance to another thread.
     */
    private static volatile AdCacheManager2 instance;
    /**
     * Ready loader per ad tag. An expired entry stays here until it is replaced or removed;
     * getLoader and takeLoader simply treat it as absent.
     */
    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();
    /**
     * Time of the last successful load per tag, which is what isExpired measures against. Entries
     * are only ever overwritten, so takeLoader leaves the old time in place.
     */
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();
    /**
     * Requests currently loading. Adding, removing and scanning all happen under lock, and
     * requests are matched by tag rather than by object.
     */
    private volatile Set<AdRequest> loadingAds = new HashSet<>();
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    // 等待队列
    private Queue<AdRequest> waitQueue = new LinkedBlockingQueue<>();
    /**
     * Marks queued requests that were pull-up loads so the flag survives the wait in the queue;
     * the mark is cleared when the request is dequeued.
     */
    private final Set<AdRequest> pullUpRequests = Collections.newSetFromMap(new ConcurrentHashMap<>());

    /**
     * Starts at 0, so the first preloadAll call always passes the once-per-period check.
     */
    private volatile long lastCheckTime;

    private AdCacheManager2() {}

    // 单例获取（线程安全）
    public static AdCacheManager2 getInstance() {
        if (instance == null) {
            synchronized (AdCacheManager2.class) {
                if (instance == null) {
                    instance = new AdCacheManager2();
                }
            }
        }
        return instance;
    }

    /**
     * These static helpers give the anonymous listener in loadAd a way to reach this instance's
     * private members; getLoaders and getLoadTimes return the live maps themselves.
     */
    public static void removeLoadingAdOf(AdCacheManager2 manager, String adTag) {
        manager.removeLoadingAd(adTag);
    }

    public static void preloadAllOf(AdCacheManager2 manager) {
        manager.preloadAll();
    }

    public static void loadNextOf(AdCacheManager2 manager) {
        manager.loadNextFromQueue();
    }

    public static ConcurrentMap getLoaders(AdCacheManager2 manager) {
        return manager.loaders;
    }

    public static ConcurrentMap getLoadTimes(AdCacheManager2 manager) {
        return manager.loadTimes;
    }

    /**
     * 判断缓存是否过期
     *
     * @param adTag 广告标识
     * @return 是否过期
     */
    private boolean isExpired(String adTag) {
        // 获取缓存时间
        Long ts = loadTimes.get(adTag);
        // 如果缓存时间为空或距当前时间超过缓存时长，则认为过期
        return ts == null || System.currentTimeMillis() - ts >= cacheDuration;
    }

    /**
     * 移除正在加载的广告
     *
     * @param adTag 广告标识
     */
    private void removeLoadingAd(String adTag) {
        lock.writeLock().lock();
        try {
            // Matches are collected first and removed afterwards, because removing from a HashSet
            // while iterating over it would throw. The write lock keeps isLoading from scanning
            // the set halfway through the change.
            List<AdRequest> removeList = new ArrayList<>();
            for (AdRequest req : loadingAds) {
                if (req.getAdTag().equals(adTag)) {
                    removeList.add(req);
                }
            }
            loadingAds.removeAll(removeList);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 从等待队列中加载下一个广告
     */
    private void loadNextFromQueue() {
        Activity act = AppSdk.getCurrentActivity();
        // With no current activity nothing is polled, so waiting requests stay queued for a later
        // call.
        if (act == null) return;
        AdRequest next = waitQueue.poll();
        if (next != null && !TextUtils.isEmpty(next.getAdTag())) {
            // remove returns true only if the request was marked as pull-up, and it clears that
            // mark at the same time.
            loadAd(act, next, pullUpRequests.remove(next));
        }
    }

    /**
     * 将加载请求加入等待队列
     *
     * @param req 加载请求
     */
    private void enqueue(AdRequest req) {
        waitQueue.add(req);
    }

    /**
     * 重新加载已过期的缓存广告
     * 每个缓存周期只进行一次
     */
    private void preloadAll() {
        long now = System.currentTimeMillis();
        // 每个缓存周期只进行一次
        if (now - lastCheckTime < cacheDuration) {
            return;
        }
        // 如果正在加载的广告数量大于 0 或等待队列不为空，则不进行预加载
        if (loadingAds.size() > 0 || waitQueue.size() > 0) {
            return;
        }

        AppLog.i(TAG, StringDecoder.decode("\u200C\u200C\u200D\u200D\u200D\u200D\u200C\u200B\u200D\u200C\u200C\u200C\u200C\u200C\u200C\u200D\u200C\u200C\u200D\u200D\u200C\u200C\u200D\u200C\u200D\u200B\u200D\u200D\u200B\u200B\u200B\u200D\u200C\u200D\u200D\u200D\u200C\u200D\u200D\u200B\u200D\u200C\u200D\u200B\u200C\u200C\u200D\u200D\u200C\u200C\u200B\u200C"));
        lastCheckTime = now;
        for (String adTag : loaders.keySet()) {
            AdLoader loader = loaders.get(adTag);
            // A tag only gets reloaded if its loader is still cached and has expired, because a
            // null loader also fails the second lookup. The reload reuses that loader's own
            // request and is never a pull-up load.
            if (loader == null || isExpired(adTag)) {
                Activity act = AppSdk.getCurrentActivity();
                if (act != null) {
                    AdLoader adLoader = loaders.get(adTag);
                    if (adLoader != null) {
                        loadAd(act, adLoader.getRequest());
                    }

                }
            }
        }
    }

    /**
     * 添加正在加载的广告
     *
     * @param req 加载请求
     */
    private void addLoading(AdRequest req) {
        lock.writeLock().lock();
        try {
            loadingAds.add(req);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 判断广告是否正在加载
     *
     * @param req 加载请求
     * @return 是否正在加载
     */
    private boolean isLoading(AdRequest req) {
        lock.readLock().lock();
        try {
            for (AdRequest r : loadingAds) {
                // Matches by tag alone, so a new request object for a tag that is already loading
                // still counts as loading.
                if (r.getAdTag().equals(req.getAdTag())) return true;
            }
            return false;
        } finally {
            lock.readLock().unlock();
        }
    }

    // 移除指定缓存，仅当缓存的实例与传入的一致时
    public void removeLoader(String adTag, AdLoader adLoader) {
        // Compares references, so a caller holding an older loader cannot evict a newer one that
        // was cached under the same tag.
        if (loaders.get(adTag) == adLoader) {
            loaders.remove(adTag);
        }
    }


    // 自定义缓存时长
    public void setCacheDuration(int minutes) {
        // The field is static and is also the preloadAll interval, so for example 10 minutes means
        // 600,000 ms for both the expiry check and the reload cadence.
        cacheDuration = TimeUnit.MINUTES.toMillis(minutes);
    }

    // 加载广告并放入缓存
    public void loadAd(Activity activity, AdRequest request, boolean isPullUpAd) {
        if (activity == null || activity.getApplicationContext() == null) {
            AppLog.e(null,StringDecoder.decode("\u200D\u200B\u200C\u200D\u200C\u200C\u200B\u200C\u200C\u200D\u200C\u200C\u200D\u200D\u200C\u200C\u200D\u200B\u200C\u200B\u200C\u200C\u200C\u200C\u200C\u200D\u200C\u200D\u200D\u200D\u200D\u200D\u200B\u200D\u200D\u200B\u200C\u200C\u200D\u200C\u200D\u200D\u200B\u200C\u200D"));
            return;
        }

        String adTag = request.getAdTag();


        // 1. 如果之前已经加载过缓存，则不再加载（除非过期，否则沿用旧缓存）
        if (loaders.get(adTag) != null && !isExpired(adTag)) {
            AppLog.d(TAG, StringDecoder.decode("\u200C\u200C\u200D\u200D\u200D\u200D\u200C\u200D\u200D\u200D\u200B\u200C\u200D\u200C\u200C\u200C\u200B\u200C\u200C\u200D\u200B\u200D\u200C\u200D\u200D\u200D\u200B\u200B\u200C\u200D\u200B\u200D\u200C\u200D\u200D\u200D\u200D\u200D\u200B\u200C\u200D\u200D\u200D\u200C\u200C\u200D\u200B\u200D\u200B\u200D\u200C\u200C\u200C\u200D\u200B\u200B\u200C\u200D\u200D") + adTag);
            return;
        }

        // 2. 如果正在加载，则不再加载
        if (isLoading(request)) {
            AppLog.d(TAG, StringDecoder.decode("\u200C\u200D\u200C\u200D\u200B\u200D\u200D\u200D\u200C\u200C\u200B\u200D\u200B\u200D\u200C\u200D\u200D\u200D\u200C\u200C\u200D\u200D\u200D\u200D\u200C\u200C\u200C\u200D\u200C\u200D\u200C\u200C\u200C\u200C\u200C\u200C\u200C\u200D\u200D\u200C\u200C\u200D\u200C\u200D\u200D\u200D\u200C\u200D\u200D\u200B\u200D\u200B\u200C\u200C\u200D\u200C\u200C\u200D\u200B\u200D\u200D\u200D\u200D") + adTag);
            return;
        }

        // 3. 如果加载数量达到最大加载广告数，则加入等待队列
        if (loadingAds.size() >= MAX_LOADING) {
            if (isPullUpAd) pullUpRequests.add(request);
            enqueue(request);
            AppLog.d(TAG, StringDecoder.decode("\u200C\u200B\u200D\u200C\u200C\u200C\u200B\u200D\u200B\u200C\u200D\u200D\u200D\u200D\u200D\u200B\u200D\u200C\u200C\u200D\u200B\u200D\u200C\u200D\u200B\u200D\u200D\u200C\u200B\u200D\u200D\u200C\u200C\u200C\u200C\u200D\u200C\u200C\u200C\u200C\u200C\u200C\u200C\u200B\u200B\u200C\u200B\u200C\u200D\u200B\u200C\u200D\u200C\u200C\u200B\u200C\u200B\u200C\u200D\u200D\u200D\u200D") + adTag);
            return;
        } else {
            AppLog.d(TAG, StringDecoder.decode("\u200D\u200B\u200B\u200D\u200D\u200B\u200D\u200D\u200D\u200C\u200D\u200C\u200D\u200C\u200C\u200D\u200C\u200C\u200D\u200B\u200B\u200B\u200D\u200C\u200C\u200D\u200C\u200C\u200C\u200C\u200D\u200C\u200C\u200D\u200C\u200D\u200C\u200D\u200C\u200C\u200D\u200D\u200C\u200B\u200D\u200D\u200D\u200C\u200C\u200D\u200C\u200D\u200D\u200D\u200D") + adTag);
        }

        AdContainer adContainer = new AdContainer();
        adContainer.setPreload(true);
        adContainer.setPullUpAd(isPullUpAd);
        final AdLoadController loadController = new AdLoadController(activity, request, adContainer);
        loadController.setAdListener(new AdLoadListener2() {
            @Override
            public void onAdLoaded() {
                AdLoader loader = loadController.getAdLoader();
                if (loader != null) {
                    // Caches the loader returned by getLoadedLoader rather than the controller's
                    // loader itself. Writing the timestamp next starts the expiry clock for this
                    // tag.
                    AdCacheManager2.getLoaders(AdCacheManager2.this).put(adTag, loader.getLoadedLoader());
                    AdCacheManager2.getLoadTimes(AdCacheManager2.this).put(adTag, System.currentTimeMillis());
                    AppLog.d(StringDecoder.decode("\u200C\u200D\u200D\u200D\u200B\u200C\u200C\u200D\u200D\u200B\u200C\u200C\u200B\u200C\u200D\u200D\u200C\u200D\u200D\u200D\u200D\u200D\u200C\u200B\u200D\u200C\u200D\u200C\u200D\u200D\u200D\u200D\u200C"), StringDecoder.decode("\u200C\u200C\u200D\u200D\u200C\u200D\u200C\u200C\u200C\u200B\u200C\u200C\u200C\u200C\u200C\u200D\u200C\u200C\u200D\u200B\u200C\u200C\u200C\u200D\u200C\u200D\u200D\u200B\u200C\u200D\u200D\u200B\u200C\u200D\u200D\u200D\u200B\u200D\u200B\u200D\u200D\u200D\u200B\u200C\u200C\u200D\u200D\u200C\u200D\u200C\u200C\u200B\u200D\u200D\u200C\u200D\u200D\u200B\u200D\u200D\u200D\u200D\u200C\u200C\u200D\u200B\u200C\u200C\u200C\u200C\u200C\u200D\u200C\u200B\u200C\u200D\u200D\u200C\u200D\u200B\u200C\u200B\u200B\u200D\u200D\u200C\u200C\u200D\u200B\u200D\u200C\u200B\u200C\u200C\u200C\u200D\u200C\u200C\u200D\u200B\u200D\u200C\u200C\u200B\u200D\u200D\u200D\u200D") + adTag);
                }
                // Order matters here: the slot is freed first so that the loadAd call from
                // loadNextFromQueue sees fewer than five in flight and can start the next request.
                AdCacheManager2.removeLoadingAdOf(AdCacheManager2.this, adTag);
                AdCacheManager2.loadNextOf(AdCacheManager2.this);
                AdCacheManager2.preloadAllOf(AdCacheManager2.this);
            }

            @Override
            public void onAdFailed(String errorMsg) {
                // A failure writes no cache entry and no time, so the tag stays uncached until
                // someone asks for it again. preloadAll never retries it, because it only walks
                // tags already present in loaders.
                AdCacheManager2.removeLoadingAdOf(AdCacheManager2.this, adTag);
                AdCacheManager2.loadNextOf(AdCacheManager2.this);
                AppLog.w(StringDecoder.decode("\u200C\u200C\u200D\u200D\u200C\u200B\u200C\u200C\u200C\u200D\u200C\u200B\u200C\u200C\u200D\u200C\u200B\u200D\u200C\u200C\u200D\u200D\u200D\u200D\u200B\u200D\u200C\u200D\u200D\u200D\u200C"), StringDecoder.decode("\u200B\u200C\u200B\u200C\u200D\u200B\u200D\u200C\u200C\u200D\u200D\u200C\u200D\u200D\u200C\u200C\u200C\u200C\u200C\u200D\u200C\u200D\u200C\u200B\u200B\u200D\u200B\u200C\u200D\u200D\u200D\u200C\u200B\u200C\u200C\u200B\u200C\u200B\u200C\u200D\u200C\u200D\u200D\u200C\u200D\u200C\u200D\u200B\u200C\u200D\u200D\u200C\u200D\u200D\u200D\u200D\u200C\u200D\u200D\u200B\u200B\u200D\u200C\u200C\u200D\u200C\u200D\u200D\u200D\u200D\u200C\u200B\u200B\u200C\u200C\u200D\u200C\u200C\u200B\u200D\u200B\u200C\u200B\u200C\u200C\u200D\u200B\u200C\u200D\u200B\u200D\u200C\u200D\u200D\u200D\u200D\u200B\u200D\u200B\u200D\u200D\u200C\u200C\u200D\u200C\u200D\u200C\u200C\u200C\u200C\u200D\u200D\u200D\u200C\u200C\u200D\u200C\u200C\u200C\u200C\u200C\u200C\u200D\u200C\u200C\u200D\u200B\u200D\u200C\u200D\u200D\u200B\u200D\u200D\u200C\u200C\u200C\u200C\u200B\u200D\u200C\u200B\u200C\u200C\u200D\u200C\u200C\u200C\u200D\u200B\u200D\u200B\u200D\u200D\u200D\u200D") + adTag);
                AdCacheManager2.preloadAllOf(AdCacheManager2.this);
            }
        });

        // 添加到加载队列
        addLoading(request);

        // 开始广告请求，结果由上面的监听处理
        loadController.load();
    }



    /**
     * Returns null for both a missing and an expired entry without removing anything, so the
     * loader stays cached.
     */
    public AdLoader getLoader(String adTag) {
        AdLoader loader = loaders.get(adTag);
        if (loader == null || isExpired(adTag)) {
            return null;
        }
        return loader;
    }

    public AdLoader takeLoader(String adTag) {
        if (adTag == null) return null;
        if (getLoader(adTag) != null) { // 内部过期校验
            // Removes the entry so the caller now owns the loader; the next loadAd for this tag
            // then starts a fresh load.
            return loaders.remove(adTag);
        } else {
            return null;
        }
    }

    // 默认 isPullUpAd 为 false
    public void loadAd(Activity activity, AdRequest request) {
        loadAd(activity, request, false);
    }

    // 批量加载广告
    public void loadAds(Activity context, List<String> adTagList) {
        if (adTagList == null || adTagList.isEmpty()) return;
        for (String adTag : adTagList) {
            // Each tag gets a new request. Duplicate or already-cached tags are filtered out by
            // the checks inside loadAd.
            loadAd(context, new AdRequest(adTag));
        }
    }

    /** A position's set-up as kept on the device, if any. */
    public CacheResult queryCache(String positionId, String cacheKey) {
        // cacheKey is not used; the result depends only on positionId.
        return new CacheResult(AdConfigCache.getPositionConfig(positionId));
    }

    public CacheResult findEntry(String positionId, int index) {
        // index is not used, so this returns the same result as queryCache for the position.
        return queryCache(positionId, null);
    }
}
