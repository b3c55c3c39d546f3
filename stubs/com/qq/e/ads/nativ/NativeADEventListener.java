/* Stand-in for the GDT (Tencent) ad SDK (com.qq.e), an ad service: hears a shown native ad's exposure and clicks. */
package com.qq.e.ads.nativ;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();
}
