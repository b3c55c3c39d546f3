/*
 * Carries the server's record of the user tied to this device as a plain mutable bean, where every
 * getter and setter reads or writes its field directly with no checks, copying or derived values.
 * Unset fields keep Java defaults: null for strings, 0 for the two longs and the int, and false
 * for the two bind flags. The bind flags are stored apart from the account ids, so nothing here
 * keeps bindAliFlag in step with aliUserId, or bindWeixinFlag in step with weixinUnionId and
 * weixinOpenId.
 */
package com.talratra.guang.base.beans;

/** The user the server knows this device as, with the accounts bound to it. */
public class UserInfo {
    private String userId;
    private String deviceId;
    /**
     * ctime and currentTimeStamp are both raw longs with no unit or conversion applied here, so a
     * caller comparing them must know how the server filled each.
     */
    private long ctime;
    private long currentTimeStamp;
    private String currentIp;
    private String currentCity;
    private String aliUserId;
    /**
     * An instance on which setBindAliFlag was never called reports false from isBindAliFlag, the
     * same as an explicit unbound answer.
     */
    private boolean bindAliFlag;
    private boolean bindWeixinFlag;
    /**
     * Stored as a bare int with no range check; 0 is also what an unset instance returns.
     */
    private int sex;
    private String headImgUrl;
    private String weixinName;
    /**
     * Kept and handed back as given; nothing in this class clears or hides it, and it is not tied
     * to the other account fields.
     */
    private String accessToken;
    private String weixinUnionId;
    private String weixinOpenId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public long getCurrentTimeStamp() {
        return currentTimeStamp;
    }

    public void setCurrentTimeStamp(long currentTimeStamp) {
        this.currentTimeStamp = currentTimeStamp;
    }

    public String getCurrentIp() {
        return currentIp;
    }

    public void setCurrentIp(String currentIp) {
        this.currentIp = currentIp;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public String getAliUserId() {
        return aliUserId;
    }

    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
    }

    public boolean isBindAliFlag() {
        return bindAliFlag;
    }

    public void setBindAliFlag(boolean bindAliFlag) {
        this.bindAliFlag = bindAliFlag;
    }

    public boolean isBindWeixinFlag() {
        return bindWeixinFlag;
    }

    public void setBindWeixinFlag(boolean bindWeixinFlag) {
        this.bindWeixinFlag = bindWeixinFlag;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getWeixinName() {
        return weixinName;
    }

    public void setWeixinName(String weixinName) {
        this.weixinName = weixinName;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getWeixinUnionId() {
        return weixinUnionId;
    }

    public void setWeixinUnionId(String weixinUnionId) {
        this.weixinUnionId = weixinUnionId;
    }

    public String getWeixinOpenId() {
        return weixinOpenId;
    }

    public void setWeixinOpenId(String weixinOpenId) {
        this.weixinOpenId = weixinOpenId;
    }
}
