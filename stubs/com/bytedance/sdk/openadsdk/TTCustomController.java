/* Stand-in for the CSJ ad SDK's privacy controller (com.bytedance.sdk.openadsdk): what the app lets the SDK read. */
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public String getDevOaid() {
        return null;
    }

    public String getDevImei() {
        return null;
    }

    public boolean isCanUsePhoneState() {
        return false;
    }

    public boolean alist() {
        return false;
    }
}
