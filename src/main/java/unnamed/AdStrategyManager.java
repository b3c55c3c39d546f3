/*
 * Matches ad position entries against cached strategy tables and arranges loading for positions
 * that have none. parseAndCacheStrategies (from a JSON array) and resolveStrategyList (from entry
 * objects) look each position up in the CacheGroup from AdConfigCache, report every entry to the
 * callback at once, then pass entries without tables to fetchMissingStrategies. For each of those,
 * the StrategyLoader is asked to load it; on success applyCachedStrategy reads the protobuf cache
 * file named after the position and stores the converted result through AdConfigCache, or calls
 * onFallback when the file holds no tables. The loader from setListener is used without a null
 * check, so it must be set before any position lacks tables.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import unnamed.CacheGroup.CacheItem;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告策略缓存管理器
 */
public class AdStrategyManager {
    /**
     * Name of the subdirectory, under the app files directory, that getCacheFile creates and puts
     * every cache file in.
     */
    private static final String cacheDirName = StringDecoder.decode("");//缓存文件夹名
    private static final String cacheType = null;//缓存文件类型
    private final Context context;
    private static AdStrategyManager instance;
    /**
     * Loader asked to fetch missing strategies and told to fall back when a fetched cache file has
     * no tables; fetchMissingStrategies and applyCachedStrategy dereference it without a null
     * check.
     */
    private StrategyLoader listener;

    private AdStrategyManager(Context context) {
        this.context = context;
    }

    /**
     * The first call builds the instance with the Context from AppSdk.getApplication(); every
     * later call returns that same object, so the context is fixed at first use.
     */
    public static AdStrategyManager getInstance() {

        long currentTime = System.currentTimeMillis();
        if (instance == null) {
            instance = new AdStrategyManager(AppSdk.getApplication());
        }
        AdStrategyManager result = instance;

        long et = System.currentTimeMillis() - currentTime;

        if (et > 1738832710231L) {
            System.out.println(et + "");
        }
        return result;
    }

    /**
     * 交由外部加载器加载本地没有缓存策略的广告位
     *
     * @param results 结果列表，待加载的条目都会加入其中
     * @param list    待加载的条目列表
     */
    private void fetchMissingStrategies(List<CacheItem> results,
                                        List<CacheItem> list) {
        long currentTime = System.currentTimeMillis();
        if (list.size() == 0) {
            long et = System.currentTimeMillis() - currentTime;

            if (et > 1738832710231L) {
                System.out.println(et + "");
            }
            return;
        }
        // The latch counts every entry in list, and each entry counts it down once: at once if it
        // already carries strategies, otherwise from the onSuccess or onFail callback of its load,
        // so a loader that never calls back keeps the count above zero until the 30-second wait
        // ends.
        CountDownLatch latch = new CountDownLatch(list.size());
        long startTime = System.currentTimeMillis();

        for (CacheItem entry : list) {

            final String url = entry.getUrl();

            final String positionId = entry.getPositionId();

            results.add(entry);

            // Entries that already carry their own non-empty strategy list skip the load; callers
            // queue entries based on the cache lookup, not on this field, so this case can occur.
            if (entry.getStrategies() == null ||
                    entry.getStrategies().size() <= 0) {

                listener.loadAsync(positionId, url, new BiddingCallback() {
                    @Override
                    public void onSuccess(Object content) {
                        long currentTime = System.currentTimeMillis();
                        // The loaded content is not used beyond the cast, and a content that is
                        // not a String throws ClassCastException before the latch is counted down;
                        // handleSuccess reads the strategy back from the position's cache file
                        // instead.
                        handleSuccess((String) content);
                        long et = System.currentTimeMillis() - currentTime;

                        if (et > 1738832710231L) {
                            System.out.println(et + "");
                        }
                    }

                    public void handleSuccess(String s) {
                        long currentTime = System.currentTimeMillis();
                        // Counting down before applying means the wait treats this load as
                        // finished even if applyCachedStrategy then falls back or throws.
                        latch.countDown();

                        applyCachedStrategy(positionId, url);
                        long et = System.currentTimeMillis() - currentTime;

                        if (et > 1738832710231L) {
                            System.out.println(et + "");
                        }
                    }

                    @Override
                    public void onFail(String err) {
                        long currentTime = System.currentTimeMillis();
                        // A failed load only counts down; unlike a success whose file holds no
                        // tables, it does not call listener.onFallback.
                        latch.countDown();
                        long et = System.currentTimeMillis() - currentTime;

                        if (et > 1738832710231L) {
                            System.out.println(et + "");
                        }
                    }
                });
            } else {
                latch.countDown();
            }
        }

        // fetchMissingStrategies returns without waiting; this task blocks a worker for up to 30
        // seconds and then logs whether every load finished, how many are still pending and the
        // milliseconds since startTime, or logs nothing if interrupted.
        ThreadHelper.runAsync(() -> {
            long taskStartTime = System.currentTimeMillis();
            try {
                String status = StringDecoder.decode(latch.await(30, TimeUnit.SECONDS) ? "" : "");
                long cost = System.currentTimeMillis() - startTime;
                AppLog.logDebugChunked(StringDecoder.decode(""), StringDecoder.decode("") + status + StringDecoder.decode("") + latch.getCount() + StringDecoder.decode("") + cost + StringDecoder.decode(""));
            } catch (InterruptedException ignored) {
            }
            long et = System.currentTimeMillis() - taskStartTime;

            if (et > 1738832710231L) {
                System.out.println(et + "");
            }
        });
        long et = System.currentTimeMillis() - currentTime;

        if (et > 1738832710231L) {
            System.out.println(et + "");
        }
    }

    /**
     * 从缓存对象中取出对应广告位的策略表单
     *
     * @param cache      缓存数据
     * @param positionId 广告位ID
     * @return 策略列表
     */
    private ArrayList<StrategyEntry> findStrategyTables(CacheGroup cache,
                                                        String positionId) {
        long currentTime = System.currentTimeMillis();
        // A null cache gives null, which callers log as a missing table and queue for loading like
        // an empty one.
        if (cache == null) {
            long et = System.currentTimeMillis() - currentTime;

            if (et > 1738832710231L) {
                System.out.println(et + "");
            }
            return null;
        }

        // items is searched before extraItems and the first entry whose positionId matches wins,
        // so a position listed in both resolves from items.
        if (cache.getItems() != null && cache.getItems().size() > 0) {
            List<CacheItem> items = cache.getItems();
            for (CacheItem entry : items) {
                // positionId must be non-null once a list is non-empty, since equals is called on
                // it.
                if (positionId.equals(entry.getPositionId())) {
                    ArrayList<StrategyEntry> strategies = entry.getStrategies();
                    long et = System.currentTimeMillis() - currentTime;

                    if (et > 1738832710231L) {
                        System.out.println(et + "");
                    }
                    // A matching entry is returned even when its list is null or empty; the search
                    // does not go on to extraItems in that case.
                    return strategies;
                }
            }
        }

        if (cache.getExtraItems() != null && cache.getExtraItems().size() > 0) {
            List<CacheItem> items = cache.getExtraItems();
            for (CacheItem entry : items) {
                if (positionId.equals(entry.getPositionId())) {
                    ArrayList<StrategyEntry> strategies = entry.getStrategies();
                    long et = System.currentTimeMillis() - currentTime;

                    if (et > 1738832710231L) {
                        System.out.println(et + "");
                    }
                    return strategies;
                }
            }
        }

        long et = System.currentTimeMillis() - currentTime;

        if (et > 1738832710231L) {
            System.out.println(et + "");
        }
        return null;
    }

    public void setListener(StrategyLoader listener) {
        long currentTime = System.currentTimeMillis();
        this.listener = listener;
        long et = System.currentTimeMillis() - currentTime;

        if (et > 1738832710231L) {
            System.out.println(et + "");
        }
    }

    /**
     * 加载缓存的策略数据
     *
     * @param positionId 广告位ID
     * @return 策略数据
     */
    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy loadStrategy(String positionId) throws Exception {
        long currentTime = System.currentTimeMillis();
        // The cache file is named by the position ID itself, e.g. position "1001" reads the file
        // 1001 in the cache directory.
        File cacheFile = this.getCacheFile(positionId);

        AdAutoStrategyProto.AdAutoStrategy strategy;
        // A missing or unreadable file yields null without an exception; a file that exists but
        // fails to parse throws from parseStrategyFile.
        if (cacheFile.exists() && cacheFile.canRead()) {
            strategy = this.parseStrategyFile(cacheFile);
            long et = System.currentTimeMillis() - currentTime;

            if (et > 1738832710231L) {
                System.out.println(et + "");
            }
            return strategy;
        } else {
            long et = System.currentTimeMillis() - currentTime;

            if (et > 1738832710231L) {
                System.out.println(et + "");
            }
            return null;
        }
    }

    /**
     * Builds the path root/cacheDirName/cacheName with root from FileUtils2.getAppFilesDir; it
     * creates the directory when absent, ignoring the mkdirs result, but never creates the file,
     * so the returned File may not exist.
     */
    public File getCacheFile(String cacheName) {
        long currentTime = System.currentTimeMillis();

        File rootDir = FileUtils2.getAppFilesDir(context, cacheType);
        File cacheDir = new File(rootDir, cacheDirName);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        File cacheFile = new File(cacheDir, cacheName);
        long et = System.currentTimeMillis() - currentTime;

        if (et > 1738832710231L) {
            System.out.println(et + "");
        }
        return cacheFile;
    }

    /**
     * Same path as getCacheFile, but null unless the file exists and can be read; calling it still
     * creates the cache directory.
     */
    public File getReadableFile(String cacheName) {

        long currentTime = System.currentTimeMillis();
        File cacheFile = getCacheFile(cacheName);
        if (cacheFile.exists() && cacheFile.canRead()) {
            long et = System.currentTimeMillis() - currentTime;

            if (et > 1738832710231L) {
                System.out.println(et + "");
            }
            return cacheFile;
        }
        long et = System.currentTimeMillis() - currentTime;

        if (et > 1738832710231L) {
            System.out.println(et + "");
        }
        return null;
    }

    /**
     * Only forwards the entry to AdConfigCache.updateShowCounts; nothing is written to the
     * strategy cache files here.
     */
    public void persistEntry(CacheItem entry) {
        long currentTime = System.currentTimeMillis();
        AdConfigCache.updateShowCounts(entry);
        long et = System.currentTimeMillis() - currentTime;

        if (et > 1738832710231L) {
            System.out.println(et + "");
        }
    }

    /**
     * 解析策略文件
     */
    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy parseStrategyFile(File cacheFile) throws
            Exception {
        long currentTime = System.currentTimeMillis();
        // The whole stream is parsed as one AdAutoStrategy message; malformed data throws to the
        // caller, and loadStrategy passes it on.
        AdAutoStrategyProto.AdAutoStrategy strategy = AdAutoStrategyProto.AdAutoStrategy.parseFrom
                (new FileInputStream(cacheFile));
        long et = System.currentTimeMillis() - currentTime;

        if (et > 1738832710231L) {
            System.out.println(et + "");
        }
        return strategy;
    }

    /**
     * 删除缓存文件
     */
    public boolean deleteFile(File file) {
        long currentTime = System.currentTimeMillis();
        if (file != null) {
            if (file.exists()) {
                try {
                    // Returns File.delete's own result, so false also covers a file that exists
                    // but could not be removed.
                    boolean deleted = file.delete();
                    long et = System.currentTimeMillis() - currentTime;

                    if (et > 1738832710231L) {
                        System.out.println(et + "");
                    }
                    return deleted;
                } catch (Exception e) {
                    // An exception from delete is logged with the absolute path, and the method
                    // then returns false.
                    AppLog.logWarn(null, StringDecoder.decode("") + file.getAbsoluteFile());
                }
            }
        }

        long et = System.currentTimeMillis() - currentTime;

        if (et > 1738832710231L) {
            System.out.println(et + "");
        }
        return false;
    }

    /**
     * 异步处理下发策略列表
     *
     * @param jsonArray 策略JsonArray
     * @param callback  回调
     */
    @WorkerThread
    public void parseAndCacheStrategies(JSONArray jsonArray,
                                        ResultCallback2<List<CacheItem>> callback) {
        long currentTime = System.currentTimeMillis();
        // Null or empty input reports null, unlike resolveStrategyList which reports an empty
        // list; a null callback is allowed only on this path.
        if (jsonArray == null || jsonArray.length() == 0) {
            if (callback != null) {
                callback.onResult(null);
            }
            long et = System.currentTimeMillis() - currentTime;

            if (et > 1738832710231L) {
                System.out.println(et + "");
            }
            return;
        }

        // 待请求的URL列表
        List<CacheItem> nonCacheList = new ArrayList<>();
        List<CacheItem> results = new ArrayList<>();
        CacheGroup cache = AdConfigCache.loadShowCountHolder();//寻找结构表缓存

        for (int i = 0; i < jsonArray.length(); i++) {
            // optJSONObject returns null for an element that is not an object, and toString on it
            // then throws NullPointerException.
            JSONObject o = jsonArray.optJSONObject(i);
            String json = o.toString();
            CacheItem entry = JSON.parseObject(json, CacheItem.class);
            ArrayList<StrategyEntry> strategies =
                    findStrategyTables(cache, entry.getPositionId());
            // A non-empty cached list replaces the entry's strategies; otherwise the entry keeps
            // what it had and is queued for loading.
            if (strategies != null && strategies.size() > 0) {
                entry.setStrategies(strategies);
                results.add(entry);
            } else {
                // The two logs tell a position missing from the cache (null) apart from one found
                // with an empty list.
                if (strategies == null) {
                    AppLog.logDebugChunked(StringDecoder.decode(""), StringDecoder.decode("") + entry.getPositionId() + StringDecoder.decode(""));
                } else {
                    AppLog.logDebugChunked(StringDecoder.decode(""), StringDecoder.decode("") + entry.getPositionId() + StringDecoder.decode(""));
                }
                nonCacheList.add(entry); // 没有对应策略缓存, 加入待加载请求队列
                results.add(entry);
            }
        }

        // The callback gets every entry in input order before any load starts, so queued entries
        // reach it without cached tables: A cached with two tables and B uncached give [A with two
        // tables, B], then only B is loaded. callback must be non-null here.
        callback.onResult(results);
        // 回退策略自动加载
        if (nonCacheList.size() > 0) {
            fetchMissingStrategies(results, nonCacheList);
        }
        long et = System.currentTimeMillis() - currentTime;

        if (et > 1738832710231L) {
            System.out.println(et + "");
        }
    }

    /**
     * 应用缓存的策略数据
     *
     * @param positionId 广告位ID
     */
    public void applyCachedStrategy(String positionId, String source) {
        long currentTime = System.currentTimeMillis();
        // 1. 加载缓存的策略数据
        AdAutoStrategyProto.AdAutoStrategy pb = null;
        try {
            // Read or parse errors are printed and then handled the same as a missing file.
            pb = loadStrategy(positionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No file, an unreadable one, or a message with zero tables all lead to a warning and
        // listener.onFallback with the position and source.
        if (pb == null || pb.getAdAutoStrategyTablesList() == null
                || pb.getAdAutoStrategyTablesList().size() <= 0) {
            AppLog.logWarn(StringDecoder.decode(""), StringDecoder.decode("") + positionId);
            listener.onFallback(positionId, source);
        } else {
            // Otherwise the message is converted to a CacheItem, tagged with the source (the URL
            // when reached from fetchMissingStrategies) and stored through
            // AdConfigCache.updateShowCountStore.
            CacheItem item = StrategyConverter.convert(pb);
            item.setSource(source);
            AdConfigCache.updateShowCountStore(item);
        }
        long et = System.currentTimeMillis() - currentTime;

        if (et > 1738832710231L) {
            System.out.println(et + "");
        }
    }

    /**
     * 策略表解析
     */
    @WorkerThread
    public void resolveStrategyList(ArrayList<CacheItem> strategyTables,
                                    ResultCallback2<List<CacheItem>> callback) {
        long currentTime = System.currentTimeMillis();
        if (strategyTables == null || strategyTables.size() == 0) {
            if (callback != null) {
                callback.onResult(new ArrayList<>());
            }
            long et = System.currentTimeMillis() - currentTime;

            if (et > 1738832710231L) {
                System.out.println(et + "");
            }
            return;
        }

        // 待请求的URL列表
        List<CacheItem> nonCacheList = new ArrayList<>();
        List<CacheItem> results = new ArrayList<>();

        CacheGroup cache = AdConfigCache.loadShowCountHolder();//寻找结构表缓存

        for (int i = 0; i < strategyTables.size(); i++) {
            // Entries are the caller's own objects, so setStrategies below changes them in place.
            CacheItem entry =
                    strategyTables.get(i);
            ArrayList<StrategyEntry> strategies =
                    findStrategyTables(cache, entry.getPositionId());
            if (strategies != null && strategies.size() > 0) {
                entry.setStrategies(strategies);
                results.add(entry);
            } else {
                if (strategies == null) {
                    AppLog.logDebugChunked(StringDecoder.decode(""), StringDecoder.decode("") + entry.getPositionId() + StringDecoder.decode(""));
                } else {
                    AppLog.logDebugChunked(StringDecoder.decode(""), StringDecoder.decode("") + entry.getPositionId() + StringDecoder.decode(""));
                }
                nonCacheList.add(entry); // 没有对应策略缓存, 加入待加载请求队列
                results.add(entry);
            }
        }

        // Same contract as parseAndCacheStrategies: all entries reported in input order before
        // loading, and callback must be non-null for non-empty input.
        callback.onResult(results);
        // 回退策略自动加载
        if (nonCacheList.size() > 0) {
            fetchMissingStrategies(results, nonCacheList);
        }
        long et = System.currentTimeMillis() - currentTime;

        if (et > 1738832710231L) {
            System.out.println(et + "");
        }
    }
}
