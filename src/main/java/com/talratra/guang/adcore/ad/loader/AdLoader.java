package com.talratra.guang.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import java.util.Collections;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import unnamed.AdCallback;
import unnamed.AdConfigCache;
import unnamed.AdCallback3;
import unnamed.AdEventData;
import unnamed.AdInfo2;
import unnamed.AdLoadConfig;
import unnamed.AdLoadController;
import unnamed.AdLoadTracker;
import unnamed.AdLoadingController;
import unnamed.AdLoaderListener;
import unnamed.AdLoaderQueue;
import unnamed.AppSdk;
import unnamed.ThreadHelper;
import unnamed.AdRequest;
import unnamed.BaseAdManager;
import unnamed.BaseNativeAd;
import unnamed.AdConfigSource;
import unnamed.AdContainer;
import unnamed.AdPositionConfig;
import unnamed.AdRequest2;
import unnamed.AdStyleFactory;
import unnamed.AppLog;
import unnamed.StringDecoder;
import unnamed.TextViewProvider;

/**
 * One ad source of a position: the network's SDK (its {@link AdRequest2}), the configuration entry it loads, the
 * listener it reports to and the container it shows in. A network's adapter loads and shows the ad; the base keeps the
 * load state, the price, the place in the position's waterfall and the report record.
 */
public abstract class AdLoader {
    public static final String TAG = StringDecoder.decode("");

    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOADED = 2;
    public static final int STATE_FAILED = 3;
    public static final int STATE_SHOWN = 4;
    public static final int STATE_CLOSED = 5;

    protected final Context context;
    protected final AdRequest2 adPlatform;
    protected final PositionConfigBean.PositionConfigItem item;
    protected AdCallback listener;
    protected AdContainer adContainer;
    protected final String loaderName;
    /** The network's position id (as {@link #posId}), under the name the Baidu adapters give it. */
    protected final String sdkVersion;
    /** The network's position id the adapters ask their SDKs for. */
    protected final String posId;
    /** The network's id of the ad, as the bid parameters carry it. */
    protected final String appId;
    /** 5 once the loader holds a server bid ({@code RewardVideoBidAd.BidConstants.STATE_BIDDING}). */
    protected int bidStatus;
    private boolean bidWinner;
    private String pendingError;
    private boolean riskRetry;
    private int retryType;
    /** The record the loader's reports are made from. */
    protected final AdPositionConfig biddingReporter = new AdPositionConfig();
    /** The tag of the loader's log lines. */
    protected final String logTag;
    /** A video's sound as the position sets it: 0 the SDK's default, 1 muted. */
    protected final int muteFlag;
    /** A word on the loader's place in the waterfall, for the logs. */
    protected String stateLabel = "";

    private volatile int state = STATE_IDLE;
    private int loadStatus;
    private int resultCode;
    private Double ecpm;
    /** The price a won bid is settled at: the runner-up's price plus one, at most the loader's own. */
    private double settleEcpm;
    private String failReason;
    private long loadedRealtime;
    private AdLoader fallback;

    /** The waterfall's view of the loader: in play, allowed, filtered out, done, its outcome, its bid. */
    public boolean active = true;
    public boolean enabled = true;
    public boolean filtered;
    public boolean completed;
    public boolean consumed;
    public boolean loadFinished;
    public boolean loadSucceeded;
    public boolean processed;
    public boolean success;
    public boolean hasPending;
    public boolean isFilled;
    public Double bidPrice;
    public int priority;
    public String sourceName;
    public final CacheInfo cacheInfo = new CacheInfo();
    public final LoadTimer timer = new LoadTimer();

    private AdLoadController controller;
    private AdLoadingController owner;
    private AdLoaderQueue queue;
    private BaseAdManager manager;
    private AdLoader next;
    private AdLoader prev;
    private AdRequest request;
    private AdConfigSource.AdEventPayload bid;
    private final AdEventData eventData = new AdEventData();
    private final AdLoadConfig loadConfig = new AdLoadConfig();
    private final AdLoadTracker loadTracker = new AdLoadTracker(this);
    /** The network's native ad the adapter loaded: drawn in the container when the loader shows it. */
    protected BaseNativeAd<?> shower;
    private String positionId;
    private String key;
    private int flags;
    private int index;
    private int position;
    private int refCount;
    private int retryCount;
    private int status;
    private long startTime;
    private long timeout;
    private boolean biddingEnabled = true;
    private boolean counted;
    private boolean preloaded;
    private boolean shown;
    private boolean used;
    private boolean selected;

    public AdLoader(Context context, AdRequest2 adPlatform, PositionConfigBean.PositionConfigItem item,
                    AdCallback listener, AdContainer adContainer, String loaderName) {
        this.context = context;
        this.adPlatform = adPlatform;
        this.item = item;
        this.listener = withState(listener);
        this.adContainer = adContainer;
        this.loaderName = loaderName;
        this.appId = item != null ? item.getAdId() : null;
        this.posId = item != null ? item.getAdPositionID() : null;
        this.sdkVersion = posId;
        this.logTag = TAG + loaderName;
        this.muteFlag = item != null && item.getMuted() ? 1 : 0;
        if (item != null) {
            ecpm = item.getThirdEcpm();
        }
    }

    /**
     * The adapter's listener: what the adapter tells it marks the loader loaded or failed first; a load's result goes
     * to the loader's queue, which decides what its controller hears, else straight on to {@code callback}.
     */
    private AdCallback withState(AdCallback callback) {
        return new AdCallback3(null, callback != null ? Collections.singletonList(callback) : null) {
            @Override
            public void onAdLoaded() {
                if (state == STATE_LOADING || state == STATE_IDLE) {
                    state = STATE_LOADED;
                    loadedRealtime = SystemClock.elapsedRealtime();
                }
                if (!loadFinished) {
                    success = true;
                    loadSucceeded = true;
                    markFinished();
                    if (queue != null) {
                        queue.removeLoaderLater(AdLoader.this);
                        return;
                    }
                }
                super.onAdLoaded();
            }

            @Override
            public void onAdFailed(String message) {
                if (state == STATE_LOADING) {
                    state = STATE_FAILED;
                    failReason = message;
                }
                if (!loadFinished) {
                    success = false;
                    markFinished();
                    if (queue != null) {
                        queue.removeLoaderAsync(AdLoader.this);
                        return;
                    }
                }
                super.onAdFailed(message);
            }
        };
    }

    /** Asks the network for the ad; the adapter reports through {@link #notifyLoaded()} or {@link #notifyLoadFailed(String)}. */
    public void startLoad() {
        loadAd();
    }

    /** The adapters' load, under the name they give it: asks their network for the ad. */
    public void loadAd() {
    }

    /** The kind of ad the loader gives. */
    public AdSourceType getAdSourceType() {
        return AdSourceType.ERROR;
    }

    public AdSourceType getSourceType() {
        return getAdSourceType();
    }

    public void prepareLoad() {
        state = STATE_LOADING;
        failReason = null;
    }

    /** Starts loading when the loader may load; false when it is already busy or done. */
    public boolean tryLoad() {
        if (!canStart()) {
            return false;
        }
        prepareLoad();
        if (adPlatform.isInitialized()) {
            doBidRequest();
        } else {
            // A network's SDK is started the first time one of its loaders loads.
            adPlatform.initialize(AppSdk.getApplication(), AppSdk.getConfig(), (started, message) -> ThreadHelper.execute(() -> {
                if (started) {
                    doBidRequest();
                } else {
                    notifyLoadFailed(message);
                }
            }));
        }
        return true;
    }

    public void startWith(AdLoader fallback) {
        this.fallback = fallback;
        tryLoad();
    }

    public void startWithFallback(AdLoader fallback) {
        startWith(fallback);
    }

    /** Whether the loader can start: idle, with its network present. */
    private boolean canStart() {
        return state == STATE_IDLE && adPlatform != null && isLoadable();
    }

    /** Ready for its queue; some adapters give their own answer. */
    public boolean isReady() {
        return canStart();
    }

    public boolean isLoadable() {
        return adPlatform != null && adPlatform.isSupported();
    }

    public boolean isValid() {
        return state == STATE_LOADED;
    }

    public boolean isLoaded() {
        return state == STATE_LOADED || state == STATE_SHOWN;
    }

    public boolean isLoading() {
        return state == STATE_LOADING;
    }

    /** Failed, with no fallback left to try. */
    public boolean isAdsExhausted() {
        return state == STATE_FAILED && fallback == null;
    }

    public void notifyLoaded() {
        state = STATE_LOADED;
        loadedRealtime = SystemClock.elapsedRealtime();
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public void notifyLoadFailed(String reason) {
        state = STATE_FAILED;
        failReason = reason;
        AppLog.logDebugChunked(TAG, loaderName + reason);
        AdLoader next = fallback;
        fallback = null;
        if (next != null && next != this && next.tryLoad()) {
            return;
        }
        if (listener != null) {
            listener.onAdFailed(reason);
        }
    }

    /** Starts the load: a loader that holds a server bid's set-up asks for the bid first. */
    public void doBidRequest() {
        if (isBidEnabled()) {
            startBidding();
        } else {
            startLoad();
        }
    }

    /** The loader holds a server bid's set-up: it asks for a price before it loads. */
    public boolean isBidEnabled() {
        return bidStatus == 5;
    }

    /** A load given up before its network answered: it no longer counts as loading. */
    public void stopLoading() {
        if (state == STATE_LOADING) {
            state = STATE_IDLE;
        }
    }

    /** Asks the network's bid server for a price, then loads at it; a network without one loads at once. */
    public void startBidding() {
        startLoad();
    }

    /** Whether the network's SDK has started. */
    public boolean checkSdkReady() {
        return adPlatform != null && adPlatform.isInitialized();
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** The network's answer to the load, for the reports; none by default. */
    public Object getResponse() throws Throwable {
        return null;
    }

    /** Whether the adapter has the activity its SDK shows in. */
    public boolean hasActivity() {
        return true;
    }

    public boolean isSupported() {
        return true;
    }

    /** The server's bid was not won: the load fails. */
    public void resetState() {
        notifyLoadFailed(failReason);
    }

    /** Notes why a server bid failed. */
    public void logBidEvent(String message) {
        AppLog.logDebugChunked(logTag, message);
        recordError(message);
    }

    /** The view holder a native ad's view factory makes, as the network's adapter wraps it. */
    public AdLoaderListener wrapLoaderListener(AdLoaderListener listener) {
        return listener;
    }

    public TextViewProvider wrapAdEventListener(TextViewProvider provider) {
        return provider;
    }

    /** The network had no ad to give. */
    public void reportNoFill() {
        notifyLoadFailed(StringDecoder.decode(""));
    }

    public void logFallback(String message) {
        AppLog.logDebugChunked(TAG, loaderName + message);
    }

    public void showAd(Activity activity) {
        state = STATE_SHOWN;
    }

    /**
     * Shows the native ad the adapter holds: drawn in the container by the style the position names, in the view
     * holder as the adapter wraps it.
     */
    public void markShown() {
        state = STATE_SHOWN;
        ViewGroup container = adContainer != null ? adContainer.getContainer() : null;
        if (shower != null && container != null) {
            AdLoaderListener view = wrapLoaderListener(
                    AdStyleFactory.createStyleView(item.getStyleId(), container.getContext(), container, shower));
            shower.setAdInfo(view);
            view.bind(shower);
        }
    }

    /** The screen came back: an adapter whose ad plays resumes it. */
    public void onResume() {
    }

    /** Lets the ad go (the adapters release their SDK's ad here) and leaves the queue. */
    public void destroy() {
        queue = null;
    }

    /** A cheaper source of the position loaded first: the adapter decides whether to bid above it. */
    public void onLowerPriceLoaded(AdLoader loader) {
        stateLabel = StringDecoder.decode("");
        reportBiddingSuccess(loader);
    }

    /** A dearer source of the position loaded first. */
    public void onHigherPriceLoaded(AdLoader loader) {
        stateLabel = StringDecoder.decode("");
        reportBiddingFail(loader);
    }

    /** The network is told that its ad won against {@code next} (null: against none). */
    public void reportBiddingSuccess(AdLoader next) {
        bidWinner = true;
    }

    /** The network is told that its ad lost to {@code next}. */
    public void reportBiddingFail(AdLoader next) {
        bidWinner = false;
    }

    public boolean isBidWinner() {
        return bidWinner;
    }

    /** The network's own ids, read off its ad object for the reports by the adapters that can. */
    public void reportReflectedFields() {
    }

    public AdRequest2 getLoaderInfo() {
        return adPlatform;
    }

    public void handleFailure(String reason) {
        notifyLoadFailed(reason);
    }

    /** The failed ad is let go: the loader holds none (it stays in its queue, which hears of the failure). */
    public void cleanupAfterFailure() {
        state = STATE_FAILED;
    }

    public void handleShowFailure(String reason) {
        if (listener != null) {
            listener.onAdFailed(reason);
        }
    }

    public void sendEcpm(double ecpm) {
        updateEcpm(ecpm);
    }

    public void reportEcpm(double ecpm) {
        updateEcpm(ecpm);
    }

    public void setEcpm(Double ecpm) {
        updateEcpm(ecpm);
    }

    /** Whether the price the network gives is to replace the configured one: the loader holds a won server bid. */
    public boolean shouldReportEcpm() {
        return isBidEnabled();
    }

    /** The failure the adapter heard, kept until it reports it ({@link #dispatchFailure()}). */
    public void setErrorMessage(String message) {
        pendingError = message;
    }

    public void recordError(String message) {
        setErrorMessage(message);
    }

    public void dispatchFailure() {
        notifyLoadFailed(pendingError);
    }

    public void destroyAdAfterFail() {
        dispatchFailure();
        destroy();
    }

    public void handleAdFailed(int code, String message) {
        setResultCode(code);
        setErrorMessage(message);
    }

    public void finishFailed() {
        destroyAdAfterFail();
    }

    public boolean isAdReady() {
        return isReady();
    }

    /** The user the reward of a reward video goes to. */
    public String getUserId() {
        return AdConfigCache.getUserId();
    }

    /** What a reward video's server-side check gets back: the position and, if asked, the ad. */
    public String buildExtraInfo(boolean withAdId) {
        org.json.JSONObject extra = new org.json.JSONObject();
        try {
            extra.put(StringDecoder.decode(""), getPositionId());
            if (withAdId) {
                extra.put(StringDecoder.decode(""), appId);
            }
        } catch (org.json.JSONException ignored) {
        }
        return extra.toString();
    }

    /** Whether another source's result still matters to this one: it has neither loaded nor failed yet. */
    public boolean shouldAcceptLoader() {
        return state == STATE_IDLE || state == STATE_LOADING;
    }

    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
    }

    public int getLoadStatus() {
        return loadStatus;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    /** The price the network or the bid gave, replacing the configured one. */
    public void updateEcpm(Double ecpm) {
        if (ecpm != null) {
            this.ecpm = ecpm;
        }
    }

    /** The loader's price (eCPM); 0 when none is known. */
    public void setSettleEcpm(double settleEcpm) {
        this.settleEcpm = settleEcpm;
    }

    public double getPrice() {
        return ecpm == null ? 0 : ecpm;
    }

    /** The price the waterfall compares loaders by: 0 for an item without one, as {@link #getPrice()}. */
    public Double getEcpm() {
        return getPrice();
    }

    public PositionConfigBean.PositionConfigItem getItem() {
        return item;
    }

    public AdRequest2 getAdPlatform() {
        return adPlatform;
    }

    public AdPositionConfig getAdRequest() {
        return biddingReporter;
    }

    public AdCallback getListener() {
        return listener;
    }

    public AdContainer getAdContainer() {
        return adContainer;
    }

    public String getLoaderName() {
        return loaderName;
    }

    public int getState() {
        return state;
    }

    public String getFailReason() {
        return failReason;
    }

    public long getLoadedRealtime() {
        return loadedRealtime;
    }

    /** Where the loader was cached from, for the preload checks. */
    public static class CacheInfo {
        private String cacheKey;

        public String getCacheKey() {
            return cacheKey;
        }

        public void setCacheKey(String cacheKey) {
            this.cacheKey = cacheKey;
        }
    }

    /** When the loader's load began (uptime). */
    public static class LoadTimer {
        private long startUptime;

        public void start(long uptime) {
            startUptime = uptime;
        }

        public long getStartUptime() {
            return startUptime;
        }
    }

    // --- identity: the position, the configuration entry and the network ---

    public AdPositionConfig getConfig() {
        return biddingReporter;
    }

    public AdPositionConfig getStats() {
        return biddingReporter;
    }

    public AdPositionConfig getPositionConfig() {
        return biddingReporter;
    }

    public AdLoadConfig getLoadConfig() {
        return loadConfig;
    }

    public AdEventData getEventData() {
        return eventData;
    }

    public AdRequest2 getAdSource() {
        return adPlatform;
    }

    public AdRequest2 getBidderInfo() {
        return adPlatform;
    }

    /** What the loaded ad is, for the listeners and reports. */
    public AdInfo2 getAdInfo() {
        AdInfo2 info = new AdInfo2();
        AdSourceType type = getAdSourceType();
        info.setSourceType(type.ordinal());
        info.setSourceId(getAdId());
        info.setSourceName(getPlatformName());
        info.setSourceCode(resultCode);
        info.setRewardable(type == AdSourceType.REWARD_VIDEO && isLoaded());
        return info;
    }

    public String getAdId() {
        return item != null ? item.getAdId() : null;
    }

    public String getUnitId() {
        return getAdId();
    }

    public String getAdUnitId() {
        return getAdId();
    }

    public String getSlotId() {
        return getAdId();
    }

    public String getPlatformName() {
        return item != null ? item.getAdPlatform() : null;
    }

    public String getAdSourceName() {
        return getPlatformName();
    }

    public String getSourceName() {
        return getPlatformName();
    }

    public String getSource() {
        return getPlatformName();
    }

    public String getPositionId() {
        return positionId != null ? positionId : item != null ? item.getAdPositionID() : null;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public AdLoadTracker getLoadTracker() {
        return loadTracker;
    }

    /** The loader's own account of itself, for the logs. */
    public AdLoader getMetrics() {
        return this;
    }

    public AdInfo2 getSourceInfo() {
        return getAdInfo();
    }

    public String getPlaceId() {
        return getPositionId();
    }

    public String getStrategyId() {
        return item != null ? item.getStgId() : null;
    }

    public String getName() {
        return loaderName;
    }

    public String getAdName() {
        return loaderName;
    }

    public String getTitle() {
        return loaderName;
    }

    public String getDisplayName() {
        return loaderName + " " + getPlatformName() + " " + getAdId();
    }

    public String getLoaderId() {
        return loaderName + "_" + getAdId();
    }

    public String getTag() {
        return TAG + loaderName;
    }

    public String getRequestTag() {
        return key;
    }

    public String getRequestId() {
        return controller != null ? controller.getRequestId() : null;
    }

    /** The key (position or scene) the loader was loaded for. */
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSlotTag() {
        return key;
    }

    /** The kind of automatic strategy the loader's entry runs on. */
    public int getSlotKey() {
        return item != null ? item.getAutoStrategyType() : 0;
    }

    public int getAdType() {
        return getAdSourceType().ordinal();
    }

    /** 0 for a waterfall loader, 1 for a bidding one. */
    public int getLoaderType() {
        return isBidding() ? 1 : 0;
    }

    public int getType() {
        return getLoaderType();
    }

    public String getStateName() {
        switch (state) {
            case STATE_LOADING:
                return "loading";
            case STATE_LOADED:
                return "loaded";
            case STATE_FAILED:
                return "failed";
            case STATE_SHOWN:
                return "shown";
            case STATE_CLOSED:
                return "closed";
            default:
                return "idle";
        }
    }

    public String getStateLabel() {
        return stateLabel;
    }

    public String getDebugInfo() {
        return describe();
    }

    public String getLoadInfo() {
        return describe();
    }

    public String describe() {
        return getDisplayName() + " " + getStateName() + " " + getPrice();
    }

    public Object getAdInstance() {
        return isLoaded() ? this : null;
    }

    // --- order and price ---

    public int getPriority() {
        return item != null ? item.getPriorityS() : priority;
    }

    public int getLevel() {
        return getPriority();
    }

    public int getOrder() {
        return index;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getSortKey() {
        return position;
    }

    public double getScore() {
        return getPrice();
    }

    public double getWeight() {
        return getPrice();
    }

    public double getSortWeight() {
        return getPrice();
    }

    public double getValue() {
        return getPrice();
    }

    public double getBidPrice() {
        return bidPrice != null ? bidPrice : getPrice();
    }

    public void setPrice(double price) {
        ecpm = price;
    }

    public boolean hasBid() {
        return bidPrice != null;
    }

    public AdConfigSource.AdEventPayload getBidInfo() {
        return bid;
    }

    public void setBid(AdConfigSource.AdEventPayload bid, Double price) {
        this.bid = bid;
        if (price != null) {
            bidPrice = price;
            bidStatus = 5;
        }
    }

    /** Whether the ad id (this loader's, or any when none is named) may bid. */
    public void setLoadFlag(String adId, boolean flag) {
        if (adId == null || adId.equals(getAdId())) {
            biddingEnabled = flag;
        }
    }

    public void reportResult(String adId, AdConfigSource.AdEventPayload result) {
        if (adId == null || adId.equals(getAdId())) {
            setBid(result, result != null ? result.price : null);
        }
    }

    public int getBidType() {
        return isBidding() ? 1 : 0;
    }

    public boolean isBidding() {
        return biddingEnabled && item != null && item.getBidStrategyType() > 0;
    }

    public boolean canBid() {
        return isBidding();
    }

    public void setBiddingEnabled(boolean biddingEnabled) {
        this.biddingEnabled = biddingEnabled;
    }

    public boolean isHighPriority() {
        return getPriority() > 0;
    }

    public boolean isPremium() {
        return getPrice() > 0;
    }

    public boolean isPaid() {
        return hasBid();
    }

    // --- the waterfall chain ---

    public AdLoader getNext() {
        return next;
    }

    public AdLoader next() {
        return next;
    }

    public void setNext(AdLoader next) {
        this.next = next;
    }

    public void setNextLoader(AdLoader next) {
        this.next = next;
    }

    public AdLoader prev() {
        return prev;
    }

    public void setPrev(AdLoader prev) {
        this.prev = prev;
    }

    /** The first loader after this one that may still load. */
    public AdLoader nextAvailable() {
        for (AdLoader l = next; l != null; l = l.next) {
            if (l.isAvailable()) {
                return l;
            }
        }
        return null;
    }

    /** The first loader after this one whose ad has loaded. */
    public AdLoader nextReady() {
        for (AdLoader l = next; l != null; l = l.next) {
            if (l.isLoaded()) {
                return l;
            }
        }
        return null;
    }

    /** This loader or the first after it whose ad has loaded. */
    public AdLoader findReadyLoader() {
        return isLoaded() ? this : nextReady();
    }

    public AdLoader getWrappedLoader() {
        return fallback != null ? fallback : this;
    }

    public AdLoader getLoadedLoader() {
        return findReadyLoader();
    }

    /** The queue the loader stands in. */
    public AdLoaderQueue getChainNode() {
        return queue;
    }

    /** Another loader won the show: this one hears who, then lets its ad go. */
    public void removeFrom(AdLoader winner) {
        if (winner != null && winner != this) {
            if (winner.getPrice() >= getPrice()) {
                onHigherPriceLoaded(winner);
            } else {
                onLowerPriceLoaded(winner);
            }
        }
        release();
    }

    // --- owners ---

    public AdLoadController getController() {
        return controller;
    }

    public AdLoadController getActiveController() {
        return controller;
    }

    public AdLoadController getCachedController() {
        return controller;
    }

    public AdLoadController getLoadController() {
        return controller;
    }

    /** The key the loader is cached under by its controller. */
    public String getCacheKey() {
        return key;
    }

    public int getAdPosType() {
        return item != null ? item.getAdPositionType() : 0;
    }

    /** The loader holds a price the server's bid gave. */
    public boolean isServerBid() {
        return hasBid();
    }

    /** The loader's network bids for the position itself. */
    public boolean isClientBid() {
        return isBidding();
    }

    /** Loaded again because its network came under risk control; {@code retryType} says why it is loaded again. */
    public void setRiskRetry(boolean riskRetry) {
        this.riskRetry = riskRetry;
    }

    public void setRetryType(int retryType) {
        this.retryType = retryType;
    }

    public void bindController(AdLoadController controller, String key) {
        this.controller = controller;
        this.key = key;
    }

    public void bindConfig(PositionConfigBean config) {
        if (config != null) {
            biddingReporter.setAdPosName(config.getAdPosName());
            biddingReporter.setAdPositionType(config.getAdPositionType());
            biddingReporter.setModuleId(config.getModuleId());
            biddingReporter.setModuleName(config.getModuleName());
        }
    }

    public AdLoadingController getOwner() {
        return owner;
    }

    public void setOwner(AdLoadingController owner) {
        this.owner = owner;
    }

    public AdLoaderQueue getQueue() {
        return queue;
    }

    public void setQueue(AdLoaderQueue queue) {
        this.queue = queue;
    }

    public void setLoaderQueue(AdLoaderQueue queue) {
        setQueue(queue);
    }

    public void setParent(AdLoaderQueue queue) {
        setQueue(queue);
    }

    public void setManager(BaseAdManager manager) {
        this.manager = manager;
    }

    public AdRequest getRequest() {
        return request;
    }

    public void setRequest(AdRequest request) {
        this.request = request;
    }

    public AdCallback getPendingCallback() {
        return hasPending ? listener : null;
    }

    // --- state ---

    public void setState(int state) {
        this.state = state;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void addFlag(int flag) {
        flags |= flag;
    }

    public boolean hasFlag(int flag) {
        return (flags & flag) != 0;
    }

    public boolean hasStateFlag(int flag) {
        return (status & flag) != 0;
    }

    public void applyFlag64() {
        addFlag(64);
    }

    public void applyFlag1024() {
        addFlag(1024);
    }

    public void applyBlocked() {
        enabled = false;
    }

    public boolean isAvailable() {
        return active && enabled && state == STATE_IDLE;
    }

    public boolean isPending() {
        return state == STATE_LOADING;
    }

    public boolean isFinished() {
        return state != STATE_IDLE && state != STATE_LOADING;
    }

    public boolean isClosed() {
        return state == STATE_CLOSED;
    }

    public boolean isShowing() {
        return state == STATE_SHOWN;
    }

    public boolean isShown() {
        return shown || state == STATE_SHOWN;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public boolean isSkipped() {
        return !enabled || filtered;
    }

    public boolean isUsed() {
        return used;
    }

    public void markUsed() {
        markUsed(true);
    }

    public void markUsed(boolean used) {
        this.used = used;
    }

    public void markSelected() {
        selected = true;
    }

    public void markFinished() {
        loadFinished = true;
        completed = true;
    }

    public void markFailed(AdLoadController controller, String reason) {
        success = false;
        markFinished();
        notifyLoadFailed(reason);
    }

    public void fail(AdLoadController controller, String reason) {
        markFailed(controller, reason);
    }

    public void onLoadFailed(int code, String reason) {
        resultCode = code;
        notifyLoadFailed(reason);
    }

    public void notifyReady() {
        success = true;
        loadSucceeded = true;
        markFinished();
        notifyLoaded();
    }

    public boolean isFromCache() {
        return preloaded;
    }

    public boolean isPrefetched() {
        return preloaded;
    }

    public void setPreloaded(boolean preloaded) {
        this.preloaded = preloaded;
    }

    public void setCounted(boolean counted) {
        this.counted = counted;
    }

    public int getCacheMode() {
        return preloaded ? 1 : 0;
    }

    // --- the cache: references, expiry, retries ---

    public int getRefCount() {
        return refCount;
    }

    public int getPendingCount() {
        return refCount;
    }

    public int getRequestCount() {
        return refCount;
    }

    public void consume() {
        refCount = Math.max(0, refCount - 1);
        markUsed();
    }

    public void prepareForCache() {
        refCount++;
    }

    public boolean isHeld() {
        return refCount > 0;
    }

    public boolean isRetained() {
        return refCount > 0;
    }

    public boolean isShared() {
        return refCount > 1;
    }

    public boolean isSticky() {
        return hasFlag(8);
    }

    public boolean isExclusive() {
        return !isShared();
    }

    public boolean isSingleUse() {
        return !hasFlag(64);
    }

    public boolean canRelease() {
        return refCount == 0 && !isShowing();
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    /** How long a loaded ad stays showable, in minutes. */
    public int getTimeoutMinutes() {
        return (int) Math.max(1, timeout / 60000);
    }

    public boolean isExpired() {
        return isLoaded() && loadedRealtime > 0
                && SystemClock.elapsedRealtime() - loadedRealtime > getTimeoutMinutes() * 60000L;
    }

    public boolean isInvalid() {
        return isExpired() || isClosed() || state == STATE_FAILED;
    }

    public boolean needsRefresh() {
        return isExpired();
    }

    public boolean needsReload() {
        return isInvalid();
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public boolean isRetryable() {
        return retryCount > 0;
    }

    public boolean isFallback() {
        return fallback != null;
    }

    /** The network the loader's result came from. */
    public AdRequest2 getResultInfo() {
        return adPlatform;
    }

    public boolean shouldDestroyOnClose() {
        return isSingleUse();
    }

    // --- load, show, release ---

    /** The queue takes the finished loader: nothing is left to set up. */
    public void prepare() {
    }

    public void load() {
        timer.start(SystemClock.uptimeMillis());
        tryLoad();
    }

    public void prepareShow() {
        selected = true;
    }

    public void show(Activity activity, int containerId) {
        show(activity, containerId, false);
    }

    public void show(Activity activity, int containerId, boolean fromCache) {
        shown = true;
        showAd(activity);
    }

    /** Loads again for {@code controller} when the ad is gone, else hands this loader over to it. */
    public AdLoader reload(Activity activity, AdLoadController controller, AdContainer container, String requestId,
            AdCallback3 callback) {
        this.controller = controller;
        this.listener = withState(callback);
        if (needsReload()) {
            state = STATE_IDLE;
            tryLoad();
        }
        return this;
    }

    public void release() {
        if (refCount > 0) {
            refCount--;
        }
        if (refCount == 0 && !isShowing()) {
            destroy();
        }
    }

    public void releaseAll() {
        refCount = 0;
        destroy();
    }

    /** The loader as it is shown for {@code controller}: bound to it, its place, its listener and the container it shows in now. */
    public AdLoader buildLoader(Context context, AdLoadController controller, AdContainer container, String placeId,
            AdCallback callback) {
        bindController(controller, placeId);
        listener = withState(callback);
        if (controller != null && controller.getAdConfig() != null) {
            adContainer = controller.getAdConfig();
        } else if (container != null) {
            adContainer = container;
        }
        return this;
    }

    public AdLoader cloneWith(Context context, AdLoadController controller, AdContainer container, String placeId,
            AdCallback callback) {
        return buildLoader(context, controller, container, placeId, callback);
    }
}
