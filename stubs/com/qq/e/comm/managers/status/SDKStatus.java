/* Stand-in for the GDT (Tencent) ad SDK (com.qq.e), an ad service: the SDK's version numbers. */
package com.qq.e.comm.managers.status;

public final class SDKStatus {
    private SDKStatus() {
    }

    public static int getPluginVersion() {
        return 1;
    }
}
