/* Stand-in for the GDT (Tencent) ad SDK (com.qq.e), an ad service: hears a native ad load's result. */
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> ads);

    void onNoAD(AdError error);
}
