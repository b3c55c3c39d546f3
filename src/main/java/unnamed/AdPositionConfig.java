/*
 * Gathers the report fields of one ad event for a position. createFromBean copies the position's
 * configuration into the inherited PositionFields and records whether that configuration came from
 * a cache. The loaders and controllers then fill in the answering source, slot, keys, times,
 * prices, bid data and ad details through the setters. Several names are aliases over one field:
 * setAdKey writes cacheKey, setSceneName and setPositionTag share positionTag, setDefaultUnitId
 * writes positionKey, and report and setBidToken both write bidToken. A later call under one name
 * therefore replaces an earlier one under another. The three prices start at -1, and getCurrentBid
 * treats any negative bid as none.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionFields;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

/**
 * One ad event of a position as the reporter sends it: the position's configuration, the source that answered, the
 * times, prices and counts of the load and show.
 */
public class AdPositionConfig extends PositionFields {
    private String adSourceId;
    private String adSourceName;
    private String adStyle;
    private String appId;
    private String aspectRatio;
    private String banner;
    /**
     * Starts at -1, which getCurrentBid reports as no bid. Both setPeak and a parsable
     * setBidPrice(String) overwrite it, and whichever runs last wins.
     */
    private double bidPrice = -1;
    private String bidRate;
    private String bidToken;
    private String bidType;
    private String biddingType;
    private String cacheKey;
    /**
     * Written through setAdKey, the name the loaders use for it. cacheKey2 is a separate field
     * with no such alias.
     */
    private String cacheKey2;
    private String caption;
    private String caption2;
    private String category;
    private String category2;
    private int clickType;
    private String code;
    private String code2;
    /**
     * Copied from the position bean by createFromBean; it is the only field declared in this class
     * that createFromBean fills.
     */
    private boolean configFromCache;
    private String content;
    private String corporationName;
    private String content2;
    private String count;
    private String description;
    private String description3;
    private String detail;
    private String detail2;
    private String deviceId;
    private String displayCount;
    private String displayName;
    private long duration;
    private String ecpm;
    private int elapsed;
    private long elapsedMillis2;
    private String elapsedTime;
    /**
     * Set by setReadyTime from an uptime value, alongside loadTime from setLoadedTime. Both stay 0
     * until they are set.
     */
    private long endTime;
    private String errorDetail;
    private String eventType;
    private String extra;
    private String extraConfig;
    private String extraData;
    private String extraInfo;
    private long fillDuration;
    private String fillId;
    private int fillTargetNum;
    private String fillType;
    /**
     * Starts at -1 and is written only by setCompetitorPrice. So when getFloorPrice returns -1, no
     * competitor price was given, while 0 is a real floor.
     */
    private double floorPrice = -1;
    private String genre;
    private String group;
    private String groupId;
    private String headline;
    private String hint;
    private String host;
    private String identifier;
    private String imageUrl;
    private List<String> items;
    private String label;
    private String label2;
    private String label3;
    private String landingPage;
    private String language;
    private long lastSyncTime;
    private String legacyId;
    private int level;
    private String level3;
    private List<String> limitAdIds;
    private String limitCount;
    private int limitLevel;
    private List<String> limitPlatforms;
    private String limitStg;
    private String loadCount;
    private String loadMode;
    private String loadStatus;
    private long loadTime;
    private String lyrics;
    private String marker;
    private String memo;
    private String name;
    private String note;
    private String note2;
    private String notes;
    private String offset;
    private String owner2;
    private String pageCount;
    private String parentPositionId;
    private String parentSource;
    private String path;
    private String path2;
    private String payload;
    private String placeId;
    private String placementType;
    private String playCount;
    private String posKey;
    private String position;
    private String positionId;
    private String positionIndex;
    /**
     * Written both by setPositionKey and by setDefaultUnitId, which forwards to it, so a unit id
     * and a position key share this slot.
     */
    private String positionKey;
    /**
     * Shared by setPositionTag and the scene-name pair setSceneName and getSceneName; either
     * setter replaces what the other stored.
     */
    private String positionTag;
    /**
     * Starts at -1 and changes only through setPrice, so -1 from getPrice means no price was
     * recorded.
     */
    private double price = -1;
    private String priceList;
    private String priority;
    private int priority2;
    private String rank;
    private String rank2;
    private String rank3;
    private double realPrice;
    /**
     * Held as an int and 0 until setTimeout runs.
     */
    private int timeout;
    private String containerId;
    private String containerName;
    private String callbackTag;
    private String remainingTime;
    private String remainingTime2;
    private String renderType;
    private boolean reportEnabled;
    private String requestCount;
    private String requestId;
    private String requestLevel;
    private String retryCount;
    private String retryCount2;
    private String retryTimes;
    private int revision;
    private String scale;
    private String searchType;
    private String sequence;
    private String showCount;
    private String showTime;
    private String slotId;
    private String slotName;
    private String sortOrder;
    private String source;
    private String source2;
    private String sourceName;
    private String sourceType;
    private double speedRatio;
    private String stage;
    private long startTime;
    private String stateFlags;
    private int status;
    private String styleId;
    private String summary;
    private List<String> tags;
    private String templateId;
    private String templateName;
    private String threshold;
    private String timestamp;
    private String title;
    private String total2;
    private String traceId;
    private String uptimeElapsed;
    private String version2;
    private String version3;
    private boolean visible2;

    public String getAdSourceId() {
        return adSourceId;
    }

    public String getAdSourceName() {
        return adSourceName;
    }

    public String getAdStyle() {
        return adStyle;
    }

    public String getAppId() {
        return appId;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public String getBanner() {
        return banner;
    }

    /**
     * Returns the raw number, -1 when nothing set it. getCurrentBid gives the same value as text
     * and gives null for any negative value.
     */
    public double getBidPrice() {
        return bidPrice;
    }

    public String getBidRate() {
        return bidRate;
    }

    public String getBidToken() {
        return bidToken;
    }

    /** The bid token the network hands with its ad. */
    public void report(String bidToken) {
        // Writes the same field as setBidToken, so whichever of the two runs later decides the
        // token that getBidToken returns.
        this.bidToken = bidToken;
    }

    public void setCorporationName(String corporationName) {
        this.corporationName = corporationName;
    }

    public String getBidType() {
        return bidType;
    }

    public String getBiddingType() {
        return biddingType;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public String getCacheKey2() {
        return cacheKey2;
    }

    public String getCaption() {
        return caption;
    }

    public String getCaption2() {
        return caption2;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory2() {
        return category2;
    }

    public int getClickType() {
        return clickType;
    }

    public String getCode() {
        return code;
    }

    public String getCode2() {
        return code2;
    }

    public void setConfigFromCache(boolean configFromCache) {
        this.configFromCache = configFromCache;
    }

    public String getContent() {
        return content;
    }

    public String getContent2() {
        return content2;
    }

    public String getCount() {
        return count;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription3() {
        return description3;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetail2() {
        return detail2;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDisplayCount() {
        return displayCount;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getEcpm() {
        return ecpm;
    }

    public void setElapsed(int elapsed) {
        this.elapsed = elapsed;
    }

    public long getElapsedMillis2() {
        return elapsedMillis2;
    }

    public String getElapsedTime() {
        return elapsedTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getExtra() {
        return extra;
    }

    public String getExtraConfig() {
        return extraConfig;
    }

    public String getExtraData() {
        return extraData;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public long getFillDuration() {
        return fillDuration;
    }

    public String getFillId() {
        return fillId;
    }

    public void setFillTargetNum(int fillTargetNum) {
        this.fillTargetNum = fillTargetNum;
    }

    public String getFillType() {
        return fillType;
    }

    public double getFloorPrice() {
        return floorPrice;
    }

    public String getGenre() {
        return genre;
    }

    public String getGroup() {
        return group;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getHeadline() {
        return headline;
    }

    public String getHint() {
        return hint;
    }

    public String getHost() {
        return host;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<String> getItems() {
        return items;
    }

    public String getLabel() {
        return label;
    }

    public String getLabel2() {
        return label2;
    }

    public void setLabel3(String label3) {
        this.label3 = label3;
    }

    public String getLandingPage() {
        return landingPage;
    }

    public String getLanguage() {
        return language;
    }

    public void setLastSyncTime(long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    public String getLegacyId() {
        return legacyId;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevel3() {
        return level3;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show up in this event; setLimitPlatforms works the same way.
     */
    public void setLimitAdIds(List<String> limitAdIds) {
        this.limitAdIds = limitAdIds;
    }

    public String getLimitCount() {
        return limitCount;
    }

    public void setLimitLevel(int limitLevel) {
        this.limitLevel = limitLevel;
    }

    public void setLimitPlatforms(List<String> limitPlatforms) {
        this.limitPlatforms = limitPlatforms;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public String getLoadCount() {
        return loadCount;
    }

    public String getLoadMode() {
        return loadMode;
    }

    public String getLoadStatus() {
        return loadStatus;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public String getLyrics() {
        return lyrics;
    }

    public String getMarker() {
        return marker;
    }

    public String getMemo() {
        return memo;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public String getNote2() {
        return note2;
    }

    public String getNotes() {
        return notes;
    }

    public String getOffset() {
        return offset;
    }

    public String getOwner2() {
        return owner2;
    }

    public String getPageCount() {
        return pageCount;
    }

    public String getParentPositionId() {
        return parentPositionId;
    }

    public String getParentSource() {
        return parentSource;
    }

    public String getPath() {
        return path;
    }

    public void setPath2(String path2) {
        this.path2 = path2;
    }

    public String getPayload() {
        return payload;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getPlacementType() {
        return placementType;
    }

    public String getPlayCount() {
        return playCount;
    }

    public void setPosKey(String posKey) {
        this.posKey = posKey;
    }

    public String getPosition() {
        return position;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getPositionIndex() {
        return positionIndex;
    }

    public void setPositionKey(String positionKey) {
        this.positionKey = positionKey;
    }

    public void setPositionTag(String positionTag) {
        this.positionTag = positionTag;
    }

    public double getPrice() {
        return price;
    }

    public String getPriceList() {
        return priceList;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority2(int priority2) {
        this.priority2 = priority2;
    }

    public String getRank() {
        return rank;
    }

    public String getRank2() {
        return rank2;
    }

    public String getRank3() {
        return rank3;
    }

    public double getRealPrice() {
        return realPrice;
    }

    public String getRemainingTime() {
        return remainingTime;
    }

    public String getRemainingTime2() {
        return remainingTime2;
    }

    public String getRenderType() {
        return renderType;
    }

    public boolean isReportEnabled() {
        return reportEnabled;
    }

    public String getRequestCount() {
        return requestCount;
    }

    /**
     * setRequestKey forwards here, so both names fill the requestId that getRequestId returns.
     */
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestLevel() {
        return requestLevel;
    }

    public String getRetryCount() {
        return retryCount;
    }

    public String getRetryCount2() {
        return retryCount2;
    }

    public String getRetryTimes() {
        return retryTimes;
    }

    public void setRevision(int revision) {
        this.revision = revision;
    }

    public String getScale() {
        return scale;
    }

    public String getSearchType() {
        return searchType;
    }

    public String getSequence() {
        return sequence;
    }

    public String getShowCount() {
        return showCount;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getSlotName() {
        return slotName;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public String getSource() {
        return source;
    }

    public void setSource2(String source2) {
        this.source2 = source2;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSourceType() {
        return sourceType;
    }

    public double getSpeedRatio() {
        return speedRatio;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Stored as given, with no clock conversion. loadTime and endTime arrive through setLoadedTime
     * and setReadyTime, whose parameters are uptime values.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStateFlags(String stateFlags) {
        this.stateFlags = stateFlags;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStyleId() {
        return styleId;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * Returns the held list itself, or null when it was never assigned; a caller that changes it
     * changes this event.
     */
    public List<String> getTags() {
        return tags;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public String getThreshold() {
        return threshold;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal2() {
        return total2;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getUptimeElapsed() {
        return uptimeElapsed;
    }

    public String getVersion2() {
        return version2;
    }

    public String getVersion3() {
        return version3;
    }

    public void setVisible2(boolean visible2) {
        this.visible2 = visible2;
    }

    /** An event of the position {@code bean}, its configuration fields filled in. */
    public static AdPositionConfig createFromBean(PositionConfigBean bean) {
        // bean must not be null. The first eight copies go to setters inherited from
        // PositionFields. Every field declared here except the cache flag keeps its default, so
        // prices read -1, times 0 and strings null until the loaders fill them in.
        AdPositionConfig config = new AdPositionConfig();
        config.setAdPosName(bean.getAdPosName());
        config.setAdPositionType(bean.getAdPositionType());
        config.setAdPositionTypeName(bean.getAdPositionTypeName());
        config.setCpAdPosId(bean.getCpAdPosId());
        config.setCrowdId(bean.getCrowdId());
        config.setEcpmLimit(bean.getEcpmLimit());
        config.setModuleId(bean.getModuleId());
        config.setModuleName(bean.getModuleName());
        config.setConfigFromCache(bean.isConfigFromCache());
        return config;
    }

    // Names the loaders' and controllers' reports set and read these fields under.

    public String getId() {
        // Forwards to getIdentifier, so both names read the identifier field.
        return getIdentifier();
    }

    /**
     * Reads posKey, filled by setPosKey. getPositionKey reads the different positionKey field, so
     * the two names are not interchangeable.
     */
    public String getPosId() {
        return posKey;
    }

    public String getPositionKey() {
        return positionKey;
    }

    /**
     * Reads adSourceName through getAdSourceName, so the platform name always matches the source
     * name.
     */
    public String getPlatformName() {
        return getAdSourceName();
    }

    public String getSceneName() {
        return positionTag;
    }

    public void setAdKey(String adKey) {
        cacheKey = adKey;
    }

    /**
     * No range check is made: any double, negative values included, is stored, and getPrice
     * returns it unchanged.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    /** The price the loader had to beat. */
    public void setCompetitorPrice(double competitorPrice) {
        // getFloorPrice reads this value back; no other method writes floorPrice.
        floorPrice = competitorPrice;
    }

    /** The highest bid seen; -1 when none. */
    public void setPeak(double peak) {
        // Any value passes through unchecked. A negative peak makes getCurrentBid return null, as
        // if there were no bid: -1 gives null and 3.2 gives "3.2".
        bidPrice = peak;
    }

    public void setDefaultUnitId(String unitId) {
        // Forwards to setPositionKey, so setDefaultUnitId("u1") followed by getPositionKey()
        // yields "u1".
        setPositionKey(unitId);
    }

    public void setRequestKey(String requestKey) {
        setRequestId(requestKey);
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    /**
     * Writes source, which getSource reads; setSource2 fills the separate source2 field.
     */
    public void setSource(String source) {
        this.source = source;
    }

    public void setThreshold(double threshold) {
        // String.valueOf keeps the double's text form: 0.5 stores "0.5" and 2 stores "2.0".
        // getThreshold hands back that text, not a number.
        this.threshold = String.valueOf(threshold);
    }

    public void setLoadedTime(long uptime) {
        // Writes loadTime, which getLoadTime reads. The value is an uptime, so compare it only
        // with other uptime readings, such as the ready time from setReadyTime.
        loadTime = uptime;
    }

    public void setReadyTime(long uptime) {
        endTime = uptime;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Returns 0 when setTimeout was never called, which callers cannot tell apart from an explicit
     * 0.
     */
    public int getTimeout() {
        return timeout;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setSceneName(String sceneName) {
        // Writes positionTag, so setPositionTag("a") followed by setSceneName("b") leaves
        // getSceneName returning "b".
        positionTag = sceneName;
    }

    public void setBidType(String bidType) {
        this.bidType = bidType;
    }

    /**
     * The container id, the container name and the callback tag are plain pairs with no alias;
     * each setter is the only writer of its field.
     */
    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public String getContainerId() {
        return containerId;
    }

    public void setContainerName(String containerName) {
        this.containerName = containerName;
    }

    public String getContainerName() {
        return containerName;
    }

    public void setSourceId(String sourceId) {
        // Writes adSourceId, so getAdSourceId returns it; the source name is a different field.
        adSourceId = sourceId;
    }

    public void setCallbackTag(String callbackTag) {
        this.callbackTag = callbackTag;
    }

    public String getCallbackTag() {
        return callbackTag;
    }

    /** The ad's own title, app and extras, as the networks' SDKs tell them. */
    private String appName;
    private String packageName;
    private String pluginVersion;

    public void setAdTitle(String title) {
        // Writes the same title field that getTitle reads.
        this.title = title;
    }

    public void setExtras(String extras) {
        // Fills extra, which getExtra reads; extraConfig, extraData and extraInfo are separate
        // fields.
        this.extra = extras;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPluginVersion() {
        return pluginVersion;
    }

    public void setPluginVersion(String pluginVersion) {
        this.pluginVersion = pluginVersion;
    }

    // CSJ's bid, as its loader reads it from the ad: the price as the network gave it, where it came from, and its keys
    private String bidPriceText;
    private String bidPriceSource;
    private String bidExtra;
    private String className;
    private String sessionId;
    private String bidSign;
    private String extInfo;

    /**
     * Keeps the text as given and also parses it. "12.5" sets bidPrice to 12.5. "abc" or null
     * throws inside the parse and the exception is swallowed, leaving the text stored and bidPrice
     * at its previous value, which is -1 if it was never set.
     */
    public void setBidPrice(String price) {
        bidPriceText = price;
        try {
            bidPrice = Double.parseDouble(price);
        } catch (NumberFormatException | NullPointerException ignored) {
        }
    }

    /** The price read from the ad itself; empty when the ad named none. */
    public String getCachedBid() {
        // Returns the stored text even when it failed to parse, and returns null before
        // setBidPrice(String) is first called.
        return bidPriceText;
    }

    /** The price the loader holds, from the bid or the ad. */
    public String getCurrentBid() {
        // Any negative bid, including the -1 default and a parsed "-2", reads as null; 0 gives
        // "0.0" and 12.5 gives "12.5".
        return bidPrice < 0 ? null : String.valueOf(bidPrice);
    }

    public void setBidPriceSource(String bidPriceSource) {
        // This and the other CSJ bid setters below touch only their own field; none of them
        // changes bidPrice or getCurrentBid.
        this.bidPriceSource = bidPriceSource;
    }

    public void setBidExtra(String bidExtra) {
        this.bidExtra = bidExtra;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setBidToken(String bidToken) {
        // Writes the same field as report(String), so the later of the two calls wins.
        this.bidToken = bidToken;
    }

    public void setBidSign(String bidSign) {
        this.bidSign = bidSign;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }
}
