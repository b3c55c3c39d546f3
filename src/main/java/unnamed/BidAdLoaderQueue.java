/*
 * Abstract ad controller for one position config that can answer a load with a bid request before
 * the normal load. tryLoad first calls requestBid; when that returns true, it stores a zero-valued
 * adResult and reports success without calling the superclass load. requestBid acts only when the
 * cache is invalid, loadType is 1 and no result has arrived yet. It then either resolves at once
 * from whether a cache group exists, or hands a delayed task to StrategyLoader whose result passes
 * through notifyResult. handleResult dispatches the load flag, notifies every configured platform
 * and sets resultReceived, which stops further requests. onRelease reports adResult to the ad
 * loader.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.Map;

public abstract class BidAdLoaderQueue extends AdControllerBase {
    public AdConfigSource.AdEventPayload adResult;
    /**
     * Field initialisers run after super(), so this uses whatever tagSuffix the superclass
     * constructor left.
     */
    public final String logTag = StringDecoder.decode("") + tagSuffix;
    public final PositionConfigBean positionConfig;

    public BidAdLoaderQueue(ReaderState stateHolder, PositionConfigBean positionConfig) {
        super(stateHolder, positionConfig);
        this.emptyTag = StringDecoder.decode("");
        this.positionConfig = positionConfig;
        this.stateHolder.setTag(emptyTag);
        // getTypeKey runs inside the constructor, so a subclass override sees its own fields still
        // uninitialised.
        requestLoader = new AdRequestLoader(this, positionConfig, stateHolder, getTypeKey());
    }

    /**
     * The callback runs before onStart.
     */
    private void notifyResult(ResultCallback3<Boolean> callback, Boolean success) {
        callback.onResult(success);
        onStart();
    }

    private void handleResult(Boolean success) {
        dispatchFlag(AdEventHolder.buildEvent(adEventName, adPosition, getSourceName()));
        notifyPlatforms(buildPlatformMap(), this);
        // Once set, requestBid skips its request branch on later calls.
        resultReceived = true;
    }

    /**
     * Every configured platform maps to 0.0; duplicate platform names collapse into one key, and a
     * null config or list gives an empty map.
     */
    private Map<String, Double> buildPlatformMap() {
        Map<String, Double> map = new HashMap<>();
        if (positionConfig != null && positionConfig.getAdConfig() != null) {
            for (PositionConfigBean.PositionConfigItem positionConfigItem : positionConfig.getAdConfig()) {
                map.put(positionConfigItem.getAdPlatform(), 0.0);
            }
        }
        return map;
    }

    private void dispatchFlag(boolean flag) {
        if (getAdLoader() != null) {
            getAdLoader().setLoadFlag(adId, flag);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public boolean isAdsExhausted() {
        // A null or empty map counts as exhausted; otherwise any non-null value makes it not
        // exhausted, e.g. {a: null, b: payload} gives false.
        if (adResultMap == null || adResultMap.size() == 0) {
            return true;
        }
        boolean exhausted = true;
        for (AdConfigSource.AdEventPayload adEventPayload : adResultMap.values()) {
            if (adEventPayload != null) {
                exhausted = false;
                break;
            }
        }
        if (exhausted) {
            AppLog.logWarn(debugTag, StringDecoder.decode(""));
        }
        return exhausted;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public String getTag() {
        return logTag;
    }

    @Override
    public boolean tryLoad() {
        // The placeholder set here is what onRelease later reports.
        if (requestBid()) {
            adResult = AdConfigSource.AdEventPayload.create(adPosition, 0.0, 0.0, StringDecoder.decode(""));
            return true;
        }
        return super.tryLoad();
    }

    public boolean requestBid() {
        if (!isCacheValid()) {
            if (loadType == 1 && !resultReceived) {
                AppLog.logDebugChunked(debugTag, requestMessagePrefix + StringDecoder.decode(""));

                ResultCallback3<Boolean> callback = b -> handleResult(b);

                CacheGroup cacheGroup = AdConfigCache.getCacheGroup();
                // Deferral happens only when there is neither a cache group nor an active
                // strategy.
                if (cacheGroup == null && !StrategyLoader.getInstance().hasActiveStrategy()) {
                    // Defer the result until the strategy loader runs the task.
                    ResultCallback3<Boolean> taskCallback = b -> notifyResult(callback, b);
                    CallbackAdapter<Boolean> adapter = new CallbackAdapter<>(taskCallback);
                    DelayedTask<Boolean> delayedTask = new DelayedTask<>(adapter, 60, Boolean.FALSE);
                    // The task's action adds it back to the strategy loader, and returning true
                    // makes tryLoad skip the superclass load.
                    delayedTask.setAction(() -> {
                        StrategyLoader.getInstance().addTask(delayedTask);
                    });
                    StrategyLoader.getInstance().scheduleTask(delayedTask);
                    return true;
                }

                // This resolves synchronously, true only when a cache group exists, and the method
                // still returns false, so tryLoad continues with the superclass load.
                callback.onResult(cacheGroup != null);
            }
        }
        return false;
    }

    @Override
    public void onRelease() {
        if (getAdLoader() != null) {
            // adResult stays null unless tryLoad took the bid path.
            getAdLoader().reportResult(adId, adResult);
        }
    }

}
