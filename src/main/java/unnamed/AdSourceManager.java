/*
 * Keeps one shared registry of ad network adapters (AdRequest2) by name, and starts and
 * initializes them. init builds the single instance, and getInstance throws until it has. The
 * constructor first registers a fixed set of adapters whose keys come from PreloadHandle, then
 * adds adapters from cached per-source configs. Each loaded name is recorded in upper case, so a
 * source registered on the first pass is skipped on the second. Lookups go through the adapters
 * map, and the start and initialize methods check isInitialized again inside a lock before calling
 * into an adapter.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 广告平台管理类
 */
public class AdSourceManager {
    /**
     * Reflective adapter classes by platform name; loadAdSources uses a name found here to pick
     * the reflection path in loadAdapter over the factory path.
     */
    private static final Map<String, Class<? extends AdRequest2>> platformClasses = new HashMap<>();
    // 配置存储
    private static final Map<String, AdSourceConfig> sourceConfigs = new HashMap<>();
    private static AdSourceManager instance;
    /**
     * The only names initAll walks; adapters under any other name are never started by initAll.
     */
    private final String[] defaultKeys = {StringDecoder.decode("")};
    private PreloadHandle settings;
    /**
     * Holds adapters under the name given to storeAdapter, or under adapter.getName() when
     * loadAdapter or instantiateAdapter created them.
     */
    private Map<String, AdRequest2> adapters;
    private boolean initialized = false;
    /**
     * Upper-cased names, so loadAdSources treats names that differ only in case as already loaded.
     */
    private Set<String> loadedNames;

    /**
     * registerAdapters runs before loadAdSources so the names it records make loadAdSources skip
     * those sources.
     */
    private AdSourceManager(PreloadHandle config) {
        this.settings = config;
        loadedNames = new HashSet<>();
        registerAdapters();
        loadAdSources();
    }

    public static AdSourceManager getInstance() {
        if (instance == null) {
            throw new RuntimeException(StringDecoder.decode(""));
        }
        return instance;

    }

    /**
     * Each registration below is dropped when any of its keys is empty, so unset settings leave
     * that adapter out. initAll runs here, before loadAdSources, so adapters added from cached
     * configs are not yet in the map when it walks defaultKeys.
     */
    private void registerAdapters() {
        if (adapters == null) {
            adapters = new HashMap<>();
        } else {
            adapters.clear();
        }
        registerAdapter(StringDecoder.decode(""), settings.getAppId());
        registerAdapter(StringDecoder.decode(""), settings.getAppKey());
        registerAdapter(StringDecoder.decode(""), settings.getAppSecret());
        registerAdapter(StringDecoder.decode(""), settings.getSdkClassName(), settings.getSdkVersion());
        registerAdapter(StringDecoder.decode(""), settings.getChannelId());
        registerAdapter(StringDecoder.decode(""), settings.getClassName(), settings.getVersionName());
        registerAdapter(StringDecoder.decode(""), settings.getPlacementId());
        registerAdapter(StringDecoder.decode(""), settings.getInterstitialId());
        registerAdapter(StringDecoder.decode(""), settings.getRewardId());
        registerAdapter(StringDecoder.decode(""), settings.getSplashId(), settings.getBannerId());
        registerAdapter(StringDecoder.decode(""), settings.getNativeId());
        registerAdapter(StringDecoder.decode(""), settings.getFeedId());
        registerAdapter(StringDecoder.decode(""), StringDecoder.decode(""));
        registerAdapter(StringDecoder.decode(""), settings.getDrawId());
        registerAdapter(StringDecoder.decode(""), settings.getExpressId());
        registerAdapter(StringDecoder.decode(""), settings.getAppName(), settings.getAppVersion());
        registerAdapter(StringDecoder.decode(""), settings.getExtraConfig());
        registerAdapter(StringDecoder.decode(""), settings.getTimeout());
        // 满足条件时初始化默认广告平台
        if (canInitialize()) {
            initAll();
        }
    }

    /**
     * Returns false both when keys are missing and when the factory fails; in the failure case an
     * AdSourceError placeholder is still stored. checkVersion either returns true or throws, so in
     * practice it can only abort the call, not stop the name being recorded.
     */
    private boolean registerAdapter(String name, String... keys) {
        if (anyEmpty(keys)) {
            // 某个密钥为空
            return false;
        }

        // 创建适配器
        boolean success = storeAdapter(name);
        if (success && checkVersion(name)) {
            // 加载成功，且当前SDK版本符合要求
            loadedNames.add(name.toUpperCase());
        }
        return success;
    }

    /**
     * Like loadAdapter but without key checks or logging; a failed newInstance is printed and
     * nothing is stored.
     */
    private void instantiateAdapter(String name, Class<? extends AdRequest2> clazz) {
        AdRequest2 adapter = null;
        try {
            adapter = clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adapter != null) {
            adapters.put(adapter.getName(), adapter);
            loadedNames.add(name.toUpperCase());
        }
    }

    /**
     * Throws when platformName has no class in platformClasses. The instance is cached under its
     * own getName(), so callers of getAdapter must use that name.
     */
    private void loadAdapter(String platformName, String... keys) {
        // 加载类
        Class<? extends AdRequest2> adapterClass = platformClasses.get(platformName);
        if (adapterClass == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        if (anyEmpty(keys)) {
            // 跳过加载
            AppLog.logWarn(null, StringDecoder.decode("") + adapterClass.getSimpleName() + StringDecoder.decode(""));
            return;
        }
        AdRequest2 adapter = null;
        // 创建实例
        try {
            adapter = adapterClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.logWarn(null, adapterClass.getSimpleName() + StringDecoder.decode(""));
        }
        if (adapter != null) {
            // 缓存
            adapters.put(adapter.getName(), adapter);
            // 记录已加载广告平台
            loadedNames.add(platformName.toUpperCase());
            AppLog.logInfo(null, StringDecoder.decode("") + adapter.getClass().getSimpleName());
        }
    }

    /**
     * Null or zero-length input counts as not empty. For example, keys ("abc", "") returns true,
     * but no keys at all returns false, so an adapter with no keys is still created.
     */
    private boolean anyEmpty(String... values) {
        if (values == null || values.length == 0) {
            return false;
        }
        for (String str : values) {
            if (TextUtils.isEmpty(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null callback is dropped silently, so initAdapter callers may pass null.
     */
    private void notifyResult(AdRequest2.Callback2 callback, boolean success, String message) {
        if (callback == null) {
            return;
        }
        callback.onResult(success, message);
    }

    private boolean storeAdapter(String name) {
        AdRequest2 adapter = createAdapter(name);
        adapters.put(name, adapter);
        // createAdapter never returns null, so the placeholder type is the only failure signal.
        return !(adapter instanceof AdSourceError);
    }

    /**
     * 判断是否可以执行广告平台的初始化
     *
     * @return 是否可以执行初始化操作
     */
    private boolean canInitialize() {
        // Returns true only when a config exists and NetworkState reports isConfigEnabled as
        // false.
        if (AppSdk.getConfig() == null) {
            // 没有配置文件
            return false;
        }
        if (NetworkState.getInstance().isConfigEnabled()) {
            return false;
        }
        // 可以执行广告平台初始化操作
        return true;
    }

    private boolean checkVersion(String name) {
        // Outside debug mode no lookup happens. In debug mode, a cached version code 3 against a
        // latest code 5 throws, which aborts the construction in progress.
        if (AppSdk.isDebugMode()) {
            // 调试模式，检查广告平台最新版本号
            AdRepository.AdCachedItem cache = AdRepository.getCached(name);
            AdRepository.AdCachedItem latest = AdRepository.getLatest(name);
            if (cache != null && cache.getVersionCode() < latest.getVersionCode()) {
                // 检测到新版本
                throw new RuntimeException(StringDecoder.decode("") + name + StringDecoder.decode("")
                        + latest.getVersionName());
            }
        }
        return true;
    }

    /**
     * Static bridge used by the anonymous callback in initAdapter to reach notifyResult.
     */
    public static void dispatchResult(AdSourceManager adSourceManager, final AdRequest2.Callback2 callback, final boolean success, final String message) {
        adSourceManager.notifyResult(callback, success, message);
    }

    /** A network's start-up registers its classes under the name its SDK initializer gives. */
    public static void registerConfig(AdSourceConfig config) {
        // A null config or initializer class is ignored. The initializer is instantiated only to
        // read its name, and a failure is logged rather than rethrown.
        if (config == null || config.sdkInitializerClass == null) return;
        try {
            sourceConfigs.put(config.sdkInitializerClass.newInstance().getName(), config);
        } catch (Exception e) {
            AppLog.logWarn(null, config.sdkInitializerClass.getSimpleName() + e);
        }
    }

    @Nullable
    public static AdSourceConfig getConfig(String name) {
        return sourceConfigs.get(name);
    }

    /**
     * Later calls ignore adSettings and return the existing instance.
     */
    public static AdSourceManager init(PreloadHandle adSettings) {
        if (instance == null) {
            synchronized (AdSourceManager.class) {
                if (instance == null) {
                    instance = new AdSourceManager(adSettings);
                }
            }
        }
        return instance;

    }

    public List<AdRequest2> getAdapters() {
        // Returns a copy, so changing the list does not change the registry.
        return new ArrayList<>(adapters.values());
    }

    public void setAdaptersEnabled(boolean enabled) {
        if (adapters == null) {
            AppLog.logWarn(null, StringDecoder.decode(""));
            return;
        }
        for (AdRequest2 sdkInitializer : adapters.values()) {
            sdkInitializer.setEnabled(enabled);
        }
    }

    // 广告平台初始化
    public void initAdapter(String name, final AdRequest2.Callback2 callback) {
        // Outcomes: an unknown name reports false, an initialized adapter reports true with an
        // empty message, and otherwise the adapter's own result is forwarded.
        AdRequest2 adapter = getAdapter(name);
        if (adapter == null) {
            // 未加载该广告平台，无需初始化
            notifyResult(callback, false, StringDecoder.decode(""));
            return;
        }
        if (adapter.isInitialized()) {
            // 已完成初始化
            notifyResult(callback, true, "");
            return;
        }
        // 执行广告平台初始化
        synchronized (name) {
            // Checked again under the lock, so a caller that waited does not re-run initialization
            // another thread has completed.
            if (adapter.isInitialized()) {
                // 已完成初始化
                notifyResult(callback, true, "");
                return;
            }
            adapter.initialize(AppSdk.getApplication(), AppSdk.getConfig(), new AdRequest2.Callback2() {
                @Override
                public void onResult(boolean success, String message) {
                    dispatchResult(AdSourceManager.this, callback, success,
                            message);
                }
            });
        }
    }

    /**
     * Public and repeatable; names already in loadedNames are skipped on each call.
     */
    public void loadAdSources() {
        Map<String, AdSourceIDConfig> configs = AdConfigCache.loadAdSourceConfigs();
        for (String name : configs.keySet()) {
            AdSourceIDConfig config = configs.get(name);
            if (loadedNames.contains(name.toUpperCase()) || config == null) {
                // 缺少广告配置信息，或已加载广告平台，跳过
                AppLog.logDebugChunked(StringDecoder.decode(""), StringDecoder.decode("") + name + StringDecoder.decode(""));
                continue;
            }
            // 筛选ID数据
            List<String> list = new ArrayList<>();
            // Only non-empty IDs are kept, so a config with all three empty yields zero keys, and
            // anyEmpty then lets the adapter be created with no keys.
            if (!TextUtils.isEmpty(config.appId)) list.add(config.appId);
            if (!TextUtils.isEmpty(config.appKey)) list.add(config.appKey);
            if (!TextUtils.isEmpty(config.appSecret)) list.add(config.appSecret);
            String[] keys = list.toArray(new String[0]);
            if (AppSdk.isDebugMode()) {
                AppLog.logDebugChunked(StringDecoder.decode(""), StringDecoder.decode("") + name + " " + config.toString());
                // 只记录密钥数量，不输出密钥内容
                AppLog.logDebugChunked(StringDecoder.decode(""), StringDecoder.decode("") + name + " " + keys.length);
            }
            // 创建广告平台对应的适配器
            if (platformClasses.containsKey(name)) {
                AppLog.logDebugChunked(StringDecoder.decode(""), StringDecoder.decode(""));
                loadAdapter(config.platform, keys);
            } else {
                AppLog.logDebugChunked(StringDecoder.decode(""), StringDecoder.decode(""));
                registerAdapter(config.platform, keys);
            }
        }
    }

    public void initAll() {
        // 是否已完成初始化
        if (initialized) {
            return;
        }
        // 初始化各个广告平台
        for (String platformName : defaultKeys) {
            AdRequest2 adapter = getAdapter(platformName);
            if (adapter == null) {
                continue;
            }
            // 广告平台已初始化
            if (adapter.isInitialized()) continue;
            synchronized (platformName) {
                if (adapter.isInitialized()) {
                    // 已完成初始化
                    continue;
                }
                // Adapters already started but not yet initialized are left alone.
                if (!adapter.isStarted()) {
                    // 未开始初始化，执行初始化操作
                    adapter.start(AppSdk.getApplication(), AppSdk.getConfig());
                }
            }
        }
        // Set after one pass, so later calls return at once, even if some adapters were missing
        // during that pass.
        initialized = true;
    }


    public AdRequest2 getAdapter(String platformName) {
        return adapters.get(platformName);
    }

    /**
     * Falls back to an AdSourceError placeholder, so the result is never null.
     */
    public AdRequest2 createAdapter(String platformName) {
        // 创建广告平台对应的适配器
        AdRequest2 adapter = AdLoaderFactoryBackup.create(platformName);
        if (adapter != null) {
            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + platformName);
        } else {
            AppLog.logError(StringDecoder.decode(""), StringDecoder.decode(""
            ) + platformName + StringDecoder.decode("") + platformName + StringDecoder.decode("") + platformName + StringDecoder.decode(""));
            adapter = new AdSourceError(platformName);
        }
        return adapter;
    }


    /**
     * Unlike initAll, this calls start whenever the adapter is not yet initialized, whether or not
     * it has already started.
     */
    public void startAdapter(String platformName) {
        // 调用广告平台适配器启动初始化
        AdRequest2 adapter = getAdapter(platformName);
        if (adapter == null || adapter.isInitialized()) {
            // 广告平台已完成初始化，或未加载
            return;
        }
        synchronized (platformName) {
            if (adapter.isInitialized()) {
                // 已完成初始化
                return;
            }
            adapter.start(AppSdk.getApplication(), AppSdk.getConfig());
        }
    }

    public Set<String> getRegisteredNames() {
        // Read-only view that reflects names added later.
        return Collections.unmodifiableSet(loadedNames);
    }
}
