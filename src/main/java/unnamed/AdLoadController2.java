/*
 * Drives one ad load round for the host manager. isReady decides whether a load should run, and
 * the runnable from toRunnable flags the load as requested and calls pause. pause gathers the best
 * price per platform from the host's loader chain, arms a five-second timeout and sends one
 * request to the config manager with this object as listener. onConfigReceived or the timeout then
 * settles the round, either handing the config to the host's final node or reporting a failure,
 * and both paths reach stop. stop shows the node or marks the host ready and reloads or schedules
 * a show.
 */
package unnamed;

import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadController2 implements TaskControl, AdLoadListener {
    private final String TAG;

    private final BaseAdManager host;
    private final AdLoadController request;
    /**
     * Set by pause through compareAndSet and never cleared in this class, so only the first pause
     * call on an instance collects prices and dispatches a request.
     */
    private final AtomicBoolean loading;
    /**
     * Volatile because the config callback writes it and stop reads it, possibly on different
     * threads; true only after a usable config reached a FinalAdNode.
     */
    private volatile boolean bidReceived;
    /**
     * Set by onTimeout after its failure report; once true, onConfigReceived drops late results
     * and reportFailure no longer reports or stops.
     */
    private volatile boolean timedOut;
    /**
     * Uptime taken just before the request goes out; onConfigReceived subtracts it to get the load
     * duration, e.g. sent at 10000 and answered at 11200 gives 1200 ms.
     */
    private long requestStartUptime;

    /**
     * Delay between dispatch in pause and timeoutTask firing.
     */
    public static final int TIMEOUT_MILLIS = 5000;
    private String positionId;

    /**
     * Kept as a single instance so removeCallbacks in onConfigReceived and reportFailure cancels
     * exactly the runnable that pause posted.
     */
    private final Runnable timeoutTask = () -> onTimeout();

    public AdLoadController2(BaseAdManager manager) {
        this.host = manager;
        this.TAG = manager.tag;
        this.request = manager.adConfig;
        this.loading = new AtomicBoolean(false);
        this.timedOut = false;
    }

    /**
     * Reports first and sets timedOut afterwards: reportFailure only reports and calls stop while
     * timedOut is false, so swapping these two steps would skip both the report and the stop.
     */
    private void onTimeout() {
        final long startTime = System.currentTimeMillis();
        reportFailure(500, StringDecoder.decode(""));
        timedOut = true;
        final long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1738832710437L) System.out.println(elapsed + "");
    }

    /**
     * Forwards the winning price to a stats proxy built on the host's ad config.
     */
    private void reportPrice(double amount, String platform, String positionId) {
        final long startTime = System.currentTimeMillis();
        new AdLoadController.AdStatsProxy(request).updateAdPrice(amount, platform, positionId);
        final long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1738832710437L) System.out.println(elapsed + "");
    }

    /**
     * Body of the runnable from toRunnable; the host is flagged before pause, so the flag is set
     * even when pause returns early because a load already started.
     */
    private void beginLoad() {
        final long startTime = System.currentTimeMillis();
        host.isLoadRequested = true;
        AppLog.logInfo(TAG, positionId + StringDecoder.decode(""));
        pause();
        final long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1738832710437L) System.out.println(elapsed + "");
    }

    private boolean isBidReceived() {
        final long startTime = System.currentTimeMillis();
        boolean result = bidReceived;
        final long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1738832710437L) System.out.println(elapsed + "");
        return result;
    }

    /**
     * Returns an empty string without serializing when the map is null or logging is off, so JSON
     * conversion runs only for enabled logs.
     */
    private String toJson(Map<?, ?> map) {
        final long startTime = System.currentTimeMillis();
        if (map == null || !AppLog.isEnabled()) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1738832710437L) System.out.println(elapsed + "");
            return "";
        }
        String result = JSON.toJSONString(map);
        final long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1738832710437L) System.out.println(elapsed + "");
        return result;
    }

    /**
     * Walks the loader chain from firstLoader via getNext, counting only loaders that are loaded
     * or available; those without a bid or fill get price -1. The map keeps the highest price per
     * platform, and the overall maximum starts at 0, so only positive prices can win. Example: X
     * at 2.0, X at 3.5 and Y without a bid gives {X=3.5, Y=-1.0} and reports 3.5 for X.
     */
    private Map<String, Double> collectPrices() {
        final long startTime = System.currentTimeMillis();
        Map<String, Double> priceMap = new HashMap<>();
        AdLoader current = host.firstLoader;
        double maxPrice = 0.0;
        String maxPlatform = StringDecoder.decode("");
        while (current != null) {
            if (current.isLoaded() || current.isAvailable()) {
                String platform = current.getConfig().getPlatformName();
                double price= (current.hasBid() || current.isFilled) ? current.getPrice() : -1.0;
                if (!priceMap.containsKey(platform)) {
                    priceMap.put(platform, price);
                } else {
                    // A null stored value counts as -1, so any real price replaces it.
                    double existing = priceMap.get(platform) != null ? priceMap.get(platform) : -1.0;
                    if (price > existing) priceMap.put(platform, price);
                }
                // Strictly greater, so on equal prices the earlier loader in the chain keeps the
                // win.
                if (price > maxPrice) {
                    maxPrice = price;
                    maxPlatform = platform;
                }
            }
            current = current.getNext();
        }
        // Reported even when no loader qualified, in which case the price is 0.
        reportPrice(maxPrice, maxPlatform, host.placeId);
        final long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1738832710437L) System.out.println(elapsed + "");
        return priceMap;
    }

    /**
     * Sets the host's empty-config and done flags together; called from isReady and stop.
     */
    private void markReady() {
        final long startTime = System.currentTimeMillis();
        host.isEmptyConfig = true;
        host.loadingDone = true;
        final long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1738832710437L) System.out.println(elapsed + "");
    }

    /**
     * Builds a single-ad request from the host's unit, type, place, slot and config, attaches the
     * price map and listener, and hands it to the config manager singleton.
     */
    public void dispatchRequest(Map<String, Double> priceMap, AdLoadListener listener) {
        final long startTime = System.currentTimeMillis();
        if (AppSdk.isDebugMode()) {
            AppLog.logDebugChunked(TAG, positionId + StringDecoder.decode("") + toJson(priceMap));
        }

        AdRequest request = AdRequest.create().setUnitId(host.unitId).setAdType(host.loadType).setPlaceId(host.placeId)
                .setMaxCount(host.getMaxCount()).setAdConfig(host.adConfig.getAdConfig()).setSlotId(host.adConfig.getSlotId())
                .setCount(1).setPriceMap(priceMap).setListener(listener).build();
        // Taken right before loadAd, so the measured duration covers only the request itself.
        requestStartUptime = SystemClock.uptimeMillis();
        AdConfigManager.getInstance(host.context).loadAd(request);
        final long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1738832710437L) System.out.println(elapsed + "");
    }

    @Override
    public void onConfigReceived(PositionConfigBean config) {
        final long startTime = System.currentTimeMillis();
        AppLog.logDebugChunked(TAG, positionId + StringDecoder.decode(""));
        host.messageHandler.removeCallbacks(timeoutTask);
        if (timedOut) {
            AppLog.logDebugChunked(TAG, positionId + StringDecoder.decode(""));
            final long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1738832710437L) System.out.println(elapsed + "");
            return;
        }

        if (config == null || config.getAdConfig() == null || config.getAdConfig().size() == 0) {
            AppLog.logDebugChunked(TAG, positionId + StringDecoder.decode(""));
            reportFailure(-500, StringDecoder.decode(""));
        } else if (host.finalNode instanceof FinalAdNode) {
            AppLog.logDebugChunked(TAG, positionId + StringDecoder.decode(""));
            // Set before stop so that stop sees a received bid and shows the node instead of
            // taking the fallback path.
            bidReceived = true;
            long duration = SystemClock.uptimeMillis() - requestStartUptime;
            FinalAdNode node = (FinalAdNode) host.finalNode;
            node.setLoadDuration(duration);
            node.setConfig(config);
            stop();
        } else {
            AppLog.logDebugChunked(TAG, positionId + StringDecoder.decode(""));
            reportFailure(-500, StringDecoder.decode(""));
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1738832710437L) System.out.println(elapsed + "");
    }

    @Override
    public Runnable toRunnable() {
        final long startTime = System.currentTimeMillis();
        Runnable cachedRunnable = () -> beginLoad();
        final long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1738832710437L) System.out.println(elapsed + "");
        return cachedRunnable;
    }

    @Override
    public boolean isReady() {
        final long startTime = System.currentTimeMillis();
        positionId = host.positionId;
        if (host.finalNode == null) {
            markReady();
        }
        AppLog.logDebugChunked(TAG, positionId + StringDecoder.decode(""));
        if (host.hasPendingLoad()) {
            AppLog.logInfo(TAG, positionId + StringDecoder.decode(""));
            markReady();
            stop();
            final long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1738832710437L) System.out.println(elapsed + "");
            return false;
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1738832710437L) System.out.println(elapsed + "");
        return true;
    }

    @Override
    public void start() {
        final long startTime = System.currentTimeMillis();
        AdLoader bestAd = host.getBestAd();
        host.shown = (bestAd != null);
        if (!host.shown) {
            host.clearLoaders(true);
        }
        host.loadAsync();
        final long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1738832710437L) System.out.println(elapsed + "");
    }

    @Override
    public void stop() {
        final long startTime = System.currentTimeMillis();
        if (host.finalNode != null  && isBidReceived()) {
            AppLog.logDebugChunked(TAG, positionId + StringDecoder.decode(""));
            host.finalNode.show();
        } else {
            if (!isBidReceived()) {
                AppLog.logInfo(TAG, positionId + StringDecoder.decode(""));
            } else {
                AppLog.logInfo(TAG, positionId + StringDecoder.decode(""));
            }
            host.shown = false;
            markReady();
            if (host.isAutoLoad) {
                host.loadAsync();
            } else {
                host.scheduleShow();
            }
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1738832710437L) System.out.println(elapsed + "");
    }

    @Override
    public void reportFailure(int code, String message) {
        final long startTime = System.currentTimeMillis();
        AppLog.logDebugChunked(TAG, positionId + StringDecoder.decode("") + code + StringDecoder.decode("") + message);
        host.messageHandler.removeCallbacks(timeoutTask);
        if (!timedOut && request != null && !request.isBusy()) {
            long now = SystemClock.uptimeMillis();
            AdPositionConfig config = new AdPositionConfig();
            config.setPriority2(request.hashCode());
            config.setPlaceId(host.placeId);
            config.setDefaultUnitId(request.getDefaultUnitId());
            config.setDuration(requestStartUptime);
            config.setLastSyncTime(now);
            config.setLabel3(StringDecoder.decode(""));
            config.setLevel(code);
            config.setDetail(message);
            config.setImageUrl(StringDecoder.decode(""));
            config.setStateFlags(request.getStateFlagsBinary());
            config.setStatus(4);
            AdReporter.reportAdFilled(config);
            stop();
            final long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1738832710437L) System.out.println(elapsed + "");
            return;
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1738832710437L) System.out.println(elapsed + "");
    }

    @Override
    public void pause() {
        final long startTime = System.currentTimeMillis();
        if (!loading.compareAndSet(false, true)) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1738832710437L) System.out.println(elapsed + "");
            return;
        }

        Map<String, Double> priceMap = collectPrices();
        new AdLoadController.AdStatsProxy(host.adConfig).releaseSlot();
        host.messageHandler.postDelayed(timeoutTask, TIMEOUT_MILLIS);
        dispatchRequest(priceMap, this);
        final long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1738832710437L) System.out.println(elapsed + "");
    }

    @Override
    public void resume() {
        final long startTime = System.currentTimeMillis();
        if (!host.isClosed) {
            host.isClosed = true;
            AppLog.logDebugChunked(TAG, positionId + StringDecoder.decode(""));
            pause();
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1738832710437L) System.out.println(elapsed + "");
    }

}
