package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadController {

    private Context context;
    private final String adScene;
    private final String positionKey;
    private AdConfig adConfig;
    private AdLoadListener adRequest;
    private boolean hasResult;
    private AdLoader currentLoader;
    private AdChainNode adNode;
    private AdSession session;
    private long startTime;
    private final AtomicBoolean busy = new AtomicBoolean();
    private final AtomicBoolean pending;
    private int stateFlags = 0;
    private final Map<String, AdRecord> records = new ConcurrentHashMap<>();
    private boolean fromCache;
    private long lastCheckTime;
    private String logTag;
    private final AdCache cache;
    private String adPosKey;
    private boolean failReported = false;
    private int retryCount;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmConfig;
    private long elapsedMillis;
    private AdListener2 adListener;
    private static final int FLAG_BIT_1024 = 1024;
    @Deprecated
    public static final String DEPRECATED_CONSTANT = StringDecoder.decode("");
    private static final LockHelper lock = new LockHelper();

    public static long timeoutMillis = 5000;
    private static final int BATCH_SIZE = 512;
    private static final int COUNT_PAIR = 2;

    public String positionId;

    /**
     * 从文件缓存、竞价和内存缓存中选出最优的广告加载器
     *
     * @param posid        广告位配置
     * @param fromPreFetch 为 false 时对选中的加载器调用 release
     * @return 选中的加载器，没有则为 null
     */
    private AdLoader selectLoader(PositionConfigBean posid, boolean fromPreFetch) {
        String defaultUnitId = this.getAdUnitId();
        String desc = this.describeState();
        String requestId = this.getRequestId();
        AdLoader fileCachedLoader = null;
        AdLoader defaultLoader;
        AdLoader memCachedLoader = null;
        AdLoader bestLoader = null; // 最终获取到的广告
        // 1.1 文件缓存
        boolean forceFetch = this.getCallback() != null && this.getCallback().isValid();
        if (!forceFetch && AdStatistics.getInstance().canShowPosition(positionKey, posid)) {
            // 如果不是强制获取广告 && 广告并需要请求时 , 优先获取文件缓存
            AppLog.log_info(logTag, StringDecoder.decode(""));
            fileCachedLoader = AdDispatcher.getFileStore().getLoader(desc, false);
            // 输出日志
            if (fileCachedLoader != null) {
                AppLog.log_info(logTag, StringDecoder.decode("") + fileCachedLoader.getLoaderName());
                AppLog.log_info(logTag, StringDecoder.decode("") + fileCachedLoader.getPrice());
            } else {
                AppLog.log_info(logTag, StringDecoder.decode(""));
                AdStatistics.getInstance().requestPosition(desc);
            }
        } else {
            if (forceFetch) {
                AppLog.log_info(logTag, StringDecoder.decode(""));
            } else {
                AppLog.log_info(logTag, StringDecoder.decode(""));
            }
        }
        // 1.2 竞价
        defaultLoader = AdDispatcher.getStrategy().fetchLoader(requestId, getStrategyId(), getStrategyGroup(), false);
        boolean defaultLoadersNotEmpty = AdDispatcher.getStrategy().hasLoaderFor(defaultUnitId, requestId);
        if (defaultLoader != null) {
            AppLog.log_info(logTag, StringDecoder.decode("") + defaultLoader.getLoaderName());
            AppLog.log_info(logTag, StringDecoder.decode("") + defaultLoader.getPrice());
        } else {
            AppLog.log_info(logTag, StringDecoder.decode(""));
        }
        // 2.1 启用内存缓存
        if (posid.isEnableCache()) {
            AppLog.log_info(logTag, StringDecoder.decode(""));
            memCachedLoader = AdDispatcher.getMemoryStore().getLoader(defaultUnitId);
            if (memCachedLoader != null) {
                AppLog.log_info(logTag, StringDecoder.decode("") + memCachedLoader.getLoaderName());
                AppLog.log_info(logTag, StringDecoder.decode("") + memCachedLoader.getPrice());
            } else {
                AppLog.log_info(logTag, StringDecoder.decode(""));
            }
        } else {
            AppLog.log_info(logTag, StringDecoder.decode(""));
        }
        // 2.2 比较广告来源
        AdLoader b = pickBetterLoader(fileCachedLoader, defaultLoader);
        // 先比较文件缓存和竞价的，再与内存缓存比较
        bestLoader = pickBetterLoader(memCachedLoader, b);
        if (fileCachedLoader == null && memCachedLoader == null && !defaultLoadersNotEmpty) {
            AppLog.log_debug_length_long(logTag, StringDecoder.decode(""));
            bestLoader = null;
        }
        // 输出结果
        if (bestLoader != null) {
            if (fileCachedLoader != null && bestLoader != fileCachedLoader) {
                // 设置竞价值
                fileCachedLoader.getStats().setPrice(fileCachedLoader.getPrice());
                double competitorPrice = bestLoader.getPrice();
                fileCachedLoader.getStats().setCompetitorPrice(competitorPrice);
            }
            AppLog.log_info(logTag, StringDecoder.decode("") + bestLoader.getLoaderName());
            if (!fromPreFetch) {
                bestLoader.release();
            }
            // 记录位置信息
            if (bestLoader.isBidding()) {
                this.positionId = desc;
            }
            if (bestLoader.isFallback()) {
                this.positionId = requestId;
            }
            this.positionId = defaultUnitId;
            return bestLoader;
        }
        return null;
    }

    /**
     * 按广告位配置分发一次广告加载
     * @param value 外部传入的点位ID
     */
    public static void reportWithBean(AdLoadController valueObj, String value, PositionConfigBean posid) {
        valueObj.dispatchAd(value, posid);
    }

    /**
     * 重置计数器
     */
    private void resetCounter() {
        stateFlags = 0;
    }


    /**
     * 分发广告
     * @param value 外部传入的点位ID
     */
    private void dispatchAd(String value, PositionConfigBean posid) {

        if (posid.getAdConfig() == null && !posid.isBidStrategy()) {
            return;
        }

        if (adNode != null) {
            if (AppSdk.isDebugMode()) {
                AdLoader loadingInstance = this.getCurrentLoader();
                if (loadingInstance != null && !loadingInstance.isLoading() && !fromCache) {
                    AppLog.logError(logTag, StringDecoder.decode(""));
                    AppLog.logError(logTag, StringDecoder.decode(""));
                    ToastUtils.showShort(StringDecoder.decode(""));
                }
            }
            fromCache = false;
            // 已有节点时先取消
            adNode.cancel();
        }
        // 距开始时间的毫秒数
        long elapsedTimeMillis = SystemClock.uptimeMillis() - startTime;
        boolean isBidding = isFlag2Set() || hasFlag4() || isBlocked() || hasFlag64() || hasFlag1024();
        AdPositionLoader.LoadParams loadParams = new AdPositionLoader.LoadParams();
        loadParams.positionId = value;
        loadParams.scene = adScene;
        loadParams.bidding = isBidding;
        loadParams.context = context;
        loadParams.request = this;
        loadParams.config = posid;
        loadParams.listener = adRequest;
        loadParams.timeout = elapsedTimeMillis;
        // 开始加载广告数据
        adNode = AdPositionLoader.loadAds(loadParams);
    }

    public static String getLogTag(AdLoadController vm) {
        return vm.logTag;
    }

    public static AdLoadController copy(AdLoadController value) {
        Context context = value.context == null ? AppSdk.getApplication() : value.context;
        AdConfig settings = value.adConfig != null ? value.adConfig.copy() : null;
        return new AdLoadController(context, value.adRequest, settings);
    }

    /**
     * 用选中的加载器创建并启动加载节点
     *
     * @param config 广告位配置
     * @param loader 广告加载器
     * @param alias  广告请求描述
     */
    private void bindLoader(PositionConfigBean config, AdLoader loader, String alias) {
        AdContext context = new AdContext();
        context.setStyle(this);
        context.setBookId(positionKey);
        context.setError(adListener);
        context.setContext(this.context);
        context.setSettings(adConfig);
        context.setAuthor(config.getStgId());
        context.setPageIndex(config.getAdPositionType());
        context.setTitle(alias);
        context.setVersion(loader.getLoaderType() == 0 ? 0 : 1);
        AdLoadController loadController = loader.getController();
        if (loadController != null) {
            loadController.hasResult = true;
            if (loadController.hasFlag4() || loadController.hasFlag64()) {
                if (loadController.hasFlag64()) {
                    loader.getStats().setModuleId(config.getModuleId());
                    loader.getStats().setModuleName(config.getModuleName());
                    loader.getStats().setAdPosName(config.getAdPosName());
                    loader.getStats().setAdPositionType(config.getAdPositionType());
                    loader.getStats().setAdPositionTypeName(config.getAdPositionTypeName());
                }
            } else {
                if (config.isLocalCacheConfig()) {
                    loader.getStats().setSource(StringDecoder.decode(""));
                } else {
                    loader.getStats().setSource(StringDecoder.decode(""));
                }
            }
        }

        this.adNode = AdLoadingController.load(context, loader);
        this.hasResult = true;
        appendLog(StringDecoder.decode("") + loader.getMetrics().describe());
        appendLog(StringDecoder.decode("") + loader.getLoaderType());
        appendLog(StringDecoder.decode("") + loader.getRequestTag());
        appendLog(StringDecoder.decode(""));
        appendLog(StringDecoder.decode("") + loader.getLoaderName());
        cache.applyPreferredConfig(config);
        adNode.requestAd();
    }

    public static int setRetryCount(AdLoadController request, int value) {
        return request.retryCount = value;
    }

}
