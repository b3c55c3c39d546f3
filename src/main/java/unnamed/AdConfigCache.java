/*
 * Persists ad-related settings and show-count records to MMKV as fastjson strings and reads them
 * back. Per-position configs go in positionStoreName, one entry per position ID. Show-count
 * records, the count bundle, the high-eCPM config and the ad-source list share commonStoreName
 * under fixed keys. Loaders catch exceptions and either report the raw string through AdReporter
 * or fall back to a fresh object. Position configs can also be held in memory, and
 * getPositionConfig checks that map only after storage yields nothing. A few methods hand the work
 * to ConfigCache, and the user ID is kept in a static field that stays empty until initUserId
 * runs.
 */
package unnamed;

import com.talratra.guang.convert.Convert;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告展示次数缓存工具类
 * 管理最大展示次数的相关内容
 */
public class AdConfigCache {

    /**
     * These names and keys are set once in the static block below. Each save method and its load
     * method share one of them, so the two must keep using the same value.
     */
    private static final String positionStoreName;
    private static final String commonStoreName;
    private static final String showCountKey;
    private static final String lastUpdateKey;
    private static final String paramsKey;
    private static final String adSourceKey;
    private static final String highEcpmKey;
    private static final String positionShowCountKey;
    private static final String typeShowCountKey;
    private static final String sourceShowCountKey;
    /**
     * Starts null and is filled only by refreshUserId, so getUserId returns null until initUserId
     * has been called.
     */
    private static String userId;

    public static final String statsStoreName;

    // 已标记的广告位ID
    private static final Set<String> markedPositionIds = new HashSet<>();
    // 内存中的广告位配置缓存
    private static final Map<String, PositionConfigBean> memoryPositionCache = new HashMap<>();

    static {
        // Each value comes from StringDecoder when the class loads. Changing any of them makes
        // data saved under the old value unreadable to the loaders.
        positionStoreName = StringDecoder.decode("");
        commonStoreName = StringDecoder.decode("");
        showCountKey = StringDecoder.decode("");
        lastUpdateKey = StringDecoder.decode("");
        paramsKey = StringDecoder.decode("");
        adSourceKey = StringDecoder.decode("");
        highEcpmKey = StringDecoder.decode("");
        typeShowCountKey = StringDecoder.decode("");
        sourceShowCountKey = StringDecoder.decode("");
        positionShowCountKey = StringDecoder.decode("");
        statsStoreName = StringDecoder.decode("");
    }

    /**
     * 保存参数Map
     */
    public static void saveParams(Map<String, String> params) {
        // Each method records its start time and prints the elapsed milliseconds only when they
        // exceed the fixed threshold; the same wrapper repeats throughout the class.
        long start = System.currentTimeMillis();
        MMKV mmkv = null;
        try {
            // paramsKey is used both as the MMKV store name and as the key inside that store, so
            // this map is kept apart from commonStoreName.
            mmkv = MmkvProvider.getMmkv(paramsKey);
            String nMs = JSON.toJSONString(params);
            // The whole map is written as one JSON string, so each save replaces every earlier
            // entry rather than merging with it.
            mmkv.encode(paramsKey, nMs);
        } catch (Exception exception) {
            // nothing
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1738832710464L) {
            System.out.println(time + "");
        }
    }

    /**
     * 读取参数Map
     */
    public static Map<String, String> loadParams() {
        long start = System.currentTimeMillis();
        MMKV mmkv = null;
        String cp = null;
        Map<String, String> params = null;
        try {
            mmkv = MmkvProvider.getMmkv(paramsKey);

            // The null default means an absent key reaches the parser as null, and loadParams then
            // returns whatever the parser gives for it.
            String result = mmkv.decodeString(paramsKey, null);
            cp = result;
            // The anonymous TypeReference keeps the generic HashMap<String, String> type, so
            // fastjson builds string values rather than a plain JSONObject.
            params = JSON.parseObject(result, new TypeReference<HashMap<String, String>>() {
            });
        } catch (Exception exception) {
            // On failure the raw stored string goes out with the report, and params stays null;
            // getFactor is one caller that checks for this.
            ErrorReport qo = new ErrorReport();
            qo.content = cp;
            qo.type = StringDecoder.decode("");
            AdReporter.reportObject(qo);
        }

        long time = System.currentTimeMillis() - start;
        if (time > 1738832710464L) {
            System.out.println(time + "");
        }
        return params;
    }


    /**
     * Writes the per-source daily counts under sourceShowCountKey in the common store.
     */
    public static void saveSourceShowCounts(SourceShowCountRecord sourceShowCountRecord) {
        long start = System.currentTimeMillis();
        // The lambda captures the record by reference, so if TaskExecutor2 runs it later, any
        // changes made to the record before then are what gets serialised.
        TaskExecutor2.getInstance().execute(() -> {
            long start1 = System.currentTimeMillis();
            try {
                MmkvProvider.getMmkv(commonStoreName).encode(sourceShowCountKey, JSON.toJSONString(sourceShowCountRecord));
            } catch (Exception exception) {
                // nothing
            }
            // This timing covers only the write inside the lambda; the outer timing below covers
            // only the hand-off to the executor.
            long time = System.currentTimeMillis() - start1;
            if (time > 1738832710465L) {
                System.out.println(time + "");
            }
        });
        long time = System.currentTimeMillis() - start;
        if (time > 1738832710464L) {
            System.out.println(time + "");
        }
    }

    /**
     * Never returns null, and the returned record's map is never null either, so callers can
     * update counts straight away.
     */
    public static SourceShowCountRecord loadSourceShowCounts() {
        long start = System.currentTimeMillis();
        String cr = null;
        SourceShowCountRecord sourceShowCountRecord = null;

        try {
            // With no stored value the read yields null. The parse then returns null or throws,
            // and both paths end in the fallback below.
            cr = MmkvProvider.getMmkv(commonStoreName).decodeString(sourceShowCountKey);
            sourceShowCountRecord = JSON.parseObject(cr, SourceShowCountRecord.class);
        } catch (Exception exception) {
            ErrorReport qo = new ErrorReport();
            qo.content = cr;
            qo.type = StringDecoder.decode("");
            AdReporter.reportObject(qo);
        }

        SourceShowCountRecord result = null;
        if (sourceShowCountRecord != null) {
            result = sourceShowCountRecord;
        } else {
            // The fresh record's creationTime is the moment of loading, so every load with no
            // stored data gets a new creation time.
            result = new SourceShowCountRecord();
            result.creationTime = System.currentTimeMillis();
            result.todaySourceShowCounts = new ConcurrentHashMap<>();
        }
        // Stored JSON can lack the map field even when parsing succeeds, which would leave the
        // field null, so it is filled in here as well.
        if (result.todaySourceShowCounts == null) {
            result.todaySourceShowCounts = new ConcurrentHashMap<>();
        }

        long time = System.currentTimeMillis() - start;
        if (time > 1738832710464L) {
            System.out.println(time + "");
        }
        return result;
    }

    /**
     * Same write pattern as saveSourceShowCounts, but the type record is stored under
     * typeShowCountKey.
     */
    public static void saveTypeShowCounts(TypeShowCountRecord typeShowCountRecord) {
        long start = System.currentTimeMillis();
        TaskExecutor2.getInstance().execute(() -> {
            long start1 = System.currentTimeMillis();
            try {
                MmkvProvider.getMmkv(commonStoreName).encode(typeShowCountKey, JSON.toJSONString(typeShowCountRecord));
            } catch (Exception exception) {
                // nothing
            }
            long time = System.currentTimeMillis() - start1;
            if (time > 1738832710465L) {
                System.out.println(time + "");
            }
        });
        long time = System.currentTimeMillis() - start;
        if (time > 1738832710464L) {
            System.out.println(time + "");
        }
    }

    /**
     * Returns a record whose three maps are all non-null, whether it was parsed, newly built or
     * partly parsed.
     */
    public static TypeShowCountRecord loadTypeShowCounts() {
        long start = System.currentTimeMillis();
        String cr = null;
        TypeShowCountRecord typeShowCountRecord = null;

        try {
            cr = MmkvProvider.getMmkv(commonStoreName).decodeString(typeShowCountKey);
            typeShowCountRecord = JSON.parseObject(cr, TypeShowCountRecord.class);
        } catch (Exception exception) {
            ErrorReport qo = new ErrorReport();
            qo.content = cr;
            qo.type = StringDecoder.decode("");
            AdReporter.reportObject(qo);
        }

        TypeShowCountRecord result = null;
        if (typeShowCountRecord != null) {
            result = typeShowCountRecord;
        } else {
            // A record built here gets all three maps empty and creationTime set to now.
            result = new TypeShowCountRecord();
            result.creationTime = System.currentTimeMillis();
            result.todayTypeShowCounts = new ConcurrentHashMap<>();
            result.todayTypeShowCountsExcludeBingomobi = new ConcurrentHashMap<>();
            result.totalTypeShowCounts = new ConcurrentHashMap<>();
        }
        // Each map is checked on its own. For example, stored JSON that holds only
        // todayTypeShowCountMap comes back with that map intact and empty maps for the other two.
        if (result.todayTypeShowCounts == null) {
            result.todayTypeShowCounts = new ConcurrentHashMap<>();
        }
        if (result.totalTypeShowCounts == null) {
            result.totalTypeShowCounts = new ConcurrentHashMap<>();
        }
        if (result.todayTypeShowCountsExcludeBingomobi == null) {
            result.todayTypeShowCountsExcludeBingomobi = new ConcurrentHashMap<>();
        }

        long time = System.currentTimeMillis() - start;
        if (time > 1738832710464L) {
            System.out.println(time + "");
        }
        return result;
    }

    /**
     * Writes the per-position counts under positionShowCountKey; the record is captured in the
     * lambda as in the two saves above.
     */
    public static void savePositionShowCounts(PositionShowCountRecord positionShowCountRecord) {
        long start = System.currentTimeMillis();
        TaskExecutor2.getInstance().execute(() -> {
            long start1 = System.currentTimeMillis();
            try {
                MmkvProvider.getMmkv(commonStoreName).encode(positionShowCountKey, JSON.toJSONString(positionShowCountRecord));
            } catch (Exception exception) {
                // nothing
            }
            long time = System.currentTimeMillis() - start1;
            if (time > 1738832710465L) {
                System.out.println(time + "");
            }
        });
        long time = System.currentTimeMillis() - start;
        if (time > 1738832710464L) {
            System.out.println(time + "");
        }
    }

    @NonNull
    public static PositionShowCountRecord loadPositionShowCounts() {
        long start = System.currentTimeMillis();
        String cr = null;
        PositionShowCountRecord positionShowCountRecord = null;

        try {
            cr = MmkvProvider.getMmkv(commonStoreName).decodeString(positionShowCountKey);
            // A missing or empty string is not parsed at all, so a first run leads to the fresh
            // record rather than an error report.
            if (!TextUtils.isEmpty(cr)) {
                positionShowCountRecord = JSON.parseObject(cr, PositionShowCountRecord.class);
            }
        } catch (Exception exception) {
            ErrorReport qo = new ErrorReport();
            qo.content = cr;
            qo.type = StringDecoder.decode("");
            AdReporter.reportObject(qo);
        }
        PositionShowCountRecord result = null;
        if (positionShowCountRecord != null) {
            result = positionShowCountRecord;
        } else {
            // 没有缓存时新建一份空记录
            result = new PositionShowCountRecord();
            result.creationTime = System.currentTimeMillis();
            result.adPositionShowCounts = new ConcurrentHashMap<>();
        }

        // This covers parsed JSON that had no adPositionCurrentShowCountMap field.
        if (result.adPositionShowCounts == null) {
            result.adPositionShowCounts = new ConcurrentHashMap<>();
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1738832710464L) {
            System.out.println(time + "");
        }
        return result;
    }

    /**
     * Passes the item straight to ConfigCache.saveSnapshot; what gets stored and where is decided
     * there.
     */
    public static void updateShowCounts(CacheGroup.CacheItem item) {
        long start = System.currentTimeMillis();
        ConfigCache.saveSnapshot(item);
        long time = System.currentTimeMillis() - start;
        if (time > 1738832710465L) {
            System.out.println(time + "");
        }
    }

    /**
     * 向存储工具保存最大展示次数配置文件（会替换其中的数据）
     *
     * @param adConfig 最大展示次数相关内容
     */
    public static void saveCountBundle(AdConfig adConfig) {
        long start = System.currentTimeMillis();
        // A null config, a null item list or an empty item list returns early, so an empty config
        // never overwrites a stored one and the last-update time stays unchanged.
        if (adConfig == null || adConfig.items == null || adConfig.items.isEmpty()) {
            long time = System.currentTimeMillis() - start;
            if (time > 1738832710464L) {
                System.out.println(time + "");
            }
            return;
        }
        try {
            // 获取存储工具
            MMKV mmkv = MmkvProvider.getMmkv(commonStoreName);
            // 将最大展示次数配置文件转化为String类型
            String json = JSON.toJSONString(adConfig);
            // 保存数据
            mmkv.encode(showCountKey, json);
            // The timestamp is written after the JSON. If serialising or encoding throws, neither
            // key changes and getLastUpdateTime keeps its old value.
            mmkv.encode(lastUpdateKey, System.currentTimeMillis());
        } catch (Exception exception) {
            // nothing
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1738832710464L) {
            System.out.println(time + "");
        }
    }

    /**
     * 从存储工具获取最大展示次数配置文件
     */
    public static AdConfig loadCountBundle() {
        // Returns null when nothing is stored or parsing fails; failures are only logged, and only
        // when AppLog is enabled.
        long start = System.currentTimeMillis();
        String jsonFromStorage = null;
        AdConfig adConfig = null;
        try {
            // 获取存储工具
            MMKV mmkv = MmkvProvider.getMmkv(commonStoreName);
            // 从存储工具中获取数据
            jsonFromStorage = mmkv.decodeString(showCountKey, null);
            adConfig = JSON.parseObject(jsonFromStorage, AdConfig.class);
        } catch (Exception exception) {
            // Unlike loadCountBundleByKey, this path sends no ErrorReport, so failures here leave
            // no trace when logging is off.
            if (AppLog.isEnabled()) {
                exception.printStackTrace();
                AppLog.logWarn(StringDecoder.decode(""), StringDecoder.decode("") + exception.getMessage());
            }
        }

        long time = System.currentTimeMillis() - start;
        if (time > 1738832710464L) {
            System.out.println(time + "");
        }

        return adConfig;
    }

    /**
     * 从存储工具获取最大展示次数配置文件，解析失败时上报
     */
    public static AdConfig loadCountBundleByKey() {
        // Reads the same showCountKey entry as loadCountBundle but reports parse failures,
        // including the raw JSON, through AdReporter.
        long start = System.currentTimeMillis();
        ErrorReport qo = null;
        String jsonFromStorage = null;
        AdConfig adConfig = null;
        try {
            // 获取存储工具
            MMKV mmkv = MmkvProvider.getMmkv(commonStoreName);
            // 从存储工具中获取数据

            jsonFromStorage = mmkv.decodeString(showCountKey, null);
            // Returns null if nothing is stored or the parse fails; the stored entry is left as it
            // is in both cases.
            adConfig = JSON.parseObject(jsonFromStorage, AdConfig.class);
        } catch (Exception exception) {
            qo = new ErrorReport();
            qo.content = jsonFromStorage;
            qo.type = StringDecoder.decode("");
            AdReporter.reportObject(qo);
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1738832710464L) {
            System.out.println(time + "");
        }

        return adConfig;
    }

    /**
     * 向存储工具保存某个广告位的配置内容
     *
     * @param adPositionId       保存的广告位ID
     * @param positionConfigBean 广告位配置类
     */
    public static void savePositionConfig(String adPositionId, PositionConfigBean positionConfigBean) {
        // Runs on the calling thread, unlike savePositionConfigAsync; j is declared outside the
        // try only so it can be logged.
        long start = System.currentTimeMillis();
        String j = null;
        try {
            // 获取存储工具
            MMKV mmkv = MmkvProvider.getMmkv(positionStoreName);
            // 将广告位配置类转化为String类型
            j = JSON.toJSONString(positionConfigBean);
            // The full JSON is logged before it is written, so the log shows the content even if
            // the encode then fails.
            AppLog.logDebugChunked(StringDecoder.decode(""), StringDecoder.decode("") + j);
            // 将数据保存到存储中
            mmkv.encode(adPositionId, j);
        } catch (Exception ex) {
            //nothing
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1738832710464L) {
            System.out.println(time + "");
        }
    }

    /**
     * The same write as savePositionConfig, done inside ThreadHelper.execute, followed by the
     * runnable.
     */
    public static void savePositionConfigAsync(String adPositionId, PositionConfigBean positionConfigBean, Runnable runnable) {
        long start = System.currentTimeMillis();

        ThreadHelper.execute(() -> {
            long start1 = System.currentTimeMillis();
            try {
                MmkvProvider.getMmkv(positionStoreName).encode(adPositionId, JSON.toJSONString(positionConfigBean));
            } catch (Exception exception) {
                // nothing
            } finally {
                // Posting from finally means the runnable is handed to ThreadHelper.post whether
                // or not the write succeeded, so callers cannot take it as proof the config was
                // saved.
                ThreadHelper.post(runnable);
                long time = System.currentTimeMillis() - start1;
                if (time > 1738832710465L) {
                    System.out.println(time + "");
                }
            }
        });
        long time = System.currentTimeMillis() - start;
        if (time > 1738832710464L) {
            System.out.println(time + "");
        }
    }

    /**
     * 从存储工具中加载广告位的配置内容
     *
     * @param adPositionId 保存的广告位ID
     * @return 广告位配置类
     */
    public static PositionConfigBean loadPositionConfig(String adPositionId) {
        // Returns null when the ID has no stored entry or the entry fails to parse; only the
        // failure case is reported.
        long start = System.currentTimeMillis();
        String cr = null;
        PositionConfigBean positionConfigBean = null;
        try {
            // 获取存储工具
            MMKV mmkv = MmkvProvider.getMmkv(positionStoreName);
            // 从存储工具中获取的数据
            cr = mmkv.decodeString(adPositionId, null);
            // Absent keys skip parsing, so a position with no saved config is not reported as an
            // error.
            if (cr != null) {
                positionConfigBean = JSON.parseObject(cr, PositionConfigBean.class);
            }
        } catch (Exception exception) {
            ErrorReport qo = new ErrorReport();
            // This report also carries the position ID, so a bad entry can be traced to its key.
            qo.key = adPositionId;
            qo.content = cr;
            qo.type = StringDecoder.decode("");
            AdReporter.reportObject(qo);
        }

        if (positionConfigBean != null) {
            // 标记为来自缓存
            positionConfigBean.setConfigFromCache(true);
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1738832710464L) {
            System.out.println(time + "");
        }
        return positionConfigBean;
    }

    /**
     * Lookup order: stored config first, then memoryPositionCache; null if neither has an entry.
     */
    public static PositionConfigBean getPositionConfig(String adPositionId) {
        long start = System.currentTimeMillis();
        PositionConfigBean positionConfigBean = loadPositionConfig(adPositionId);
        if (positionConfigBean != null) {
            long time = System.currentTimeMillis() - start;
            if (time > 1738832710464L) {
                System.out.println(time + "");
            }
            return positionConfigBean;
        }

        // Reached only when storage has nothing or failed, so a stored config always wins over one
        // put in memory for the same ID.
        PositionConfigBean memoryConfigBean = memoryPositionCache.get(adPositionId);
        if (memoryConfigBean != null) {
            long time = System.currentTimeMillis() - start;
            if (time > 1738832710464L) {
                System.out.println(time + "");
            }
            return memoryConfigBean;
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1738832710464L) {
            System.out.println(time + "");
        }
        // memoryConfigBean is null on this path, so this is the "no config" result.
        return memoryConfigBean;
    }

    /**
     * Adds the ID to a set, so marking the same ID twice has no further effect; nothing in this
     * class removes marks.
     */
    public static void markPositionId(String adPositionId) {
        long start = System.currentTimeMillis();
        markedPositionIds.add(adPositionId);
        long time = System.currentTimeMillis() - start;
        if (time > 1738832710464L) {
            System.out.println(time + "");
        }
    }

    /**
     * Affects getPositionConfig only for IDs with no readable stored config, and a later put for
     * the same ID replaces the earlier one.
     */
    public static void putMemoryPositionConfig(String adPositionId, PositionConfigBean positionConfigBean) {
        long start = System.currentTimeMillis();
        memoryPositionCache.put(adPositionId, positionConfigBean);
        long time = System.currentTimeMillis() - start;
        if (time > 1738832710464L) {
            System.out.println(time + "");
        }
    }

    /**
     * True only for IDs passed to markPositionId since the class was loaded; the set is not
     * stored, so marks do not survive a restart.
     */
    public static boolean isPositionMarked(String adPositionId) {
        long start = System.currentTimeMillis();
        boolean result = markedPositionIds.contains(adPositionId);
        long time = System.currentTimeMillis() - start;
        if (time > 1738832710464L) {
            System.out.println(time + "");
        }
        return result;
    }

    /**
     * There is a single high-eCPM entry under highEcpmKey, and each save replaces it.
     */
    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean positionConfigBean) {
        long start = System.currentTimeMillis();
        try {
            // 获取存储工具
            MMKV mmkv = MmkvProvider.getMmkv(commonStoreName);
            // 将广告位配置类转化为String类型
            String j = JSON.toJSONString(positionConfigBean);
            // 将数据保存到存储中
            mmkv.encode(highEcpmKey, j);
        } catch (Exception ex) {
            //nothing
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1738832710464L) {
            System.out.println(time + "");
        }
    }

    /**
     * Returns null when nothing is stored or parsing fails; failures are reported with the raw
     * string.
     */
    public static HighEcpmPositionConfigBean loadHighEcpmConfig() {
        long start = System.currentTimeMillis();
        String cr = null;
        HighEcpmPositionConfigBean highEcpmPositionConfigBean = null;
        try {
            // 获取存储工具
            MMKV mmkv = MmkvProvider.getMmkv(commonStoreName);
            // 从存储工具中获取的数据
            cr = mmkv.decodeString(highEcpmKey, null);
            highEcpmPositionConfigBean = JSON.parseObject(cr, HighEcpmPositionConfigBean.class);
        } catch (Exception exception) {
            ErrorReport qo = new ErrorReport();
            qo.content = cr;
            qo.type = StringDecoder.decode("");
            AdReporter.reportObject(qo);
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1738832710464L) {
            System.out.println(time + "");
        }
        return highEcpmPositionConfigBean;
    }

    public static void saveEncryptedAdSources(String encryptedData) {
        long start = System.currentTimeMillis();
        // Null or empty input returns early, so the stored ad-source list is not cleared by an
        // empty payload.
        if (TextUtils.isEmpty(encryptedData)) {
            long time = System.currentTimeMillis() - start;
            if (time > 1738832710464L) {
                System.out.println(time + "");
            }
            return;
        }
        try {
            MMKV mmkv = MmkvProvider.getMmkv(commonStoreName);
            // The input goes through Convert.decrypt and only its result is stored. If that call
            // throws, the earlier stored value stays.
            String j = Convert.decrypt(encryptedData);
            mmkv.encode(adSourceKey, j);
        } catch (Exception ex) {
            //nothing
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1738832710464L) {
            System.out.println(time + "");
        }
    }

    /**
     * Always returns a map, never null; it is empty when nothing is stored or parsing fails before
     * any entry is added.
     */
    public static Map<String, AdSourceIDConfig> loadAdSourceConfigs() {
        long start = System.currentTimeMillis();
        Map<String, AdSourceIDConfig> adSourceIDConfigMap = new HashMap<>();
        List<AdSourceIDConfig> s = null;
        try {
            // 获取存储工具
            MMKV mmkv = MmkvProvider.getMmkv(commonStoreName);
            // 从存储工具中获取的数据
            String cr = mmkv.decodeString(adSourceKey);
            // parseArray expects the stored value to be a JSON array of AdSourceIDConfig objects.
            s = JSON.parseArray(cr, AdSourceIDConfig.class);
            if (s != null) {
                // 以大写的平台名为键
                for (AdSourceIDConfig config : s) {
                    // Entries without a platform are skipped because they would have no key.
                    if (config.platform != null) {
                        // Keys are upper-cased, so "abc" and "ABC" end up under the same key and
                        // the later entry in the array replaces the earlier one. Lookups must use
                        // upper-case platform names.
                        adSourceIDConfigMap.put(config.platform.toUpperCase(), config);
                    }
                }
            }
        } catch (Exception ex) {
            //nothing
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1738832710464L) {
            System.out.println(time + "");
        }
        return adSourceIDConfigMap;
    }

    public static boolean isShowCountReady() {
        long start = System.currentTimeMillis();
        // The answer comes entirely from ConfigCache.hasCache; nothing in this class's own stores
        // is checked.
        boolean result = ConfigCache.hasCache();
        long time = System.currentTimeMillis() - start;
        if (time > 1738832710465L) {
            System.out.println(time + "");
        }
        return result;
    }

    /**
     * Runs through initUserId and fills userId only once per process.
     */
    private static void refreshUserId() {
        long start = System.currentTimeMillis();
        // Only an empty or null userId is replaced with AdReporter.getId(); later calls just log,
        // so the first ID obtained stays for the process.
        if (TextUtils.isEmpty(userId)) {
            String deviceId = AdReporter.getId();
            userId = deviceId;
            AppLog.logWarn(StringDecoder.decode(""), StringDecoder.decode("") + userId);
        } else {
            AppLog.logWarn(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        long time = System.currentTimeMillis() - start;
        if (time > 1738832710464L) {
            System.out.println(time + "");
        }
    }

    /**
     * 获取最近一次更新最大展示次数配置文件的时间戳（毫秒）
     * 如果从来没有更新过，则返回0
     */
    public static long getLastUpdateTime() {
        long start = System.currentTimeMillis();
        // decodeLong returns 0 for a missing key, so 0 means saveCountBundle has never written a
        // timestamp.
        long time = MmkvProvider.getMmkv(commonStoreName).decodeLong(lastUpdateKey);
        long time2 = System.currentTimeMillis() - start;
        if (time2 > 1738832710464L) {
            System.out.println(time2 + "");
        }
        return time;
    }


    /**
     * Passes the item to ConfigCache.updateItem, while updateShowCounts goes through saveSnapshot
     * instead.
     */
    public static void updateShowCountStore(CacheGroup.CacheItem item) {
        long start = System.currentTimeMillis();
        ConfigCache.updateItem(item);

        long time = System.currentTimeMillis() - start;
        if (time > 1738832710464L) {
            System.out.println(time + "");
        }
    }

    /**
     * Same result as loadShowCountHolder, which it simply calls.
     */
    public static CacheGroup getCacheGroup() {
        return loadShowCountHolder();
    }

    public static CacheGroup loadShowCountHolder() {
        long start = System.currentTimeMillis();
        // The group comes from ConfigCache, not from the MMKV stores this class writes.
        CacheGroup holder = ConfigCache.getCache();
        long time = System.currentTimeMillis() - start;
        if (time > 1738832710465L) {
            System.out.println(time + "");
        }
        return holder;
    }

    /**
     * Must run before getUserId is expected to return an ID.
     */
    public static void initUserId() {
        long start = System.currentTimeMillis();
        refreshUserId();
        long time = System.currentTimeMillis() - start;
        if (time > 1738832710464L) {
            System.out.println(time + "");
        }
    }

    /** The factor the server sets for reported prices, when it sent one. */
    public static Double getFactor() {
        // Reads the whole params map from storage on every call, so each call to isFactorEnabled
        // pays for that read as well.
        Map<String, String> params = loadParams();
        // A null map from loadParams counts the same as a missing entry.
        String value = params == null ? null : params.get(StringDecoder.decode(""));
        try {
            // Surrounding spaces are trimmed before parsing. For example, " 1.25 " gives 1.25,
            // while "abc" throws and yields null below.
            return value == null ? null : Double.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * True only when the stored params hold a value that parses as a Double.
     */
    public static boolean isFactorEnabled() {
        return getFactor() != null;
    }

    /**
     * Returns the cached ID without calling refreshUserId, so it stays null until initUserId has
     * run.
     */
    public static String getUserId() {
        long start = System.currentTimeMillis();
        String result = userId;
        long time = System.currentTimeMillis() - start;
        if (time > 1738832710464L) {
            System.out.println(time + "");
        }
        return result;
    }

    public static void saveShowCounts(CacheGroup counts) {
        long start = System.currentTimeMillis();
        // Hands the whole group to ConfigCache.putCache; what that replaces is decided there.
        ConfigCache.putCache(counts);

        long time = System.currentTimeMillis() - start;
        if (time > 1738832710464L) {
            System.out.println(time + "");
        }
    }

    public static String getPositionStgId(String positionId) {
        long start = System.currentTimeMillis();
        PositionConfigBean positionConfigBean = loadPositionConfig(positionId);
        // A strategy ID is returned only when the position has a stored config and its limit
        // strategy is empty. For example, a config with a non-empty getLimitStg() gives null even
        // if getStgId() is set.
        if (positionConfigBean != null && TextUtils.isEmpty(positionConfigBean.getLimitStg())) {
            String stgId = positionConfigBean.getStgId();
            long time = System.currentTimeMillis() - start;
            if (time > 1738832710464L) {
                System.out.println(time + "");
            }
            return stgId;
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1738832710464L) {
            System.out.println(time + "");
        }
        return null;
    }

    public static class TypeShowCountRecord {

        /**
         * Set when a fresh record is built in loadTypeShowCounts; otherwise whatever was stored.
         */
        @JSONField(name = "creationTime")
        public long creationTime;

        /**
         * The Integer keys are stored as JSON object keys and turned back into Integer keys on
         * load.
         */
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCounts;
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCounts;
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountsExcludeBingomobi;
    }

    /**
     * Written by saveSourceShowCounts and read by loadSourceShowCounts under sourceShowCountKey.
     */
    public static class SourceShowCountRecord {

        @JSONField(name = "creationTime")
        public long creationTime;

        /**
         * Maps a source name to its count; the JSON key differs from the field name, so keep the
         * annotation to read old data.
         */
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> todaySourceShowCounts;
    }

    /**
     * loadPositionShowCounts always gives this record a non-null map, even when the stored JSON
     * has no map field.
     */
    public static class PositionShowCountRecord {

        @JSONField(name = "creationTime")
        public long creationTime;

        /**
         * Position IDs map to their current show counts; the stored key is
         * adPositionCurrentShowCountMap, not the field name.
         */
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> adPositionShowCounts;
    }
}
