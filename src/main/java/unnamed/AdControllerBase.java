package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.Map;

/**
 * A queue that bids for its position: made from the waterfall's state, it asks for the networks' prices and keeps
 * the bid results per network.
 */
public abstract class AdControllerBase extends AdLoaderQueue {
    protected final ReaderState stateHolder;
    protected final String adId;
    protected final String adPosition;
    protected final String adEventName;
    protected final String tagSuffix;
    protected final String debugTag;
    protected final String requestMessagePrefix;
    protected String emptyTag;
    protected boolean resultReceived;
    protected Map<String, AdConfigSource.AdEventPayload> adResultMap;
    protected AdRequestLoader requestLoader;

    public AdControllerBase(ReaderState stateHolder, PositionConfigBean positionConfig) {
        super(stateHolder);
        this.stateHolder = stateHolder;
        this.adId = positionConfig != null ? positionConfig.getVAdPosId() : null;
        this.adPosition = adTypeName;
        this.adEventName = stateHolder.getAuthor();
        this.tagSuffix = placeId;
        this.debugTag = tag;
        this.requestMessagePrefix = logTag;
    }

    public String getSourceName() {
        return placeId;
    }

    public String getTypeKey() {
        return adTypeName + loadType;
    }

    public String getTag() {
        return tag;
    }

    /** The bid results are in. */
    public boolean isCacheValid() {
        return adResultMap != null && !adResultMap.isEmpty();
    }

    public boolean isAdsExhausted() {
        return firstLoader == null || firstLoader.isAdsExhausted();
    }

    /** Hands the networks' prices to the queue, which makes the bid results. */
    public void notifyPlatforms(Map<String, Double> prices, AdLoaderQueue queue) {
        dispatchBids(prices, queue);
        adResultMap = queue.bidResults;
    }

    public void onStart() {
        tryLoad();
    }

    public void onStop() {
        cancel();
    }

    /** Called as the queue lets its loaders go. */
    public void onRelease() {
    }

    @Override
    public void destroy() {
        onRelease();
        super.destroy();
    }
}
