/* Stand-in for the GDT ad SDK's global settings (com.qq.e): the stand-in collects nothing, so the settings change nothing. */
package com.qq.e.comm.managers.setting;

import java.util.Map;

public final class GlobalSetting {
    private GlobalSetting() {
    }

    public static void setConvOptimizeInfo(Map<String, Boolean> info) {
    }

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
    }

    public static void setEnableCollectAppInstallStatus(boolean enabled) {
    }

    public static void setAgreePrivacyStrategy(boolean agreed) {
    }
}
