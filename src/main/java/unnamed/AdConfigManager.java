/*
 * Loads the strategy config for an ad position, either from a preset cache or over the network
 * through HttpClient. It also fetches the high eCPM, preload and product ID mapping configs, which
 * are parsed with fastjson and handed to a BiddingCallback. For a position, a cache hit or a
 * network success goes to requestConfig, which may swap in a stored pre-strategy config and wraps
 * the caller's listener. The result then passes through dispatchResult, which fills in a default
 * IP and copies shared fields into every item before reporting success. A network error goes to
 * handleLoadError, which either falls back to a locally held config or reports a code and message
 * built by buildErrorPair.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.talratra.guang.base.net.YGServerError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告位策略配置加载协调器。
 * - 广告位策略加载（预置缓存/网络请求）
 * - 预加载配置
 * - 高 eCPM 配置
 * - 产品 ID 映射
 */
public class AdConfigManager {

    /**
     * Log tag passed to every AppLog call in this class.
     */
    private static final String TAG = StringDecoder.decode("");

    private final Context context;
    private final HttpClient httpClient;
    private final ParseHelper parseHelper;

    /**
     * Volatile so that the double-checked locking in getInstance never lets another thread see a
     * half-built instance.
     */
    private static volatile AdConfigManager instance;

    /**
     * The context argument is used only by the call that creates the instance; later calls ignore
     * it and return the existing one.
     */
    public static AdConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager(context);
                }
            }
        }
        return instance;
    }

    private AdConfigManager(Context context) {
        // Holding the application context rather than the caller's context keeps this long-lived
        // singleton from keeping an Activity alive.
        this.context = context.getApplicationContext();
        this.httpClient = new HttpClient(this.context);
        this.parseHelper = new ParseHelper();
    }

    // ================== 核心业务方法 ==================

    /**
     * 主入口：加载广告策略。
     * 1. 优先使用预置缓存
     * 2. 未命中时发起网络请求
     */
    public void loadAd(AdRequest request) {
        // A cache hit and a network success both end in requestConfig, so they share the same
        // storing and dispatch path.
        Response.Listener<PositionConfigBean> onSuccess = config -> requestConfig(request, config);
        Response.ErrorListener onError = error -> handleLoadError(request, error);

        // 优先使用预置缓存
        AppLog.logDebugChunked(TAG, StringDecoder.decode(""));
        CacheResult queryResult = AdCacheManager2.getInstance().queryCache(request.getPositionId(), request.getCacheKey());
        PositionConfigBean cachedConfig;
        // A hit whose bean is null falls through to the network request. Marking the bean as a
        // preset cache config makes shouldUseConfig return false later, so the bean goes to memory
        // and is never saved persistently.
        if (queryResult.hit && (cachedConfig = queryResult.getBean()) != null) {
            AppLog.logDebugChunked(TAG, StringDecoder.decode("") + request.getPositionId() + StringDecoder.decode(""));
            cachedConfig.setUseLocalStgReason(StringDecoder.decode(""));
            cachedConfig.setUsePresetCache(true);
            onSuccess.onResponse(cachedConfig);
            return;
        }

        // 未命中则发起网络请求
        httpClient.fetchAdConfig(request, onSuccess, onError);
    }

    /**
     * 加载高 eCPM 广告配置。
     */
    public void loadHighEcpmConfig(BiddingCallback<HighEcpmPositionConfigBean> listener) {
        Response.Listener<JSONObject> onSuccess = (data) -> parseHighEcpmConfig(listener, data);
        // The listener may receive a null message, because VolleyError.getMessage can return null.
        Response.ErrorListener onError = (error) -> listener.onFail(error.getMessage());
        httpClient.fetchHighEcpmConfig(onSuccess, onError);
    }

    /**
     * 加载预加载配置。
     */
    public void loadPreLoadConfig(BiddingCallback<PreLoadBean> listener) {
        Response.Listener<JSONObject> onSuccess = object -> {
            // A null parse result is reported through onFail rather than passed on as success.
            PreLoadBean preLoadBean = JSON.parseObject(object.toString(), PreLoadBean.class);
            if (preLoadBean != null) {
                listener.onSuccess(preLoadBean);
            } else {
                listener.onFail(StringDecoder.decode(""));
            }
        };
        Response.ErrorListener onFail = error -> listener.onFail(error.getMessage());
        httpClient.fetchPreLoad(onSuccess, onFail);
    }

    /**
     * 加载产品 ID 映射列表。
     */
    public void loadAdProdIdMappings(BiddingCallback<List<AdProdID2PosAdIDBean>> listener) {
        Response.Listener<JSONObject> onSuccess = data -> {
            // A missing array and a network error both report onFail(null), so the caller cannot
            // tell them apart. An empty array succeeds with an empty list.
            JSONArray data1 = data.optJSONArray(StringDecoder.decode(""));
            if (data1 == null) {
                listener.onFail(null);
            } else {
                List<AdProdID2PosAdIDBean> mappings = JSON.parseArray(data1.toString(), AdProdID2PosAdIDBean.class);
                listener.onSuccess(mappings);
            }
        };
        Response.ErrorListener onFail = error -> listener.onFail(null);
        httpClient.fetchProdIdMappings(onSuccess, onFail);
    }

    // ================== 内部辅助方法 ==================

    /**
     * 判断配置是否应持久保存：使用预策略、竞价策略但竞价列表为空、或来自预置缓存时返回 false。
     */
    private boolean shouldUseConfig(AdRequest request, PositionConfigBean config) {
        // The bid list is read from the request, not from the config. For example, a bid strategy
        // config paired with a request whose bid list is null or has size 0 gives skipDueBidList
        // true, and the method returns false.
        boolean skipDueBidList = config.isBidStrategy() && (request.getBidList() == null || request.getBidList().size() == 0);
        boolean usePreStg = config.isUsePreStg();
        boolean usePresetCache = config.isUsePresetCache();
        boolean useConfig = !usePreStg && !skipDueBidList && !usePresetCache;
        // Logging runs only when the config is rejected. The preset cache case returns false
        // without any log line.
        if (AppLog.isEnabled() && !useConfig) {
            if (usePreStg) {
                AppLog.logDebugChunked(TAG, StringDecoder.decode("") + request.getPositionId() + StringDecoder.decode(""));
            } else if (skipDueBidList) {
                AppLog.logDebugChunked(TAG, StringDecoder.decode("") + request.getPositionId() + StringDecoder.decode(""));
            }
        }
        return useConfig;
    }

    /**
     * 解析高 eCPM 广告配置。
     */
    private void parseHighEcpmConfig(BiddingCallback<HighEcpmPositionConfigBean> listener, JSONObject data) {
        // The listener's onSuccess is still called when parsing yields null, so callers must
        // handle a null bean.
        HighEcpmPositionConfigBean ecpmConfig = JSON.parseObject(data.toString(), HighEcpmPositionConfigBean.class);
        if (ecpmConfig != null) {
            applyPoolConfigs(ecpmConfig.poolConfigs);
            applyPoolConfigs(ecpmConfig.errorPoolConfigs);
            applyPoolConfigs(ecpmConfig.bottomAdPoolConfigs);
            applyPoolConfigs(ecpmConfig.errorBottomAdPoolConfigs);
        }
        listener.onSuccess(ecpmConfig);
    }

    /**
     * 将 PositionConfigBean 的公共字段回填到每个 PositionConfigItem。
     */
    private void applyPositionConfigs(String productId, String positionId, PositionConfigBean source, ArrayList<PositionConfigBean.PositionConfigItem> items) {
        // The productId may be null; applyPoolConfigs passes null for pool items.
        if (items == null) {
            return;
        }
        for (PositionConfigBean.PositionConfigItem item : items) {
            item.setVAdPosId(source.getVAdPosId());
            item.setVadPosName(source.getVadPosName());
            item.setAdProductID(productId);
            item.setAdPositionID(positionId);
            item.setStgId(source.getStgId());
            item.setStgName(source.getStgName());
            item.setCrowdId(source.getCrowdId());
            item.setModuleId(source.getModuleId());
            item.setModuleName(source.getModuleName());
            item.setCpAdPosId(source.getCpAdPosId());
            item.setAdPosName(source.getAdPosName());
            item.setAdPositionType(source.getAdPositionType());
            item.setAdPositionTypeName(source.getAdPositionTypeName());
            // The source's show limit becomes the item's max show count.
            item.setMaxShowCount(source.getShowLimit());
            item.setEcpmLimit(source.getEcpmLimit());
            item.setMuted(source.getMuted());
            item.setIp(source.getIp());
            item.setAutoStrategyId(source.getAutoStrategyId());
            item.setAutoStrategyType(source.getAutoStrategyType());
            item.setBidStrategyType(source.getBidStrategyType());
            item.setUsePresetCache(source.isUsePresetCache());
            item.setUseLocalStgReason(source.getUseLocalStgReason());
        }
    }

    /**
     * 对广告池配置集合统一赋值广告位属性。
     */
    private void applyPoolConfigs(List<? extends PositionConfigBean> poolConfigs) {
        if (poolConfigs == null) {
            return;
        }
        for (PositionConfigBean poolConfig : poolConfigs) {
            // These setters must run before applyPositionConfigs, because that method copies the
            // CP and virtual position ids and the position name from this same bean. The pool id
            // also becomes each item's position id.
            poolConfig.setCpAdPosId(poolConfig.getAdPoolId());
            poolConfig.setVAdPosId(poolConfig.getAdPoolId());
            poolConfig.setAdPosName(poolConfig.getAdPoolName());
            applyPositionConfigs(null, poolConfig.getAdPoolId(), poolConfig, poolConfig.getAdConfig());
            applyPositionConfigs(null, poolConfig.getAdPoolId(), poolConfig, poolConfig.getBidConfigs());
        }
    }

    /**
     * 处理策略加载异常。
     */
    private void handleLoadError(AdRequest request, VolleyError error) {
        PositionConfigBean localFallback = null;
        // A NoConnectionError skips every fallback and goes straight to failure. A local-only
        // request also skips the fallback and only logs a warning.
        if (!(error instanceof NoConnectionError)) {
            if (!request.isLocalOnly()) {
                // The fallback order is the config held by AdConfigCache first, then entry 0 from
                // AdCacheManager2.
                localFallback = AdConfigCache.loadPositionConfig(request.getPositionId());
                if (localFallback == null) {
                    AppLog.logDebugChunked(TAG, StringDecoder.decode("") + error.getClass().getSimpleName());
                    localFallback = AdCacheManager2.getInstance().findEntry(request.getPositionId(), 0).getConfig();
                    if (localFallback == null) {
                        AppLog.logDebugChunked(TAG, StringDecoder.decode("") + request.getPositionId() + StringDecoder.decode(""));
                    }
                } else {
                    AppLog.logDebugChunked(TAG, StringDecoder.decode(""));
                }
            } else {
                AppLog.logWarn(TAG, StringDecoder.decode("") + error);
            }
        }
        // The pair is built even when a fallback is found. It then serves as the fallback's reason
        // text: the code, a separator and the message.
        Pair<Integer, String> status = buildErrorPair(error);
        if (localFallback != null) {
            localFallback.setLocalCacheConfig(true);
            localFallback.setUseLocalStgReason(status.first + StringDecoder.decode("") + status.second);
            // The caller's listener is passed directly, so a fallback config skips shouldUseConfig
            // and is never saved persistently. It is only put in memory afterwards.
            dispatchResult(request, request.getListener(), localFallback);
            AdConfigCache.putMemoryPositionConfig(request.getPositionId(), localFallback);
        } else if (request.getListener() != null) {
            request.getListener().onFail(status.first, status.second);
        }
    }

    /**
     * The error is mapped to a code as follows: YGServerError uses the server's code, ParseError
     * gives -500 with the stack trace appended, TimeoutError gives 500, NoConnectionError gives
     * -500, and any other error gives -1. For timeout and no-connection errors, the class name and
     * message are replaced entirely.
     */
    private Pair<Integer, String> buildErrorPair(VolleyError error) {
        String errorMsg = error.getClass().getSimpleName() + StringDecoder.decode("") + error.getMessage();
        int errorCode;
        if (error instanceof YGServerError) {
            errorMsg = StringDecoder.decode("") + errorMsg;
            errorCode = ((YGServerError) error).getErrorCode();
        } else if (error instanceof ParseError) {
            StringBuilder stackTrace = new StringBuilder();
            stackTrace.append(StringDecoder.decode(""));
            StackTraceElement[] stackTrace2 = error.getStackTrace();
            for (StackTraceElement element : stackTrace2) {
                stackTrace.append(StringDecoder.decode("")).append(element.toString());
            }
            errorMsg = errorMsg + stackTrace.toString();
            errorCode = -500;
        } else if (error instanceof TimeoutError) {
            errorCode = 500;
            errorMsg = StringDecoder.decode("");
        } else if (error instanceof NoConnectionError) {
            errorCode = -500;
            errorMsg = StringDecoder.decode("");
        } else {
            errorCode = -1;
        }
        return new Pair<>(errorCode, errorMsg);
    }

    /**
     * 补全策略配置后分发给回调。
     */
    private void dispatchResult(AdRequest request, AdLoadListener listener, PositionConfigBean config) {
        // The stats sync runs before the listener null check, so it happens even when no one is
        // listening.
        if (config != null && config.isAlgStrategy()) {
            StatsCounter.getInstance().sync();
        }
        if (listener == null) {
            return;
        }
        // A null or empty config is turned into a failure with code -1 rather than a success.
        if (config == null || config.isEmpty()) {
            listener.onFail(-1, StringDecoder.decode(""));
            return;
        }
        // 补全默认 IP 并回填各广告项字段
        if (TextUtils.isEmpty(config.getIp())) {
            config.setIp(FeatureFlags.getInstance().getDefaultIp());
        }
        // Items receive the request's product and position ids, whereas pool items get a null
        // product id and the pool id.
        applyPositionConfigs(request.getAdProductId(), request.getPositionId(), config, config.getAdConfig());
        applyPositionConfigs(request.getAdProductId(), request.getPositionId(), config, config.getBidConfigs());
        listener.onSuccess(config);
    }

    /**
     * 处理策略配置获取成功后的回调分发。
     */
    private void requestConfig(AdRequest request, PositionConfigBean config) {
        AdConfigCache.markPositionId(request.getPositionId());
        // Only a positive position type is recorded.
        if (config.getAdPositionType() > 0) {
            AdStatistics2.recordAdPositionType(config.getAdPositionType());
        }
        PositionConfigBean preStrategyConfig = null;
        // 标记为非本地缓存配置
        config.setLocalCacheConfig(false);
        // When the fetched config asks for the pre-strategy, the config stored for this position
        // replaces it. If nothing is stored, the fetched config is used unchanged.
        if (config.isUsePreStg()) {
            AppLog.logDebugChunked(TAG, StringDecoder.decode("") + request.getPositionId());
            preStrategyConfig = AdConfigCache.loadPositionConfig(request.getPositionId());
            if (preStrategyConfig != null) {
                if (AppSdk.isDebugMode()) {
                    AppLog.logDebugChunked(TAG, StringDecoder.decode("") + JSON.toJSONString(preStrategyConfig));
                }
                preStrategyConfig.setUseLocalStgReason(StringDecoder.decode(""));
            }
        }
        // The wrapper decides how the dispatched config is kept: it is saved persistently when
        // checkStrategy allows it and only held in memory otherwise. The config is then forwarded
        // to the caller. Failures are forwarded unchanged.
        AdLoadListener listener = new AdLoadListener() {
            @Override
            public void onSuccess(PositionConfigBean config) {
                if (config != null) {
                    // The check runs on the config that was dispatched, which may be the stored
                    // pre-strategy config rather than the fetched one.
                    if (AdConfigManager.checkStrategy(AdConfigManager.this, request, config)) {
                        AppLog.logDebugChunked(TAG, StringDecoder.decode("") + request.getPositionId() + StringDecoder.decode(""));
                        AdConfigCache.savePositionConfig(request.getPositionId(), config);
                    } else {
                        AdConfigCache.putMemoryPositionConfig(request.getPositionId(), config);
                    }
                }
                if (request.getListener() != null) {
                    request.getListener().onSuccess(config);
                }
            }

            @Override
            public void onFail(int code, String error) {
                if (request.getListener() != null) {
                    request.getListener().onFail(code, error);
                }
            }
        };
        dispatchResult(request, listener, preStrategyConfig != null ? preStrategyConfig : config);
    }

    /**
     * This static wrapper only delegates to the private shouldUseConfig.
     */
    public static boolean checkStrategy(AdConfigManager self, AdRequest request, PositionConfigBean config) {
        return self.shouldUseConfig(request, config);
    }
}
