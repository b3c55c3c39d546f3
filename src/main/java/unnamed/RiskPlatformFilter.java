/*
 * Fetches per-platform risk settings from a remote endpoint and, when a caller's price reaches a
 * configured threshold, re-requests ads for cached loaders that match those settings. A loader
 * matches on its platform, ad id, position type, eCPM and bidding mode. loadAds is the entry
 * point: it checks the shared refreshing flag, compares the price, then calls fetchRiskPlatforms,
 * whose callback turns the list into a lowercase-keyed map with toPlatformMap. matchLoaders scans
 * the memory, file, strategy and path pools in that order and collects matches into one map.
 * processLoaders sends each match that isLoaderUsable accepts to requestLoader for a fresh load.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.AbnormalParamResp;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.List;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 拉取风控平台配置，对命中配置的广告加载器重新发起请求。
 */
public class RiskPlatformFilter {

    // 防止重复执行
    private static final AtomicBoolean refreshing = new AtomicBoolean(false);

    /**
     * 从风控接口获取高风险平台的广告配置项。
     */
    private static void fetchRiskPlatforms(final Observer<List<AbnormalParamResp.AbnormalParam>> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // The request URL is signed from three decoded values, and the first of them is chosen
            // by whether the analytics service reports mode 0.
            String queryString = DeviceInfoHelper.buildSignature(
                    StringDecoder.decode(ServiceLocator.getService(AnalyticsService.class).getMode() == 0 ? "" : ""),
                    StringDecoder.decode(""), StringDecoder.decode(""));
            // The success listener and the failure listener both report to the same callback, so
            // the caller learns the outcome of the request either way; on failure it receives
            // null.
            JsonApiCall call = (JsonApiCall) JsonApiCall.newBuilder(AppSdk.getApplication()).url(queryString).success(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    long currentTimeMillis1 = System.currentTimeMillis();
                    // Stays null when the response or its parsed form is null, so the callback
                    // then gets null exactly as it would on a network error.
                    List<AbnormalParamResp.AbnormalParam> item = null;
                    try {
                        if (response != null) {
                            // The raw response is logged only in debug builds.
                            if (AppSdk.isDebugMode()) {
                                AppLog.logInfo(StringDecoder.decode(""),
                                        StringDecoder.decode("") + response.toString());
                            }
                            // The JSONObject is turned back into text and parsed by fastjson into
                            // AbnormalParamResp, and the risk list is read from that result.
                            AbnormalParamResp resp = JSON.parseObject( response.toString(),  AbnormalParamResp.class);
                            if (resp != null) {
                                item = resp.getRiskPlatforms();
                            }
                        }
                        // A null callback is tolerated: the response is still parsed, but nothing
                        // is reported.
                        if (callback != null) {
                            callback.onChanged(item);
                        }
                    } finally {
                        currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis1;
                        if (currentTimeMillis1 > 1738832710454L) {
                            System.out.println("" + currentTimeMillis1);
                        }

                    }
                }
            }).fail(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    long currentTimeMillis1 = System.currentTimeMillis();
                    try {
                        if (callback != null) {
                            // A network error is reported as a null list, which loadAds treats
                            // like an empty list and uses to clear its refreshing flag.
                            callback.onChanged(null);
                        }
                    } finally {
                        currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis1;
                        if (currentTimeMillis1 > 1738832710454L) {
                            System.out.println("" + currentTimeMillis1);
                        }
                    }
                }
            }).method(1).retryPolicy(new com.android.volley.DefaultRetryPolicy(15000, 3, 1.0F)).build();
            // The call was built with Volley's DefaultRetryPolicy: a 15000 ms timeout, 3 retries
            // and a backoff multiplier of 1.0, so every attempt keeps the same 15 s timeout.
            // Results come back only through the listeners above.
            call.request();
        } finally {
            currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis > 1738832710454L) {
                System.out.println("" + currentTimeMillis);
            }
        }
    }

    /**
     * 判断当前 loader 是否可用。
     */
    private static boolean isLoaderUsable(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // A loader without a controller cannot be checked or reloaded, so it is rejected.
            if (loader == null || loader.getLoadController() == null) {
                return false;
            }

            // The checks below run in order, and the first one that fires rejects the loader. A
            // true result means no controller flag and no cache store already holds an ad for this
            // loader, so a new request is worth making.
            AdLoadController controller = loader.getLoadController();
            // Either of these two controller flags rejects the loader before any store is
            // consulted.
            if (controller.hasFlag64()) {
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getAdId() + StringDecoder.decode(""));
                return false;
            }

            if (controller.hasFlag1024()) {
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getAdId()
                        + StringDecoder.decode(""));
                return false;
            }

            // 广告已经过期的
            if (controller.isExpired()) {
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getAdId() + StringDecoder.decode(""));
                return false;
            }
            // 存在可用缓存
            if (AdLoaderPool.getMemoryStore().findMemoryCache(controller.getAdUnitId()) != null) {
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getAdId()
                        + StringDecoder.decode(""));
                return false;
            }
            // The file cache is consulted unless the controller has a callback that asks to skip
            // it; a null callback means the file cache is still checked.
            if (controller.getCallback() == null || !controller.getCallback().skipsFileCache()) {
                if (AdLoaderPool.getFileStore().findFileCache(controller.describeState(), true) != null) {
                    AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getAdId()
                            + StringDecoder.decode(""));
                    return false;
                }
            }

            // The strategy store is queried with the controller's state, default unit id and
            // request id.
            if (AdLoaderPool.getStrategy().findStrategyAd(controller.getState(), controller.getDefaultUnitId(),
                    controller.getRequestId(), true) != null) {
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getAdId()
                        + StringDecoder.decode(""));
                return false;
            }

            // The path store is queried with the controller's request-count description.
            if (AdLoaderPool.getPathStore().findPathAd(controller.describeRequestCount()) != null) {
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getAdId()
                        + StringDecoder.decode(""));
                return false;
            }

            return true;
        } finally {
            currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis > 1738832710454L) {
                System.out.println("" + currentTimeMillis);
            }
        }
    }

    /**
     * Keys each setting by its platform name in lowercase, so lookups in matchLoaders ignore case.
     * When two entries share a platform name apart from case, the later entry in the list replaces
     * the earlier one. The list must be non-null and every entry must have a non-null platform,
     * because toLowerCase is called on it.
     */
    private static ArrayMap<String, AbnormalParamResp.AbnormalParam> toPlatformMap(List<AbnormalParamResp.AbnormalParam> params) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            ArrayMap<String, AbnormalParamResp.AbnormalParam> result = new ArrayMap<>();
            for (AbnormalParamResp.AbnormalParam param : params) {
                result.put(param.getPlatform().toLowerCase(), param);
            }
            return result;
        } finally {
            currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis > 1738832710454L) {
                System.out.println("" + currentTimeMillis);
            }
        }
    }

    /**
     * 从缓存池中挑出命中风控配置的广告加载器。
     */
    private static void matchLoaders(Collection<? extends SortedSet<CachedLoader>> cachePools,
            ArrayMap<String, AbnormalParamResp.AbnormalParam> platformMap, ArrayMap<String, AdLoader> loaders,
            String tarPairType) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // A missing or empty pool collection is only logged, and the loaders map is left
            // unchanged.
            if (cachePools == null || cachePools.isEmpty()) {
                AppLog.logInfo(StringDecoder.decode(""),
                        StringDecoder.decode("") + tarPairType + StringDecoder.decode(""));
                return;
            }
            // Each pool is a sorted set of cached entries. Null pools, null entries and entries
            // without a loader are skipped.
            for (SortedSet<CachedLoader> pairs : cachePools) {
                if (pairs == null) {
                    continue;
                }

                for (CachedLoader cache : pairs) {
                    if (cache == null || cache.loader == null) {
                        continue;
                    }
                    AppLog.logInfo(StringDecoder.decode(""),
                            StringDecoder.decode("") + tarPairType + StringDecoder.decode("")
                                    + cache.toString());
                    AdLoader loader = cache.loader;

                    // A loader without an ad source falls back to a decoded default group name,
                    // which is then looked up like any other platform.
                    String requestGroup;
                    if (loader.getAdSource() != null) {
                        requestGroup = loader.getAdSource().getPlatformName();
                    } else {
                        requestGroup = StringDecoder.decode("");
                    }
                    // The group name is lowercased to match the keys built by toPlatformMap.
                    if (!platformMap.containsKey(requestGroup.toLowerCase())) {
                        AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + tarPairType
                                + StringDecoder.decode("") + requestGroup + StringDecoder.decode("")
                                + platformMap.keySet().toString());
                        continue;
                    }

                    // 风控标识的平台配置
                    AbnormalParamResp.AbnormalParam platfrom = platformMap.get(requestGroup.toLowerCase());
                    // Guards against a platform key that is mapped to null.
                    if (platfrom == null) {
                        continue;
                    }
                    List<String> adIds = platfrom.getAdIds();
                    // Ad id filter: the entry passes when the configured list holds the loader's
                    // ad id, or holds a decoded constant entry that lets any ad id through.
                    if (adIds.contains(StringDecoder.decode("")) || adIds.contains(loader.getAdId())) {
                        // 是风控列表，需要触发继续请求
                    } else {
                        AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + tarPairType
                                + StringDecoder.decode("") + loader.getAdId());
                        continue;
                    }

                    List<Integer> posTypes = platfrom.getAdPosTypes();
                    // The position-type filter works the same way, and a -99 in the list lets
                    // every position type through.
                    if (posTypes.contains(-99) || posTypes.contains(loader.getAdPosType())) {
                        //  需要触发继续请求
                    } else {
                        AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + tarPairType
                                + StringDecoder.decode("") + loader.getAdPosType());
                        continue;
                    }

                    // Only loaders priced strictly above the platform's eCPM pass. With a platform
                    // eCPM of 10, a loader at 12 passes and a loader at 10 is skipped.
                    if (platfrom.getEcpm() < loader.getEcpm()) {
                        //  需要触发继续请求,广告价格高于阈值
                    } else {
                        AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + tarPairType
                                + StringDecoder.decode("") + loader.getEcpm() + StringDecoder.decode("")
                                + platfrom.getEcpm());
                        continue;
                    }

                    // Bidding filter: loaders that use neither bidding mode always pass, while
                    // server-bid or client-bid loaders pass only when the platform setting
                    // includes bids.
                    if (platfrom.isIncludeBid() || !(loader.isServerBid() || loader.isClientBid())) {
                        // 需要触发继续请求
                    } else {
                        AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + tarPairType
                                + StringDecoder.decode(""));
                        continue;
                    }

                    // 防止重复
                    String key;
                    // Entries are keyed by cache key, or by position id when the cache key is null
                    // or empty. If the same key turns up in several pools, only the loader put
                    // last is kept.
                    if (TextUtils.isEmpty(loader.getCacheKey())) {
                        key = loader.getPositionId();
                    } else {
                        key = loader.getCacheKey();
                    }
                    AppLog.logInfo(StringDecoder.decode(""),
                            StringDecoder.decode("") + tarPairType + StringDecoder.decode("") + key);
                    // The loader gets the risk-retry flag and retry type 2 here, before
                    // processLoaders checks whether it is usable, so loaders that are later
                    // rejected still keep these settings.
                    loader.setRiskRetry(true);
                    loader.setRetryType(2);
                    loaders.put(key, loader);
                }
            }
        } finally {
            currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis > 1738832710454L) {
                System.out.println("" + currentTimeMillis);
            }
        }
    }

    /**
     * Passes each collected loader to requestLoader when isLoaderUsable finds nothing blocking it;
     * a null or empty map does nothing.
     */
    private static void processLoaders(Context context, ArrayMap<String, AdLoader> loaders) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (loaders == null || loaders.isEmpty()) {
                return;
            }
            for (String key : loaders.keySet()) {
                AdLoader loader = loaders.get(key);
                if (loader == null) {
                    continue;
                }
                if (isLoaderUsable(loader)) {
                    requestLoader(context, loader);
                }
            }
        } finally {
            currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis > 1738832710454L) {
                System.out.println("" + currentTimeMillis);
            }
        }
    }

    /**
     * Starts a fresh load for the loader's position id with a new AdRequest and a new
     * AdLoadController, rather than reusing the loader's own controller. A null context or loader
     * is ignored.
     */
    private static void requestLoader(Context context, AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (context == null || loader == null) {
                return;
            }
            AppLog.logInfo(StringDecoder.decode(""),
                    StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode(""));
            AdRequest request = new AdRequest(loader.getPositionId());
            AdLoadController controller = new AdLoadController(context, request);
            controller.load();
        } finally {
            currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis > 1738832710454L) {
                System.out.println("" + currentTimeMillis);
            }
        }
    }

    /**
     * 价格达到阈值时，按风控配置重新请求命中的广告。
     */
    public static void loadAds(Context context, double useGroupPrice) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // While a previous run is still waiting on its fetch, this call is dropped, not
            // queued.
            if (refreshing.get()) {
                AppLog.logInfo(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                return;
            }
            refreshing.set(true);
            AppLog.logInfo(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            double price;
            // The threshold comes from the feature config and defaults to 500 when no ad config is
            // loaded.
            FeatureConfig.AdConfig adConfig = FeatureFlags.getInstance().getAdConfig();
            if (adConfig == null) {
                price = 500;
            } else {
                price = adConfig.priceThreshold;
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + price);
            }

            // A price equal to the threshold goes ahead. With the default of 500, a price of 450
            // returns here and clears the flag, while 500 moves on to the fetch.
            if (useGroupPrice < price) {
                AppLog.logInfo(StringDecoder.decode(""),
                        StringDecoder.decode("") + useGroupPrice + StringDecoder.decode("") + price);
                refreshing.set(false);
                return;
            }
            // From this point the flag stays set until the observer clears it when the fetch
            // reports back.
            fetchRiskPlatforms(new Observer<List<AbnormalParamResp.AbnormalParam>>() {
                @Override
                public void onChanged(List<AbnormalParamResp.AbnormalParam> tarPlatforms) {
                    long currentTimeMillis1 = System.currentTimeMillis();
                    try {
                        // A null list, from a failed request or an unparsable response, and an
                        // empty list both end the run here and release the flag.
                        if (tarPlatforms == null || tarPlatforms.size() < 1) {
                            AppLog.logInfo(StringDecoder.decode(""),
                                    StringDecoder.decode(""));
                            refreshing.set(false);
                            return;
                        }
                        ArrayMap<String, AbnormalParamResp.AbnormalParam> platformMap = toPlatformMap(tarPlatforms);
                        if (AppSdk.isDebugMode()) {
                            AppLog.logInfo(StringDecoder.decode(""),
                                    StringDecoder.decode("")
                                            + JSON.toJSONString(platformMap));
                        }

                        // One map collects matches from all four pools, so a key found in a later
                        // pool replaces the loader stored earlier under that key.
                        ArrayMap<String, AdLoader> loaders = new ArrayMap<>();
                        // 准备广告加载器
                        {
                            // 从内存池中准备广告加载器
                            matchLoaders(AdLoaderPool.getMemoryStore().getPools(), platformMap, loaders, StringDecoder.decode(""));
                            // 从文件池中准备广告加载器
                            matchLoaders(AdLoaderPool.getFileStore().getPools(), platformMap, loaders, StringDecoder.decode(""));
                            // 从策略中准备广告加载器
                            matchLoaders(AdLoaderPool.getStrategy().getPools(), platformMap, loaders, StringDecoder.decode(""));
                            // 从上报池中准备广告加载器
                            matchLoaders(AdLoaderPool.getPathStore().getPools(), platformMap, loaders, StringDecoder.decode(""));

                            // 最后的队列准备加载广告
                            processLoaders(context, loaders);
                        }

                        // The flag is cleared only after all four pools have been scanned and
                        // every usable loader has been passed to requestLoader.
                        refreshing.set(false);
                        AppLog.logInfo(StringDecoder.decode(""),
                                StringDecoder.decode(""));
                    } finally {
                        currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis1;
                        if (currentTimeMillis1 > 1738832710454L) {
                            System.out.println("" + currentTimeMillis1);
                        }
                    }
                }
            });
        } finally {
            currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis > 1738832710454L) {
                System.out.println("" + currentTimeMillis);
            }
        }
    }
}
