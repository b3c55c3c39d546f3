/*
 * Holds one ad request's parameters, filled in through the nested Builder and then read through
 * getters by the code that loads the position. The position id also serves as the ad id, and the
 * scene, when present, replaces it as the tag, name and cache key. Bid prices arrive as a map from
 * network to price, and the list of bidding networks is derived from it. Two static helpers turn a
 * bid strategy number into a log label and decide whether a strategy is set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A request for the ads of one position, by the position's id; a load controller builds it with the scene, the
 * bid state and the listener that hears the position's set-up.
 */
public class AdRequest {
    /**
     * Set by the constructor or by either Builder setter for the position; whichever is called
     * last wins.
     */
    private String positionId;
    /**
     * When non-null, this replaces positionId in getAdTag, getName and getCacheKey.
     */
    private String scene;
    private String requestId;
    private String placeId;
    private String slotId;
    private int adPositionType;
    private int adType;
    private int strategy;
    private int state;
    private int maxCount;
    private int count;
    private double price;
    private boolean useCache;
    private boolean localOnly;
    private AdContainer adConfig;
    /**
     * Maps network name to bid price and is kept by reference, so later changes to the caller's
     * map show up in getPriceMap and getBidList.
     */
    private Map<String, Double> priceMap;
    private AdLoadListener listener;

    public AdRequest(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getAdId() {
        return positionId;
    }

    /** The tag the caches know the request by: its scene, else its position. */
    public String getAdTag() {
        // A scene of "home" gives "home"; with no scene and position "p1" it gives "p1".
        return scene != null ? scene : positionId;
    }

    /** The ad space's name: its scene, else its position. */
    public String getName() {
        return getAdTag();
    }

    /**
     * Delegates to getAdTag, so the name and the cache key always match.
     */
    public String getCacheKey() {
        return getAdTag();
    }

    public String getAdProductId() {
        return slotId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public int getAdType() {
        return adType;
    }

    public int getStrategy() {
        return strategy;
    }

    public int getState() {
        return state;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getCount() {
        return count;
    }

    public double getPrice() {
        return price;
    }

    public boolean isUseCache() {
        return useCache;
    }

    /** Only the set-up kept on the device is used. */
    public boolean isLocalOnly() {
        return localOnly;
    }

    public AdContainer getAdConfig() {
        return adConfig;
    }

    /** The networks that bid, from the prices they gave. */
    public List<String> getBidList() {
        // Copies the keys into a fresh list in the map's iteration order, so callers may change
        // the list; it is null, not empty, when no prices were set.
        return priceMap != null ? new ArrayList<>(priceMap.keySet()) : null;
    }

    public Map<String, Double> getPriceMap() {
        return priceMap;
    }

    public AdLoadListener getListener() {
        return listener;
    }

    /** The bid strategy's name, for the logs. */
    public static String strategyName(int strategyType) {
        // Appends the number to the decoded prefix, so strategy 3 gives a label ending in "3".
        return StringDecoder.decode("") + strategyType;
    }

    /** A bid strategy is set, so the set-up need not be asked for again. */
    public static boolean isStrategyAllowed(int strategyType) {
        // Only positive numbers count: 2 passes, while 0 and any negative fail.
        return strategyType > 0;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder create() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Every setter writes straight into this one instance, which starts with a null position
         * until setPositionKey or setUnitId runs.
         */
        private final AdRequest request = new AdRequest(null);

        public Builder setPositionKey(String positionKey) {
            request.positionId = positionKey;
            return this;
        }

        public Builder setUnitId(String unitId) {
            request.positionId = unitId;
            return this;
        }

        public Builder setScene(String scene) {
            request.scene = scene;
            return this;
        }

        public Builder setRequestId(String requestId) {
            request.requestId = requestId;
            return this;
        }

        public Builder setPlaceId(String placeId) {
            request.placeId = placeId;
            return this;
        }

        public Builder setSlotId(String slotId) {
            request.slotId = slotId;
            return this;
        }

        public Builder setAdPositionType(int adPositionType) {
            request.adPositionType = adPositionType;
            return this;
        }

        public Builder setAdType(int adType) {
            request.adType = adType;
            return this;
        }

        public Builder setStrategy(int strategy) {
            request.strategy = strategy;
            return this;
        }

        public Builder setState(int state) {
            request.state = state;
            return this;
        }

        public Builder setMaxCount(int maxCount) {
            request.maxCount = maxCount;
            return this;
        }

        public Builder setCount(int count) {
            request.count = count;
            return this;
        }

        public Builder setPrice(double price) {
            request.price = price;
            return this;
        }

        public Builder setUseCache(boolean useCache) {
            request.useCache = useCache;
            return this;
        }

        public Builder setAdConfig(AdContainer adConfig) {
            request.adConfig = adConfig;
            return this;
        }

        public Builder setPriceMap(Map<String, Double> priceMap) {
            request.priceMap = priceMap;
            return this;
        }

        public Builder setListener(AdLoadListener listener) {
            request.listener = listener;
            return this;
        }

        public Builder setCallback(AdLoadListener listener) {
            // Same as setListener; both names fill the single listener field.
            return setListener(listener);
        }

        public AdRequest build() {
            // Returns the builder's own instance rather than a copy, so each build call yields the
            // same object and any setter called afterwards changes the request already handed out.
            return request;
        }
    }
}
