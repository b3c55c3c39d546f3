package com.brimelor.base.bean;

import androidx.annotation.Keep;

/** The account the server keeps for this device: its id and its VIP state (1 when VIP) with the VIP end date. */
@Keep
public class DeviceUserInfo {

    private String userId;
    private int vip;
    private String vipDate;

    public String getUserId() {
        return userId;
    }

    public int getVip() {
        return vip;
    }

    public String getVipDate() {
        return vipDate;
    }

    @Override
    public String toString() {
        return "DeviceUserInfo(userId=" + userId + ", vip=" + vip + ", vipDate=" + vipDate + ")";
    }
}
