/* Stand-in for the GDT (Tencent) ad SDK's entry point (com.qq.e), an ad service: it keeps the app id and reports a started SDK on the main thread. */
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class GDTAdSdk {
    private static String appId;

    private GDTAdSdk() {
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    /** The SDK's manager: what it tells a server-side bid about itself. */
    public static final class Manager {
        public String getSDKInfo(String placementId) {
            return "appId=" + appId + ";placementId=" + placementId;
        }

        /** The buyer id a server-side bid carries: the app's id with the SDK. */
        public String getBuyerId(java.util.Map<String, Object> extras) {
            return appId;
        }
    }

    private static final Manager MANAGER = new Manager();

    public static Manager getGDTAdManger() {
        return MANAGER;
    }

    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }

    public static void start(OnStartListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appId == null || appId.isEmpty()) {
                listener.onStartFailed(new IllegalStateException("no app id"));
            } else {
                listener.onStartSuccess();
            }
        });
    }
}
