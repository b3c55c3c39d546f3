/*
 * Stand-in for the GDT (Tencent) ad SDK (com.qq.e), an ad service: the loader of native (self-rendered) ads. A load is
 * answered on the main thread with one ad's data (NativeUnifiedADData) for a position id, no ad without one.
 */
package com.qq.e.ads.nativ;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import java.util.Collections;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(String appId, String posId, NativeADUnifiedListener listener) {
        this(appId, posId, listener, null);
    }

    public NativeUnifiedAD(String appId, String posId, NativeADUnifiedListener listener, String token) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadData(int count) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(4001, "no position id"));
                return;
            }
            listener.onADLoaded(Collections.singletonList(new NativeUnifiedADData()));
        });
    }
}
