/* Stand-in for the GDT (Tencent) ad SDK (com.qq.e), an ad service: hears a native ad's video play (none plays here). */
package com.qq.e.ads.nativ;

public interface NativeADMediaListener {
    void onVideoCompleted();
}
