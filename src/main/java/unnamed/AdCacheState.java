/*
 * Holds the reportable state of one position's load session as flat fields beside the position's
 * own. Most members plainly get or set a field; a few read a field under another name, such as the
 * position mode from the config type and the latest request uptime from the request time. The
 * start uptime prefers the first request time and falls back to the request time, and the price
 * fields accept either a double or a decimal string.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionFields;

/** The state of one position's load session as it is reported: its configuration, source, prices, times and result. */
public class AdCacheState extends PositionFields {
    private String adSourceId;
    private String adSourceName;
    private String adType;
    private String amount;
    private int batchCount;
    private int cacheStatus;
    private int code;
    private String configId;
    private int configStatus;
    /**
     * Has no getter of its own; getPositionMode returns it.
     */
    private int configType;
    private String count;
    private String createTime;
    private String detailList;
    private long durationMillis;
    /**
     * ecpm, price and threshold each take a double setter and a string setter that parses into
     * this same field.
     */
    private double ecpm;
    private int errorCode;
    private String errorMessage;
    private int errorType;
    private long expireTime;
    private String extraId;
    /**
     * Boxed so that null can mean no first request was recorded; getStartUptime relies on that.
     */
    private Long firstRequestTime;
    private String firstSpaceName;
    private String flag;
    private boolean hasLoader;
    private int level;
    private String loadSessionId;
    private int loadStatus;
    private int minPriority;
    private String positionId;
    private String positionName;
    private String positionType;
    private double price;
    private String priceType;
    private String reason;
    private long refreshUptime;
    private String remark;
    private String requestId;
    /**
     * Read both as the request time and as the latest request uptime, and written only by
     * setRequestTime, so both getters follow its last call.
     */
    private long requestTime;
    private int responseCode;
    private int retryTimes;
    private String secondaryId;
    private String secondaryName;
    private String sessionId;
    private String slotKey;
    private String sourceName;
    private String spaceId;
    private String spaceName;
    private String state;
    private String status;
    private int statusCode;
    private String strategyName;
    private String subRemark;
    private boolean success;
    private double threshold;
    private String time;
    private String total;
    private String userId;
    private long waitDuration;

    public String getAdSourceId() {
        return adSourceId;
    }

    public void setAdSourceId(String adSourceId) {
        this.adSourceId = adSourceId;
    }

    public void setAdSourceName(String adSourceName) {
        this.adSourceName = adSourceName;
    }

    public String getAdType() {
        return adType;
    }

    public String getAmount() {
        return amount;
    }

    public int getBatchCount() {
        return batchCount;
    }

    public void setCacheStatus(int cacheStatus) {
        this.cacheStatus = cacheStatus;
    }

    public int getCode() {
        return code;
    }

    public String getConfigId() {
        return configId;
    }

    public void setConfigStatus(int configStatus) {
        this.configStatus = configStatus;
    }

    public void setConfigType(int configType) {
        this.configType = configType;
    }

    public String getCount() {
        return count;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDetailList() {
        return detailList;
    }

    public long getDurationMillis() {
        return durationMillis;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getExtraId() {
        return extraId;
    }

    public Long getFirstRequestTime() {
        return firstRequestTime;
    }

    public void setFirstRequestTime(Long firstRequestTime) {
        this.firstRequestTime = firstRequestTime;
    }

    public String getFirstSpaceName() {
        return firstSpaceName;
    }

    public void setFirstSpaceName(String firstSpaceName) {
        this.firstSpaceName = firstSpaceName;
    }

    public String getFlag() {
        return flag;
    }

    public void setHasLoader(boolean hasLoader) {
        this.hasLoader = hasLoader;
    }

    /** The uptime of the latest request. */
    public long getLatestRequestUptime() {
        // Same field as getRequestTime: the latest request is whatever setRequestTime stored last.
        return requestTime;
    }

    public int getLevel() {
        return level;
    }

    public String getLoadSessionId() {
        return loadSessionId;
    }

    public void setLoadSessionId(String loadSessionId) {
        this.loadSessionId = loadSessionId;
    }

    public int getLoadStatus() {
        return loadStatus;
    }

    /**
     * Another name for setLoadStatus: both write the one loadStatus field, so whichever runs last
     * is what getLoadStatus returns.
     */
    public void setRequestStatus(int status) {
        setLoadStatus(status);
    }

    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
    }

    public void setMinPriority(int minPriority) {
        this.minPriority = minPriority;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    /** The kind of set-up the position runs on. */
    public int getPositionMode() {
        // Returns the value from setConfigType unchanged, so the two names always agree.
        return configType;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getPositionType() {
        return positionType;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPriceType() {
        return priceType;
    }

    public String getReason() {
        return reason;
    }

    public void setRefreshUptime(long refreshUptime) {
        this.refreshUptime = refreshUptime;
    }

    public String getRemark() {
        return remark;
    }

    public String getRequestId() {
        return requestId;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public String getSecondaryId() {
        return secondaryId;
    }

    public String getSecondaryName() {
        return secondaryName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSlotKey() {
        return slotKey;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public String getSpaceName() {
        return spaceName;
    }

    public void setSpaceName(String spaceName) {
        this.spaceName = spaceName;
    }

    /** The uptime of the position's first request. */
    public long getStartUptime() {
        // Unboxes the first request time when set, else falls back: first 1000 and request 5000
        // gives 1000; first null and request 5000 gives 5000.
        return firstRequestTime != null ? firstRequestTime : requestTime;
    }

    public String getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStrategyName() {
        return strategyName;
    }

    public String getSubRemark() {
        return subRemark;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setThreshold(double threshold) {
        this.threshold = threshold;
    }

    public String getTime() {
        return time;
    }

    public String getTotal() {
        return total;
    }

    public String getUserId() {
        return userId;
    }

    public long getWaitDuration() {
        return waitDuration;
    }

    public void setEcpm(String ecpm) {
        // Double.parseDouble trims spaces, throws NumberFormatException on text that is not a
        // number and NullPointerException on null, leaving the old value in place; "12.5" stores
        // 12.5.
        this.ecpm = Double.parseDouble(ecpm);
    }

    public void setPrice(String price) {
        // Parses as setEcpm(String) does; a numeric argument picks the double overload instead.
        this.price = Double.parseDouble(price);
    }

    public void setThreshold(String threshold) {
        // Parses as setEcpm(String) does, with the same exceptions on bad or null text.
        this.threshold = Double.parseDouble(threshold);
    }

    /** The code a load status is reported under: the status itself. */
    public int getMappedStatus(int status) {
        // Returns its argument unchanged: status 3 is reported as 3.
        return status;
    }
}
