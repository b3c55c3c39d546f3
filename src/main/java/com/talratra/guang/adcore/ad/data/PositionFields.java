/*
 * A mutable holder for an ad position's ids, display names, strategy settings and limits, which
 * concrete subclasses extend and fill through the setters. Each getter returns what its setter
 * last stored, with no checks, copies or derived values, and no field depends on another. Until
 * set, the strings read as null, the ints as 0 and the booleans as false.
 */
package com.talratra.guang.adcore.ad.data;

/** The fields a position shares with each of its ad sources: its ids and names, strategy and limits. */
public abstract class PositionFields {
    private String vAdPosId;
    private String vadPosName;
    private String stgId;
    private String stgName;
    private String crowdId;
    private String moduleId;
    private String moduleName;
    private String cpAdPosId;
    private String adPosName;
    /**
     * The numeric type and adPositionTypeName are set separately, so the two can disagree unless
     * callers set both.
     */
    private int adPositionType;
    private String adPositionTypeName;
    /**
     * Stored as a whole number with no range check. It stays 0 until setEcpmLimit is called.
     */
    private int ecpmLimit;
    /**
     * Read through getMuted rather than an is-prefixed getter, whereas usePresetCache uses
     * isUsePresetCache. Callers and any property mapping must use these exact names.
     */
    private boolean muted;
    private String ip;
    /**
     * The strategy id is a string while the auto and bid strategy types are ints. Nothing here
     * links them to each other or to stgId.
     */
    private String autoStrategyId;
    private int autoStrategyType;
    private int bidStrategyType;
    private boolean usePresetCache;
    /**
     * Null until set. Changing usePresetCache or the strategy fields does not clear or update it.
     */
    private String useLocalStgReason;

    /**
     * The accessors keep the field's capitalisation as getVAdPosId and setVAdPosId, distinct from
     * getVadPosName for vadPosName.
     */
    public String getVAdPosId() {
        return vAdPosId;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getVadPosName() {
        return vadPosName;
    }

    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getCpAdPosId() {
        return cpAdPosId;
    }

    public void setCpAdPosId(String cpAdPosId) {
        this.cpAdPosId = cpAdPosId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public int getEcpmLimit() {
        return ecpmLimit;
    }

    public void setEcpmLimit(int ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
    }

    public boolean getMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getAutoStrategyId() {
        return autoStrategyId;
    }

    public void setAutoStrategyId(String autoStrategyId) {
        this.autoStrategyId = autoStrategyId;
    }

    public int getAutoStrategyType() {
        return autoStrategyType;
    }

    public void setAutoStrategyType(int autoStrategyType) {
        this.autoStrategyType = autoStrategyType;
    }

    public int getBidStrategyType() {
        return bidStrategyType;
    }

    public void setBidStrategyType(int bidStrategyType) {
        this.bidStrategyType = bidStrategyType;
    }

    public boolean isUsePresetCache() {
        return usePresetCache;
    }

    public void setUsePresetCache(boolean usePresetCache) {
        this.usePresetCache = usePresetCache;
    }

    public String getUseLocalStgReason() {
        return useLocalStgReason;
    }

    public void setUseLocalStgReason(String useLocalStgReason) {
        this.useLocalStgReason = useLocalStgReason;
    }
}
