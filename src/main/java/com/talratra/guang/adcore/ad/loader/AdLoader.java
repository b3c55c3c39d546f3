package com.talratra.guang.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import unnamed.AdCallback;
import unnamed.AdContainer;
import unnamed.AdPositionConfig;
import unnamed.AdRequest2;
import unnamed.AppLog;
import unnamed.StringDecoder;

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
    protected final AdContainer adContainer;
    protected final String loaderName;
    /** The record the loader's reports are made from. */
    protected final AdPositionConfig biddingReporter = new AdPositionConfig();
    /** A word on the loader's place in the waterfall, for the logs. */
    protected String stateLabel = "";

    private volatile int state = STATE_IDLE;
    private int loadStatus;
    private int resultCode;
    private Double ecpm;
    private String failReason;
    private long loadedRealtime;
    private AdLoader fallback;

    public AdLoader(Context context, AdRequest2 adPlatform, PositionConfigBean.PositionConfigItem item,
                    AdCallback listener, AdContainer adContainer, String loaderName) {
        this.context = context;
        this.adPlatform = adPlatform;
        this.item = item;
        this.listener = listener;
        this.adContainer = adContainer;
        this.loaderName = loaderName;
        if (item != null) {
            ecpm = item.getThirdEcpm();
        }
    }

    /** Asks the network for the ad; the adapter reports through {@link #notifyLoaded()} or {@link #notifyLoadFailed(String)}. */
    public abstract void startLoad();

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
        if (!isReady()) {
            return false;
        }
        prepareLoad();
        startLoad();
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
    public boolean isReady() {
        return state == STATE_IDLE && adPlatform != null && isLoadable();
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

    public void destroy() {
        state = STATE_CLOSED;
        listener = null;
    }

    /** A cheaper source of the position loaded first: the adapter decides whether to bid above it. */
    public void onLowerPriceLoaded(AdLoader loader) {
        stateLabel = StringDecoder.decode("");
    }

    /** A dearer source of the position loaded first. */
    public void onHigherPriceLoaded(AdLoader loader) {
        stateLabel = StringDecoder.decode("");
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
    public double getPrice() {
        return ecpm == null ? 0 : ecpm;
    }

    public Double getEcpm() {
        return ecpm;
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
}
