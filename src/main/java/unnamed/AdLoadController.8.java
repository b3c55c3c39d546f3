package unnamed;
import android.os.SystemClock;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoadController {
    public String mPositionId;

    private final String positionKey;
    private final AdCache cache;

    private LoaderGroup loaderGroup;

    private AdChainNode adNode;

    private AdLoader currentLoader;

    private AdStrategy2 adResult;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmConfig;
    private AdBidParams config;
    private boolean hasResult;
    private long lastRequestTime;
    private long elapsedMillis;
    private int adPositionType;
    private boolean failReported = false;

    private AdLoader currentLoader2 = null;

    /**
     * 获取广告位当前所用的广告加载器
     */
    public AdLoader getCurrentLoader() {
        long start = System.currentTimeMillis();
        // 获取开头广告加载器
        AdLoader loader = null;
        if (adNode != null) {
            loader = adNode.getFirstLoader();
        }

        if (loader != null) {
            AppLog.logInfo(StringDecoder.decode(""),
                    StringDecoder.decode("") + loader.getTag()
                            + StringDecoder.decode("") + loader.getLoaderId()
                            + StringDecoder.decode("") + loader.getAdUnitId()
                            + StringDecoder.decode("") + loader.getPrice()
                            + StringDecoder.decode("") + loader.getWeight() + StringDecoder.decode("")
                            + loader.getSource() + StringDecoder.decode("")
                            + loader.getKey() + StringDecoder.decode("")
                            + adNode.getTimestamp());
        }
        // 没有加载器或当前加载器需要重新加载时，改取首个加载器
        if (failReported) {
            if (loader == null || loader.needsReload()) {
                loader = getFirstLoader();
            }
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1738832710520L){
            System.out.println(end + "");
        }
        return loader;
    }

    public String describeRequestCount() {
        long start = System.currentTimeMillis();
        String s = String.valueOf(adPositionType);
        long end = System.currentTimeMillis() - start;
        if (end > 1738832710519L){
            System.out.println(end + "");
        }
        return s;
    }

    /**
     * 设置高价广告位配置并重新请求广告
     */
    public void configure(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem config,
                                      long requestTimestamp, long elapsedRealtime) {
        long start = System.currentTimeMillis();
        resetCounter();
        addFlag(64);
        highEcpmConfig = config;
        lastRequestTime = requestTimestamp;
        elapsedMillis = elapsedRealtime;
        requestAd2();
        long end = System.currentTimeMillis() - start;
        if (end > 1738832710519L){
            System.out.println(end + "");
        }

    }

    public long measureSpan(String adKey) {
        long start = System.currentTimeMillis();
        long firstUptime = cache.getFirstUptime(adKey);
        long end = System.currentTimeMillis() - start;
        if (end > 1738832710520L) {
            System.out.println(end + "");
        }
        return firstUptime;
    }

    /**
     * 为指定广告上报展示数据（尚未上报时），然后重新分发请求
     *
     * @param adKey 广告的唯一标识符
     */
    public synchronized void clearSlot(String adKey) {
        long start = System.currentTimeMillis();
        boolean handled = false;
        // 查找广告插槽
        AdSlot2 adSlot = findAdSlot(adKey);
        boolean isLoaded = adSlot.isLoaded();
        int index = adSlot.getState();
        int activity = adSlot.getCount();
        int slotIndex = adSlot.getPriority();
        String source = adSlot.getSceneName();
        AdEventData eventData = adSlot.getEventData();
        int slotType = eventData.getCount3();
        boolean isCampaign = eventData.isChecked();
        String location = eventData.getHost();
        eventData.setCategory(cache.getAdKey());
        if (!isLoaded) {
            AdLoader loader = getCurrentLoader();
            long startUptime = eventData.getStartUptime();
            long uptimeMillis = SystemClock.uptimeMillis();
            AdLoader pendingLoader = currentLoader2;
            if (pendingLoader != null && pendingLoader.getKey().equals(adKey)
                    && (loader == null || loader.getWeight() < currentLoader2.getWeight())) {
                loader = currentLoader2;
                AppLog.logDebugChunked(StringDecoder.decode("") + positionKey,
                        StringDecoder.decode("")
                        + loader.getLoaderId());
            }
            if (loader != null) {
                AdEventData showData;
                if (loader.isShared() && !loader.getKey().equals(adKey)) {
                    StringDecoder.decode("");
                    AppLog.logInfo(StringDecoder.decode("") + positionKey,
                            StringDecoder.decode(""));
                    if (hasFlag4()) {
                        eventData.setShownLoaderId(eventData.getLoaderId());
                        eventData.setShownSourceId(eventData.getSourceId());
                        eventData.setShownWeight(eventData.getWeight());
                        eventData.setShownAdType(eventData.getAdType());
                        eventData.setShownElapsed(SystemClock.elapsedRealtime()
                                - config.getStartRealtime());
                    }
                    showData = eventData;
                } else {
                    showData = loader.getEventData();
                    showData.setLoaderId(loader.getLoaderId());
                    if (hasFlag4()) {
                        showData.setShownLoaderId(loader.getLoaderId());
                        showData.setShownSourceId(loader.getSourceInfo().getSourceId());
                        showData.setShownWeight(loader.getWeight());
                        showData.setShownAdType(loader.getEventData().getAdType());
                        showData.setShownElapsed(loader.getLoadedRealtime()
                                - config.getStartRealtime());
                    }
                }
                AppLog.logDebugChunked(StringDecoder.decode("") + positionKey,
                        StringDecoder.decode("")
                        + showData.getLoaderId() + StringDecoder.decode("")
                        + showData.getSourceType() + StringDecoder.decode("") + showData.getWeight());
                reportStatus(showData, getStrategy2());
                if (hasFlag4()) {
                    showData.setResultType(StringDecoder.decode(""));
                    showData.setBidRequestId(config.getBidRequestId());
                    showData.setBidSessionId(config.getBidSessionId());
                    showData.setBidType(config.getBidType());
                    showData.setBidRound(config.getBidRound());
                } else if (hasFlag64()) {
                    showData.setResultType(StringDecoder.decode(""));
                } else if (hasFlag1024()) {
                    showData.setResultType(StringDecoder.decode(""));
                } else if (isExpired()) {
                    showData.setResultType(StringDecoder.decode(""));
                } else if (hasCachedAd()) {
                    showData.setResultType(StringDecoder.decode(""));
                } else if (isFlag2048Set()) {
                    showData.setResultType(StringDecoder.decode(""));
                }
                if (loader.getAdInstance() != null) {
                    showData.setAdHashCode(loader.getAdInstance().hashCode());
                }
                showData.setTriggerType(eventData.getTriggerType());
                showData.setSlotState(index);
                showData.setSlotCount(activity);
                showData.setSlotPriority(slotIndex);
                showData.setSceneName(source);
                showData.setCount3(slotType);
                showData.setChecked(isCampaign);
                showData.setHost(location);
                long requestUptime = adSlot.getRequestUptime();
                long showDelay = uptimeMillis - requestUptime;
                if (showDelay <= 0L) {
                    showDelay = SystemClock.uptimeMillis() - requestUptime;
                }
                cache.recordShowDelay(showDelay);
                AppLog.logDebugChunked(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                AppLog.logDebugChunked(StringDecoder.decode(""),
                        StringDecoder.decode("") + showData.getLoaderId()
                        + StringDecoder.decode("") + showDelay);
                AppLog.logDebugChunked(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                AdShowTracker.trackShow(showData, requestUptime, uptimeMillis, showDelay);
                adSlot.setReported(true);
                if (adSlot.isPending()) {
                    adSlot.setPending(false);
                    cache.release(adNode);
                }
                AdEventData loaderData = loader.getEventData();
                AdStatReporter.getInstance()
                        .report(true, loaderData.getRequestId(), loader.getSlotId(),
                        loaderData.getSourceType(), loader.getLoaderId(), loader.getPlatformName(),
                        loaderData.getAdStyle(), loaderData.getSourceId(), false, System.currentTimeMillis());
            } else {
                reportStatus(eventData, getStrategy2());
                if (hasFlag4()) {
                    eventData.setResultType(StringDecoder.decode(""));
                } else if (hasFlag64()) {
                    eventData.setResultType(StringDecoder.decode(""));
                } else if (hasFlag1024()) {
                    eventData.setResultType(StringDecoder.decode(""));
                } else if (isExpired()) {
                    eventData.setResultType(StringDecoder.decode(""));
                } else if (hasCachedAd()) {
                    eventData.setResultType(StringDecoder.decode(""));
                } else if (isFlag2048Set()) {
                    eventData.setResultType(StringDecoder.decode(""));
                }
                eventData.setAdHashCode(hashCode());
                eventData.setSlotState(index);
                eventData.setSlotCount(activity);
                eventData.setSlotPriority(slotIndex);
                eventData.setSceneName(source);
                eventData.setEndUptime(SystemClock.uptimeMillis());
                AdShowTracker.trackShow(eventData, startUptime, uptimeMillis, eventData.getDuration());
                AppLog.logDebugChunked(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                AppLog.logDebugChunked(StringDecoder.decode(""),
                        StringDecoder.decode("") + positionKey
                        + StringDecoder.decode("") + eventData.getDuration());
                AppLog.logDebugChunked(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                cache.recordShowDelay(eventData.getDuration());
                adSlot.setReported(true);
                if (adSlot.isPending()) {
                    adSlot.setPending(false);
                    cache.release(adNode);
                }
            }
            handled = true;
        } else {
            AppLog.logDebugChunked(StringDecoder.decode("") + positionKey,
                    StringDecoder.decode(""));
        }
        dispatchRequest(mPositionId);
        if (handled) {
            attachListener(null);
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1738832710520L){
            System.out.println(end + "");
        }

    }

    public boolean isBlocked() {
        long start = System.currentTimeMillis();
        // 检查标志位32是否被设置
        boolean result = hasFlag(32);
        long end = System.currentTimeMillis() - start;
        if (end > 1738832710519L){
            System.out.println(end + "");
        }
        return result;
    }

    /**
     * 配置并启动广告加载流程。
     */
    public void setListener(AdStrategy2 strategy) {
        long start = System.currentTimeMillis();
        // 重置广告加载计数器
        resetCounter();
        // 设置广告加载结果处理接口
        adResult = strategy;
        // 设置标志位1024
        addFlag(1024);
        // 请求广告
        requestAd2();
        long end = System.currentTimeMillis() - start;
        if (end > 1738832710519L){
            System.out.println(end + "");
        }
    }

    public String describeState() {
        long start = System.currentTimeMillis();
        String s = String.valueOf(adPositionType);
        long end = System.currentTimeMillis() - start;
        if (end > 1738832710519L){
            System.out.println(end + "");
        }
        return s;
    }
}
