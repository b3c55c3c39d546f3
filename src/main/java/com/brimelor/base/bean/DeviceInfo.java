package com.brimelor.base.bean;

import androidx.annotation.Keep;

/** The server's answer to a device login: the device's account. */
@Keep
public class DeviceInfo {

    private DeviceUserInfo accountInfo;

    public DeviceUserInfo getAccountInfo() {
        return accountInfo;
    }
}
