/*
 * Holds an ad position's server-sent strategy on top of the fields it inherits from
 * PositionFields: pool identity, show and bid limits, strategy and cache flags, and two lists of
 * sources. Each source is a PositionConfigItem with its network, ids, priority, show cap, optional
 * third-party eCPM and native style. The pool item types in the same package extend this class, so
 * one type describes both positions and pools. isEmpty reports a position with no source in either
 * list, and each source counts its shows under its position id. Getters return the stored objects
 * themselves, and no values are checked here.
 */
package com.talratra.guang.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad position's strategy as the server hands it out: the position's own fields, its waterfall ({@code adConfig})
 * and its bidders ({@code bidConfigs}).
 */
public class PositionConfigBean extends PositionFields {
    /**
     * Pool id and name are inherited by the bottom-price and high-eCPM pool items, which extend
     * this class.
     */
    private String adPoolId;
    private String adPoolName;
    private int showLimit;
    private int bidEcpmLimit;
    private int fillAdTargetNum;
    /**
     * These lists have no default, so they stay null when the answer leaves them out.
     */
    private List<String> limitAdId;
    private List<String> limitPlatform;
    private String limitStg;
    /**
     * Each boolean flag keeps Java's default of false when the answer leaves it out, so a missing
     * flag reads as off.
     */
    private boolean autoStrategy;
    private boolean bidStrategy;
    private boolean algStrategy;
    private boolean enableCache;
    private boolean cacheEmptyAutoPush;
    private boolean cacheNotEmptyAutoBidding;
    private boolean usePreStg;
    private boolean configFromCache;
    private boolean localCacheConfig;
    /**
     * Both source lists start null. isEmpty treats null and empty the same.
     */
    private ArrayList<PositionConfigItem> adConfig;
    private ArrayList<PositionConfigItem> bidConfigs;

    public String getAdPoolId() {
        return adPoolId;
    }

    public void setAdPoolId(String adPoolId) {
        this.adPoolId = adPoolId;
    }

    public String getAdPoolName() {
        return adPoolName;
    }

    public void setAdPoolName(String adPoolName) {
        this.adPoolName = adPoolName;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }

    public int getBidEcpmLimit() {
        return bidEcpmLimit;
    }

    public void setBidEcpmLimit(int bidEcpmLimit) {
        this.bidEcpmLimit = bidEcpmLimit;
    }

    public int getFillAdTargetNum() {
        return fillAdTargetNum;
    }

    public void setFillAdTargetNum(int fillAdTargetNum) {
        this.fillAdTargetNum = fillAdTargetNum;
    }

    /**
     * Returns the stored list itself, so a caller's change to it changes this bean too.
     */
    public List<String> getLimitAdId() {
        return limitAdId;
    }

    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public boolean isAutoStrategy() {
        return autoStrategy;
    }

    public void setAutoStrategy(boolean autoStrategy) {
        this.autoStrategy = autoStrategy;
    }

    public boolean isBidStrategy() {
        return bidStrategy;
    }

    public void setBidStrategy(boolean bidStrategy) {
        this.bidStrategy = bidStrategy;
    }

    public boolean isAlgStrategy() {
        return algStrategy;
    }

    public void setAlgStrategy(boolean algStrategy) {
        this.algStrategy = algStrategy;
    }

    public boolean isEnableCache() {
        return enableCache;
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }

    public boolean isCacheEmptyAutoPush() {
        return cacheEmptyAutoPush;
    }

    public void setCacheEmptyAutoPush(boolean cacheEmptyAutoPush) {
        this.cacheEmptyAutoPush = cacheEmptyAutoPush;
    }

    public boolean isCacheNotEmptyAutoBidding() {
        return cacheNotEmptyAutoBidding;
    }

    public void setCacheNotEmptyAutoBidding(boolean cacheNotEmptyAutoBidding) {
        this.cacheNotEmptyAutoBidding = cacheNotEmptyAutoBidding;
    }

    public boolean isUsePreStg() {
        return usePreStg;
    }

    public void setUsePreStg(boolean usePreStg) {
        this.usePreStg = usePreStg;
    }

    public boolean isConfigFromCache() {
        return configFromCache;
    }

    public void setConfigFromCache(boolean configFromCache) {
        this.configFromCache = configFromCache;
    }

    public boolean isLocalCacheConfig() {
        return localCacheConfig;
    }

    public void setLocalCacheConfig(boolean localCacheConfig) {
        this.localCacheConfig = localCacheConfig;
    }

    /**
     * Returns the live list itself, so sorting or trimming it in place changes the position's
     * waterfall.
     */
    public ArrayList<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(ArrayList<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    public ArrayList<PositionConfigItem> getBidConfigs() {
        return bidConfigs;
    }

    public void setBidConfigs(ArrayList<PositionConfigItem> bidConfigs) {
        this.bidConfigs = bidConfigs;
    }

    /** A position without any ad source to load. */
    public boolean isEmpty() {
        // True only when both lists are null or empty. An empty adConfig with one bidder in
        // bidConfigs gives false, so a position with bidders only still has a source.
        return (adConfig == null || adConfig.isEmpty()) && (bidConfigs == null || bidConfigs.isEmpty());
    }

    /** One ad source of a position: the network, its ad id and its place in the waterfall. */
    public static class PositionConfigItem extends PositionFields {
        /**
         * The source's identifiers are strings that start null.
         */
        private String adProductID;
        private String adPositionID;
        private String adId;
        private String adPlatform;
        private int priorityS;
        /**
         * Defaults to 0 when the answer leaves it out.
         */
        private int maxShowCount;
        /**
         * A boxed Double, so a missing value stays null rather than 0.0. Unboxing it into a double
         * without a null check throws NullPointerException.
         */
        private Double thirdEcpm;
        /** The look a native ad of this source is drawn in (AdStyleFactory's style id); 0 for an ad that draws itself. */
        private int styleId;

        public String getAdProductID() {
            return adProductID;
        }

        public void setAdProductID(String adProductID) {
            this.adProductID = adProductID;
        }

        public String getAdPositionID() {
            return adPositionID;
        }

        public void setAdPositionID(String adPositionID) {
            this.adPositionID = adPositionID;
        }

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public int getPriorityS() {
            return priorityS;
        }

        public void setPriorityS(int priorityS) {
            this.priorityS = priorityS;
        }

        public int getMaxShowCount() {
            return maxShowCount;
        }

        public void setMaxShowCount(int maxShowCount) {
            this.maxShowCount = maxShowCount;
        }

        public Double getThirdEcpm() {
            return thirdEcpm;
        }

        public void setThirdEcpm(Double thirdEcpm) {
            this.thirdEcpm = thirdEcpm;
        }

        public int getStyleId() {
            return styleId;
        }

        public void setStyleId(int styleId) {
            this.styleId = styleId;
        }

        /** A CSJ splash that shrinks to a small window (its "click eye") when it ends. */
        private boolean useIcon;

        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }

        /** Key under which the shows of this source are counted: its position's, as the controller counts a show. */
        public String getRecordShowCountKey() {
            // Shows are counted per position id, not per ad id, so sources sharing a position
            // share one count. A null position id gives a null key.
            return getAdPositionID();
        }
    }
}
